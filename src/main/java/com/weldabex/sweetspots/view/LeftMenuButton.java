/*
 * Builds an icon and a label side by side in a relative layout, and swaps the icon between two
 * drawables whenever the pressed or selected state changes. When a LeftMenuButtonGroup has adopted
 * the button, each click first asks the group to select it, which deselects every other button in
 * that group.
 */
package com.weldabex.sweetspots.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldabex.sweetspots.utils.DesignUtil;

/**
 * Item of the sliding menu: an icon on the left, its label beside it. The pressed image shows while the
 * button is pressed or selected.
 */
public class LeftMenuButton extends RelativeLayout {

	private ImageView mLeftImage;
	private TextView mText;
	/**
	 * Drawable resource ids; 0 means unset, and a pressed id of 0 makes the normal image show in
	 * every state.
	 */
	private int mNormalImageId;
	private int mPressedImageId;
	/**
	 * Set only through LeftMenuButtonGroup.addButton; stays null for a button outside any group.
	 */
	private LeftMenuButtonGroup mGroup;

	public LeftMenuButton(Context context) {
		super(context);
		// Clickable so that touches update the pressed state and end in performClick.
		setClickable(true);

		mLeftImage = new ImageView(context);
		// The text's RIGHT_OF rule below refers to this id, so it must be set before that rule is
		// added.
		mLeftImage.setId(generateViewId());
		LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageParams.addRule(CENTER_VERTICAL);
		imageParams.leftMargin = DesignUtil.dpToPx(context, 20);
		addView(mLeftImage, imageParams);

		mText = new TextView(context);
		mText.setTextColor(Color.WHITE);
		mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		mText.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.addRule(CENTER_VERTICAL);
		textParams.addRule(RIGHT_OF, mLeftImage.getId());
		textParams.leftMargin = DesignUtil.dpToPx(context, 20);
		addView(mText, textParams);
	}

	public void setLeftImageNormal(int resId, int width, int height) {
		mNormalImageId = resId;
		// Resizes through the image's existing layout params, which addView in the constructor has
		// already set.
		mLeftImage.getLayoutParams().width = width;
		mLeftImage.getLayoutParams().height = height;
		updateImage();
	}

	public void setLeftImagePressed(int resId, int width, int height) {
		mPressedImageId = resId;
		updateImage();
	}

	public TextView getText() {
		return mText;
	}

	void setGroup(LeftMenuButtonGroup group) {
		mGroup = group;
	}

	@Override
	public boolean performClick() {
		if (mGroup != null) {
			// Runs before super.performClick, so the group has moved the selection by the time the
			// click listener is called.
			mGroup.select(this);
		}
		return super.performClick();
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		updateImage();
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		updateImage();
	}

	private void updateImage() {
		// Returns early if a state change arrives before the constructor has created the image
		// view.
		if (mLeftImage == null) {
			return;
		}
		// Pressed or selected with a pressed id set gives the pressed image; otherwise the normal
		// one. For example, selected with mPressedImageId 0 still shows mNormalImageId.
		int resId = (isPressed() || isSelected()) && mPressedImageId != 0 ? mPressedImageId : mNormalImageId;
		// With neither id set, the current drawable is left as it is.
		if (resId != 0) {
			mLeftImage.setImageResource(resId);
		}
	}
}
