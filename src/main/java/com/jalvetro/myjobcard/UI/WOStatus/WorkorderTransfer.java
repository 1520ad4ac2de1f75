/*
 * Shows a dialog that transfers the current work order, or its current operation, to another
 * person or work center, with a reason, a priority and notes. onCreate fills the priority and
 * transfer reason spinners, then by assignment type fills either the plant and work center pair or
 * the labour code list. Choosing a plant reloads the work centers through onItemSelected. Save
 * reads the spinners and either closes the dialog and hands the values to a registered save-click
 * listener, or validates them in onSaveClick and sends the update. setWoPriorities must run before
 * the dialog is shown for the current priority to be preselected, and the status category and
 * location setters must run before save.
 */
package com.jalvetro.myjobcard.UI.WOStatus;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;
import com.jalvetro.myjobcard.types.ctentities.PlanningPlant;
import com.jalvetro.myjobcard.types.ctentities.Priority;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.types.ctentities.WorkCenter;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class WorkorderTransfer extends BaseDialog implements AdapterView.OnItemSelectedListener{

    /**
     * Optional; notified only after onSaveClick's update succeeds and the dialog is dismissed.
     */
    private OnSaveSuccessListener saveSuccessListener;
    /**
     * Optional; when set, save closes the dialog and passes the raw values here instead of running
     * onSaveClick.
     */
    private OnSaveClickListener saveClickListener;

    /**
     * Holds the latest lookup or update response; onCreate, setPlantSpinner and onSaveClick all
     * write to it, so each call overwrites the last.
     */
    private ResponseObject result;
    View imgSave, imgCancel, imgReset;
    View workcenterSpinnerLayout, personResponsibleSpinnerLayout;
    private Spinner spinnerReason, spinnerPriority;
    protected Spinner spinnerLabourCode, plantSpinner, spinner_mainWorkCenter;
    EditText notesEditText;

    /**
     * Filled by setWoPriorities and read once in onCreate to preselect the priority.
     */
    private String woPriority = null;

    private Location deviceLocation;
    /**
     * Kept so onItemSelected can map the selected plant position back to its id.
     */
    private ArrayList<SpinnerItem> planningPlants;
    private ArrayList<SpinnerItem> workCenters;

    private StatusCategory statusCategory;

    Context context;

    public WorkorderTransfer(Context contxt) {
        super(contxt);

        try {

            context = contxt;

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

            setContentView(R.layout.content_workorder_transfer);


            setTitle(context.getString(R.string.titleTransferScreen));

            imgSave = findViewById(R.id.saveBtn);
            imgCancel = findViewById(R.id.cancelBtn);
            imgReset = findViewById(R.id.resetBtn);

            personResponsibleSpinnerLayout = findViewById(R.id.personResponsibleSpinnerLayout);
            workcenterSpinnerLayout = findViewById(R.id.workcenterSpinnerLayout);

            spinnerReason = (Spinner) findViewById(R.id.spinner_tarnsfer_reason);
            spinnerPriority = (Spinner) findViewById(R.id.prioritySpinner);
            spinnerLabourCode = (Spinner) findViewById(R.id.spinner_tarnsfer_labourCode);
            plantSpinner = (Spinner) findViewById(R.id.plantSpinner);
            spinner_mainWorkCenter = (Spinner) findViewById(R.id.spinner_mainWorkCenter);
            notesEditText = (EditText) findViewById(R.id.notesEditTxt);


            result = Priority.getPriorities();

            if (!result.isError()) {
                ArrayList<SpinnerItem> priorities = (ArrayList<SpinnerItem>) result.Content();
                if(priorities!=null && priorities.size() > 0) {
                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(priorities, context, false);
                    spinnerPriority.setAdapter(adapter);
                    // A position of -1 means the work order's priority is not in the list, and the
                    // spinner keeps its default selection.
                    int selectedPosition = SpinnerItem.getItemPosition(priorities,woPriority);
                    if(selectedPosition  > -1){
                        spinnerPriority.setSelection(selectedPosition);
                    }
                }
            }


            result = HoldRejectReason.getReasons(AppSettings.ReasonCodeTypes.TRANSFER);
            if (!result.isError()) {
                ArrayList<SpinnerItem> reasonList = (ArrayList<SpinnerItem>) result.Content();
                if(reasonList != null && reasonList.size() > 0) {
                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(reasonList, context, false);
                    spinnerReason.setAdapter(adapter);
                    // The plant list is filled here whenever reasons load, whatever the assignment
                    // type; the work center branch below fills it a second time.
                    setPlantSpinner();
                }
            }

            // Work-center assignment hides the person picker and shows the plant and work center
            // pickers. Other assignment types fill the labour code list instead and leave layout
            // visibility as inflated.
            if(ConfigManager.ASSIGNMENT_TYPE == AppSettings.AssignmentType.WorkCenterWorkOrderLevel ||
                    ConfigManager.ASSIGNMENT_TYPE == AppSettings.AssignmentType.WorkCenterOperationLevel){

                personResponsibleSpinnerLayout.setVisibility(View.GONE);
                workcenterSpinnerLayout.setVisibility(View.VISIBLE);

                setPlantSpinner();
            }else {
                setSpinnerLabours();
            }


            imgSave.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   try {

                       String reason ;
                       String labourCode = "";
                       String priority;
                       String plant = "";
                       String workCenter = "";

                       // The reason is read for both assignment types. With no selection this line
                       // throws, the catch only logs it, and the dialog stays open.
                       reason = ((SpinnerItem)spinnerReason.getSelectedItem()).getDescription();

                       // Work-center assignment reads the plant and work center ids and leaves the
                       // labour code empty. Otherwise only the labour code id is read, and plant
                       // and work center stay empty.
                       if(ConfigManager.ASSIGNMENT_TYPE == AppSettings.AssignmentType.WorkCenterWorkOrderLevel ||
                               ConfigManager.ASSIGNMENT_TYPE == AppSettings.AssignmentType.WorkCenterOperationLevel){

                           SpinnerItem plantSpinnerItem = (SpinnerItem) plantSpinner.getSelectedItem();
                           if(plantSpinnerItem != null){
                               plant = plantSpinnerItem.getId();
                           }


                           SpinnerItem mainworkCenterSpinnerItem = (SpinnerItem) spinner_mainWorkCenter.getSelectedItem();
                           if(mainworkCenterSpinnerItem != null){
                               workCenter = mainworkCenterSpinnerItem.getId();
                           }

                       }else {
                           labourCode  = ((SpinnerItem)spinnerLabourCode.getSelectedItem()).getId();

                       }

                       priority = ((SpinnerItem)spinnerPriority.getSelectedItem()).getId();
                       String notes = notesEditText.getText().toString();

                       // With a save-click listener, the dialog closes first and the listener gets
                       // the values without the empty-field checks of onSaveClick. Without one,
                       // onSaveClick validates the values and saves.
                       if(saveClickListener!=null) {
                           dismiss();
                           saveClickListener.onSaveClick(notes, reason, priority, labourCode, plant, workCenter);
                       }else {
                           onSaveClick(notes, reason, priority, labourCode, plant,workCenter);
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

                        // Reset reruns onCreate, rebuilding every spinner from fresh lookups and
                        // clearing the notes.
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
     * Validates by assignment type, then updates either the current operation or the whole work
     * order. For work-center assignment only the plant and work center must be non-blank;
     * otherwise the reason, labour code and priority must be non-blank. A failed check shows an
     * alert and keeps the dialog open. The dialog closes and the success listener is told only on
     * a non-null, non-error result.
     */
    protected void onSaveClick(String notes, String reason, String priority, String labourCode, String plant , String workCenter){
        try {


            if(ConfigManager.ASSIGNMENT_TYPE == AppSettings.AssignmentType.WorkCenterWorkOrderLevel ||
                    ConfigManager.ASSIGNMENT_TYPE == AppSettings.AssignmentType.WorkCenterOperationLevel){

                if(plant.trim().length() == 0 ||  workCenter.trim().length() == 0 ){

                    DialogsUtility.showAlertPopup(context,
                            context.getString(R.string.alertTitle),
                            context.getString(R.string.alertNoFiledsData));
                    return;
                }

            }else {
                if (reason.trim().length() == 0 ||  labourCode.trim().length() == 0
                        || priority.trim().length() == 0 ) {
                    DialogsUtility.showAlertPopup(context,
                            context.getString(R.string.alertTitle),
                            context.getString(R.string.alertNoFiledsData));
                    return;
                }

            }

            // The operation update takes no boolean flag, where the work order update passes true;
            // both get the category, location, plant and work center.
            if(ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {

                result = WorkOrder.getCurrWo().getCurrentOperation().UpdateTransferStatus(statusCategory, notes, reason, labourCode, priority, deviceLocation, plant,workCenter);

            } else {
                result = WorkOrder.getCurrWo().UpdateTransferStatus(statusCategory, notes, reason, labourCode, priority, true, deviceLocation, plant,workCenter);
            }


            if (result != null && !result.isError()) {
                // dismiss comes before the success callback, so the listener runs with the dialog
                // already closed.
                dismiss();
                if(saveSuccessListener!=null){
                    saveSuccessListener.onSaveSuccess();
                }
            }


        } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error ,e.getMessage());
        }
    }


    /**
     * Loads labour codes with both flags false. A null or empty list leaves the spinner without an
     * adapter, so the labour code read in save throws and is only logged.
     */
    protected void setSpinnerLabours(){

        try {

            ArrayList<SpinnerItem> labours = PersonResponsible.getLabourCodes(false,false);
            if (labours!=null && labours.size() > 0){
                SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(labours, context, false);
                spinnerLabourCode.setAdapter(adapter);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,ex.getMessage());
        }
    }

    /**
     * Loads planning plants, preselects the user's plant when it is found, registers this dialog
     * as the plant listener and loads the work centers for the plant now selected. For example, if
     * the user's plant is third in the list, the spinner moves to position 2 and that plant's id
     * drives the work center list; if it is not found, position 0 is used. An error or empty
     * result returns before any of this and leaves both spinners unchanged.
     */
    protected void setPlantSpinner(){

        try {
            result = PlanningPlant.getPlanningPlants(false);

            if (!result.isError()) {
                planningPlants = (ArrayList<SpinnerItem>) result.Content();
                if(planningPlants == null || planningPlants.size() <=0){
                    return;
                }
                SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(planningPlants, context, true);
                plantSpinner.setAdapter(adapter);
                // Preselect the user's own plant when it is in the list
                if(UserTable.getUserPlant()!=null){
                    if(SpinnerItem.getItemPosition(planningPlants,UserTable.getUserPlant()) > -1) {
                        plantSpinner.setSelection(SpinnerItem.getItemPosition(planningPlants, UserTable.getUserPlant()));
                    }
                }

                plantSpinner.setOnItemSelectedListener(this);
                setWorkCenterSpinner(planningPlants.get(plantSpinner.getSelectedItemPosition()).getId());
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
        }

    }

    public void  setOnSaveSuccessListener(OnSaveSuccessListener listener){

        this.saveSuccessListener = listener;
    }

    public void  setOnSaveClickListener(OnSaveClickListener listener){

        this.saveClickListener = listener;
    }

    /**
     * The plant and work center spinners both report here. Only a plant change reloads the work
     * center list; a work center pick needs no action because save reads it directly.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if(parent == plantSpinner){
            setWorkCenterSpinner(planningPlants.get(plantSpinner.getSelectedItemPosition()).getId());
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    protected void setWorkCenterSpinner(String plant){

        try {

            // A null result leaves the previous plant's adapter in place. An empty list gives an
            // empty, disabled spinner, so save sends an empty work center and the check in
            // onSaveClick stops it.
            workCenters = WorkCenter.getPlantWorkCenters(plant);

            if(workCenters!= null ){
                SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(workCenters, context, true);
                spinner_mainWorkCenter.setAdapter(adapter);

                if( workCenters.size() > 0)  {
                    spinner_mainWorkCenter.setEnabled(true);
                    spinner_mainWorkCenter.setOnItemSelectedListener(this);
                }
                else
                    spinner_mainWorkCenter.setEnabled(false);
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
        }

    }

    /**
     * Copies the current work order's priority so the next onCreate preselects it; call it before
     * the dialog is shown. Any error is only logged and leaves the field null.
     */
    public void setWoPriorities() {
        try{

            woPriority = WorkOrder.getCurrWo().getPriority();

        }catch (Exception ex){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,ex.getMessage());
        }
    }

    /**
     * Lets a caller take over saving; it receives the same six values that onSaveClick would get,
     * and the dialog is already dismissed when it is called.
     */
    public interface OnSaveClickListener {
        void onSaveClick(String notes, String reason, String priority, String labourCode, String plant , String workCenter);
    }

    /**
     * Called after a successful transfer update, once the dialog is dismissed.
     */
    public interface OnSaveSuccessListener {
        void onSaveSuccess();
    }

}
