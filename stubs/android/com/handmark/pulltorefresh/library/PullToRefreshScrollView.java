package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Part of the pull-to-refresh replacement (see PullToRefreshBase): a ScrollView that is refreshed
 * by pulling. The children declared in XML go inside the ScrollView (which holds only one).
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    private ScrollView mScrollView;

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scrollView = new ScrollView(context);
        super.addView(scrollView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScrollView = scrollView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mScrollView == null) {
            // SwipeRefreshLayout's own progress circle
            super.addView(child, index, params);
        } else {
            mScrollView.addView(child, index, params);
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return mScrollView.generateLayoutParams(attrs);
    }
}
