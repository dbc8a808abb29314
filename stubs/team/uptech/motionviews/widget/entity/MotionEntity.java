/*
 * Replacement for the motion views library (team.uptech.motionviews), which no registry serves:
 * something on the canvas, drawn where its Layer puts it.
 */
package team.uptech.motionviews.widget.entity;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;

import team.uptech.motionviews.viewmodel.Layer;

public abstract class MotionEntity {
    protected final Layer layer;
    /** The scale that first fits the entity to the canvas; the layer's scale applies on top of it. */
    protected float baseScale = 1f;
    private final Matrix matrix = new Matrix();

    protected MotionEntity(Layer layer) {
        this.layer = layer;
    }

    public Layer getLayer() {
        return layer;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    protected abstract void drawContent(Canvas canvas, Matrix matrix);

    /** Where the entity stands on the canvas, in pixels. */
    public RectF getBounds() {
        float halfWidth = getWidth() * baseScale * layer.getScale() / 2;
        float halfHeight = getHeight() * baseScale * layer.getScale() / 2;
        return new RectF(layer.getX() - halfWidth, layer.getY() - halfHeight,
                layer.getX() + halfWidth, layer.getY() + halfHeight);
    }

    public boolean pointInLayerRect(float x, float y) {
        return getBounds().contains(x, y);
    }

    /** Draws the entity, and a border around it with borderPaint unless that is null. */
    public void draw(Canvas canvas, @Nullable Paint borderPaint) {
        RectF bounds = getBounds();
        matrix.setScale(bounds.width() / getWidth(), bounds.height() / getHeight());
        matrix.postTranslate(bounds.left, bounds.top);
        drawContent(canvas, matrix);
        if (borderPaint != null) {
            canvas.drawRect(bounds, borderPaint);
        }
    }
}
