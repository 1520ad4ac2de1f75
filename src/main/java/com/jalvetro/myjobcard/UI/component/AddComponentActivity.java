/*
 * Screen that adds a material component to the current work order, or changes the required
 * quantity of an existing one when a "component" extra is passed. onCreate picks the mode and
 * fills the plant and operation spinners. A plant selection reaches onItemSelected, which reloads
 * the storage locations. Tapping the item field loads either the order's BOM list or a paged plant
 * stock list into a CheckAvailability dialog, whose callbacks set selectedMaterial or
 * selectedBomItem; a barcode scan can also set selectedMaterial. Save runs validateData and then
 * saveValidateDetails, which stores the component and closes the screen on success. The shared
 * field result carries each store response between these steps.
 */
package com.jalvetro.myjobcard.UI.component;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.Collections;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AddNoteScreen;
import com.jalvetro.myjobcard.adpater.MaterialItemListAdapter;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.types.Components;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.ctentities.MaterialStorageLocation;
import com.jalvetro.myjobcard.types.ctentities.PlanningPlant;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.ctentities.StorageLocation;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.types.ctentities.WoBomItemSet;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Acts as its own click and item-selected listener, so onClick tells the buttons apart by identity
 * and onItemSelected tells the spinners apart by comparing the adapter view.
 */
