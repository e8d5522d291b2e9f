package core;

/** A module of the app reached through its interface. */
public interface BaseModule {
}
