/*
 * Replacement for the motion views library (team.uptech.motionviews), which no registry serves:
 * an entity that draws a bitmap.
 */
package team.uptech.motionviews.widget.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import team.uptech.motionviews.viewmodel.Layer;

public class ImageEntity extends MotionEntity {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ImageEntity(Layer layer, Bitmap bitmap, int canvasWidth, int canvasHeight) {
        super(layer);
        this.bitmap = bitmap;
        // Sized to fit half the canvas either way, so that there is room to tap beside it.
        baseScale = Math.min(canvasWidth / 2f / bitmap.getWidth(), canvasHeight / 2f / bitmap.getHeight());
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas, Matrix matrix) {
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
