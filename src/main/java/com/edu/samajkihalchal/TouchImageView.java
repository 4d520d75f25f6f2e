/*
 * The zoom lives in the matrix zoom, and its total in scale, where 1 means the fitted size. Every
 * touch goes to a ScaleGestureDetector, whose onScale multiplies each pinch step into both and
 * applies the matrix.
 */
package com.edu.samajkihalchal;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that a pinch zooms, from its fitted size up to four times that, about the fingers.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 4f;
    private final ScaleGestureDetector detector;
    private final Matrix zoom = new Matrix();
    private float scale = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Each step is clamped so scale stays between 1 and 4: at scale 2, a factor of 3
                // is cut to 4/2 = 2 and a factor of 0.25 is raised to 1/2 = 0.5.
                float factor = Math.max(1f / scale, Math.min(d.getScaleFactor(), MAX_ZOOM / scale));
                scale *= factor;
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                setImageMatrix(zoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At scale 1 the fitted matrix is copied again on every touch, so a zoom always starts
        // from the current fit; MATRIX type is needed for setImageMatrix to take effect.
        if (scale == 1f) {
            // start from the picture as fitted in the view
            zoom.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        detector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
