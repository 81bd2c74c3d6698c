/*
 * Wraps an inflated action bar layout that holds a title and two text-view buttons, and gives
 * callers setters for the title, the button images, their click listeners and their visibility.
 * The three child views are looked up once, when inflation finishes, and every setter then works
 * on those cached references.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;
import com.weldabex.cloudcheck.smartifi.resources.ResourceConstants;
import com.weldabex.cloudcheck.smartifi.resources.ResourceManager;

public class ActionBarView extends RelativeLayout {

    private TextView mLeftButton;
    private TextView mRightButton;
    private TextView mTitleTextView;

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups must wait until the children exist, because every setter below uses these
        // fields and would throw a NullPointerException if called before inflation finishes.
        mLeftButton = (TextView) findViewById(R.id.actionbar_left_button);
        mRightButton = (TextView) findViewById(R.id.actionbar_right_button);
        mTitleTextView = (TextView) findViewById(R.id.text_actionbar_title);
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    public void setTitle(ResourceConstants title) {
        // Resolves the constant through the provider held in ResourceManager, which stays null
        // until the app installs one.
        setTitle(ResourceManager.getResourceProvider().getString(title));
    }

    public void setLeftButtonAsBack() {
        mLeftButton.setBackgroundResource(R.drawable.back_icon);
        mLeftButton.setVisibility(VISIBLE);
    }

    public void setLeftButtonOnClickListener(OnClickListener listener) {
        mLeftButton.setOnClickListener(listener);
    }

    public void setRightButtonDrawable(int drawableId) {
        mRightButton.setBackgroundResource(drawableId);
        mRightButton.setVisibility(VISIBLE);
    }

    public void setRigthButtonOnClickListener(OnClickListener listener) {
        mRightButton.setOnClickListener(listener);
    }

    public void hideRightButton() {
        mRightButton.setVisibility(GONE);
    }
}
