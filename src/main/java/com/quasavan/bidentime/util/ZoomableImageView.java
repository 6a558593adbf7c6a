/*
 * Image view that lets the user pan with one finger, pinch to zoom between minScale and maxScale,
 * double-tap to reset and single-tap to click. Every transform is kept in one Matrix, shown
 * through ScaleType.MATRIX. The touch listener passes each event to a ScaleGestureDetector, whose
 * listener scales the matrix, and then handles drags and taps itself. onMeasure fits the drawable
 * to the view while saveScale is 1 and records that fitted size in origWidth and origHeight; the
 * drag and clamp code multiplies it by saveScale to get the current content size. A single tap is
 * held back on a one-thread scheduler so that a second tap can cancel it.
 */
package com.quasavan.bidentime.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.quasavan.bidentime.LogTags;

import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ZoomableImageView extends AppCompatImageView {
  private ScaleGestureDetector mScaleDetector;
  /**
   * The only transform applied to the image; every pan, pinch and refit edits this matrix in
   * place.
   */
  Matrix myMatrix;

  private static final int NONE = 0;
  private static final int DRAG = 1;
  private static final int ZOOM = 2;
  /**
   * CLICK is never assigned to mode: it is the pixel tolerance under which a down/up pair counts
   * as a tap.
   */
  private static final int CLICK = 3;

  private int mode = NONE;
  /**
   * Height from the last measure pass that got past the early return; a double-tap sets it to 0 so
   * the next pass refits.
   */
  private int oldMeasuredHeight;
  private int viewWidth;
  private int viewHeight;
  /**
   * last holds the previous move position for drag deltas; start holds the down position for the
   * tap test.
   */
  private PointF last = new PointF();
  /**
   * Starts at 0, so the first tap can never be taken as the second half of a double-tap.
   */
  private long lastUpTime = 0L;
  private PointF start = new PointF();

  /**
   * saveScale is clamped to this range in onScale; 1 means the fitted, unzoomed state that
   * onMeasure refits.
   */
  private float minScale = 1f;
  private float maxScale = 3f;
  /**
   * Zero until the first fit, so before then every axis counts as fitting and dragging does
   * nothing.
   */
  protected float origWidth;
  protected float origHeight;
  private ScheduledFuture<?> delayedClickFuture;

  /**
   * Scratch array for Matrix.getValues, reused by fixTrans on every call.
   */
  float[] m = new float[9];
  private float saveScale = 1f;
  private static final int DOUBLE_CLICK_DELAY = 400;
  /**
   * One worker thread runs delayed single-click checks; DelayedClickRunnable posts back to the
   * view to click.
   */
  private final ScheduledExecutorService scheduledExecutorService = new
      ScheduledThreadPoolExecutor(1);

  public ZoomableImageView(Context context) {
    super(context);
    sharedConstructing(context);
  }

  public ZoomableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    sharedConstructing(context);
  }

  private void sharedConstructing(Context context) {
    super.setClickable(true);
    mScaleDetector = new ScaleGestureDetector(context, new
        ScaleListener());

    myMatrix = new Matrix();
    // The matrix is installed and the scale type set to MATRIX so the view draws through myMatrix
    // instead of doing its own fitting.
    setImageMatrix(myMatrix);
    setScaleType(ScaleType.MATRIX);

    setOnTouchListener(
        new OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            // The scale detector sees each event first; its onScaleBegin sets mode to ZOOM, which
            // stops the move branch from also panning during a pinch.
            mScaleDetector.onTouchEvent(event);
            float curX = event.getX();
            float curY = event.getY();
            PointF curr = new PointF(curX, curY);

            switch (event.getAction()) {
              case MotionEvent.ACTION_DOWN:
                last.set(curr);
                start.set(last);
                mode = DRAG;
                break;
              case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                  float deltaX = curr.x - last.x;
                  float deltaY = curr.y - last.y;
                  // Example: saveScale 2 with origWidth 500 in a 600-wide view gives content 1000
                  // > 600, so the delta passes; content that fits yields 0 and no pan.
                  float fixTransX = getFixDragTrans(deltaX, viewWidth, origWidth *
                      saveScale);
                  float fixTransY = getFixDragTrans(deltaY, viewHeight, origHeight *
                      saveScale);
                  myMatrix.postTranslate(fixTransX, fixTransY);
                  // Clamps any overshoot the raw delta caused before the next move is measured.
                  fixTrans();
                  last.set(curr.x, curr.y);
                }
                break;
              case MotionEvent.ACTION_UP:
                mode = NONE;
                // Example: down at (100,100), up at (102.9,101) gives diffs 2 and 1 after int
                // truncation, both under 3, so it counts as a tap.
                int xDiff = (int) Math.abs(curr.x - start.x);
                int yDiff = (int) Math.abs(curr.y - start.y);
                if (xDiff < CLICK && yDiff < CLICK) {
                  // A second tap within the delay resets the zoom; otherwise the click is
                  // deferred until it is clear no second tap follows.
                  long currentTime = new Date().getTime();
                  // Example: an up at t=1000 schedules a click for 1400; an up at 1300 is 300 ms
                  // later, under 400, so it is a double-tap. lastUpTime is not updated on this
                  // path.
                  if (currentTime - lastUpTime < DOUBLE_CLICK_DELAY) {
                    if (delayedClickFuture != null) {
                      // cancel removes the pending click if it has not started running yet.
                      delayedClickFuture.cancel(true);
                    }

                    Log.v(LogTags.PinchAndZoom, "Nope, it's a double-click");
                    // Only the scale and the last measured height are reset here; the matrix
                    // itself is rebuilt in onMeasure, which runs again because of requestLayout
                    // and where saveScale == 1 triggers the refit.
                    saveScale = 1f;
                    oldMeasuredHeight = 0;
                    requestLayout();
                    invalidate();

                  } else {
                    Log.v(LogTags.PinchAndZoom, "Might be a single-click... let's wait and " +
                    "see");
                    delayedClickFuture = scheduledExecutorService.schedule(new DelayedClickRunnable(), DOUBLE_CLICK_DELAY, TimeUnit.MILLISECONDS);
                    // The time is recorded only when a single click is scheduled; it is the window
                    // the next tap is measured against.
                    lastUpTime = currentTime;
                  }
                }
                break;
              case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            }
            // The matrix is reapplied after every event, even one that changed nothing.
            setImageMatrix(myMatrix);
            invalidate();
            // Returning true keeps the rest of the gesture's events coming to this listener.
            return true;
          }
        });
  }

  private class DelayedClickRunnable implements Runnable {
    @Override
    public void run() {
      Log.v(LogTags.PinchAndZoom, "It's a single-click");
      // The runnable runs on the executor thread; post moves performClick onto the view's UI
      // thread.
      post(ZoomableImageView.this::performClick);
    }
  }

  private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
      // ZOOM stays set until the next down, so a finger left on screen after a pinch does not pan.
      mode = ZOOM;
      return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
      float mScaleFactor = detector.getScaleFactor();
      float origScale = saveScale;
      saveScale *= mScaleFactor;
      if (saveScale > maxScale) {
        saveScale = maxScale;
        // Example: saveScale 2.5 and factor 1.6 gives 4, above the max of 3, so saveScale becomes
        // 3 and the factor 3/2.5 = 1.2; the matrix then lands exactly on the limit.
        mScaleFactor = maxScale / origScale;
      } else if (saveScale < minScale) {
        saveScale = minScale;
        mScaleFactor = minScale / origScale;
      }

      // While either scaled side still fits the view, the image is scaled about the view centre so
      // it stays centred; otherwise it is scaled about the pinch focus.
      if (origWidth * saveScale <= viewWidth || origHeight * saveScale <= viewHeight) {
        myMatrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2f, viewHeight / 2f);
      } else {
        myMatrix.postScale(mScaleFactor, mScaleFactor,
            detector.getFocusX(), detector.getFocusY());
      }
      fixTrans();
      return true;
    }
  }

  /**
   * Not validated; a saveScale already above x is only pulled down on the next onScale call.
   */
  public void setMaxZoom(float x) {
    maxScale = x;
  }

  /**
   * Reads the current translation and shifts it back into range on each axis; nothing happens when
   * both corrections are 0.
   */
  void fixTrans() {
    myMatrix.getValues(m);
    float transX = m[Matrix.MTRANS_X];
    float transY = m[Matrix.MTRANS_Y];
    float fixTransX = getFixTrans(transX, viewWidth, origWidth * saveScale);
    float fixTransY = getFixTrans(transY, viewHeight, origHeight * saveScale);
    if (fixTransX != 0f || fixTransY != 0f) {
      myMatrix.postTranslate(fixTransX, fixTransY);
    }
  }

  /**
   * Example: view 600 with content 1000 allows translations in [-400, 0], so -450 returns 50 and
   * 20 returns -20; content 400 allows [0, 200].
   */
  float getFixTrans(float trans, float viewSize, float contentSize) {
    float minTrans;
    float maxTrans;

    if (contentSize <= viewSize) {
      minTrans = 0;
      maxTrans = viewSize - contentSize;
    } else {
      minTrans = viewSize - contentSize;
      maxTrans = 0;
    }

    if (trans < minTrans) return -trans + minTrans;
    if (trans > maxTrans) return -trans + maxTrans;
    return 0;
  }

  /**
   * An axis whose content fits the view cannot be dragged at all; otherwise the delta passes
   * unchanged and fixTrans clamps it later.
   */
  float getFixDragTrans(float delta, float viewSize, float contentSize) {
    if (contentSize <= viewSize) {
      return 0;
    }
    return delta;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Sizes come from the measure specs, not from the measured dimensions super.onMeasure chose.
    viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    int viewHeightMeasured = MeasureSpec.getSize(heightMeasureSpec);
    viewHeight = viewHeightMeasured;

    // Zero sizes return before oldMeasuredHeight changes, so a later pass with real sizes still
    // runs the fit.
    if (oldMeasuredHeight == viewWidth && oldMeasuredHeight == viewHeightMeasured ||
    viewWidth == 0 || viewHeightMeasured == 0) return;
    oldMeasuredHeight = viewHeightMeasured;

    // The image is refitted only when unzoomed; a zoomed matrix is kept and only clamped.
    if (saveScale == 1f) {
      Drawable drawable = getDrawable();
      if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) return;

      int bmWidth = drawable.getIntrinsicWidth();
      int bmHeight = drawable.getIntrinsicHeight();
      Log.d("bmSize", "bmWidth: " + bmWidth + " bmHeight : " + bmHeight);

      float scaleX = (float) viewWidth / bmWidth;
      float scaleY = (float) viewHeightMeasured / bmHeight;
      // Example: a 1080x1920 view with a 2000x1000 drawable gives scaleX 0.54 and scaleY 1.92; the
      // smaller, 0.54, fits the whole image at 1080x540.
      float scale = Math.min(scaleX, scaleY);
      myMatrix.setScale(scale, scale);

      float redundantYSpace = viewHeightMeasured - scale * bmHeight;
      float redundantXSpace = viewWidth - scale * bmWidth;
      redundantYSpace /= 2;
      // Continuing the example, the spare space is (0, 1380), halved to (0, 690), which centres
      // the image vertically.
      redundantXSpace /= 2;

      myMatrix.postTranslate(redundantXSpace, redundantYSpace);

      // That gives origWidth 1080 and origHeight 540: the fitted image size at saveScale 1.
      origWidth = viewWidth - 2 * redundantXSpace;
      origHeight = viewHeightMeasured - 2 * redundantYSpace;
      setImageMatrix(myMatrix);
    }
    // Runs even when zoomed, so a change in view size cannot leave the image outside its allowed
    // range.
    fixTrans();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // ScheduledThreadPoolExecutor by default still runs delayed tasks queued before shutdown, so a
    // pending single click can fire after detach.
    scheduledExecutorService.shutdown();
  }
}
