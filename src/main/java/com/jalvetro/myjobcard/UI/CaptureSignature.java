/*
 * Captures a customer signature on a CaptureView pad and hands it to an OnNextClickListener as
 * Base64 text, or as an empty string when the customer-not-available box is ticked. The save
 * button starts disabled. Ticking the box enables it, while reset, clearing the pad and unticking
 * disable it again. Whoever shows the fragment must call setOnNextClickListener, or save delivers
 * nothing.
 */
package com.jalvetro.myjobcard.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.customviews.CaptureView;
import com.jalvetro.myjobcard.util.DliteLogger;

public class CaptureSignature extends BaseFragment {

    public static final String TAG = CaptureSignature.class.getName();

    private View mView;
    private CaptureView mSignature;
    private View mCancel;
    private LinearLayout mContent;
    private AppCompatCheckBox customerNotAvailableCheckBox;
    private OnNextClickListener nextClickListener;
    private String capturedSignContent;
    private View saveBtn;
    private View resetBtn;

    public interface OnNextClickListener {
        /**
         * Receives the signature text and the save button, which has just been made unclickable,
         * so the receiver can restore it.
         */
        void onNextClick(String signContent,View view);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = null;
        try{
            root = inflater.inflate(R.layout.content_capture_sign, container, false);
            mContent = root.findViewById(R.id.captureViewLayout);
            customerNotAvailableCheckBox = root.findViewById(R.id.customerAvailableCheckBox);
            mCancel = root.findViewById(R.id.cancelBtn);
            saveBtn = root.findViewById(R.id.saveBtn);
            resetBtn = root.findViewById(R.id.resetBtn);
            saveBtn.setEnabled(false);
            mSignature = new CaptureView(getActivity(), null,saveBtn);
            mSignature.setBackgroundResource(R.color.lightGrey);
            // The container, not the pad itself, is kept in mView, and getSignBase64 captures from
            // it.
            mContent.addView(mSignature, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            mView = mContent;

            resetBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unticking first runs the checkbox listener, which disables save, before the
                    // pad is cleared.
                    if(customerNotAvailableCheckBox.isChecked())
                        customerNotAvailableCheckBox.setChecked(false);
                    CaptureSignature.this.onCancelClick();
                }
            });

            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CaptureSignature.this.onCompletionCancelClk();
                }
            });

            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With the box ticked, capturedSignContent keeps the empty string set by the
                    // checkbox listener.
                    if (!customerNotAvailableCheckBox.isChecked()) {
                        mView.setDrawingCacheEnabled(true);
                        capturedSignContent = mSignature.getSignBase64(mView);
                    }
                    // Blocks repeat taps. Nothing in this class makes the button clickable again,
                    // so that is left to the listener; with no listener it stays blocked.
                    view.setClickable(false);
                    if(nextClickListener != null)
                        nextClickListener.onNextClick(capturedSignContent,view);
                }
            });

            customerNotAvailableCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if(checked)
                    {
                        capturedSignContent="";
                        onCancelClick();
                        // Must come after onCancelClick, which disables save.
                        saveBtn.setEnabled(true);
                    }
                    else
                        saveBtn.setEnabled(false);
                }
            });

            // The title is set only when the fragment is shown as a dialog.
            if (getDialog() != null)
                setTitle();
        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return root;
    }
    /**
     * Clears the pad and disables save before the base class handling runs.
     */
    @Override
    public void onCancelClick() {
        try{
            mSignature.clear();
            saveBtn.setEnabled(false);
            super.onCancelClick();
        }catch(Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

   public void setOnNextClickListener(OnNextClickListener nextClickListener) {
        this.nextClickListener = nextClickListener;
    }

}
