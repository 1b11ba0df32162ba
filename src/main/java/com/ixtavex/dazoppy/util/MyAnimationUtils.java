package com.ixtavex.dazoppy.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * View animations of the player and the login dialog. Times are in seconds, as the callers pass
 * them (a delay, then how long the first view stays before the second takes its place).
 */
public class MyAnimationUtils {
    private static final long FADE_MS = 300;

    /** Login dialog: the two views take turns, each shown for {@code seconds}, after {@code delaySeconds}, while the dialog is up. */
    public static void startAnimation(final View first, final View second, int delaySeconds, final int seconds) {
        first.postDelayed(new Runnable() {
            boolean firstShown = true;

            @Override
            public void run() {
                if (!first.isAttachedToWindow()) return;
                if (firstShown) {
                    crossFade(first, second, null);
                } else {
                    crossFade(second, first, null);
                }
                firstShown = !firstShown;
                first.postDelayed(this, seconds * 1000L);
            }
        }, (delaySeconds + seconds) * 1000L);
    }

    /** Shows {@code first} for {@code seconds} after {@code delaySeconds}, then puts {@code second} in its place once. */
    public static void switchViewAnimation(final View first, final View second, int delaySeconds, int seconds, final AnimationEndListener listener) {
        first.postDelayed(new Runnable() {
            @Override
            public void run() {
                crossFade(first, second, listener);
            }
        }, (delaySeconds + seconds) * 1000L);
    }

    private static void crossFade(final View from, final View to, final AnimationEndListener listener) {
        to.setAlpha(0f);
        to.setVisibility(View.VISIBLE);
        to.animate().alpha(1f).setDuration(FADE_MS).setListener(null);
        from.animate().alpha(0f).setDuration(FADE_MS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                from.setVisibility(View.INVISIBLE);
                from.setAlpha(1f);
                if (listener != null) listener.onAnimationEnd();
            }
        });
    }

    /** Player: the view's height from {@code from} to {@code to} pixels; the callback gets the last height. */
    public static void animateHeight(final View view, int from, final int to, final ValueCallback callback) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(FADE_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) callback.onResult(to);
            }
        });
        animator.start();
    }

    public interface AnimationEndListener {
        void onAnimationEnd();
    }
}
