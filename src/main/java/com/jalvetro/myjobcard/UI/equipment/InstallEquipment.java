/*
 * Dialog that records installing a chosen equipment under a parent equipment or functional
 * location, and can first replace an existing equipment. onCreate fills the category, plant and
 * work-center spinners; the chosen plant decides which work centers setMainWorkCenter loads. The
 * equipment and location fields are filled from search dialogs or from a barcode scan, whose
 * result comes back through onScanCompleted. Save runs installReplaceEquipment, which dismantles
 * the replaced equipment if there is one and then calls installEquipment to write the install
 * record, update the equipment and move its hierarchy node. Call setHierLevel before saving,
 * because installEquipment writes hierLevel onto that node.
 */
package com.jalvetro.myjobcard.UI.equipment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.functionallocation.FLDetailActivity;
import com.jalvetro.myjobcard.UI.functionallocation.FunctionalLocationSearch;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.types.DismantleEquipment;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.ctentities.AssetHierarchy;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.EquipmentCategory;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;
import com.jalvetro.myjobcard.types.ctentities.PlanningPlant;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.types.ctentities.WorkCenter;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public  class InstallEquipment extends BaseDialog implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private Spinner spinnerWorkCenter,spinnerPlant,spinnerCategory;
    private TextView txtEquipment,txtFuncLocation;
    private View btnCancel,btnReset,btnSave;
    private View btnScanEquipment,btnScanFuncLoc;
    /**
     * Items behind the category spinner; Reset clears this list before it rebuilds the layout.
     */
    ArrayList<SpinnerItem> categories;
    private String selectedPlantId;
    private String selectedWorkCenterId;
    private String selectedCategoryId;
    /**
     * Only one of the two parents is kept: every constructor sets parentFunctionalLocationId to ""
     * whenever parentEquipmentId is non-empty.
     */
    private String parentEquipmentId;
    private String parentFunctionalLocationId;
    /**
     * Category id that Reset restores. Only the listener constructor sets it, so in the other
     * modes Reset leaves no category preselected.
     */
    private String tempSelectedCategoryId;
    /**
     * Request code passed to the scanner so the hosting fragment or activity can route the scan
     * result back to this dialog.
     */
    public static final int INSTALL_EQUIPMENT_SCAN_CODE = 112;
    private IntentIntegrator qrScan;
    private Context context;
    /**
     * Set by the two scan buttons to tell onScanCompleted which field the scanned id fills; if
     * both are false, a scan result just clears the fields.
     */
    private boolean isScannerUpForEquipment = false, isScannerUpForFuncLocation = false;
    /**
     * Called after the install record has saved, before the dialog is dismissed.
     */
    public onSaveSuccessListener successListener;
    /**
     * When non-null, the scan is started from this fragment so the result returns to it; otherwise
     * context must be a BaseActivity.
     */
    private BaseFragment fragmentCtx;
    /**
     * Non-null only in replace mode. It decides the title, the preselected plant and work center,
     * and whether a dismantle record is written on save.
     */
    private Equipment equipmentToReplace;
    /**
     * Hierarchy level written onto the installed equipment's node; it stays 0 unless a setter runs
     * before save.
     */
    int hierLevel=0;

    public void setHierLevel(int hierLevel) {
        this.hierLevel = hierLevel;
    }

    /**
     * Takes the level from the parent's hierarchy node, preferring the equipment id over the
     * location id. A parent node at level 2 gives 3; a missing or unknown parent gives 0.
     */
    public void setHierLevel(String equipmentId, String funcLocationId) {
        AssetHierarchy assetHierarchy = null;
        if (equipmentId!=null && !equipmentId.isEmpty()) {
            assetHierarchy = AssetHierarchy.getAssetHierarchy(equipmentId);
        } else if (funcLocationId!=null && !funcLocationId.isEmpty()) {
            assetHierarchy = AssetHierarchy.getAssetHierarchy(funcLocationId);
        }

        this.hierLevel = assetHierarchy!=null?assetHierarchy.getHierLevel()+1:0;
    }

    public interface onSaveSuccessListener {
        public void onInstallSuccess();
    }

   /**
    * Install mode opened from a fragment, which also hosts scanning; categoryId is not kept for
    * Reset here.
    */
   public InstallEquipment(Context context, BaseFragment fragmentCtx, String parentEquipmentId, String parentFunctionalLocationId, String categoryId){
        super(context);
        this.context = context;
        this.fragmentCtx = fragmentCtx;
        this.parentEquipmentId = parentEquipmentId;
       this.parentFunctionalLocationId = (parentEquipmentId != null && !parentEquipmentId.isEmpty())?"":parentFunctionalLocationId;
        this.selectedCategoryId = categoryId;
    }

    /**
     * Replace mode: the new equipment takes the old one's parent, location and category. No
     * fragment is set, so scanning treats context as a BaseActivity.
     */
    public InstallEquipment(Context context, Equipment equipmentToReplace) {
        super(context);
        this.context = context;
        this.equipmentToReplace = equipmentToReplace;
        this.parentEquipmentId = equipmentToReplace.getSuperiorEquipment();
        this.parentFunctionalLocationId = (parentEquipmentId != null && !parentEquipmentId.isEmpty())?"":equipmentToReplace.getFuncLocation();
        this.selectedCategoryId = equipmentToReplace.getEquipCategory();
    }

   /**
    * Install mode with a save callback; categoryId is also kept so Reset can restore it.
    */
   public InstallEquipment(Context context, String parentEquipmentId, String parentFunctionalLocationId, String categoryId, onSaveSuccessListener listener){
        super(context);
        this.context = context;
        this.parentEquipmentId = parentEquipmentId;
       this.parentFunctionalLocationId = (parentEquipmentId != null && !parentEquipmentId.isEmpty())?"":parentFunctionalLocationId;
        this.selectedCategoryId = categoryId;
       this.tempSelectedCategoryId = categoryId;
       this.successListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.content_install_equipment);
            if(equipmentToReplace==null) {
                setTitle("Search equipment to install");
            } else {
                setTitle("Search equipment to replace " + equipmentToReplace.getEquipDescription() + " (" + equipmentToReplace.getEquipment() + ")");
            }
            spinnerWorkCenter = (Spinner) findViewById(R.id.spinner_mainWorkCenter);
            spinnerPlant = (Spinner) findViewById(R.id.plantSpinner);
            spinnerCategory = (Spinner) findViewById(R.id.categorySpinner);
            txtEquipment = (TextView) findViewById(R.id.equipmentTxt);
            txtFuncLocation = (TextView) findViewById(R.id.funcLocationTxt);

            //Buttons
            btnCancel = findViewById(R.id.cancelBtn);
            btnReset = findViewById(R.id.resetBtn);
            btnSave = findViewById(R.id.saveBtn);
            btnScanEquipment = findViewById(R.id.equipmentScanBtn);
            btnScanFuncLoc = findViewById(R.id.funcLocationScanBtn);
            btnCancel.setOnClickListener(this);
            btnReset.setOnClickListener(this);
            btnSave.setOnClickListener(this);
            btnScanEquipment.setOnClickListener(this);
            btnScanFuncLoc.setOnClickListener(this);

            //Fields
            txtEquipment.setOnClickListener(this);
            txtFuncLocation.setOnClickListener(this);

            //load categories
            categories = EquipmentCategory.getCategoriesForSpinner();
            //setAdapter to spinner
            if (categories != null && categories.size() > 0) {
                SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(categories, context,true);
                spinnerCategory.setAdapter(adapter);
                // Selects the caller's category, then reads the spinner back so selectedCategoryId
                // holds the actual item id, or the default item's id when none was requested.
                if (selectedCategoryId != null && !selectedCategoryId.isEmpty()) {
                    spinnerCategory.setSelection(SpinnerItem.getItemPosition(categories, selectedCategoryId));
                }
                if ((SpinnerItem) spinnerCategory.getSelectedItem() != null) {
                    selectedCategoryId = ((SpinnerItem) spinnerCategory.getSelectedItem()).getId();
                }
                // The listener is attached after the initial selection; later user choices update
                // selectedCategoryId through onItemSelected.
                spinnerCategory.setOnItemSelectedListener(this);
            }
            ResponseObject res = PlanningPlant.getPlanningPlants(false);
            if(!res.isError()){
                ArrayList<SpinnerItem> planningPlants = (ArrayList<SpinnerItem>) res.Content();
                if (planningPlants != null && planningPlants.size() > 0) {
                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(planningPlants, context,true);
                    spinnerPlant.setAdapter(adapter);
                    // Plant preference: the replaced equipment's maintenance plant first, then the
                    // user's plant if it is in the list; otherwise the spinner keeps its default
                    // item.
                    if (equipmentToReplace!=null && equipmentToReplace.getMaintPlant()!=null && !equipmentToReplace.getMaintPlant().isEmpty()) {
                        spinnerPlant.setSelection(SpinnerItem.getItemPosition(planningPlants, equipmentToReplace.getMaintPlant()));
                    } else {
                        if ((UserTable.getUserPlant() != null) && (SpinnerItem.getItemPosition(planningPlants, UserTable.getUserPlant()) > -1)) {
                            spinnerPlant.setSelection(SpinnerItem.getItemPosition(planningPlants, UserTable.getUserPlant()));
                        }
                    }
                    if ((SpinnerItem) spinnerPlant.getSelectedItem() != null) {
                        selectedPlantId = ((SpinnerItem) spinnerPlant.getSelectedItem()).getId();
                    }
                    spinnerPlant.setOnItemSelectedListener(this);
                    // Work centers load only for a known plant; later plant changes reload them
                    // through onItemSelected.
                    if  (selectedPlantId!=null && !selectedPlantId.isEmpty()) {
                        setMainWorkCenter(selectedPlantId);
                    } else {
                        Log.d("InstallEquipmentDebug", "onCreate: no SelectedPlantId");
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure is only logged, and the dialog stays open with whatever was set up
            // before it.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,ex.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view is disabled first to block repeated taps. Most branches re-enable it
        // right away; Save is re-enabled at the end of installReplaceEquipment, and Reset gets
        // fresh views when onCreate reinflates the layout.
        v.setClickable(false);
        if(v == btnCancel){
            onBackPressed();
            v.setClickable(true);
        }else if(v == btnReset){
            if (categories != null) {
                categories.clear();
            }
            // Reset puts back the starting category and reruns onCreate, which reinflates the
            // layout and rebuilds every spinner and listener.
            selectedCategoryId = tempSelectedCategoryId;
            onCreate(null);
        } else if(v == btnSave) {
            installReplaceEquipment();
        }
        
        if(v==txtEquipment){
            // The search is narrowed by the current location text and by the selected plant, work
            // center and category.
            EquipmentSearch searchTypes = new EquipmentSearch(context, txtFuncLocation.getText().toString(), selectedPlantId, selectedWorkCenterId, selectedCategoryId, "") {
                @Override
                public void onClickDone(Equipment data) {
                    txtEquipment.setText(data.getEquipment());
                }
            };
            searchTypes.show();
            searchTypes.setWindowSize();
            v.setClickable(true);
        } else if(v==txtFuncLocation) {
            FunctionalLocationSearch searchTypes = new FunctionalLocationSearch(context) {
                @Override
                public void onClickDone(FunctionalLocation data) {
                    txtFuncLocation.setText(data.getFunctionalLoc());
                }
            };
            searchTypes.show();
            searchTypes.setWindowSize();
            v.setClickable(true);
        } else if(v==btnScanEquipment){
            // These flags stay set until the next scan button press and tell onScanCompleted which
            // field to fill.
            isScannerUpForEquipment = true;
            isScannerUpForFuncLocation = false;
        } else if(v==btnScanFuncLoc) {
            isScannerUpForEquipment = false;
            isScannerUpForFuncLocation = true;
        }
        if(v==btnScanEquipment || v==btnScanFuncLoc){
            try {
                // Starting from the fragment makes the result arrive in that fragment; otherwise
                // the activity receives it, keyed by INSTALL_EQUIPMENT_SCAN_CODE.
                if (fragmentCtx!=null) {
                    IntentIntegrator.forSupportFragment(fragmentCtx)
                            .setOrientationLocked(false)
                            .setRequestCode(INSTALL_EQUIPMENT_SCAN_CODE)
                            .initiateScan();
                } else {
                    qrScan = new IntentIntegrator((BaseActivity) context);
                    qrScan.setOrientationLocked(false);
                    qrScan.setRequestCode(INSTALL_EQUIPMENT_SCAN_CODE);
                    qrScan.initiateScan();
                }
            } catch (Exception ex) {
                // If the scanner cannot be launched, the user is offered to download a scanner app
                // instead.
                DialogsUtility.showNoScannerFoundDialog(context, "No Scanner Found", "Download a scanner code activity?", "Yes", "No");
            }
            v.setClickable(true);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if(adapterView==spinnerPlant){
            if ((SpinnerItem) spinnerPlant.getSelectedItem() != null) {
                selectedPlantId = ((SpinnerItem) spinnerPlant.getSelectedItem()).getId();
            }
            // A plant change reloads the work-center list and resets selectedWorkCenterId from the
            // new list.
            setMainWorkCenter(selectedPlantId);
        } else if(adapterView==spinnerWorkCenter){
            if ((SpinnerItem) spinnerWorkCenter.getSelectedItem() != null) {
                selectedWorkCenterId = ((SpinnerItem) spinnerWorkCenter.getSelectedItem()).getId();
            }
        } else if(adapterView==spinnerCategory) {
            if ((SpinnerItem) spinnerCategory.getSelectedItem() != null) {
                selectedCategoryId = ((SpinnerItem) spinnerCategory.getSelectedItem()).getId();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Rebuilds the work-center spinner for a plant and stores the chosen id in
     * selectedWorkCenterId. It prefers the replaced equipment's work center, then the user's, then
     * the default item.
     */
    private void setMainWorkCenter(String selectedPlantId){
        ArrayList<SpinnerItem> planningWorkCenters = WorkCenter.getPlantWorkCenters(selectedPlantId);
        if (planningWorkCenters != null && planningWorkCenters.size() > 0) {
            SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(planningWorkCenters, context, true);
            spinnerWorkCenter.setAdapter(adapter);
            spinnerWorkCenter.setEnabled(true);
            if (equipmentToReplace!=null && equipmentToReplace.getWorkCenter()!= null && !equipmentToReplace.getWorkCenter().isEmpty()) {
                spinnerWorkCenter.setSelection(SpinnerItem.getItemPosition(planningWorkCenters, equipmentToReplace.getWorkCenter()));
            } else {
                if ((UserTable.getUserWorkCenter() != null) && !UserTable.getUserWorkCenter().isEmpty()) {
                    spinnerWorkCenter.setSelection(SpinnerItem.getItemPosition(planningWorkCenters, UserTable.getUserWorkCenter()));
                }
            }
            if ((SpinnerItem) spinnerWorkCenter.getSelectedItem() != null) {
                selectedWorkCenterId = ((SpinnerItem) spinnerWorkCenter.getSelectedItem()).getId();
            }
            spinnerWorkCenter.setOnItemSelectedListener(this);
        }else{
            // With no work centers, the spinner is disabled and selectedWorkCenterId cleared so
            // equipment searches are not filtered by a work center from the previous plant.
            spinnerWorkCenter.setEnabled(false);
            selectedWorkCenterId = null;
            SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(planningWorkCenters, context,true);
            spinnerWorkCenter.setAdapter(adapter);
        }
    }

    @Override
    public void onScanCompleted(String result){
        try {
            if (isScannerUpForEquipment) {
                ResponseObject res = Equipment.getEquipment(result,false);
                if(res!=null && !res.isError()){
                    Equipment equipment = (Equipment) res.Content();
                    if(equipment!=null){
                        txtEquipment.setText(result);
                        if(equipment.getFuncLocation()!=null){
                            txtFuncLocation.setText(equipment.getFuncLocation());
                        }
                        // Returning here keeps the fields just filled; only failed or unassigned
                        // scans fall through to the clearing below.
                        return;
                    }
                }
                Toast.makeText(context, "Couldn't find equipment for Id: " + result, Toast.LENGTH_SHORT).show();
            } else if (isScannerUpForFuncLocation){
                ResponseObject res = FunctionalLocation.getFuncLocation(result,false);
                if(res!=null && !res.isError()){
                    FunctionalLocation location = (FunctionalLocation) res.Content();
                    if(location!=null){
                        txtFuncLocation.setText(result);
                        return;
                    }
                }
                Toast.makeText(context, "Couldn't find function location for Id: " + result, Toast.LENGTH_SHORT).show();
            }
            txtEquipment.setText("");
            txtFuncLocation.setText("");
        }catch (Exception ex){
            DliteLogger.WriteLog(getClass(),AppSettings.LogLevel.Error,ex.getMessage());
        }
    }

    /**
     * Only the equipment field is required; an empty location field still passes.
     */
    private boolean validateAllFields(){
        if(txtEquipment.getText().toString().isEmpty()){
            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertNoEquipmentSelectedToInstall));
            return false;
        }
        return true;
    }

    /**
     * Replacement order: save a dismantle record for the old equipment, then on success clear its
     * parent, mark it available and move its hierarchy node to the root at level 0. The new
     * equipment is installed only if the dismantle saved.
     */
    private void installReplaceEquipment(){
        try {
            if(validateAllFields()){
                if(equipmentToReplace!=null){
                    DismantleEquipment dismantleEquipment = new DismantleEquipment();
                    dismantleEquipment.setEquipment(equipmentToReplace.getEquipment());
                    dismantleEquipment.setItem(Common.getReqTimeStamp(4));
                    dismantleEquipment.setSuperiorEquipment(this.parentEquipmentId);
                    dismantleEquipment.setFunctionalLocation(this.parentFunctionalLocationId);
                    dismantleEquipment.setMode(AppSettings.EntityMode.Create);
                    ResponseObject res = dismantleEquipment.SaveToStore(false);
                    if(res!=null && !res.isError()){
                        equipmentToReplace.setSuperiorEquipment("");
                        equipmentToReplace.setFuncLocation("");
                        equipmentToReplace.setSystemStatus(AppSettings.MobileStatus.EQUIPMENTAVAILABLE.getMobileStatusCode());
                        equipmentToReplace.setMode(AppSettings.EntityMode.Update);
                        equipmentToReplace.SaveToStore(false);
                    }

                    AssetHierarchy assetToDismantle = AssetHierarchy.getAssetHierarchy(equipmentToReplace.getEquipment());
                    if (assetToDismantle!=null && res!=null && !res.isError()) {
                        assetToDismantle.setParentId("");
                        assetToDismantle.setHierLevel(0);
                        assetToDismantle.setMode(AppSettings.EntityMode.Update);
                        assetToDismantle.SaveToStore(false);
                    }
                    if(res!=null && !res.isError()) {
                        installEquipment();
                    }
                } else {
                    installEquipment();
                }
            }
        }catch (Exception ex){
            DliteLogger.WriteLog(getClass(),AppSettings.LogLevel.Error,ex.getMessage());
        }
        // Re-enables Save after every outcome, including failed validation, undoing the disable
        // done in onClick.
        btnSave.setClickable(true);
    }

    /**
     * Saves an install record for the entered equipment under the kept parent, then updates that
     * equipment and its hierarchy node. The listener, refresh and dismiss run only if the install
     * record saved; otherwise the dialog stays open.
     */
    private void installEquipment() {
        try {
            com.jalvetro.myjobcard.types.InstallEquipment installEquipment = new com.jalvetro.myjobcard.types.InstallEquipment();
            installEquipment.setEquipment(txtEquipment.getText().toString());
            installEquipment.setItem(Common.getReqTimeStamp(4));
            installEquipment.setSuperiorEquipment(this.parentEquipmentId);
            installEquipment.setFunctionalLocation(this.parentFunctionalLocationId);
            installEquipment.setMode(AppSettings.EntityMode.Create);
            ResponseObject res  =  installEquipment.SaveToStore(true);
            if(res!=null && !res.isError()) {
                res = Equipment.getEquipment(installEquipment.getEquipment(), false);
                if (res != null && !res.isError()) {
                    Equipment equipment = (Equipment) res.Content();
                    if (equipment != null) {
                        // The status follows the parent kind: associated-to-equipment when a
                        // parent equipment exists, installed when attached to a location.
                        equipment.setSystemStatus((parentEquipmentId!=null && !parentEquipmentId.isEmpty())?AppSettings.MobileStatus.ASSOCIATEDTOEQUIPMENT.getMobileStatusCode():AppSettings.MobileStatus.INSTALLED.getMobileStatusCode());
                        equipment.setSuperiorEquipment(this.parentEquipmentId);
                        equipment.setFuncLocation(this.parentFunctionalLocationId);
                        equipment.setMode(AppSettings.EntityMode.Update);
                        equipment.SaveToStore(false);
                    }
                }
                AssetHierarchy assetToInstall = AssetHierarchy.getAssetHierarchy(installEquipment.getEquipment());
                if (assetToInstall!=null) {
                    // The node is re-parented to the parent equipment if present, else to the
                    // location, at the level set through setHierLevel.
                    assetToInstall.setParentId((parentEquipmentId != null && !parentEquipmentId.isEmpty()) ? parentEquipmentId : this.parentFunctionalLocationId);
                    assetToInstall.setHierLevel(hierLevel);
                    assetToInstall.setMode(AppSettings.EntityMode.Update);
                    assetToInstall.SaveToStore(false);
                }
                if (successListener != null) {
                    successListener.onInstallSuccess();
                }
                // Refreshes the functional-location detail fragments so they show the new
                // installation, then closes the dialog.
                onSaveSuccess();
            }
        }catch (Exception ex){
            // Failures are only logged; nothing undoes steps that already saved.
            DliteLogger.WriteLog(getClass(),AppSettings.LogLevel.Error,ex.getMessage());
        }
    }

    public void onSaveSuccess(){
       FLDetailActivity.refreshFragments();
        dismiss();
    }
}
