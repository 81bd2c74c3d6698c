/*
 * Runs a small per-touch state machine, fed from dispatchTouchEvent, over a row with sliding
 * content and a delete button layout behind it. A press starts a tap if the listener allows taps
 * and the press is in the tap area; otherwise it starts a plain touch. A vertical move past the
 * touch slop abandons the gesture, and a leftward move past the slop becomes a swipe that drags
 * the content. The content is shifted through its margins, and the delete layout is visible
 * whenever the offset is not zero. On release, a swipe either snaps open and reports it, or
 * animates closed.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;

/**
 * A row whose content slides left to reveal a delete button, and whose tap area reports holds.
 */
public class GesturesEnabledRowView extends RelativeLayout {

    /**
     * Milliseconds for the content to slide back to offset zero.
     */
    private static final int HIDE_ANIMATION_DURATION = 200;

    /**
     * INVALID means no gesture is tracked, so moves are ignored until the next press; every change
     * goes through setTouchStatus and so reaches the listener.
     */
    public enum TouchStatus {
        INVALID, TOUCH_STARTED, TAP_STARTED, SWIPE_LEFT_STARTED
    }

    /**
     * Callbacks of the row; gestures are handled only while a listener is set, and each state
     * change is passed to setGestureState.
     */
    public interface GesturesEnabledRowViewListener {
        boolean isTapEnabled();

        boolean allowSwipeAfterTapHasStarted();

        void setGestureState(TouchStatus touchStatus);

        void onTapStarted(GesturesEnabledRowView rowView);

        void onTapFinished(GesturesEnabledRowView rowView);

        void onTapCancelled(GesturesEnabledRowView rowView);

        void onActionUp(GesturesEnabledRowView rowView);

        void onSwipedToLeft(GesturesEnabledRowView rowView);
    }

    /**
     * Distance in pixels, scaled for the device, that a finger must move before a move counts as a
     * scroll or a swipe.
     */
    private final int mTouchSlop;
    private View mDeleteButtonLayout;
    private ViewGroup mSlidingContainerLayout;
    private int mTapAreaViewId;
    private GesturesEnabledRowViewListener mListener;
    private TouchStatus mTouchStatus = TouchStatus.INVALID;
    /**
     * Only stops a new swipe from starting; a delete button that is already open stays open when
     * this becomes false.
     */
    private boolean mDeleteButtonEnabled = true;
    /**
     * Press position and content offset at ACTION_DOWN; moves are measured from these, so a swipe
     * continues from where the content already was.
     */
    private float mStartX;
    private float mStartY;
    private int mStartOffset;

