/*
 * Turns raw touch events on a view into four swipe callbacks that a subclass implements. onTouch
 * forwards every event to a GestureDetector built in the constructor around the inner listener.
 * When a fling ends, that listener reads the outer instance's swipe threshold and picks one
 * direction from the start and end points. Velocity plays no part in the decision.
 */
package com.jalvetro.myjobcard.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.util.DliteLogger;

public abstract class GestureListener implements View.OnTouchListener {

    private final class GestureListenerInnr extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_VELOCITY_THRESHOLD = 100;
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                // Only the larger axis of movement is tested: a fling with diffX 150 and diffY 30
                // under threshold 100 counts as horizontal and, being positive, calls
                // onSwipeRight.
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if ((Math.abs(diffX) > SWIPE_THRESHOLD)) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                } else if ((Math.abs(diffY) > SWIPE_THRESHOLD)) {
                    if (diffY > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                }
                // The fling is reported as handled even when neither distance exceeded the
                // threshold and no callback ran.
                result = true;
            } catch (Exception ex) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            }
            return result;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            //returning true is required for listening for gestures
            return true;
        }
    }

    private GestureDetector gestureDetector;
    private int SWIPE_THRESHOLD;

    /**
     * The threshold is a distance in the events' pixel coordinates that a fling must strictly
     * exceed along its dominant axis.
     */
    public GestureListener(Context context, int threshold) {
        try {
            this.SWIPE_THRESHOLD = threshold;
            gestureDetector = new GestureDetector(context, new GestureListenerInnr());
        } catch(Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            // Returns false after logging the message if the detector throws.
            return gestureDetector.onTouchEvent(event);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return false;
    }


    public abstract void onSwipeRight();

    public abstract void onSwipeLeft();

    public abstract void onSwipeDown();

    public abstract void onSwipeUp();
}
