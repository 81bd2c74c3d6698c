/*
 * A scroll view that asks a TouchEventIntercepter, here SpotLinearLayout, whether it may take a
 * gesture from its children. When it does, the scroll view replays the gesture to itself starting
 * from the original down point. The intercepter must be set before touches arrive, because it is
 * called without a check.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;

public class SpotsScrollView extends ScrollView {

    private static final String TAG = SpotsScrollView.class.getSimpleName();

    private boolean mIsFirstTouch;
    private float mStartX;
    private float mStartY;

    private TouchEventIntercepter mTouchEventIntercepter;

    public SpotsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // The down point is stored in local coordinates, so it can be replayed if the gesture is
        // intercepted later.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mStartX = ev.getX();
            mStartY = ev.getY();
            mIsFirstTouch = true;
        }
        boolean result = mTouchEventIntercepter.scrollViewShouldInterceptTouch(ev);
        BaseCloudcheckLogger.debug(TAG, "onInterceptTouchEvent: " + ev + " = " + result);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The down went to a child, so the first event the scroll view receives is rewritten as a
        // down at the stored point. Scrolling then measures its distance from where the finger
        // first landed.
        if (mIsFirstTouch) {
            event.setAction(MotionEvent.ACTION_DOWN);
            event.setLocation(mStartX, mStartY);
            mIsFirstTouch = false;
        }
        boolean result = super.onTouchEvent(event);
        BaseCloudcheckLogger.debug(TAG, "onTouchEvent: " + event + " = " + result);
        return result;
    }

    public void setTouchEventIntercepter(TouchEventIntercepter touchEventIntercepter) {
        mTouchEventIntercepter = touchEventIntercepter;
    }

    public interface TouchEventIntercepter {
        boolean scrollViewShouldInterceptTouch(MotionEvent event);
    }
}
