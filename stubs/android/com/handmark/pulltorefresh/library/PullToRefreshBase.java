package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Small replacement for the pull-to-refresh library (not served by any registry here), handing on to
 * androidx SwipeRefreshLayout: pulling down from the top of the view T and letting go past the trigger
 * refreshes, unless the mode is DISABLED. The listener hears it as the pull is let go (SwipeRefreshLayout's
 * own listener would wait for the end of its spinner animation).
 */
public abstract class PullToRefreshBase<T extends View> extends SwipeRefreshLayout {

    /**
     * Only two modes here. The pull-to-refresh library also has PULL_FROM_END, BOTH and
     * MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        DISABLED,
        PULL_FROM_START
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private OnRefreshListener<T> mOnRefreshListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public final void setMode(Mode mode) {
        setEnabled(mode != Mode.DISABLED);
    }

    public final void onRefreshComplete() {
        setRefreshing(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.onTouchEvent(ev);
        if (!wasRefreshing && isRefreshing() && mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
        return handled;
    }
}