public class AddComponentActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    protected boolean mTwoPane = true;
    /**
     * Non-null means edit mode; almost every method branches on it, so it must stay unchanged
     * after onCreate.
     */
    private Components oldComponent;
    private Spinner operationSpinner, plantSpinner, storageLocationSpinner;
    protected View btnBack, btnNext, btnReset, btnCancel, btnSave;
    private CheckBox cbTxtItem,inStock;
    private EditText descEditTxt, quantityEditTxt;
    private TextView checkAvailabilityLink, itemTxtlbl, itemTxt, componentNumTxt, componentHeader;
    private RadioButton BOMListRadioBtn, materialStockRadioBtn;
    private RadioGroup itemRG;
    /**
     * Shared slot for the latest store response, written by the plant load, stock and BOM loads,
     * paging, storage locations and save; each reader uses it right after the call that set it,
     * because delayed runnables also overwrite it.
     */
    private ResponseObject result;
    /**
     * skipValue and numRecords form the paging window of the stock list: with a page size of 50
     * the first query skips 0, the next 50, then 100.
     */
    private int compCount, skipValue = 0, numRecords = 0;
    private ArrayList<Operation> operations;
    ArrayList<SpinnerItem> storageLocations;
    private ArrayList<WoBomItemSet> bomItems;
    private ArrayList<WoBomItemSet> bomSubItems;
    /**
     * items holds every stock row loaded so far, while subItems holds the rows matching the
     * current search; onClickDone indexes subItems by the row position the dialog reports.
     */
    private ArrayList<MaterialStorageLocation> items, subItems;
    private WorkOrder workOrder;
    /**
     * Request code given to the scanner, which onActivityResult matches to route the scan result.
     */
    public static final int ADD_COMPONENT_SCAN_CODE = 111;
    private IntentIntegrator qrScan;
    private AddNoteScreen addNoteScreen;
    private boolean inStockAvail;
    private View materialScanBtn, itemlistLL;
    /**
     * Captured when the stock list is opened, so later pages are queried with the same plant and
     * storage location even if the spinners change meanwhile.
     */
    private String plantId,storLocId;
    private MaterialItemListAdapter adapter;
    private CheckAvailability listDialog;
    /**
     * The two selections are read by validateData and saveValidateDetails, and the reset button
     * sets both back to null.
     */
    private WoBomItemSet selectedBomItem;
    private MaterialStorageLocation selectedMaterial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.content_add_component);
            workOrder = WorkOrder.getCurrWo();

            // getSerializableExtra yields null when no extra was passed, which puts the screen in
            // add mode.
            oldComponent = (Components) getIntent().getSerializableExtra("component");
            operationSpinner = (Spinner) findViewById(R.id.oprSpinner);
            plantSpinner = (Spinner) findViewById(R.id.plantSpinner);
            plantSpinner.setOnItemSelectedListener(this);

            storageLocationSpinner = (Spinner) findViewById(R.id.storLocSpinner);
            storageLocationSpinner.setOnItemSelectedListener(this);
            itemRG = (RadioGroup) findViewById(R.id.rgItem);
            BOMListRadioBtn = (RadioButton) findViewById(R.id.BOMListRadioBtn);
            materialStockRadioBtn = (RadioButton) findViewById(R.id.materialStockRadioBtn);
            checkAvailabilityLink = (TextView) findViewById(R.id.checkAvailabilityLink);
            cbTxtItem = (CheckBox) findViewById(R.id.checkTxtItem);
            inStock = (CheckBox) findViewById(R.id.inStock);
            descEditTxt = (EditText) findViewById(R.id.descEditTxt);
            quantityEditTxt = (EditText) findViewById(R.id.quantityEditTxt);
            itemTxtlbl=(TextView)findViewById(R.id.itemTxtlbl);

            itemTxt = (TextView) findViewById(R.id.txtItem);
            componentNumTxt = (TextView) findViewById(R.id.componentNumTxt);
            componentHeader = (TextView) findViewById(R.id.componentHeader);
            btnCancel = findViewById(R.id.cancelBtn);
            btnReset = findViewById(R.id.resetBtn);
            btnSave = findViewById(R.id.saveBtn);
            materialScanBtn = findViewById(R.id.materialScanBtn);
            itemlistLL=findViewById(R.id.itemlistLL);

            // In edit mode only the quantity is meant to change, so the item is shown as text, the
            // source choice and storage location are hidden, and the plant and operation spinners
            // are locked to the stored values.
            if (oldComponent != null) {
                componentHeader.setText(R.string.action_edit_component);
                componentNumTxt.setText(oldComponent.getItem());
                itemRG.setVisibility(View.GONE);
                itemlistLL.setVisibility(View.VISIBLE);
                itemTxtlbl.setText(R.string.lblItem);
                itemTxt.setText(oldComponent.getMaterial());
                descEditTxt.setText(oldComponent.getMaterialDescription());
                descEditTxt.setEnabled(true);
                // Enabled but not focusable, so the stored description is shown without taking
                // typing.
                descEditTxt.setFocusable(false);
                // doubleValue makes a stored quantity of 5 show as "5.0".
                quantityEditTxt.setText(String.valueOf(oldComponent.getReqmtQty().doubleValue()));
                findViewById(R.id.lblStorLoc).setVisibility(View.GONE);
                storageLocationSpinner.setVisibility(View.GONE);
                operationSpinner.setEnabled(false);
                plantSpinner.setEnabled(false);
                checkAvailabilityLink.setVisibility(View.GONE);
                materialScanBtn.setVisibility(View.GONE);
            } else {
                componentHeader.setText(R.string.action_add_component);
                itemTxtlbl.setText(R.string.lblselectItem);
                // The new item number is one above the highest stored for this order; with a
                // highest value of 20 the number passed for formatting is 21.
                compCount = Components.getHighestComponentNum(workOrder.getWorkOrderNum());
                componentNumTxt.setText(Common.getFormattedInt(4, compCount + 1));
                itemTxt.setOnClickListener(this);
                checkAvailabilityLink.setOnClickListener(this);
                materialScanBtn.setOnClickListener(this);
                // Switching the source clears the shown item text; the in-stock box is shown only
                // for the stock source, because only the stock queries take that filter.
                itemRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        if(i == R.id.BOMListRadioBtn){
                            itemTxt.setText("");
                            BOMListRadioBtn.setChecked(true);
                            materialStockRadioBtn.setChecked(false);
                            itemlistLL.setVisibility(View.VISIBLE);
                            inStock.setVisibility(View.GONE);
                        }else if(i == R.id.materialStockRadioBtn){
                            itemTxt.setText("");
                            BOMListRadioBtn.setChecked(false);
                            materialStockRadioBtn.setChecked(true);
                            itemlistLL.setVisibility(View.VISIBLE);
                            inStock.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // When checked the description becomes editable, and saveValidateDetails then
                // stores the typed text and item category "T" instead of "L".
                cbTxtItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            descEditTxt.setEnabled(true);
                        }else{
                            descEditTxt.setEnabled(false);
                        }
                    }
                });
            }

            btnReset.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            btnSave.setOnClickListener(this);

            // Initiate option spinners
            result = PlanningPlant.getPlanningPlants(false);
            if (!result.isError()) {
                ArrayList<SpinnerItem> plants = (ArrayList<SpinnerItem>) result.Content();
                if (plants != null && plants.size() > 0) {
                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(plants, this, true);
                    plantSpinner.setAdapter(adapter);
                    // Edit mode preselects the component's plant, otherwise the user's plant if it
                    // is set and non-empty; a position of -1 leaves the spinner's default
                    // selection. The selection, including the initial one, reaches onItemSelected,
                    // which loads the storage locations.
                    int selectedItemPosition = SpinnerItem.getItemPosition(plants, oldComponent != null ? oldComponent.getPlant() : UserTable.getUserPlant() != null && !UserTable.getUserPlant().isEmpty() ? UserTable.getUserPlant() : "");
                    if (selectedItemPosition > -1)
                        plantSpinner.setSelection(selectedItemPosition);
                }
            }
            ArrayList<SpinnerItem> opList = getSpinnerOperations();
            if (opList != null && opList.size() > 0) {
                SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(opList, this, true);
                operationSpinner.setAdapter(adapter);
                // In add mode no operation is matched, so the first entry stays selected.
                int selectedItemPosition = SpinnerItem.getItemPosition(opList, oldComponent != null ? oldComponent.getOperAct() : "");
                if (selectedItemPosition > -1)
                    operationSpinner.setSelection(selectedItemPosition);
            }

        } catch (Exception e) {
            // A failure while building the screen is only logged, and the screen stays as far as
            // it got.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    @Override
    public void onClick(View v) {
        if (v == btnSave) {
            saveComponent();
        } else if (v == btnReset) {
            // Clears the inputs and both selections so validateData asks for a fresh pick; plant
            // and operation stay as chosen.
            storageLocationSpinner.setSelection(0);
            quantityEditTxt.setText("");
            itemTxt.setText("");
            descEditTxt.setText("");
            selectedBomItem = null;
            selectedMaterial = null;
        } else if (v == btnCancel) {
            finish();
        } else if (v == materialScanBtn) {
            try{
                // The scan runs in an external app and returns through onActivityResult with
                // ADD_COMPONENT_SCAN_CODE; if it cannot start, the dialog offers to download a
                // scanner.
                qrScan = new IntentIntegrator(this);
                qrScan.setOrientationLocked(false);
                qrScan.setRequestCode(ADD_COMPONENT_SCAN_CODE);
                qrScan.initiateScan();
            }catch(Exception ex){
                DialogsUtility.showNoScannerFoundDialog(this, "No Scanner Found", "Download a scanner code activity?", "Yes", "No");
            }

        } else if (v == itemTxt || v == checkAvailabilityLink) {

            // The BOM source needs the order's BOM category or BOM; with both empty there is
            // nothing to fetch, so no dialog opens.
            if(BOMListRadioBtn.isChecked() && workOrder.getBOMCategory().isEmpty() && workOrder.getBOM().isEmpty()){
                Common.ShowSnackBar(getRootView(),"No BOM Items Available");
                return;
            }
            // The progress dialog is shown first and the query is posted 800 ms later on the main
            // thread, which gives the dialog a chance to appear before the blocking load.
            final ProgressDialog pDialog = new ProgressDialog(this);
            pDialog.setIndeterminate(true);
            pDialog.setMessage("Please wait. Loading the materials...");
            pDialog.show();
            try {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Stored in fields so updateList can repeat the same query for later
                            // pages.
                            inStockAvail = inStock.isChecked();
                            // The master stock list is used whenever the BOM button is not
                            // checked, including when neither button is checked.
                            boolean isMasterList=!BOMListRadioBtn.isChecked();
                            plantId = ((SpinnerItem) plantSpinner.getSelectedItem()).getId();
                            storLocId = ((SpinnerItem) storageLocationSpinner.getSelectedItem()).getId();
                            if(isMasterList){
                                // Each opening starts from the first page with fresh lists, so
                                // rows from an earlier opening do not pile up.
                                skipValue=0;
                                numRecords=ConfigManager.MAX_RECORDS_LOAD_COUNT;
                                items=new ArrayList<>();
                                subItems=new ArrayList<>();
                                result = MaterialStorageLocation.getPlantMaterialStorageNew(plantId,storLocId, null,skipValue,numRecords, inStockAvail);
                                getStockList(isMasterList,pDialog);
                            }else{
                                // The BOM list is fetched in one call without paging.
                                result = WoBomItemSet.getBomItemList(workOrder.getBOMCategory(),workOrder.getBOM());
                                getStockList(isMasterList,pDialog);
                            }
                        } catch (Exception ex) {
                            // The progress dialog is closed here too, so it does not stay on
                            // screen after a failed load.
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            Common.ShowSnackBar(getRootView(), "There is an error while loading the items");
                            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                        }
                    }
                }, 800);
            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }

        }
    }

    /**
     * Loads a capped first set of stock rows by passing the top-stock flag instead of a skip and
     * count, then shows them through getStockList like the paged load.
     */
    private void loadTopMaterialStock(String plantId,String storLocId,boolean finalIsMasterList,boolean inStockAvail){

        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setIndeterminate(true);
        pDialog.setMessage("Please wait. Loading the first "+ConfigManager.MATERIALSTOCK_TOP+" materials...");
        pDialog.show();
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isTopStock=true;
                    result = MaterialStorageLocation.getPlantMaterialStorage(plantId,storLocId, null,isTopStock,inStockAvail);
                    getStockList(finalIsMasterList,pDialog);
                }
            }, 800);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Turns the response in result into the selection dialog. For the stock list, items and
     * subItems must already be lists, as onClick sets them up; an empty result shows a message and
     * returns without a dialog.
     */
    private void getStockList(boolean masterList, ProgressDialog pDialog){
        if (!result.isError()) {
            if(masterList){
                ArrayList<MaterialStorageLocation> list = (ArrayList<MaterialStorageLocation>) result.Content();
                items.addAll(list);
                subItems.addAll(list);
                if (subItems.size() == 0) {
                    pDialog.dismiss();
                    Common.ShowSnackBar(getRootView(), "No materials found!");
                    return;
                }
                // The adapter wraps items; paging adds rows to that same list and then notifies
                // this adapter.
                adapter = new MaterialItemListAdapter(AddComponentActivity.this, items, true);

            }else{
                bomItems = (ArrayList<WoBomItemSet>) result.Content();
                bomSubItems = new ArrayList<>();
                bomSubItems.addAll(bomItems);
                if (bomSubItems.size() == 0) {
                    pDialog.dismiss();
                    Common.ShowSnackBar(getRootView(), "No BOM items available!");
                    return;
                }
                // The BOM adapter uses the four-argument constructor, and onClickDone indexes
                // bomSubItems by row position.
                adapter = new MaterialItemListAdapter(AddComponentActivity.this, bomItems, true,true);

            }

            // Fills the dialog's search-type dropdown from Collections.getCTSearchOptions.
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(AddComponentActivity.this, android.R.layout.simple_spinner_dropdown_item);
            spinnerAdapter.addAll(Collections.getCTSearchOptions());
            // The anonymous subclass answers three dialog callbacks: a row pick, the request for
            // the next page, and search changes.
            listDialog = new CheckAvailability(AddComponentActivity.this,adapter,spinnerAdapter,true) {
                @Override
                public void onClickDone(int position) {
                    // An item without stock needs confirmation before it is taken over
                    boolean avlFlag = false;
                    // Availability comes from the row's stock parsed as a float: a stock of
                    // "0.000" gives 0 and asks for confirmation, while "3" is taken at once.
                    if(materialStockRadioBtn.isChecked()){
                        selectedMaterial = subItems.get(position);
                        avlFlag = Float.parseFloat(selectedMaterial.getStock().toString()) != 0;
                        if(avlFlag){
                            dismiss();
                            itemTxt.setText(selectedMaterial.getMaterial()+" - "+selectedMaterial.getMaterialDescription());
                            descEditTxt.setText(selectedMaterial.getMaterialDescription());
                        }

                    }else if(BOMListRadioBtn.isChecked()){
                        selectedBomItem = bomSubItems.get(position);
                        avlFlag = Float.parseFloat(selectedBomItem.getQuantity().toString())!= 0;
                        if(avlFlag){
                            dismiss();
                            itemTxt.setText(selectedBomItem.getComponent()+" - "+selectedBomItem.getMaterialDescription());
                            descEditTxt.setText(selectedBomItem.getMaterialDescription());
                        }
                    }else{
                        // With neither source button checked the pick counts as available, but
                        // nothing is selected and the dialog stays open.
                        avlFlag = true;
                    }
                    if(!avlFlag){
                        // The positive button closes the popup and the list and fills the item
                        // from the selection set above; the negative button closes only the popup,
                        // so the list stays open for another pick.
                        DialogsUtility.showAlertPopupWithTwoOpt(AddComponentActivity.this, getString(R.string.warningAlertComponentAvailabilityTitle),
                                AddComponentActivity.this.getString(R.string.warningAlertComponentAvailabilityMsg), getString(R.string.txtPositiveBtn), getString(R.string.txtNegativeBtn),
                                new DialogsUtility.OnPositiveBtnClickListener() {
                                    @Override
                                    public void onPositiveBtnClick(Dialog dialog) {
                                        dialog.dismiss();
                                        dismiss();
                                        if(BOMListRadioBtn.isChecked()){
                                            itemTxt.setText(selectedBomItem.getComponent()+" - "+selectedBomItem.getMaterialDescription());
                                            descEditTxt.setText(selectedBomItem.getMaterialDescription());
                                        }else{
                                            itemTxt.setText(selectedMaterial.getMaterial()+" - "+selectedMaterial.getMaterialDescription());
                                            descEditTxt.setText(selectedMaterial.getMaterialDescription());
                                        }
                                    }
                                }, new DialogsUtility.OnNegativeBtnClickListener() {
                                    @Override
                                    public void onNegativeBtnClick(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                    }

                }

                // The last stock search is kept so that pages loaded later are filtered the same
                // way as the rows already shown.
                private String lastSearchType, lastSearchText;

                @Override
                public void updateList() {
                    // Load the next page of materials
                    skipValue = skipValue + numRecords;
                    // The skip is advanced before the query and moved back on error so the next
                    // call retries the same page; with a page size of 50, a skip of 50 becomes
                    // 100, or returns to 50 on error.
                    Handler handler=new Handler();
                    // Runs 5000 ms later on the main thread; the page size numRecords was set when
                    // the list was opened.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            result = MaterialStorageLocation.getPlantMaterialStorageNew(plantId,storLocId, null,skipValue,numRecords, inStockAvail);
                            if (result.isError()) {
                                skipValue = skipValue - numRecords;
                                return;
                            }
                            ArrayList<MaterialStorageLocation> itemList = (ArrayList<MaterialStorageLocation>) result.Content();
                            items.addAll(itemList);
                            // New rows always go into items, but into subItems only when they
                            // match the last search, so the filtered view stays in step with the
                            // loaded data.
                            subItems.addAll(lastSearchText == null ? itemList : MaterialStorageLocation.searchMaterialPlants(lastSearchText, lastSearchType, itemList));
                            AddComponentActivity.this.adapter.notifyDataSetChanged();
                            // A short page marks the end: asking for 50 and getting 12 sets
                            // allLoaded, a field of CheckAvailability.
                            if(itemList.size()<numRecords)
                                allLoaded = true;
                        }
                    },5000);

                }


                @Override
                public BaseAdapter onSearchTextChanged(String searchType, String searchText) {
                    MaterialItemListAdapter adapterChanged;
                    if(materialStockRadioBtn.isChecked()){
                        subItems = MaterialStorageLocation.searchMaterialPlants(searchText, searchType, items);
                        adapterChanged = new MaterialItemListAdapter(AddComponentActivity.this, subItems, true);
                        lastSearchType = searchType;
                        lastSearchText = searchText;
                        AddComponentActivity.this.adapter = adapterChanged;

                    }else{
                        bomSubItems = WoBomItemSet.searchBomItems(searchText, searchType, bomItems);
                        adapterChanged = new MaterialItemListAdapter(AddComponentActivity.this, bomSubItems, true,true);

                    }
                    return adapterChanged;
                }

            };
            // Only the fourth column header differs: storage location for stock rows, BOM category
            // for BOM rows.
            if(materialStockRadioBtn.isChecked()){
                listDialog.setHeaderTexts(getResources().getString(R.string.ItemId), getResources().getString(R.string.ItemDesc), getResources().getString(R.string.ItemUnit), getResources().getString(R.string.ItemStorageLoc), getResources().getString(R.string.ItemQuantityAvlbl));
            }else{
                listDialog.setHeaderTexts(getResources().getString(R.string.ItemId), getResources().getString(R.string.ItemDesc), getResources().getString(R.string.ItemUnit), getResources().getString(R.string.ItemBomCategory), getResources().getString(R.string.ItemQuantityAvlbl));
            }
            listDialog.setLastSyncVisible(true);
            listDialog.setSearchVisible(true);
            listDialog.show();
            // Called after show, once the dialog's window exists.
            listDialog.setWindowSize();

            // The progress dialog is closed only after the list dialog is up.
            pDialog.dismiss();

        } else {
            if (pDialog!= null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            Common.ShowSnackBar(getRootView(), "There is an error while loading the items");
        }
    }


    /**
     * Returns true only when saving may go ahead at once. It returns false both for a blocking
     * alert and when a confirmation popup takes over, because that popup's positive button calls
     * saveValidateDetails itself.
     */
    private boolean validateData() {
            if(materialStockRadioBtn.isChecked()){
                if(selectedMaterial == null && oldComponent == null){
                    DialogsUtility.showAlertPopup(AddComponentActivity.this, getString(R.string.alertTitle), getString(R.string.alertMaterialRequired));
                    return false;
                }
            }else if(BOMListRadioBtn.isChecked()){
                if(selectedBomItem == null && oldComponent == null){
                    DialogsUtility.showAlertPopup(AddComponentActivity.this, getString(R.string.alertTitle), getString(R.string.alertMaterialRequired));
                    return false;
                }

            }if (oldComponent == null && (quantityEditTxt.getText().toString().isEmpty() || Float.parseFloat(quantityEditTxt.getText().toString()) <= 0)) {
                DialogsUtility.showAlertPopup(AddComponentActivity.this, getString(R.string.alertTitle), getString(R.string.alertRqdQuantityRequired));
                return false;
            }

            // An empty field counts as 0, which only edit mode can reach here.
            float reqQtyInput = quantityEditTxt.getText().toString().isEmpty() ? 0 : Float.parseFloat(quantityEditTxt.getText().toString());
            // In edit mode the required quantity may not drop below what has already been
            // withdrawn.
            if (oldComponent != null && (reqQtyInput < oldComponent.getWithdrawalQty().floatValue())) {
                DialogsUtility.showAlertPopup(AddComponentActivity.this, getString(R.string.alertTitle), getString(R.string.alertRqdQtyLessThanWthQty));
                return false;
            }

            // Only for a new component: the quantity is compared with the chosen row's stock or
            // BOM quantity; a stock of 4 against an input of 6 shows the popup with 4 as
            // available, and confirming saves anyway.
            boolean isAvailabilityMsg = oldComponent == null
                    && ((!BOMListRadioBtn.isChecked() && selectedMaterial != null && Float.parseFloat(selectedMaterial.getStock().toString()) < reqQtyInput)
                    || (BOMListRadioBtn.isChecked() && selectedBomItem != null && Float.parseFloat(selectedBomItem.getQuantity().toString()) < reqQtyInput));
            if(isAvailabilityMsg){
                DialogsUtility.showAlertPopupWithTwoOpt(AddComponentActivity.this, getString(R.string.warningAlertComponentAvailabilityTitle),
                        AddComponentActivity.this.getString(R.string.warningAlertComponentReqQtyMoreThanAvailableQty,Float.parseFloat((BOMListRadioBtn.isChecked()? selectedBomItem.getQuantity():selectedMaterial.getStock()).toString())), getString(R.string.txtPositiveBtn), getString(R.string.txtNegativeBtn),
                        new DialogsUtility.OnPositiveBtnClickListener() {
                            @Override
                            public void onPositiveBtnClick(Dialog dialog) {
                                dialog.dismiss();
                                saveValidateDetails();
                            }
                        }, new DialogsUtility.OnNegativeBtnClickListener() {
                            @Override
                            public void onNegativeBtnClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                return false;
            }
        return true;
    }

    /**
     * Finds a view to anchor snackbars: the first child of the content frame, or the window's
     * decor root when there is none.
     */
    private View getRootView(){
        ViewGroup contentViewGroup = findViewById(android.R.id.content);
        View rootView = null;
        if(contentViewGroup != null)
            rootView = contentViewGroup.getChildAt(0);
        if(rootView == null)
            rootView = AddComponentActivity.this.getWindow().getDecorView().getRootView();
        return rootView;
    }
    /**
     * Entry point for the save button; any exception during validation or save ends in the
     * save-failed alert and a log entry.
     */
    private void saveComponent() {
        try {
            if (validateData()) {
                saveValidateDetails();
            }
        } catch (Exception e) {
            DialogsUtility.showAlertPopup(this, getString(R.string.errorTitle), getString(R.string.msgSaveFailed));
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Edit mode changes only the required quantity and marks the record for update; add mode
     * builds a new record marked for creation. The screen closes only when the store reports no
     * error, otherwise it stays open without a message. A quantity that BigDecimal cannot parse
     * throws and shows the save-failed alert.
     */
    private void saveValidateDetails(){
        try {
            if (oldComponent != null) {
                oldComponent.setReqmtQty(new BigDecimal(quantityEditTxt.getText().toString()));
                oldComponent.setMode(AppSettings.EntityMode.Update);
                result = oldComponent.SaveToStore(true);
            } else {
                Components component = new Components(workOrder.getWorkOrderNum(), "");
                if(materialStockRadioBtn.isChecked()){
                    // A stock row supplies its own storage location, and the description is the
                    // typed one when the text-item box is checked.
                    component.setMaterial(selectedMaterial.getMaterial());
                    component.setStorLocation(selectedMaterial.getMaterialStorageLocation());
                    component.setMaterialDescription(cbTxtItem.isChecked() ? descEditTxt.getText().toString() : selectedMaterial.getMaterialDescription());
                    component.setBaseUnit(selectedMaterial.getBaseUnit());
                    component.setItem(componentNumTxt.getText().toString());
                }else if(BOMListRadioBtn.isChecked()){
                    component.setMaterial(selectedBomItem.getComponent());
                    component.setBaseUnit(selectedBomItem.getComponentUnit());
                    // A BOM row takes its storage location from the spinner, so the placeholder
                    // entry gives an empty id.
                    component.setStorLocation(((SpinnerItem) storageLocationSpinner.getSelectedItem()).getId());
                    component.setMaterialDescription(selectedBomItem.getMaterialDescription());
                    component.setItem(componentNumTxt.getText().toString());
                }
                component.setWithdrawalQty(new BigDecimal(0));
                // Set again after the branches, so the item number is set even when neither source
                // button is checked.
                component.setItem(componentNumTxt.getText().toString());
                if(cbTxtItem.isChecked()){
                    component.setItemCategory("T");
                }else {
                    component.setItemCategory("L");
                }
                component.setPlant(((SpinnerItem) plantSpinner.getSelectedItem()).getId());
                component.setReqmtQty(new BigDecimal(quantityEditTxt.getText().toString()));
                component.setMode(AppSettings.EntityMode.Create);
                // The counter is looked up only when operations were loaded from the store;
                // otherwise it is an empty string.
                component.setCounter(operations != null && operations.size() > 0 ? getSelectedOperationCounter() : "");
                component.setOperAct(((SpinnerItem)operationSpinner.getSelectedItem()).getId());
                component.setTempID(workOrder.getTempID());
                result = component.SaveToStore(true);
            }
            if (!result.isError()) {
                finish();
            }
        } catch (Exception e) {
            DialogsUtility.showAlertPopup(this, getString(R.string.errorTitle), getString(R.string.msgSaveFailed));
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Finds the counter of the operation whose number matches the selected spinner id, falling
     * back to the operation at the spinner's position in the loaded list.
     */
    private String getSelectedOperationCounter() {
        String opNum = ((SpinnerItem) operationSpinner.getSelectedItem()).getId();
        for (Operation op : operations) {
            if (op.getOperationNum().equals(opNum))
                return op.getCounter();
        }
        return operations.get(operationSpinner.getSelectedItemPosition()).getCounter();
    }

    /**
     * Builds the operation choices. A reference id starting with "L" gets one default "0010" entry
     * without a query. Otherwise operations whose number starts with ConfigManager.LOCAL_ID are
     * skipped, and with operation-level assignment only in-process ones are kept; if that leaves
     * the list empty, onCreate sets no adapter.
     */
    private ArrayList<SpinnerItem> getSpinnerOperations() {
        ArrayList<SpinnerItem> spinnerItemList = new ArrayList<>();
        try {
            if(workOrder.getRefId().startsWith("L")){
                spinnerItemList.add(new SpinnerItem("0010", "Default Operation"));
            }else {
                ResponseObject operationsResult = Operation.getOperations(AppSettings.FetchLevel.List, workOrder.getRefId(), null);
                if (!operationsResult.isError()) {
                    // Kept in a field so getSelectedOperationCounter can map the chosen number
                    // back to its counter.
                    operations = (ArrayList<Operation>) operationsResult.Content();
                    if (operations.size() > 0) {
                        for (Operation op : operations) {
                            if (!op.getOperationNum().startsWith(ConfigManager.LOCAL_ID)) {
                                SpinnerItem tmpItem = new SpinnerItem();
                                if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                                    if (op.getStatusDetail().getInProcess()) {
                                        tmpItem.setId(op.getOperationNum());
                                        tmpItem.setDescription(op.getShortText());
                                        spinnerItemList.add(tmpItem);
                                    }
                                } else {
                                    tmpItem.setId(op.getOperationNum());
                                    tmpItem.setDescription(op.getShortText());
                                    spinnerItemList.add(tmpItem);
                                }
                            }
                        }
                        // Only operations not yet sent: the order's first operation, as for an order without operations.
                        if (spinnerItemList.isEmpty() && !ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED)
                            spinnerItemList.add(new SpinnerItem("0010", "Default Operation"));
                    } else {
                        // An order with no operations gets the same default entry as the "L" case.
                        spinnerItemList.add(new SpinnerItem("0010", "Default Operation"));
                    }
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return spinnerItemList;
    }

    /**
     * Replaces the storage location adapter on every plant change, so the selection goes back to
     * the "-select- -" entry at index 0, whose empty id is what the reset button selects and the
     * queries then receive.
     */
    protected void setStorageLocationSpinner(String plantNum) {
        try {
            // Initiate storage locations spinner
            result = StorageLocation.getPlantStorageLocations(plantNum);
            if (!result.isError()) {
                storageLocations = (ArrayList<SpinnerItem>) result.Content();
                if (storageLocations != null) {
                    storageLocations.add(0, new SpinnerItem("", "-select- -"));
                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(storageLocations, this, true);
                    storageLocationSpinner.setAdapter(adapter);
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Both spinners report here, but only a plant change does any work.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            if (adapterView == plantSpinner) {
                setStorageLocationSpinner(((SpinnerItem) plantSpinner.getSelectedItem()).getId());
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {


    }

    /**
     * A successful scan passes its text to onScanCompleted; a cancelled scan is ignored. super is
     * still called for every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            if (requestCode == ADD_COMPONENT_SCAN_CODE) {
                if (resultCode == RESULT_OK) {
                    String result = intent.getStringExtra("SCAN_RESULT");
                    onScanCompleted(result);
                }
            } else if (requestCode == 104 && resultCode == RESULT_OK && intent != null) {
                // Speech recognition result for the note screen
                ArrayList<String> thingsYouSaid = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // The first entry of the recognizer results is the one passed on.
                String spokenText = thingsYouSaid.get(0);
                if (addNoteScreen != null)
                    addNoteScreen.getNotesFromSpeech(spokenText);
            }
            super.onActivityResult(requestCode, resultCode, intent);
        } catch (Exception e) {
            DliteLogger.WriteLog(AddComponentActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Looks up the scanned code in the selected plant and storage location, honouring the in-stock
     * box, and takes the first match as selectedMaterial. No match clears the selection and shows
     * a toast; empty or null content shows the toast without clearing anything.
     */
    private void onScanCompleted(String scanContent) {
        try {
            if (scanContent != null && !scanContent.isEmpty()) {
                ResponseObject scanResult = MaterialStorageLocation.getPlantMaterialStorage(((SpinnerItem) plantSpinner.getSelectedItem()).getId(), ((SpinnerItem) storageLocationSpinner.getSelectedItem()).getId(), scanContent, false,inStock.isChecked());
                ArrayList<MaterialStorageLocation> itemList = (ArrayList<MaterialStorageLocation>) scanResult.Content();
                if (itemList != null && itemList.size() > 0) {
                    selectedMaterial = itemList.get(0);
                    itemTxt.setText(selectedMaterial.getMaterial()+" - "+selectedMaterial.getMaterialDescription());
                    descEditTxt.setText(selectedMaterial.getMaterialDescription());
                    return;
                } else {
                    selectedMaterial = null;
                    itemTxt.setText("");
                    descEditTxt.setText("");
                }
            }
            Toast.makeText(this, "Couldn't find material for Id: " + scanContent, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }
}
