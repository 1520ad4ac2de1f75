package com.jalvetro.myjobcard;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/** Typefaces from the app's assets, loaded once each; the default typeface when the asset is absent. */
public class FontManager {

    private static final HashMap<String, Typeface> fonts = new HashMap<>();

    public static Typeface getTypeface(Context context, String font) {
        Typeface typeface = fonts.get(font);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), font);
            } catch (Exception ex) {
                typeface = Typeface.DEFAULT;
            }
            fonts.put(font, typeface);
        }
        return typeface;
    }
}