    public GesturesEnabledRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mDeleteButtonLayout = findViewById(R.id.deleteButtonLayout);
        mSlidingContainerLayout = (ViewGroup) findViewById(R.id.slidingContainerLayout);
        // Starts closed: content unshifted and delete layout invisible.
        setSlidingOffset(0);
    }

    /**
     * @param tapAreaViewId id of the view that reports taps, or 0 for the whole sliding content
     */
    public void setGesturesListener(int tapAreaViewId, GesturesEnabledRowViewListener listener) {
        mTapAreaViewId = tapAreaViewId;
        mListener = listener;
    }

    public void addSlidingContentView(View view) {
        mSlidingContainerLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getSlidingContentView() {
        // Returns the first child only, so if several views were added the others are not returned
        // here.
        return mSlidingContainerLayout.getChildAt(0);
    }

    public void setOnDeleteButtonClickListener(OnClickListener listener) {
        findViewById(R.id.gesturesEnabledRowDeleteImageView).setOnClickListener(listener);
    }

    public void enableDeleteButton() {
        mDeleteButtonEnabled = true;
    }

    public void disableDeleteButton() {
        mDeleteButtonEnabled = false;
    }

    public void hideDeleteButton() {
        hideDeleteButton(true);
    }

    public void hideDeleteButton(boolean animated) {
        if (!animated) {
            setSlidingOffset(0);
            return;
        }
        // Animates from the current offset, for example from -120 back to 0 over 200 ms, passing
        // each step through setSlidingOffset so the delete layout hides only when zero is reached.
        ValueAnimator animator = ValueAnimator.ofInt(getSlidingOffset(), 0);
        animator.setDuration(HIDE_ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSlidingOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private int getSlidingOffset() {
        return ((LayoutParams) mSlidingContainerLayout.getLayoutParams()).leftMargin;
    }

    private void setSlidingOffset(int offset) {
        LayoutParams params = (LayoutParams) mSlidingContainerLayout.getLayoutParams();
        params.leftMargin = offset;
        // The opposite right margin keeps the content's width fixed while it shifts: an offset of
        // -80 gives margins -80 and 80, so the content moves 80 px left without narrowing.
        params.rightMargin = -offset;
        mSlidingContainerLayout.setLayoutParams(params);
        // INVISIBLE rather than GONE keeps the delete layout laid out while hidden; its width
        // bounds the swipe.
        mDeleteButtonLayout.setVisibility(offset == 0 ? INVISIBLE : VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Children get the event first; the row then always reports it as handled, so it keeps
        // receiving the rest of the gesture.
        super.dispatchTouchEvent(event);
        if (mListener != null) {
            handleGesture(event);
        }
        return true;
    }

    private void handleGesture(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                mStartY = event.getY();
                mStartOffset = getSlidingOffset();
                // Only a press inside the tap area, with taps enabled, can become a tap; any other
                // press is tracked as a plain touch that may still become a swipe.
                if (mListener.isTapEnabled() && isInTapArea(event)) {
                    setTouchStatus(TouchStatus.TAP_STARTED);
                    mListener.onTapStarted(this);
                } else {
                    setTouchStatus(TouchStatus.TOUCH_STARTED);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mStartX;
                float dy = event.getY() - mStartY;
                if (mTouchStatus == TouchStatus.TOUCH_STARTED || mTouchStatus == TouchStatus.TAP_STARTED) {
                    // Vertical movement is tested first, so a diagonal drag with |dy| 12 and |dx|
                    // 10, past a slop of 8, counts as a scroll and not a swipe.
                    if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        // a vertical scroll: the parent takes over
                        cancelTap();
                        setTouchStatus(TouchStatus.INVALID);
                    } else if (-dx > mTouchSlop && mDeleteButtonEnabled
                            && (mTouchStatus != TouchStatus.TAP_STARTED || mListener.allowSwipeAfterTapHasStarted())) {
                        // A swipe starts only leftward, only while the delete button is enabled,
                        // and after a tap has begun only if the listener allows it; a pending tap
                        // is reported as cancelled first.
                        cancelTap();
                        setTouchStatus(TouchStatus.SWIPE_LEFT_STARTED);
                    }
                }
                if (mTouchStatus == TouchStatus.SWIPE_LEFT_STARTED) {
                    // Clamped to the range from minus the delete width to 0: with width 120 and
                    // start offset 0, dx -50 gives -50, dx -200 gives -120 and dx +30 gives 0.
                    setSlidingOffset(Math.max(-mDeleteButtonLayout.getWidth(), Math.min(0, mStartOffset + Math.round(dx))));
                }
                break;
            case MotionEvent.ACTION_UP:
                // Reported on every release, before any tap or swipe outcome, including releases
                // after the gesture became INVALID.
                mListener.onActionUp(this);
                if (mTouchStatus == TouchStatus.TAP_STARTED) {
                    mListener.onTapFinished(this);
                } else if (mTouchStatus == TouchStatus.SWIPE_LEFT_STARTED) {
                    // More than half the width snaps open: with width 120, an offset of -61 opens
                    // and reports the swipe, while -60 animates closed.
                    if (getSlidingOffset() < -mDeleteButtonLayout.getWidth() / 2) {
                        setSlidingOffset(-mDeleteButtonLayout.getWidth());
                        mListener.onSwipedToLeft(this);
                    } else {
                        hideDeleteButton();
                    }
                }
                setTouchStatus(TouchStatus.INVALID);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel, as when a parent takes over the gesture, ends a tap as cancelled and
                // closes a partly dragged swipe.
                cancelTap();
                if (mTouchStatus == TouchStatus.SWIPE_LEFT_STARTED) {
                    hideDeleteButton();
                }
                setTouchStatus(TouchStatus.INVALID);
                break;
        }
    }

    private void cancelTap() {
        if (mTouchStatus == TouchStatus.TAP_STARTED) {
            mListener.onTapCancelled(this);
        }
    }

    private void setTouchStatus(TouchStatus touchStatus) {
        mTouchStatus = touchStatus;
        // The listener must be non-null here; handleGesture is reached only when it is set.
        mListener.setGestureState(touchStatus);
    }

    private boolean isInTapArea(MotionEvent event) {
        // Id 0 selects the whole sliding container as the tap area.
        View tapArea = mTapAreaViewId == 0 ? mSlidingContainerLayout : findViewById(mTapAreaViewId);
        Rect rect = new Rect();
        tapArea.getDrawingRect(rect);
        // Converts the rectangle from the tap area's own coordinates to this row's, which are the
        // coordinates that getX and getY give here.
        offsetDescendantRectToMyCoords(tapArea, rect);
        return rect.contains(Math.round(event.getX()), Math.round(event.getY()));
    }
}
