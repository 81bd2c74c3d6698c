/*
 * A list view that lets an external TouchEventIntercepter decide when to take a gesture away from
 * its children. When it does, the gesture is replayed to the list as if it began where the finger
 * first went down. The intercepter must be set before any touch arrives, because
 * onInterceptTouchEvent calls it without a check.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;

public class SavedSpotsListView extends ListView{

    private static final String TAG = SavedSpotsListView.class.getSimpleName();

    private boolean mIsFirstTouch;
    private float mStartX;
    private float mStartY;

    private TouchEventIntercepter mTouchEventIntercepter;

    public SavedSpotsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once a gesture is taken over, its ACTION_DOWN has already gone to a child, so the list
        // never saw it. The first event that reaches the list is rewritten into a down at the
        // recorded start, so the list scrolls from that point.
        if (mIsFirstTouch) {
            event.setAction(MotionEvent.ACTION_DOWN);
            event.setLocation(mStartX, mStartY);
            mIsFirstTouch = false;
        }
        boolean result = super.onTouchEvent(event);
        BaseCloudcheckLogger.debug(TAG, "onTouchEvent: " + event + " = " + result);
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The start point uses this view's local coordinates, which are the same ones setLocation
        // uses later.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mStartX = ev.getX();
            mStartY = ev.getY();
            mIsFirstTouch = true;
        }
        boolean result = mTouchEventIntercepter.scrollViewShouldInterceptTouch(ev);
        BaseCloudcheckLogger.debug(TAG, "onInterceptTouchEvent: " + ev + " = " + result);
        return result;
    }

    public void setTouchEventIntercepter(TouchEventIntercepter touchEventIntercepter) {
        mTouchEventIntercepter = touchEventIntercepter;
    }

    public interface TouchEventIntercepter {
        boolean scrollViewShouldInterceptTouch(MotionEvent event);
    }
}
