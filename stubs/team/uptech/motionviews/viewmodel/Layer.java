/*
 * Replacement for the motion views library (team.uptech.motionviews), which no registry serves:
 * where an entity stands on the canvas, its centre in pixels and its scale.
 */
package team.uptech.motionviews.viewmodel;

public class Layer {
    private float x;
    private float y;
    private float scale = 1f;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getScale() {
        return scale;
    }

    public void setCenter(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void postTranslate(float dx, float dy) {
        x += dx;
        y += dy;
    }

    public void postScale(float factor) {
        scale *= factor;
    }
}
