/*
 * Runs a dialog that adds a component (a material line) to the current work order, or changes the
 * required quantity of an existing one. onCreate fills the plant and operation spinners, and
 * choosing a plant reloads the storage-location spinner through onItemSelected. Tapping the item
 * field or the availability link loads either paged plant stock or the order's BOM items into a
 * CheckAvailability list, whose row choice fills selectedMaterial or selectedBomItem; a barcode
 * scan can also fill selectedMaterial. Save runs validateData, which may first ask for
 * confirmation, then saveValidateDetails builds or updates a Components entity, stores it and
 * calls the subclass's onSaveSuccess. Steps pass data through shared fields: result, the item
 * lists and the paging counters skipValue and numRecords.
 */
package com.jalvetro.myjobcard.UI.component;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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

import com.google.zxing.integration.android.IntentIntegrator;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.Collections;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.UI.BaseFragment;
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
 * Abstract so that each caller decides what happens after a successful save. The dialog is its own
 * click listener for its buttons and item field, and its own selection listener for the plant and
 * storage-location spinners.
 */
public abstract class AddComponent extends BaseDialog implements View.OnClickListener,AdapterView.OnItemSelectedListener
{
    /**
     * Request code given to the ZXing scan started from fragmentContext. The library returns the
     * scan result to that fragment's activity-result callback with this code, not to this dialog.
     */
    public static final int ADD_COMPONENT_SCAN_CODE = 111;
    private EditText descEditTxt,quantityEditTxt;
    private TextView checkAvailabilityLink,itemTxtlbl,itemTxt,componentNumTxt;
    /**
     * Non-null only through the edit constructor, and every branch in the class tests it to tell
     * edit mode from add mode.
     */
    private Components oldComponent;
    /**
     * Stock row chosen from the list or found by a scan; read in stock mode by validateData and
     * saveValidateDetails.
     */
    private MaterialStorageLocation selectedMaterial;
    /**
     * BOM row chosen from the list; read in BOM mode by validateData and saveValidateDetails.
     */
    private WoBomItemSet selectedBomItem;
    private Spinner operationSpinner,plantSpinner,storageLocationSpinner;
    private View materialScanBtn;
    private RadioGroup itemRG;
    private RadioButton BOMListRadioBtn,materialStockRadioBtn;
    private CheckBox cbTxtItem;
    private CheckBox inStock;
    /**
     * Whatever the add constructor passes is overwritten in onCreate with the order's highest
     * component number.
     */
    private int compCount;
    /**
     * Entries of the storage-location spinner, with a placeholder whose id is empty at index 0.
     */
    ArrayList<SpinnerItem> storageLocations;
    /**
     * Filled by getSpinnerOperations. It stays null when the order's ref id starts with "L" or the
     * operation query fails, and saveValidateDetails looks up the operation counter in it.
     */
    private ArrayList<Operation> operations;
    private View itemlistLL;
    /**
     * Plant and storage location captured when the stock list is opened, so that later pages
     * loaded by updateList use the same filters.
     */
    private String plantId,storLocId;
    private boolean inStockAvail;
    /**
     * Every stock row loaded so far. Searches always filter this full list.
     */
    private ArrayList<MaterialStorageLocation> items;
    /**
     * Stock rows currently shown, which are all of items or a search result. Row positions from
     * the list dialog index into this list, not into items.
     */
    private ArrayList<MaterialStorageLocation> subItems;
    /**
     * BOM rows currently shown; row positions from the list dialog index into this list.
     */
    private ArrayList<WoBomItemSet> bomSubItems;
    private ArrayList<WoBomItemSet> bomItems;
    /**
     * Offset of the next stock page. With a page size of 50, the first load uses 0, and each
     * updateList call moves it to 50, then 100, and so on.
     */
    private int skipValue = 0;
    private int numRecords = 0;
    /**
     * Last ResponseObject from any query or save. Callers assign it just before calling
     * getStockList, and saveValidateDetails assigns it before reading it, so the assignment must
     * always come first.
     */
    private ResponseObject result;
    private WorkOrder workOrder;
    private CheckAvailability listDialog;
    private IntentIntegrator qrScan;
    private Context context;
    /**
     * Set only by the add constructor. In edit mode it stays null, and the scan button is hidden
     * there.
     */
    private BaseFragment fragmentContext;
    private MaterialItemListAdapter adapter;

