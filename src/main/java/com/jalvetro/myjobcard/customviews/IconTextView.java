package com.jalvetro.myjobcard.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that draws its text with the icon font of the assets (fonts/icomoon.ttf), so a
 * glyph in the text shows as an icon.
 */
public class IconTextView extends AppCompatTextView {

    public static final String ICON_FONT = "fonts/icomoon.ttf";

    public IconTextView(Context context) {
        super(context);
        init(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), ICON_FONT));
    }
}
