/*
 * Mutable float rectangle stored as a Shape, with no ordering checks between edges. top has no
 * setter, so only the constructor or same-package code can change it. The empty constructor leaves
 * all four edges at zero.
 */
package app.anim;

public class FloatRect extends Shape {
    float right;
    float left;
    float top;
    float bottom;

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public FloatRect(){

    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public void setLeft(float left) {
        this.left = left;
    }
}