    /**
     * Add mode: oldComponent stays null.
     */
    public AddComponent(Context context, BaseFragment fragmentContext, int compCount){
        super(context);
        this.context = context;
        this.compCount = compCount;
        this.fragmentContext = fragmentContext;
    }

    /**
     * Edit mode: only the required quantity is saved back to oldComponent.
     */
    public AddComponent(Context context,Components oldComponent){
        super(context);
        this.context = context;
        this.oldComponent = oldComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.content_add_component);

            // Current work order, used for component numbering, the BOM lookup, the operation list
            // and the saved component's keys.
            workOrder = WorkOrder.getCurrWo();

            operationSpinner = findViewById(R.id.oprSpinner);

            plantSpinner = findViewById(R.id.plantSpinner);
            // The storage-location spinner is filled only from this listener, once a plant is
            // selected, never directly in onCreate.
            plantSpinner.setOnItemSelectedListener(this);

            storageLocationSpinner = findViewById(R.id.storLocSpinner);
            // Registered, but onItemSelected only acts on the plant spinner.
            storageLocationSpinner.setOnItemSelectedListener(this);

            itemRG = findViewById(R.id.rgItem);
            BOMListRadioBtn = findViewById(R.id.BOMListRadioBtn);
            materialStockRadioBtn = findViewById(R.id.materialStockRadioBtn);

            checkAvailabilityLink = findViewById(R.id.checkAvailabilityLink);
            cbTxtItem = (CheckBox) findViewById(R.id.checkTxtItem);
            inStock = (CheckBox) findViewById(R.id.inStock);
            descEditTxt = findViewById(R.id.descEditTxt);
            quantityEditTxt = findViewById(R.id.quantityEditTxt);
            itemTxtlbl = findViewById(R.id.itemTxtlbl);
            itemTxt = findViewById(R.id.txtItem);
            componentNumTxt = findViewById(R.id.componentNumTxt);
            btnCancel = findViewById(R.id.cancelBtn);
            btnReset = findViewById(R.id.resetBtn);
            btnSave = findViewById(R.id.saveBtn);
            materialScanBtn = findViewById(R.id.materialScanBtn);

            itemlistLL = findViewById(R.id.itemlistLL);

