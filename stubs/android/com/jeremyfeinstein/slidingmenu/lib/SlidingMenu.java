package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement for the SlidingMenu library (not served by any registry here), handing on to
 * androidx DrawerLayout. It is the activity's root view: the content fills it, and the menu panel (the full
 * height, the width less DrawerLayout's margin) slides over the content from the start edge. showMenu and
 * showContent take effect at once, with no animation; the user can also drag the menu open from the edge,
 * except by touches that begin on an ignored view.
 */
public class SlidingMenu extends DrawerLayout {

    private final List<View> mIgnoredViews = new ArrayList<>();
    private final Rect mRect = new Rect();
    private boolean mIgnoringTouch;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setContent(View content) {
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View menu) {
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, GravityCompat.START));
    }

    public void showContent() {
        closeDrawer(GravityCompat.START, false);
    }

    public void showMenu() {
        openDrawer(GravityCompat.START, false);
    }

    public boolean isMenuShowing() {
        return isDrawerOpen(GravityCompat.START);
    }

    public void addIgnoredView(View view) {
        mIgnoredViews.add(view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !isIgnoringTouch(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !isIgnoringTouch(ev) && super.onTouchEvent(ev);
    }

    private boolean isIgnoringTouch(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mIgnoringTouch = !isDrawerVisible(GravityCompat.START) && isOnIgnoredView((int) ev.getRawX(), (int) ev.getRawY());
        }
        return mIgnoringTouch;
    }

    private boolean isOnIgnoredView(int x, int y) {
        int[] location = new int[2];
        for (View view : mIgnoredViews) {
            if (view != null && view.isShown()) {
                view.getLocationOnScreen(location);
                mRect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
                if (mRect.contains(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }
}
