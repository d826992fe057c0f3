package com.photoview.library;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Stand-in for the PhotoView library's attacher: makes an ImageView zoomable. A pinch scales it
 * between 1x and 3x, a double tap switches between 1x and 2x around the tapped point, and a drag
 * moves a zoomed image within its bounds. While zoomed, the parent (e.g. a ViewPager) does not
 * take the drag.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

	private static final float MIN_SCALE = 1f;
	private static final float MID_SCALE = 2f;
	private static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private float scale = MIN_SCALE;
	private float transX;
	private float transY;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		scaleDetector = new ScaleGestureDetector(imageView.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
						return true;
					}
				});
		gestureDetector = new GestureDetector(imageView.getContext(),
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDown(MotionEvent e) {
						return true;
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {
						zoomTo(scale < MID_SCALE ? MID_SCALE : MIN_SCALE, e.getX(), e.getY());
						return true;
					}

					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
						if (scale > MIN_SCALE) {
							transX -= dx;
							transY -= dy;
							apply();
						}
						return true;
					}
				});
		imageView.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ViewParent parent = v.getParent();
		if (parent != null)
			parent.requestDisallowInterceptTouchEvent(scale > MIN_SCALE || event.getPointerCount() > 1);
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	/** Scales to newScale (kept within 1x..3x) so that the point (x, y) of the view stays put. */
	private void zoomTo(float newScale, float x, float y) {
		newScale = Math.max(MIN_SCALE, Math.min(newScale, MAX_SCALE));
		float cx = imageView.getWidth() / 2f;
		float cy = imageView.getHeight() / 2f;
		// the view is scaled about its centre and (x, y) are its own (unscaled) coordinates:
		// c + (x - c) * scale + trans must stay where it is
		transX += (x - cx) * (scale - newScale);
		transY += (y - cy) * (scale - newScale);
		scale = newScale;
		apply();
	}

	private void apply() {
		float maxX = (scale - 1) * imageView.getWidth() / 2f;
		float maxY = (scale - 1) * imageView.getHeight() / 2f;
		transX = Math.max(-maxX, Math.min(transX, maxX));
		transY = Math.max(-maxY, Math.min(transY, maxY));
		imageView.setScaleX(scale);
		imageView.setScaleY(scale);
		imageView.setTranslationX(transX);
		imageView.setTranslationY(transY);
	}
}
