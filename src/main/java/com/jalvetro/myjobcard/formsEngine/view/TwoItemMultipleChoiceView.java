package com.jalvetro.myjobcard.formsEngine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of a multiple-choice list in the forms engine: a check box beside up to three lines of text
 * (layout two_item_multiple_choice).
 */
public class TwoItemMultipleChoiceView extends LinearLayout {
    public TwoItemMultipleChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
