/*
 * Shows a dialog that puts the current work order, or its current operation, on hold or rejects
 * it, using a reason picked from a list plus optional notes. The constructor fixes the mode from
 * the given status. onCreate builds the view and fills the reason spinner, and the save handler
 * sends the update and closes the dialog through onSaveSuccess. The status category and device
 * location come only from their setters, so callers set them before the user saves; otherwise null
 * is passed to the update.
 */
package com.jalvetro.myjobcard.UI.WOStatus;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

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

public class WorkorderHoldReject extends BaseDialog {

    private View imgSave;
    private View imgCancel;
    private View imgReset;
    private Spinner reasonSelect;
    private EditText notesEditText;
    /**
     * Passed unchanged to the status update; stays null if setDeviceLocation is never called.
     */
    private Location deviceLocation;
    private StatusCategory statusCategory;

    private TextView lblRejectReason;

    private String strTitle;
    private String reasonLabelTxt;

    private AppSettings.MobileStatus mobileStatus;
    /**
     * Chosen in the constructor from the mode and used in onCreate to load the matching reason
     * list.
     */
    private AppSettings.ReasonCodeTypes reasonCodeTypes;

    private Context context;

    /**
     * Any status other than HOLD takes the reject path, so the label, the title and the reason
     * list all follow from this one comparison. The title also depends on whether assignment is at
     * operation level. A null status throws inside the try and is only logged, which leaves the
     * title, the label and the reason type unset.
     */
    public WorkorderHoldReject(Context contxt,AppSettings.MobileStatus holdRejectFor) {
        super(contxt);

        try {

            context = contxt;
            mobileStatus = holdRejectFor;


            if(holdRejectFor.equals(AppSettings.MobileStatus.HOLD)){
                reasonCodeTypes = AppSettings.ReasonCodeTypes.HOLD;

                if(ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                    strTitle = context.getString(R.string.titleOprHoldScreen);
                } else {
                    strTitle = context.getString(R.string.titleHoldScreen);
                }
                // The hold label is a fixed string, while the reject label comes from resources.
                reasonLabelTxt= "Hold reason";
            }else {
                reasonCodeTypes = AppSettings.ReasonCodeTypes.REJECT;

                if(ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                    strTitle = context.getString(R.string.lbl_reject_operation);
                } else {
                    strTitle = context.getString(R.string.lbl_reject_workorder);
                }
                reasonLabelTxt = context.getString(R.string.lbl_reject_reason);

            }



        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,ex.getMessage());
        }
    }


    public void setDeviceLocation(Location location){
        this.deviceLocation = location;
    }

    public void setStatusCategory(StatusCategory statusCategory) {
        this.statusCategory = statusCategory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // The same layout is used by the reject-only dialog.
            setContentView(R.layout.content_workorder_reject);


            setTitle(strTitle);

            imgSave = findViewById(R.id.saveBtn);
            imgCancel = findViewById(R.id.cancelBtn);
            imgReset = findViewById(R.id.resetBtn);
            lblRejectReason = (TextView) findViewById(R.id.lblRejectReason);
            notesEditText = (EditText) findViewById(R.id.txtNotes);
            reasonSelect = (Spinner) findViewById(R.id.spinner_rejectreason);

            lblRejectReason.setText(reasonLabelTxt);

            // When the lookup fails or returns no items, the spinner gets no adapter, so the
            // selected item stays null and save does nothing.
            ResponseObject response = HoldRejectReason.getReasons(reasonCodeTypes);

            if (!response.isError()) {
                ArrayList<SpinnerItem> reasonList = (ArrayList<SpinnerItem>) response.Content();
                if(reasonList != null && reasonList.size() > 0) {

                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(reasonList, context, false);
                    reasonSelect.setAdapter(adapter);
                }
            }

            imgSave.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   try {

                       String selectedReason = "";
                       // Only an item whose class is exactly SpinnerItem counts. A subclass or no
                       // selection leaves the reason empty, and the blank check below then returns
                       // without saving or closing, with no message to the user.
                       if(reasonSelect.getSelectedItem()!=null && reasonSelect.getSelectedItem().getClass() == SpinnerItem.class){
                           selectedReason = ((SpinnerItem)reasonSelect.getSelectedItem()).getDescription();
                       }

                       if(selectedReason.trim().length() == 0 ){
                           return;
                       }

                       String notes = notesEditText.getText().toString();
                       ResponseObject response ;

                       // With operation-level assignment the current operation is updated instead
                       // of the whole work order; both calls get the same arguments.
                       if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {

                           response = WorkOrder.getCurrWo().UpdateStatus(statusCategory, notes, selectedReason, true, deviceLocation);
                       }else {

                           response = WorkOrder.getCurrWo().getCurrentOperation().UpdateStatus(statusCategory, notes, selectedReason, true, deviceLocation);

                       }

                       // The dialog stays open on an error response, and also on a thrown
                       // exception, which is only logged.
                       if (response != null && !response.isError()) {
                           onSaveSuccess();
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

                        // Reset runs onCreate again, which reinflates the layout and reloads the
                        // reasons, dropping any typed notes and the chosen reason.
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

    /**
     * Closes the dialog after a successful save; it is public, so a subclass can override it to
     * react to the save.
     */
    public void onSaveSuccess() {
        dismiss();
    }
}
