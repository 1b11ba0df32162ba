/*
 * Attaches a PagerSnapHelper when the RecyclerView attaches, then turns child attach and detach
 * events and scroll-idle events into page callbacks. The first page is reported once, from the
 * first child attached while nothing has been reported yet, and that report is posted to run
 * later. After that, a page is reported when scrolling settles on a single child at a new
 * position. The last scroll delta is kept so that a page leaving the screen can be reported with
 * the direction of travel.
 */
package com.ixtavex.dazoppy.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

// A LinearLayoutManager that snaps one full page at a time and reports the page shown
public class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * Finds the page the list settled on; it is attached to the RecyclerView in
     * onAttachedToWindow.
     */
    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /**
     * Delta of the most recent scroll step, in pixels; its sign gives the direction passed to
     * onPageRelease.
     */
    private int mDrift;
    /**
     * Position last reported through onPageSelected; it stays -1 until the first page is reported,
     * and that -1 is what allows the initial report.
     */
    private int mLastPosition = -1;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        // Removes the same listener instance that onAttachedToWindow added, so detaching and
        // reattaching do not stack listeners.
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View viewIdle = mPagerSnapHelper.findSnapView(this);
            if (viewIdle == null) {
                return;
            }
            int position = getPosition(viewIdle);
            // A single child while idle means one page fills the view; the position check keeps a
            // settle on the same page from reporting it again.
            if (mOnViewPagerListener != null && getChildCount() == 1 && position != mLastPosition) {
                mLastPosition = position;
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A positive dy scrolls toward later items, so a page that detaches after it is reported
        // with isNext true.
        this.mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // mLastPosition is set right away, so later attaches during the same layout do not
            // schedule a second initial report.
            if (mOnViewPagerListener != null && getChildCount() == 1 && mLastPosition == -1) {
                mLastPosition = getPosition(view);
                final int position = mLastPosition;
                // after the layout pass: the listener may change the list (ad cards)
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        mOnViewPagerListener.onInitComplete();
                        mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
                    }
                });
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            if (mOnViewPagerListener != null) {
                // A delta of 0 also counts as next.
                mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
            }
        }
    };
}
