/*
 * Replacement for the motion views library (team.uptech.motionviews), which no registry serves:
 * a view that holds entities and draws them in order, the selected one with a border. A tap
 * selects the topmost entity under the finger, or none; a drag moves the selected entity, a pinch
 * scales it; a double tap on an entity selects it and reports it.
 */
package team.uptech.motionviews.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import team.uptech.motionviews.R;
import team.uptech.motionviews.widget.entity.MotionEntity;

public class MotionView extends View {
    public interface MotionViewCallback {
        void onEntitySelected(@Nullable MotionEntity entity);

        void onEntityDoubleTap(@NonNull MotionEntity entity);
    }

    private final List<MotionEntity> entities = new ArrayList<>();
    @Nullable
    private MotionEntity selectedEntity;
    @Nullable
    private MotionViewCallback motionViewCallback;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.stroke_color));
        borderPaint.setStrokeWidth(getResources().getDimension(R.dimen.stroke_size));
        gestureDetector = new GestureDetector(context, new TapsAndDrags());
        scaleGestureDetector = new ScaleGestureDetector(context, new Pinches());
    }

    public void setMotionViewCallback(@Nullable MotionViewCallback callback) {
        motionViewCallback = callback;
    }

    public List<MotionEntity> getEntities() {
        return entities;
    }

    @Nullable
    public MotionEntity getSelectedEntity() {
        return selectedEntity;
    }

    /** Adds the entity in the centre of the canvas, on top of the others, and selects it. */
    public void addEntityAndPosition(MotionEntity entity) {
        entity.getLayer().setCenter(getWidth() / 2f, getHeight() / 2f);
        entities.add(entity);
        selectEntity(entity);
    }

    public void deletedSelectedEntity() {
        if (selectedEntity != null) {
            entities.remove(selectedEntity);
            selectEntity(null);
        }
    }

    public void unselectEntity() {
        selectEntity(null);
    }

    private void selectEntity(@Nullable MotionEntity entity) {
        selectedEntity = entity;
        if (motionViewCallback != null) {
            motionViewCallback.onEntitySelected(entity);
        }
        invalidate();
    }

    @Nullable
    private MotionEntity findEntityAtPoint(float x, float y) {
        for (int i = entities.size() - 1; i >= 0; i--) {
            if (entities.get(i).pointInLayerRect(x, y)) {
                return entities.get(i);
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (MotionEntity entity : entities) {
            entity.draw(canvas, entity == selectedEntity ? borderPaint : null);
        }
    }

    /**
     * Only single-finger drags and pinch scaling reach the entities here; the motion views library
     * also turns the selected entity with a two-finger rotate gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private class TapsAndDrags extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            selectEntity(findEntityAtPoint(e.getX(), e.getY()));
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            MotionEntity entity = findEntityAtPoint(e.getX(), e.getY());
            if (entity != null) {
                selectEntity(entity);
                if (motionViewCallback != null) {
                    motionViewCallback.onEntityDoubleTap(entity);
                }
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (selectedEntity != null && !scaleGestureDetector.isInProgress()) {
                selectedEntity.getLayer().postTranslate(-distanceX, -distanceY);
                invalidate();
            }
            return true;
        }
    }

    private class Pinches extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (selectedEntity != null) {
                selectedEntity.getLayer().postScale(detector.getScaleFactor());
                invalidate();
            }
            return true;
        }
    }
}
