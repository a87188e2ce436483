/*
 * Draws one bitmap around a movable pivot point, rotated and scaled about the image's own centre.
 * Touch handling drives the transform: with one finger down the pivot is dragged, and with two
 * fingers down it is pinch-scaled and twisted. onTouch feeds each MotionEvent to a
 * TouchPointerTracker, updates pivot, scale and rotation, then invalidates the view. onDraw
 * rebuilds the Matrix from those three values on every frame. The bitmap sits in a static field,
 * so every instance draws whatever was stored last, by the constructor or by setBitmap.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("ViewConstructor")
public class BitmapHolder extends View implements View.OnTouchListener {
	/**
	 * Static, so it is shared by all instances; setBitmap replaces it, but imageWidth and
	 * imageHeight keep the size taken in the constructor.
	 */
	public static Bitmap image;
	private Matrix matrix = new Matrix();
	private Vector2 pivot = new Vector2();
	private float scale = 1;
	private float rotation = 0;
	
	/**
	 * Taken once at construction and zero when the bitmap was null, so the centring offset in
	 * onDraw is then zero.
	 */
	private final int imageWidth, imageHeight;
	
	// Touch tracking
	private TouchPointerTracker touchTracker = new TouchPointerTracker(2);
	
	private boolean initialized = false;
	
	public BitmapHolder (Context context, Bitmap image) {
		super(context);
		BitmapHolder.image = image;
		
		if(image != null) {
			imageWidth = image.getWidth();
			imageHeight = image.getHeight();
		}
		else {
			imageWidth = 0;
			imageHeight = 0;
		}
		
		this.setOnTouchListener(this);
	}
	
	private static float radiansToDegrees(float rads) {
		return (float)(rads * 180.0 / Math.PI);
	}
	
	public static void setBitmap(Bitmap bmp)
	{
		image = bmp;
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The view's size is only known once layout is done, so the pivot is centred on the first
		// draw and never reset after that.
		if(!initialized) {
			int width;
			int height;
			width = this.getWidth();
			height = this.getHeight();
			if((width > 0) && (height > 0)) {
				// Integer halves, for example a 1080x1921 view gives a pivot of (540, 960).
				pivot.set(width/2, height/2);
			}
			else {
				pivot.set(width, height);
			}
			
			initialized = true;
		}
		
		Paint p = new Paint();

		matrix.reset();
		// The steps run in order: move the image centre to the origin, rotate, scale, then move it
		// to the pivot. A 400x300 image is first shifted by (-200, -150), so it turns and grows
		// about its middle.
		matrix.postTranslate(-imageWidth/2.0f, -imageHeight/2.0f);
		matrix.postRotate(radiansToDegrees(rotation));
		matrix.postScale(scale, scale);
		matrix.postTranslate(pivot.getPosX(), pivot.getPosY());
		
		canvas.drawBitmap(image, matrix, p);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		try {
			touchTracker.updateFromEvent(event);
			
			int numPointers = touchTracker.getActivePointerCount();
			if(numPointers == 1) {
				pivot.add(touchTracker.getPointerDelta(0));
			}
			else if (numPointers == 2) {
				// The current vector and the previous vector run between the same two pointers, so
				// their lengths and angle give the change since the last event.
				Vector2 currentVector = touchTracker.getCurrentVector(0, 1);
				Vector2 lastVector = touchTracker.getVectorBetween(0, 1);
				float currentLength = currentVector.length();
				float lastLength = lastVector.length();
				// For example, a last length of 100 and a current length of 150 multiply scale by
				// 1.5; a zero last length is skipped so the ratio is never divided by zero.
				if (lastLength != 0) {
					// Only scale if the last length was ok
					scale *= (currentLength / lastLength);
				}
				// Rotation is kept in radians and converted to degrees only in onDraw.
				rotation -= Vector2.angleBetween(currentVector, lastVector);
			}
			this.invalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns true every time, so the view keeps getting the rest of each gesture even after
		// an exception.
		return true;
	}
}
