/*
 * Builds a fixed, ordered list of provider entries, each keeping only a drawable resource id, and
 * looks one entry up by a short key. getProviderByKey turns the key into a position and reads that
 * position from a freshly built list, so the positions in its map must stay in step with the order
 * of adds in getProviders.
 */
package com.weldabex.sweetspots.cobranding;

import com.weldabex.sweetspots.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Model class representing the different providers/coBrands available in this app.
 * Any new added providers will have to added also in this class.
 */
public class ProviderModel {
    private int providerImageId;

    /**
     * Only the image id is stored; the name argument is not kept.
     */
    public ProviderModel(String providerName, int providerImageId) {
        this.providerImageId = providerImageId;
    }

    public int getProviderImageId() {
        return providerImageId;
    }

    public static List<ProviderModel> getProviders(){
        List<ProviderModel> providers = new ArrayList<>();
        // The first two entries carry 0 instead of a drawable id, and no key in getProviderByKey
        // maps to positions 0 or 1.
        providers.add(new ProviderModel("Disabled", 0));
        providers.add(new ProviderModel("Manual", 0));
        providers.add(new ProviderModel("AT & T", R.drawable.cobranding_at_t));
        providers.add(new ProviderModel("Comcast", R.drawable.cobranding_comcast));
        providers.add(new ProviderModel("Bougyues", R.drawable.cobranding_bougyues));
        providers.add(new ProviderModel("Telef\u00f3nica", R.drawable.cobranding_telefonica));
        providers.add(new ProviderModel("TTNET", R.drawable.cobranding_ttnet));

        return providers;
    }

    public static ProviderModel getProviderByKey(String key){
        // The map is rebuilt on every call and holds list positions, e.g. "comcast" gives 3, which
        // is the Comcast entry added fourth.
        Map<String, Integer> mapIds = new HashMap<String, Integer>();
        mapIds.put("at_t", 2);
        mapIds.put("comcast", 3);
        mapIds.put("bougyues", 4);
        mapIds.put("telefonica", 5);
        mapIds.put("ttnet", 6);

        // Any key not in the map, null included, yields null rather than an entry.
        Integer providerPosition = mapIds.get(key);
        if(providerPosition!= null)
            return getProviders().get(providerPosition);
        else
            return null;
    }
}
