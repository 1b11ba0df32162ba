/*
 * Passes every touch event to a GestureDetector whose callbacks choose a scroll mode and forward
 * the gesture to the listener. It then handles finger-up and cancel itself to end seeks and long
 * presses. The mode is picked on the first scroll of a gesture and kept until the gesture ends, so
 * a drag that later turns diagonal keeps its first meaning. Locking is a null gesture listener:
 * scrolls, double taps and long presses then do nothing, and single taps go to the lock listener
 * if one is set.
 */
package com.ixtavex.dazoppy.view.videogesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The player's touch layer: a vertical drag on the left half is brightness, on the right half
 * volume, a horizontal drag seeks (fast forward / rewind); taps, double taps and long presses are
 * passed on. While the screen is locked only the lock listener gets single taps.
 */
public class VideoGestureView extends RelativeLayout {

    /**
     * Scroll modes; NONE means no mode has been chosen for the current gesture.
     */
    private static final int NONE = 0, VOLUME = 1, BRIGHTNESS = 2, FF_REW = 3;

    private VideoGestureListener mVideoGestureListener;
    private VideoLockGestureListener mVideoLockGestureListener;
    private final GestureDetector gestureDetector;
    private int mScrollMode = NONE;
    /**
     * Set only when a long press reached the listener, so onEndLongPress always follows a matching
     * onLongPress.
     */
    private boolean longPressing;

    public VideoGestureView(Context context) {
        this(context, null);
    }

    public VideoGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Clears the mode at each new touch so that a gesture does not inherit the
                // previous one's mode.
                mScrollMode = NONE;
                if (mVideoGestureListener != null) mVideoGestureListener.onDown(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A null start event or a missing listener leaves the mode unset and forwards
                // nothing.
                if (mVideoGestureListener == null || e1 == null) return false;
                if (mScrollMode == NONE) {
                    // Equal distances count as a seek; for example, distanceX 5 and distanceY 5
                    // choose FF_REW.
                    if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                        mScrollMode = FF_REW;
                    } else {
                        // The side comes from where the drag began: on a view 1080 pixels wide, a
                        // start at x 400 is below 540 and so adjusts brightness.
                        mScrollMode = e1.getX() < getWidth() / 2f ? BRIGHTNESS : VOLUME;
                    }
                }
                if (mScrollMode == FF_REW) {
                    mVideoGestureListener.onFF_REWGesture(e1, e2, distanceX, distanceY);
                } else if (mScrollMode == BRIGHTNESS) {
                    mVideoGestureListener.onBrightnessGesture(e1, e2, distanceX, distanceY);
                } else {
                    mVideoGestureListener.onVolumeGesture(e1, e2, distanceX, distanceY);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mVideoGestureListener != null) {
                    mVideoGestureListener.onSingleTapGesture(e);
                } else if (mVideoLockGestureListener != null) {
                    mVideoLockGestureListener.onSingleLockTapGesture(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mVideoGestureListener != null) mVideoGestureListener.onDoubleTapGesture(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mVideoGestureListener != null) {
                    longPressing = true;
                    mVideoGestureListener.onLongPress(e);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs before the up and cancel handling below, so the mode chosen during the drag is
        // still set when it is read there.
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mVideoGestureListener != null) {
                // onEndFF_REW fires only for a gesture that was seeking; brightness and volume
                // drags get no end call.
                if (mScrollMode == FF_REW) mVideoGestureListener.onEndFF_REW(event);
                if (longPressing) mVideoGestureListener.onEndLongPress(event);
            }
            mScrollMode = NONE;
            longPressing = false;
        }
        // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    public void setVideoGestureListener(VideoGestureListener listener) {
        mVideoGestureListener = listener;
    }

    public void setVideoLockGestureListener(VideoLockGestureListener listener) {
        mVideoLockGestureListener = listener;
    }

    public interface VideoGestureListener {
        void onBrightnessGesture(MotionEvent startEvent, MotionEvent currentEvent, float distanceX, float distanceY);

        void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onFF_REWGesture(MotionEvent startEvent, MotionEvent endEvent, float distanceX, float distanceY);

        void onSingleTapGesture(MotionEvent e);

        void onDoubleTapGesture(MotionEvent e);

        void onDown(MotionEvent e);

        void onEndFF_REW(MotionEvent e);

        void onLongPress(MotionEvent e);

        void onEndLongPress(MotionEvent e);
    }

    public interface VideoLockGestureListener {
        void onSingleLockTapGesture(MotionEvent e);
    }
}
