package app.anim;

/**
 * A shape that the animations and the spectrum draw tasks build, keep and draw.
 */
public abstract class Shape {
}
