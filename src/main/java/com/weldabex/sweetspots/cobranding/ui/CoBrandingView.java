/*
 * Inflates a layout into this LinearLayout and fills its logo image and caption text from the
 * given provider, all once, inside the constructor. The logo field is only assigned there, so
 * showing another provider needs a new view.
 */
package com.weldabex.sweetspots.cobranding.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldabex.sweetspots.R;
import com.weldabex.sweetspots.cobranding.ProviderModel;

/**
 * Custom view that will set different logo image depending on which {@code CoBrand} is set.
 */
public class CoBrandingView extends LinearLayout {

    private ImageView imgLogo;

    public CoBrandingView(Context context, ProviderModel provider) {
        super(context);
        initialize(provider);
    }

    private void initialize(ProviderModel provider) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the layout's root params are not applied; the inflated view is then
        // added as a child by hand.
        View view = layoutInflater.inflate(R.layout.co_branding_view, null);

        addView(view);

        imgLogo = (ImageView) view.findViewById(R.id.cobranding_view_img_logo);
        TextView txtBrought = (TextView) view.findViewById(R.id.cobranding_view_txt_brought);
        txtBrought.setText(getContext().getString(R.string.cobranding_view_txt_brought));

        // provider must be non-null; its image id is passed straight to the ImageView.
        imgLogo.setImageResource(provider.getProviderImageId());
    }

}
