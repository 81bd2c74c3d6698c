/*
 * Clips a vertical layout, and everything drawn inside it, to a rounded rectangle the size of the
 * view. The radius is read once from resources in the constructor. The list inside is looked up by
 * id on each call.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.views;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;

/**
 * A list under a header that does not scroll (fixedHeaderContainerView), both clipped to rounded corners.
 */
public class FixedHeaderRoundedCornersListViewContainer extends LinearLayout {

    public FixedHeaderRoundedCornersListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float radius = getResources().getDimension(R.dimen.rounded_corners_radius);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's current width and height, so the rounded rectangle always covers
                // the whole layout.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline would only shape the shadow; clipping is what rounds the
        // corners of the header and the list.
        setClipToOutline(true);
    }

    public ListView getListView() {
        return (ListView) findViewById(R.id.listView);
    }
}
