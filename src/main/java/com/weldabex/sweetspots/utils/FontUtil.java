/*
 * Maps four fixed font names to .otf files in the assets fonts folder and loads a new Typeface on
 * every call; any other name gives null.
 */
package com.weldabex.sweetspots.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;

/**
 * Loads the bundled font typefaces
 */
public class FontUtil {



    /**
     * @param fontName  font name
     * @return the typeface, or null for an unknown name
     */
    public static  Typeface getTypeface(Context context,String fontName)
    {

        // Names must match exactly, case included; a null name throws NullPointerException from
        // equals.
        if (fontName.equals("ProximaNova-Bold"))
        {
            // The asset path is built with File.separator, which is a slash on Android, giving
            // fonts/ProximaNova-Bold.otf.
            return Typeface.createFromAsset(context.getAssets(), "fonts" + File.separator + "ProximaNova-Bold.otf");

        }
        else if (fontName.equals("ProximaNova-Semibold"))
        {
            return Typeface.createFromAsset(context.getAssets(), "fonts" + File.separator + "ProximaNova-Semibold.otf");
        }

        else if (fontName.equals("ProximaNova-Light"))
        {
            return Typeface.createFromAsset(context.getAssets(), "fonts" + File.separator + "ProximaNova-Light.otf");
        }

        else if (fontName.equals("ProximaNova-Regular"))
        {
            return Typeface.createFromAsset(context.getAssets(), "fonts" + File.separator + "ProximaNova-Regular.otf");
        }


        return null;
    }


}
