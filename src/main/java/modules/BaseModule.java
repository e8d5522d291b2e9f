package modules;

/**
 * A module of the app that is made once and reached through its holder.
 */
public interface BaseModule {
}
