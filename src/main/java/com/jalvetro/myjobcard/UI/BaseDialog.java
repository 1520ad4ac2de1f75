/*
 * Base for the app's dialogs: setWindowSize stretches the window to fill the screen,
 * onScanCompleted is an empty hook that subclasses override to receive barcode text, and
 * hideResetBtn hides btnReset only when a subclass has assigned it.
 */
package com.jalvetro.myjobcard.UI;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;

public class BaseDialog extends Dialog{

    private static final String TAG = "BaseDialog";
    public Constraints networkConstrain;
    private OneTimeWorkRequest oneTimeWorkRequest;
    protected View btnCancel, btnBack, btnNext, btnSave, btnReset;

    public BaseDialog(Context context) {
        super(context);
    }

    public void setWindowSize() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void onScanCompleted(String barCodeData){}

    protected void hideResetBtn() {


        if (btnReset != null)
            btnReset.setVisibility(View.GONE);
    }
}
