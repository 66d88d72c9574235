/*
 * ImageView for the image preview: the picture starts fitted to the view and a two-finger pinch
 * scales it around the fingers.
 */
package com.selnorex.gzsj_internalversion.common.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Starts with FIT_CENTER; on the first pinch it copies the matrix that fitting produced, switches
 * to MATRIX scale type, and from then on multiplies each scale step into that matrix around the
 * fingers' focus point.
 */
public class ZoomImageView extends ImageView {
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector detector;

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				// Copying the fitted matrix first keeps the picture from jumping when the scale
				// type changes.
				if (getScaleType() != ScaleType.MATRIX) {
					matrix.set(getImageMatrix());
					setScaleType(ScaleType.MATRIX);
				}
				// Factors are relative to the previous event and accumulate: 1.1 then 1.1 gives
				// 1.21.
				matrix.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// ImageView's own handling runs only when the detector returns false.
		return detector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
