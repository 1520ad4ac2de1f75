/*
 * Dialog that shows the operational overview layout and looks up its start and finish date and
 * time labels, the activity type, confirmation text and remaining work inputs, and three
 * confirmation checkboxes. It sets no values or listeners; the views are only bound to fields.
 */
package com.jalvetro.myjobcard.UI;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvetro.myjobcard.R;

public class OperationalOverviewDialog extends BaseDialog {

    /**
     * Package-private, so other classes in this package can read or fill these views once onCreate
     * has run.
     */
    TextView txt_startDate, txt_startTime, txt_finishDate, txt_finishTime;
    EditText edt_activityType, edt_confirmationTxt, edt_remainingWork;
    CheckBox chk_finalConfirmation, chk_clearOpenReservation, chk_noRemainingWork;

    public OperationalOverviewDialog(Context context) {
        super(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.operational_overview);

        txt_startDate = findViewById(R.id.txt_startDate);
        txt_startTime = findViewById(R.id.txt_startTime);
        txt_finishDate = findViewById(R.id.txt_finishDate);
        txt_finishTime = findViewById(R.id.txt_finishTime);
        edt_activityType = findViewById(R.id.activityTypeEditTxt);
        edt_confirmationTxt = findViewById(R.id.confirmationTxtEditTxt);
        edt_remainingWork = findViewById(R.id.remainingWorkEditTxt);
        chk_finalConfirmation = findViewById(R.id.chkFinalConfirmation);
        chk_clearOpenReservation = findViewById(R.id.chkClearOpenReservation);
        chk_noRemainingWork = findViewById(R.id.chkNoRemainingWork);
    }


}
