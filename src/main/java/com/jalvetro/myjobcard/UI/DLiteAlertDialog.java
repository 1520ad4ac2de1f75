/*
 * Shows a modal alert with a title, a message and up to three buttons, configured through setters
 * that must run before the dialog is first shown, because onCreate reads the fields once while
 * building the views. A null or empty title or message falls back to string resources. The
 * positive and negative buttons appear only when a matching listener was registered; otherwise the
 * neutral button is the only one left visible. Positive and negative clicks hand this dialog to
 * the callback, which decides whether to dismiss it, while a neutral click dismisses directly.
 * Every failure is logged instead of thrown.
 */
package com.jalvetro.myjobcard.UI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

public class DLiteAlertDialog extends Dialog implements
        android.view.View.OnClickListener {
    private String title;
    private String message;
    private TextView txtMsg;
    private Button btnNegative, btnPositive, btnNeutral;
    private DialogsUtility.OnPositiveBtnClickListener onPositiveBtnClickListener;
    private DialogsUtility.OnNegativeBtnClickListener onNegativeBtnClickListener;
    private String positiveBtnTxt;
    private String negativeBtnTxt;

    public DLiteAlertDialog(Context context) {
        super(context);
    }

    /**
     * An empty title is treated like null, leaving the field unset so onCreate substitutes the
     * alertTitle resource.
     */
    public DLiteAlertDialog(String title, Context context) {
        super(context);
        if (title != null && !title.isEmpty())
            this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.content_alert_dialog);

            // Defaults are filled in here, not in the constructors, so values given by
            // setTitleText or setAlertMessage after construction still win; an empty string counts
            // as unset.
            if (title == null || title.isEmpty())
                title = getContext().getResources().getString(R.string.alertTitle);
            if (message == null || message.isEmpty())
                message = getContext().getResources().getString(R.string.alertMessage);

            txtMsg = (TextView) findViewById(R.id.txtMessage);
            btnPositive = (Button) findViewById(R.id.btnPositive);
            btnNegative = (Button) findViewById(R.id.btnNegative);
            btnNeutral = (Button) findViewById(R.id.btnNeutral);

            // Both optional buttons start hidden. With only a positive listener, for example,
            // positive becomes visible, neutral is hidden and negative stays hidden.
            btnPositive.setVisibility(View.GONE);
            btnNegative.setVisibility(View.GONE);

            setTitle(title);
            txtMsg.setText(message);

            if (onPositiveBtnClickListener != null) {
                btnPositive.setVisibility(View.VISIBLE);
                btnNeutral.setVisibility(View.GONE);
                if (positiveBtnTxt != null && !positiveBtnTxt.isEmpty())
                    btnPositive.setText(positiveBtnTxt);
            }
            if (onNegativeBtnClickListener != null) {
                btnNegative.setVisibility(View.VISIBLE);
                btnNeutral.setVisibility(View.GONE);
                if (negativeBtnTxt != null && !negativeBtnTxt.isEmpty())
                    btnNegative.setText(negativeBtnTxt);
            }

            // Listeners are attached even to hidden buttons, and onClick tells them apart by
            // reference.
            btnPositive.setOnClickListener(this);
            btnNegative.setOnClickListener(this);
            btnNeutral.setOnClickListener(this);

            this.setCanceledOnTouchOutside(false);

        } catch (Exception ex) {
            // Only the exception message is logged. A failure midway, such as a missing view id,
            // leaves the later steps undone, including attaching the click listeners.
            DliteLogger.WriteLog(DLiteAlertDialog.class,
                    AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Neither callback path dismisses the dialog; the callback gets this instance and must
            // close it itself.
            if (v == btnPositive) {
                onPositiveBtnClickListener.onPositiveBtnClick(this);
            } else if (v == btnNegative) {
                onNegativeBtnClickListener.onNegativeBtnClick(this);
            } else {
                this.dismiss();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(DLiteAlertDialog.class,
                    AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void setAlertMessage(String message) {
        this.message = message;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setOnPositiveBtnClickListener(
            DialogsUtility.OnPositiveBtnClickListener listener) {
        try {
            this.onPositiveBtnClickListener = listener;
        } catch (Exception ex) {
            DliteLogger.WriteLog(DLiteAlertDialog.class,
                    AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * The caption is applied in onCreate only when non-empty; otherwise the layout's own button
     * text remains.
     */
    public void setOnPositiveBtnClickListener(String positiveBtnTxt,
                                              DialogsUtility.OnPositiveBtnClickListener listener) {
        try {
            setOnPositiveBtnClickListener(listener);
            this.positiveBtnTxt = positiveBtnTxt;
        } catch (Exception ex) {
            DliteLogger.WriteLog(DLiteAlertDialog.class,
                    AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void setOnNegativeBtnClickListener(
            DialogsUtility.OnNegativeBtnClickListener listener) {
        try {
            this.onNegativeBtnClickListener = listener;
        } catch (Exception ex) {
            DliteLogger.WriteLog(DLiteAlertDialog.class,
                    AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void setOnNegativeBtnClickListener(String negativeBtnTxt,
                                              DialogsUtility.OnNegativeBtnClickListener listener) {
        try {
            setOnNegativeBtnClickListener(listener);
            this.negativeBtnTxt = negativeBtnTxt;
        } catch (Exception ex) {
            DliteLogger.WriteLog(DLiteAlertDialog.class,
                    AppSettings.LogLevel.Error, ex.getMessage());
        }
    }
}
