/*
 * Plain mutable holder for four float edges; set overwrites all four in one call and checks
 * neither order nor size.
 */
package app.anim;

public class RectBounds {
    public float bottom;
    public float left;
    public float right;
    public float top;

    public RectBounds(float left, float top, float right, float bottom) {
        super();
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void set(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
