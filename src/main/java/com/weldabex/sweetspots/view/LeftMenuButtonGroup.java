package com.weldabex.sweetspots.view;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one of its menu buttons selected at a time: the one clicked last.
 */
public class LeftMenuButtonGroup {

	private List<LeftMenuButton> mButtons = new ArrayList<LeftMenuButton>();

	public void addButton(LeftMenuButton button) {
		mButtons.add(button);
		button.setGroup(this);
	}

	void select(LeftMenuButton selected) {
		for (LeftMenuButton button : mButtons) {
			button.setSelected(button == selected);
		}
	}
}
