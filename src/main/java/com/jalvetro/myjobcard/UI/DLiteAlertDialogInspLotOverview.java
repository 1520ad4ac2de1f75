/*
 * Presents a read-only summary of one inspection lot: lot number, creator, creation timestamp,
 * inspection start and end, sample quantities, valuation code and system status. The lot is fixed
 * by the constructor; onCreate inflates the layout and then initViews copies each value into its
 * text view. Only the positive button is wired, and its registered callback receives the dialog
 * and decides whether to close it. The caption and listener are read during onCreate, so they must
 * be set before the dialog is first shown.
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
import com.jalvetro.myjobcard.types.qmentities.InspectionLot;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

public class DLiteAlertDialogInspLotOverview extends Dialog implements
        android.view.View.OnClickListener {
    private String title;
    private String message;
    private Button btnNegative, btnPositive, btnNeutral;
    private DialogsUtility.OnPositiveBtnClickListener onPositiveBtnClickListener;
    private DialogsUtility.OnNegativeBtnClickListener onNegativeBtnClickListener;
    private String positiveBtnTxt;
    private String negativeBtnTxt;
    private Context context;
    private InspectionLot inspectionLot;

    /**
     * The lot must be non-null when the dialog is shown, since initViews reads it directly; a null
     * lot ends in a logged exception with every field left blank.
     */
    public DLiteAlertDialogInspLotOverview(Context context, InspectionLot inspLot) {
        super(context);

        this.context = context;
        this.inspectionLot = inspLot;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation sits outside the try, so a layout failure propagates to the caller, while
        // errors while filling the views are only logged.
        setContentView(R.layout.insplot_overview_alertdialog);

        try {
            initViews();
        } catch (Exception ex) {
            DliteLogger.WriteLog(DLiteAlertDialogWoOverview.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void initViews() {
        try {
            // set layout content

            TextView tv_insplot;
            TextView tv_createdBy, tv_createdOn;
            TextView tv_inspStart, tv_inspEnd;
            TextView tv_destroyedQty, tv_defectiveQty, tv_actualInspqty, tv_inspValuation, tv_sampleSize;
            TextView systemstatus;

            tv_insplot = findViewById(R.id.insp_lot);
            tv_createdBy = findViewById(R.id.insp_createdby);
            tv_createdOn = findViewById(R.id.insp_createdon);

            tv_inspStart = findViewById(R.id.insp_start);
            tv_inspEnd = findViewById(R.id.insp_end);
            tv_destroyedQty = findViewById(R.id.insp_destroyed_qty);
            tv_defectiveQty = findViewById(R.id.insp_defective_qty);
            tv_actualInspqty = findViewById(R.id.insp_actual_ins_qty);
            tv_inspValuation = findViewById(R.id.insp_validation);
            tv_sampleSize = findViewById(R.id.insp_sample_size);
            systemstatus = findViewById(R.id.system_status);

            // Initialize the views.
            btnPositive = findViewById(R.id.btnPositive);
            // The positive button is always made visible here. Its caption is replaced whenever
            // the text is non-null, so an empty string gives a blank caption.
            btnPositive.setVisibility(View.VISIBLE);
            if (positiveBtnTxt != null) {
                btnPositive.setText(positiveBtnTxt);
            }

            btnPositive.setOnClickListener(this);

            tv_insplot.setText(inspectionLot.getInspLot());
            tv_createdBy.setText(inspectionLot.getEnteredBy());
            // Each timestamp joins a formatted date and a formatted time with one space. A null
            // date object throws on getTime, leaving this and every later field unset.
            tv_createdOn.setText(Common.getFormattedDate(inspectionLot.getCreatedOnDate().getTime()) +
                    " " + Common.getFormattedTime(inspectionLot.getCreatedAtTime()));

            tv_inspStart.setText(Common.getFormattedDate(inspectionLot.getInspectionStartsOnDate().getTime())
                    + " " + Common.getFormattedTime(inspectionLot.getInspectionStartsAtTime()));
            tv_inspEnd.setText(Common.getFormattedDate(inspectionLot.getInspectionEndsOnDate().getTime())
                    + " " + Common.getFormattedTime(inspectionLot.getInspectionEndsAtTime()));

            // Each quantity is converted with toString, so a null quantity throws. Every later
            // field is then left unset, and only a log entry remains.
            tv_sampleSize.setText(inspectionLot.getSampleSize().toString());
            tv_actualInspqty.setText(inspectionLot.getSampleQtyActuallyInspected().toString());
            tv_destroyedQty.setText(inspectionLot.getSampleQtyDestroyed().toString());
            tv_defectiveQty.setText(inspectionLot.getSampleQtyDefective().toString());
            // Valuation code and system status are already strings and go to their views without
            // conversion.
            tv_inspValuation.setText(inspectionLot.getCodeValuation());
            systemstatus.setText(inspectionLot.getSysStatus());
        } catch (Exception e) {
            DliteLogger.WriteLog(DLiteAlertDialogWoOverview.class,
                    AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view are ignored; the callback receives this dialog and nothing here
        // dismisses it.
        if (view == btnPositive) {
            onPositiveBtnClickListener.onPositiveBtnClick(this);
        }
    }

    /**
     * Both the caption and the listener are read only when onCreate runs.
     */
    public void setOnPositiveBtnClickListener(String positiveBtnTxt, DialogsUtility.OnPositiveBtnClickListener listener) {
        try {
            setOnPositiveBtnClickListener(listener);
            this.positiveBtnTxt = positiveBtnTxt;
        } catch (Exception ex) {
            DliteLogger.WriteLog(DLiteAlertDialogWoOverview.class,
                    AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void setOnPositiveBtnClickListener(DialogsUtility.OnPositiveBtnClickListener listener) {
        try {
            this.onPositiveBtnClickListener = listener;
        } catch (Exception ex) {
            DliteLogger.WriteLog(DLiteAlertDialogWoOverview.class,
                    AppSettings.LogLevel.Error, ex.getMessage());
        }
    }
}
