// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh 1.x; library not served by any registry).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A frame around scrolling content. Pulling down while the content is at its top refreshes;
 * pulling up while it is at its bottom loads more (until {@link #setNoMoreData(boolean)} is set).
 * The content follows the finger at half speed and springs back when released.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private boolean noMoreData;

    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /**
     * This moves straight to refreshing and calls the listener synchronously, within this call.
     * The real SmartRefreshLayout first animates its header open and calls onRefresh after that.
     */
    @Override
    public boolean autoRefresh() {
        if (state != IDLE) {
            return false;
        }
        state = REFRESHING;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    private void loadMore() {
        if (state != IDLE || noMoreData) {
            return;
        }
        state = LOADING;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    /**
     * This stub only returns the state to idle, since it has no header to close. The real library
     * animates its header closed after this call.
     */
    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
        }
        return this;
    }

    /**
     * Here the flag only stops later pulls from loading more. The real library also switches its
     * footer to show that no more data is left.
     */
    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean pullsDown(float dy) {
        View content = content();
        return dy > 0 && (content == null || !content.canScrollVertically(-1));
    }

    private boolean pullsUp(float dy) {
        View content = content();
        return dy < 0 && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (state == IDLE && Math.abs(dy) > touchSlop && (pullsDown(dy) || pullsUp(dy))) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                if (content != null && (pullsDown(dy) || pullsUp(dy))) {
                    content.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (content() != null) {
                    content().animate().translationY(0).start();
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // a pull of a fifth of the height or more counts
                    float threshold = Math.max(touchSlop, getHeight() / 5f);
                    if (pullsDown(dy) && dy >= threshold) {
                        autoRefresh();
                    } else if (pullsUp(dy) && -dy >= threshold) {
                        loadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
