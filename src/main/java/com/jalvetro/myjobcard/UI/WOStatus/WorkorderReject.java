/*
 * Shows a dialog that rejects the current work order with a reason chosen from the reject reason
 * list and optional notes. onCreate builds the view and fills the spinner. At save time the
 * handler looks up the reject status details, sends the update for the whole work order without a
 * device location and closes the dialog only when the update succeeds. Cancel leaves through the
 * back action, and reset rebuilds the view.
 */
package com.jalvetro.myjobcard.UI.WOStatus;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;
import com.jalvetro.myjobcard.types.ctentities.HoldRejectReason;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class WorkorderReject extends BaseDialog {

    View imgSave, imgCancel, imgReset;
    Spinner reasonSelect;
    EditText notesEditText;

    Context context;

    public WorkorderReject(Context contxt) {
        super(contxt);

        try {

            context = contxt;

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,ex.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.content_workorder_reject);


            // Unlike the hold and reject dialog, this title is fixed and does not depend on
            // operation-level assignment.
            setTitle(context.getString(R.string.titleRejectScreen));

            imgSave = findViewById(R.id.saveBtn);
            imgCancel = findViewById(R.id.cancelBtn);
            imgReset = findViewById(R.id.resetBtn);
            notesEditText = (EditText) findViewById(R.id.txtNotes);
            reasonSelect = (Spinner) findViewById(R.id.spinner_rejectreason);

            // The list is set on the spinner without a null or empty check, so an empty list
            // leaves nothing selected. Saving in that state ends in the catch block below and is
            // only logged.
            ResponseObject response = HoldRejectReason.getReasons(AppSettings.ReasonCodeTypes.REJECT);

            if (!response.isError()) {
                ArrayList<SpinnerItem> reasons = (ArrayList<SpinnerItem>) response.Content();

                SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(reasons, context, false);
                reasonSelect.setAdapter(adapter);
            }

            imgSave.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   try {

                       // The reason text is the selected item's toString, not its description as
                       // in the hold and reject dialog.
                       String reason = reasonSelect.getSelectedItem().toString();
                       String notes = notesEditText.getText().toString();


                       // The status details are looked up by the reject code, the current order
                       // type and the work order object type. A null result means no update is
                       // made; the dialog closes only once the update is saved.
                       StatusCategory selectedCategory = StatusCategory.getStatusDetails(AppSettings.MobileStatus.REJECT.getMobileStatusCode(),WorkOrder.getCurrWo().getOrderType(),ConfigManager.Fetch_Object_Type.WorkOrder);

                       if(selectedCategory!=null) {
                           // No device location is sent with this update, and the work order is
                           // updated even when operation-level assignment is enabled.
                           ResponseObject response = WorkOrder.getCurrWo().UpdateStatus(selectedCategory, notes, reason, true, null);
                           if (!response.isError()) {
                               dismiss();
                           }
                       }

                   } catch (Exception ex) {
                       DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,ex.getMessage());
                   }
               }
           });

            imgReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Reset reruns onCreate, reloading the reasons and clearing the typed
                        // notes.
                        onCreate(null);

                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
                    }
                }
            });
            imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Cancel goes through the back action; nothing is saved on this path.
                        onBackPressed();

                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
                    }
                }
            });

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,ex.getMessage());
        }
    }

}
