/*
 * Builds its three child views in code, stacked vertically and centred, and starts hidden. The
 * setters update the children, and show() makes the box visible and schedules it to hide again.
 */
package com.ixtavex.dazoppy.view.videogesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtavex.dazoppy.ui.widget.IconImageView;

/** The box shown over the player during a gesture: an icon, a value text and a progress bar; it hides itself shortly after. */
public class BrightnessOverlayView extends LinearLayout {

    private static final long HIDE_DELAY_MS = 1000L;

    private final IconImageView iconView;
    private final TextView tvProgress;
    private final ProgressBar progressBar;
    /**
     * Posted by show(); it hides the whole box, children included.
     */
    private final Runnable hideRunnable = () -> setVisibility(GONE);

    public BrightnessOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new IconImageView(context, null);
        tvProgress = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 100, setProgress takes a percentage.
        progressBar.setMax(100);
        addView(iconView);
        addView(tvProgress);
        addView(progressBar);
        setVisibility(GONE);
    }

    public void setProgress(int progress) {
        // Showing the bar here undoes an earlier setProgressVisibility(GONE).
        progressBar.setVisibility(VISIBLE);
        progressBar.setProgress(progress);
    }

    public void setTvProgress(String text) {
        tvProgress.setText(text);
    }

    public void setMyImageDrawable(int index) {
        iconView.setMyImageDrawable(index);
    }

    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public void show() {
        setVisibility(VISIBLE);
        // Cancelling first makes each call restart the one-second countdown, so the box stays up
        // while calls keep coming.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, HIDE_DELAY_MS);
    }
}