            // Edit mode hides the source choice, the storage location, the availability link and
            // the scan button. It also locks the plant, so only quantity and operation can be
            // changed.
            if(oldComponent != null){
                ((TextView) findViewById(R.id.componentHeader)).setText(R.string.action_edit_component);
                componentNumTxt.setText(oldComponent.getItem());
                itemRG.setVisibility(View.GONE);
                itemlistLL.setVisibility(View.VISIBLE);
                itemTxtlbl.setText(R.string.lblItem);
                itemTxt.setText(oldComponent.getMaterial());
                descEditTxt.setText(oldComponent.getMaterialDescription());
                descEditTxt.setEnabled(true);
                // Enabled so the text shows normally, but not focusable, so the description can't
                // be typed into.
                descEditTxt.setFocusable(false);
                // The quantity is shown as a double, so a required quantity of 2 appears as "2.0".
                quantityEditTxt.setText(String.valueOf(oldComponent.getReqmtQty().doubleValue()));
                findViewById(R.id.lblStorLoc).setVisibility(View.GONE);
                storageLocationSpinner.setVisibility(View.GONE);
                operationSpinner.setEnabled(true);
                plantSpinner.setEnabled(false);

                checkAvailabilityLink.setVisibility(View.GONE);
                materialScanBtn.setVisibility(View.GONE);
            }
            else {
                ((TextView) findViewById(R.id.componentHeader)).setText(R.string.action_add_component);
                itemTxtlbl.setText(R.string.lblselectItem);

                // The new item number is the order's highest component number plus one, passed to
                // Common.getFormattedInt with width 4. For example, highest 20 gives 21.
                int highestComponentNum = Components.getHighestComponentNum(workOrder.getWorkOrderNum());
                compCount = highestComponentNum;
                componentNumTxt.setText(Common.getFormattedInt(4, highestComponentNum + 1));

                itemTxt.setOnClickListener(this);
                checkAvailabilityLink.setOnClickListener(this);
                materialScanBtn.setOnClickListener(this);
                // Switching the source clears the shown item and shows the item row. The in-stock
                // filter checkbox appears only for the stock source, because the BOM query ignores
                // it.
                itemRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int radioBtn) {
                        if(radioBtn == R.id.BOMListRadioBtn){
                            itemTxt.setText("");
                            BOMListRadioBtn.setChecked(true);
                            materialStockRadioBtn.setChecked(false);
                            itemlistLL.setVisibility(View.VISIBLE);
                            inStock.setVisibility(View.GONE);
                        }
                        else if(radioBtn == R.id.materialStockRadioBtn){
                            itemTxt.setText("");
                            BOMListRadioBtn.setChecked(false);
                            materialStockRadioBtn.setChecked(true);
                            itemlistLL.setVisibility(View.VISIBLE);
                            inStock.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // A text item lets the user type the description. saveValidateDetails then stores
                // the typed text in stock mode and sets item category "T".
                cbTxtItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if(isChecked){
                            descEditTxt.setEnabled(true);
                        }
                        else{
                            descEditTxt.setEnabled(false);
                        }
                    }
                });
            }

            btnReset.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            btnSave.setOnClickListener(this);

            // Preselects the old component's plant when editing, otherwise the user's plant if it
            // is set. If getItemPosition returns -1, the spinner keeps its first entry.
            result = PlanningPlant.getPlanningPlants(false);
            if (!result.isError()) {
                ArrayList<SpinnerItem> plants = (ArrayList<SpinnerItem>) result.Content();
                if (plants != null && plants.size() > 0) {
                    SpinnerDDItemAdapter spinnerArrayAdapter = new SpinnerDDItemAdapter(plants, context, true);
                    plantSpinner.setAdapter(spinnerArrayAdapter);

                    String plantId = "";
                    if(oldComponent != null) {
                        plantId = oldComponent.getPlant();
                    }
                    else if(UserTable.getUserPlant() != null && !UserTable.getUserPlant().isEmpty()){
                        plantId = UserTable.getUserPlant();
                    }

                    int plantPosition = SpinnerItem.getItemPosition(plants, plantId);
                    if (plantPosition > -1)
                        plantSpinner.setSelection(plantPosition);
                }
            }

            ArrayList<SpinnerItem> opList = getSpinnerOperations();
            if (opList != null && opList.size() > 0) {
                SpinnerDDItemAdapter spinnerArrayAdapter = new SpinnerDDItemAdapter(opList, context, true);
                operationSpinner.setAdapter(spinnerArrayAdapter);

                String operId = "";
                // In add mode operId is empty, so the first operation usually stays selected.
                if(oldComponent != null)
                    operId = oldComponent.getOperAct();
                int operPosition = SpinnerItem.getItemPosition(opList, operId);
                if (operPosition > -1)
                    operationSpinner.setSelection(operPosition);
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnSave) {
            saveComponent();
        }
        else if (v == btnReset) {
            // Reset re-runs onCreate, which sets a fresh layout, rebinds every view field and
            // refills the spinners.
            this.onCreate(null);
        }
        else if (v == btnCancel) {
            dismiss();
        }
        else if(v == materialScanBtn)
        {
            try {
                // The scan is started through the fragment, so its result reaches onScanCompleted
                // by way of that fragment. If starting it throws, the user is offered a scanner
                // download instead.
                IntentIntegrator.forSupportFragment(fragmentContext).setOrientationLocked(false)
                        .setRequestCode(ADD_COMPONENT_SCAN_CODE).initiateScan();
            } catch (Exception e) {
                DialogsUtility.showNoScannerFoundDialog(context, "No Scanner Found", "Download a scanner code activity?", "Yes", "No");
            }
        }
        else if (v == itemTxt || v == checkAvailabilityLink) {

            // If the order has neither a BOM category nor a BOM, no BOM query is made at all.
            if(BOMListRadioBtn.isChecked() && workOrder.getBOMCategory().isEmpty() && workOrder.getBOM().isEmpty()){
                Common.ShowSnackBar(getRootView(), "No BOM Items Available");
            }
            else {
                // The progress dialog is shown first. The load is then posted to this thread's
                // Handler with an 800 ms delay, so the dialog gets to draw before the load runs on
                // that same thread.
                final ProgressDialog pDialog = new ProgressDialog(context);
                pDialog.setIndeterminate(true);
                pDialog.setMessage("Please wait. Loading the materials...");
                pDialog.show();
                try {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // The filters are copied into fields here because updateList
                                // reuses them for later pages.
                                inStockAvail = inStock.isChecked();
                                boolean finalIsMasterList = !BOMListRadioBtn.isChecked();
                                plantId = ((SpinnerItem) plantSpinner.getSelectedItem()).getId();
                                // If the placeholder is still selected, storLocId is the empty id.
                                storLocId = ((SpinnerItem) storageLocationSpinner.getSelectedItem()).getId();

                                if (finalIsMasterList) {
                                    // Each opening of the stock list restarts paging at offset 0
                                    // with fresh lists, because getStockList appends to items and
                                    // subItems.
                                    skipValue = 0;
                                    numRecords = ConfigManager.MAX_RECORDS_LOAD_COUNT; //by default

                                    items = new ArrayList<>();
                                    subItems = new ArrayList<>();

                                    result = MaterialStorageLocation.getPlantMaterialStorageNew(plantId, storLocId,
                                            null, skipValue, numRecords, inStockAvail);
                                    getStockList(finalIsMasterList, pDialog);
                                } else {
                                    // BOM items come in one query, with no paging.
                                    result = WoBomItemSet.getBomItemList(workOrder.getBOMCategory(), workOrder.getBOM());
                                    getStockList(finalIsMasterList, pDialog);
                                }
                            } catch (Exception e) {
                                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                                Common.ShowSnackBar(getRootView(), "There is an error while loading the items");
                            }
                        }
                    }, 800);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the first ConfigManager.MATERIALSTOCK_TOP stock rows through getPlantMaterialStorage
     * after an 800 ms delay, then shows them through getStockList. That method appends to items
     * and subItems, so both must already exist.
     */
    private void loadTopMaterialStock(final String plantId, final String storLocId,
                                      final boolean finalIsMasterList, final boolean inStockAvail) {
       final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setIndeterminate(true);
        pDialog.setMessage("Please wait. Loading the first " + ConfigManager.MATERIALSTOCK_TOP + " materials...");
        pDialog.show();
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    result = MaterialStorageLocation.getPlantMaterialStorage(plantId, storLocId, null,
                            true, inStockAvail);
                    getStockList(finalIsMasterList, pDialog);
                }
            }, 800);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Turns result into the CheckAvailability list dialog. Stock rows are appended to items and
     * subItems, while BOM rows replace bomItems and bomSubItems. An empty list or an error result
     * dismisses the progress dialog and shows a snackbar instead.
     */
    private void getStockList(boolean finalIsMasterList, final ProgressDialog pDialog) {
        if (!result.isError()) {
            if(finalIsMasterList) {
                ArrayList<MaterialStorageLocation> itemList = (ArrayList<MaterialStorageLocation>) result.Content();
                items.addAll(itemList);
                subItems.addAll(itemList);

                if(subItems.size() == 0) {
                    pDialog.dismiss();
                    Common.ShowSnackBar(getRootView(), "No materials found!");
                    return;
                }
                // The adapter shows items, while row clicks index subItems. Both lists hold the
                // same rows until a search replaces subItems.
                adapter = new MaterialItemListAdapter(context, items, true);
            } else {
                bomItems = (ArrayList<WoBomItemSet>) result.Content();
                bomSubItems = new ArrayList<>();
                bomSubItems.addAll(bomItems);

                if(bomSubItems.size() == 0) {
                    pDialog.dismiss();
                    Common.ShowSnackBar(getRootView(), "No BOM items available!");
                    return;
                }
                adapter = new MaterialItemListAdapter(context, bomItems, true, true);
            }

            ArrayAdapter<String> searchAdapter =  new ArrayAdapter<String>(context,
                    android.R.layout.simple_spinner_dropdown_item);
            // The search-type dropdown offers the options from Collections.getCTSearchOptions. The
            // chosen type comes back as ct in onSearchTextChanged.
            searchAdapter.addAll(Collections.getCTSearchOptions());

            listDialog = new CheckAvailability(context, adapter, searchAdapter,true) {
                @Override
                public void onClickDone(int btnType) {
                    boolean isCompDetailsValid = false;
                    if(materialStockRadioBtn.isChecked()){
                        selectedMaterial = subItems.get(btnType);
                        // Availability is compared by parsing its string form as a float.
                        if (Float.parseFloat(selectedMaterial.getStock().toString()) != 0) {
                            dismiss();
                            itemTxt.setText(selectedMaterial.getMaterial() + " - " + selectedMaterial.getMaterialDescription());
                            descEditTxt.setText(selectedMaterial.getMaterialDescription());
                            isCompDetailsValid = true;
                        }
                    }
                    else if (BOMListRadioBtn.isChecked()){
                        selectedBomItem = bomSubItems.get(btnType);
                        if (Float.parseFloat(selectedBomItem.getQuantity().toString()) != 0) {
                            dismiss();
                            itemTxt.setText(selectedBomItem.getComponent() + " - " + selectedBomItem.getMaterialDescription());
                            descEditTxt.setText(selectedBomItem.getMaterialDescription());
                            isCompDetailsValid = true;
                        }
                    }
                    else {
                        // With neither source checked, the click is accepted without a check and
                        // nothing is selected.
                        isCompDetailsValid = true;
                    }

                    // nothing available for the selected item: ask whether to take it anyway
                    if(!isCompDetailsValid){
                        DialogsUtility.showAlertPopupWithTwoOpt(AddComponent.this.context,
                                AddComponent.this.context.getString(R.string.warningAlertComponentAvailabilityTitle),
                                AddComponent.this.context.getString(R.string.warningAlertComponentAvailabilityMsg),
                                AddComponent.this.context.getString(R.string.txtPositiveBtn),
                                AddComponent.this.context.getString(R.string.txtNegativeBtn),
                                new DialogsUtility.OnPositiveBtnClickListener() {
                                    @Override
                                    public void onPositiveBtnClick(Dialog dialog) {
                                        dialog.dismiss();
                                        // Unqualified dismiss() here closes the list dialog, the
                                        // enclosing CheckAvailability, not AddComponent.
                                        dismiss();
                                        if (materialStockRadioBtn.isChecked()) {
                                            itemTxt.setText(selectedMaterial.getMaterial() + " - " + selectedMaterial.getMaterialDescription());
                                            descEditTxt.setText(selectedMaterial.getMaterialDescription());
                                        } else {
                                            itemTxt.setText(selectedBomItem.getComponent() + " - " + selectedBomItem.getMaterialDescription());
                                            descEditTxt.setText(selectedBomItem.getMaterialDescription());
                                        }
                                    }
                                },
                                new DialogsUtility.OnNegativeBtnClickListener() {
                                    @Override
                                    public void onNegativeBtnClick(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                }
                        );
                    }
                }

                // The last search is kept so that pages loaded later are filtered the same way
                // before they join subItems.
                private String lastSearchType, lastSearchText;

                @Override
                public void updateList() {

                    skipValue = skipValue + numRecords;

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            result = MaterialStorageLocation.getPlantMaterialStorageNew(plantId, storLocId,
                                            null, skipValue, numRecords, inStockAvail);
                            if (result.isError()) {
                                skipValue = skipValue - numRecords;
                                return;
                            }
                            ArrayList<MaterialStorageLocation> itemList = (ArrayList<MaterialStorageLocation>) result.Content();
                            items.addAll(itemList);
                            // Every new row goes into items, but only the rows matching the last
                            // search go into subItems, so positions still match what is shown.
                            subItems.addAll(lastSearchText == null ? itemList : MaterialStorageLocation.searchMaterialPlants(lastSearchText, lastSearchType, itemList));
                            // After a search this is the search adapter over subItems, so the
                            // refresh reaches the list actually shown.
                            AddComponent.this.adapter.notifyDataSetChanged();

                            if(itemList.size() < numRecords)
                            {
                                CheckAvailability.allLoaded = true;
                            }
                        }
                    }, 5000);
                }

                @Override
                public BaseAdapter onSearchTextChanged (String ct,String key) {
                    BaseAdapter searchAdapter = null;
                    if(materialStockRadioBtn.isChecked()){
                        subItems = MaterialStorageLocation.searchMaterialPlants(key,ct,items);
                        searchAdapter = new MaterialItemListAdapter(AddComponent.this.context,subItems,true);
                        lastSearchType = ct;
                        lastSearchText = key;
                        AddComponent.this.adapter = (MaterialItemListAdapter) searchAdapter;
                    }
                    else{
                        bomSubItems = WoBomItemSet.searchBomItems(key,ct,bomItems);
                        searchAdapter = new MaterialItemListAdapter(AddComponent.this.context,bomSubItems,true, true);
                    }

                    return searchAdapter;
                }
            };

            // The fourth column heading is the storage location for stock rows and the BOM
            // category for BOM rows.
            if(materialStockRadioBtn.isChecked()){
                listDialog.setHeaderTexts(context.getResources().getString(R.string.ItemId), context.getResources().getString(R.string.ItemDesc),
                        context.getResources().getString(R.string.ItemUnit), context.getResources().getString(R.string.ItemStorageLoc),
                        context.getResources().getString(R.string.ItemQuantityAvlbl));
            }
            else {
                listDialog.setHeaderTexts(context.getResources().getString(R.string.ItemId), context.getResources().getString(R.string.ItemDesc),
                        context.getResources().getString(R.string.ItemUnit), context.getResources().getString(R.string.ItemBomCategory),
                        context.getResources().getString(R.string.ItemQuantityAvlbl));
            }

            listDialog.setLastSyncVisible(true);
            listDialog.setSearchVisible(true);
            listDialog.show();
            listDialog.setWindowSize();
            // The progress dialog is closed only after the list dialog is shown and sized.
            pDialog.dismiss();
        }
        else{
            if(pDialog != null && pDialog.isShowing()){
                pDialog.dismiss();
            }

            Common.ShowSnackBar(getRootView(), "There is an error while loading the items");
        }
    }

    /**
     * Finds a view for the snackbars to anchor to: the first child of the content frame, or the
     * window's decor root if there is none.
     */
    private View getRootView() {
        View vCurrent = null;
        ViewGroup rootView = (ViewGroup)findViewById(android.R.id.content);

        if(rootView != null) {
            vCurrent = rootView.getChildAt(0);
        }

        if(vCurrent == null) {
            vCurrent = getWindow().getDecorView().getRootView();
        }

        return vCurrent;
    }

    @Override
    public void onScanCompleted(String scanContent) {
        try {

            if (scanContent != null && !scanContent.isEmpty()) {

                    ArrayList<MaterialStorageLocation> materialLocations;
                    String plantId = ((SpinnerItem) plantSpinner.getSelectedItem()).getId();
                    String storageLoc = ((SpinnerItem) storageLocationSpinner.getSelectedItem()).getId();

                    materialLocations = (ArrayList<MaterialStorageLocation>) MaterialStorageLocation.getPlantMaterialStorage(plantId,
                            storageLoc, scanContent, false, inStock.isChecked()).Content();

                    if (materialLocations != null && materialLocations.size() > 0) {
                        selectedMaterial = materialLocations.get(0);
                        itemTxt.setText(selectedMaterial.getMaterial() + " - " + selectedMaterial.getMaterialDescription());
                        descEditTxt.setText(selectedMaterial.getMaterialDescription());
                        return;
                    }
                    else{
                        selectedMaterial = null;
                        itemTxt.setText("");
                        descEditTxt.setText("");
                    }
            }

            Toast.makeText(context, "Couldn't find material for Id: " + scanContent, Toast.LENGTH_SHORT).show();
        }
        catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Checks run in order: an item is chosen (add mode), the quantity is positive (add mode), the
     * quantity is at least what was withdrawn (edit mode), and the quantity does not exceed
     * availability (add mode). A failing check shows a popup and returns false.
     */
    private boolean validateData(){

        if(materialStockRadioBtn.isChecked()){
            if(selectedMaterial == null && oldComponent == null) {
                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertMaterialRequired));
                return false;
            }
        }
        else if(BOMListRadioBtn.isChecked()){
            if(selectedBomItem == null && oldComponent == null) {
                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertMaterialRequired));
                return false;
            }
        }

        // The quantity is parsed with Float.parseFloat. Text it can't parse throws, and
        // saveComponent reports that as a failed save.
        if(oldComponent == null && (quantityEditTxt.getText().toString().isEmpty() || Float.parseFloat(quantityEditTxt.getText().toString()) <= 0))
        {
            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertRqdQuantityRequired));
            return false;
        }

        // In edit mode empty text counts as 0. For example, with 3 already withdrawn, entering 2
        // is rejected.
        float quantity = quantityEditTxt.getText().toString().isEmpty() ? 0 :
                Float.parseFloat(quantityEditTxt.getText().toString());
        // When editing, the required quantity may not drop below the quantity already withdrawn,
        // compared as float values.
        if(oldComponent != null && quantity < oldComponent.getWithdrawalQty().floatValue()){
            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertRqdQtyLessThanWthQty));
            return false;
        }

        // set when the required quantity exceeds the available quantity
        boolean isCompDetailsValid = false;
        float availableQty = 0;

        // The stock check applies only in add mode, outside BOM mode, with a material chosen. For
        // example, stock 4 and quantity 10 sets availableQty to 4 for the warning.
        if(oldComponent == null && !BOMListRadioBtn.isChecked() && selectedMaterial != null &&
                Float.parseFloat(selectedMaterial.getStock().toString()) < quantity){
            isCompDetailsValid = true;
            availableQty = Float.parseFloat(selectedMaterial.getStock().toString());
        }

        // The BOM check runs only if the stock check did not already trigger.
        if(!isCompDetailsValid && oldComponent == null && BOMListRadioBtn.isChecked() && selectedBomItem != null &&
                Float.parseFloat(selectedBomItem.getQuantity().toString()) < quantity){
            isCompDetailsValid = true;
            availableQty = Float.parseFloat(selectedBomItem.getQuantity().toString());
        }

        if(isCompDetailsValid){
            DialogsUtility.showAlertPopupWithTwoOpt(context,
                    context.getString(R.string.warningAlertComponentAvailabilityTitle),
                    context.getString(R.string.warningAlertComponentReqQtyMoreThanAvailableQty,
                            availableQty),
                    context.getString(R.string.txtPositiveBtn), context.getString(R.string.txtNegativeBtn),
                    new DialogsUtility.OnPositiveBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(Dialog dialog) {
                            dialog.dismiss();
                            saveValidateDetails();
                        }
                    },
                    new DialogsUtility.OnNegativeBtnClickListener() {
                        @Override
                        public void onNegativeBtnClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }
            );

            // Returns false so saveComponent does not save. If the user confirms, the positive
            // button runs saveValidateDetails directly, outside saveComponent's try block.
            return  false;
        }

        return true;
    }

    /**
     * Any exception from validation or saving shows a save-failed alert and is logged, and the
     * dialog stays open.
     */
    private void saveComponent(){

        try {
            if(validateData()) {
                saveValidateDetails();
            }
        }catch (Exception e){
            DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle),
                    context.getString(R.string.msgSaveFailed));
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * In edit mode only the required quantity and update mode are set on oldComponent. In add mode
     * a new Components is built from the chosen source. onSaveSuccess is called only if the store
     * result is not an error, and this method shows nothing on an error.
     */
    private void saveValidateDetails() {

        if(oldComponent != null)
        {
            oldComponent.setReqmtQty(new BigDecimal(quantityEditTxt.getText().toString()));
            oldComponent.setMode(AppSettings.EntityMode.Update);
            result = oldComponent.SaveToStore(true);
        }
        else
        {
            Components component = new Components(workOrder.getWorkOrderNum(), "");
            if(materialStockRadioBtn.isChecked()) {
                component.setMaterial(selectedMaterial.getMaterial());
                // Stock components take the storage location from the chosen stock row. BOM
                // components take it from the storage-location spinner.
                component.setStorLocation(selectedMaterial.getMaterialStorageLocation());
                component.setMaterialDescription(cbTxtItem.isChecked() ? descEditTxt.getText().toString() : selectedMaterial.getMaterialDescription());
                component.setBaseUnit(selectedMaterial.getBaseUnit());
                component.setItem(componentNumTxt.getText().toString());
            }
            else if(BOMListRadioBtn.isChecked()){
                component.setMaterial(selectedBomItem.getComponent());
                component.setBaseUnit(selectedBomItem.getComponentUnit());
                component.setStorLocation(((SpinnerItem) storageLocationSpinner.getSelectedItem()).getId());
                component.setMaterialDescription(selectedBomItem.getMaterialDescription());
                component.setItem(componentNumTxt.getText().toString());
            }

            // A new component starts with nothing withdrawn, so the edit-mode withdrawal check
            // starts from 0.
            component.setWithdrawalQty(new BigDecimal(0));

            // T: text item, L: stock item
            if(cbTxtItem.isChecked()){
                component.setItemCategory("T");
            }
            else
                component.setItemCategory("L");

            component.setPlant(((SpinnerItem) plantSpinner.getSelectedItem()).getId());
            component.setReqmtQty(new BigDecimal(quantityEditTxt.getText().toString()));
            component.setMode(AppSettings.EntityMode.Create);
            // The counter defaults to the first loaded operation's and is replaced by the counter
            // of the operation whose number matches the spinner's id. It is "" when operations is
            // null, as for "L" orders or the default 0010 entry.
            String counter = operations != null && operations.size() > 0 ? operations.get(0).getCounter() : "";
            String selectedOperNum = ((SpinnerItem) operationSpinner.getSelectedItem()).getId();
            if (operations != null) {
                for (Operation operation : operations) {
                    if (operation.getOperationNum().equals(selectedOperNum)) {
                        counter = operation.getCounter();
                        break;
                    }
                }
            }
            component.setCounter(counter);
            component.setOperAct(((SpinnerItem) operationSpinner.getSelectedItem()).getId());
            // Gives the component the order's temp id along with the order number set in the
            // constructor.
            component.setTempID(workOrder.getTempID());

            result = component.SaveToStore(true);
        }

        if (!result.isError()) {
            onSaveSuccess();
        }
    }

    /**
     * An order whose ref id starts with "L" gets only the default operation 0010. Otherwise the
     * loaded operations are listed, except those whose number starts with ConfigManager.LOCAL_ID.
     * With operation-level assignment on, only in-process operations are listed. If the query
     * fails or throws, the list comes back empty.
     */
    private ArrayList<SpinnerItem> getSpinnerOperations(){
        ArrayList<SpinnerItem> opList = new ArrayList<>();
        try {
            if(workOrder.getRefId().startsWith("L")){
                opList.add(new SpinnerItem("0010", "Default Operation"));
            }
            else {
                ResponseObject result = Operation.getOperations(AppSettings.FetchLevel.List, workOrder.getRefId(), null);

                if (!result.isError()) {
                    operations = (ArrayList<Operation>) result.Content();

                    if (operations.size() > 0) {

                        for (Operation operation : operations) {
                            if(!operation.getOperationNum().startsWith(ConfigManager.LOCAL_ID)) {
                                SpinnerItem item = new SpinnerItem();
                                if(ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                                    if (operation.getStatusDetail().getInProcess()) {
                                        item.setId(operation.getOperationNum());
                                        item.setDescription(operation.getShortText());
                                        opList.add(item);
                                    }
                                }
                                else {
                                    item.setId(operation.getOperationNum());
                                    item.setDescription(operation.getShortText());
                                    opList.add(item);
                                }
                            }
                        }
                        // Only operations not yet sent: the order's first operation, as for an order without operations.
                        if (opList.isEmpty() && !ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED)
                            opList.add(new SpinnerItem("0010", "Default Operation"));
                    } else {
                        // An order that returned no operations gets the default 0010 entry.
                        opList.add(new SpinnerItem("0010", "Default Operation"));
                    }
                }
            }

        }
        catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return opList;
    }

    /**
     * The placeholder at index 0 is selected by default, so stock queries and BOM saves use an
     * empty storage-location id until the user picks one. Reached from onItemSelected, and open to
     * subclasses.
     */
    protected void setStorageLocationSpinner(String plantId){
        try {
            result = StorageLocation.getPlantStorageLocations(plantId);
            if (!result.isError()) {
                storageLocations = (ArrayList<SpinnerItem>) result.Content();
                if (storageLocations != null) {
                    storageLocations.add(0, new SpinnerItem("", "-select- -"));
                    SpinnerDDItemAdapter spinnerArrayAdapter = new SpinnerDDItemAdapter(storageLocations,
                            context, true);
                    storageLocationSpinner.setAdapter(spinnerArrayAdapter);
                }
            }
        }
        catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {

            if (parent == plantSpinner) {
                setStorageLocationSpinner(((SpinnerItem) plantSpinner.getSelectedItem()).getId());
            }
        }
        catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Called after every successful store, in both add and edit mode. The dialog is not dismissed
     * here, so closing it is left to the implementation.
     */
    public abstract void onSaveSuccess();
}
