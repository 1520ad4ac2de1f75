/*
 * Collects search criteria in a dialog and turns them into an OData-style $filter query string,
 * which the subclass's onlineSearch receives. The isWoSearch flag given to the constructor chooses
 * the field names written into the query and whether the unassigned checkbox is shown. onCreate
 * inflates the layout, wires the views and then builds the date pickers, in that order because the
 * pickers read Calendars created during wiring. Spinner selections, the asset hierarchy dialogs
 * and barcode scans store the chosen plant, work center, equipment and functional location in
 * fields, and the date pickers store their dates in Calendar fields. On save, saveDetails reads
 * those fields, checks the date pair and sends the query only when at least one criterion is set;
 * otherwise a snackbar asks for one.
 */
package com.jalvetro.myjobcard.UI.onlinesearch;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.Collections;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AssetHierarchySearchDialog;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;
import com.jalvetro.myjobcard.types.ctentities.PlanningPlant;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.ctentities.WorkCenter;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * Subclasses supply onlineSearch, which receives the finished query. The dialog is its own click
 * and spinner-selection listener, so onClick and onItemSelected tell the sources apart by
 * comparing the view or adapter with the stored fields.
 */
public abstract class OnlineSearchFilter extends BaseDialog implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {
    /**
     * Incremented in onScanCompleted each time a scanned id matches a local equipment or
     * functional location.
     */
    public int count = 0;
    /**
     * Request code given to every scan that onClick starts, whichever of the two scan buttons was
     * pressed.
     */
    public static final int WO_ADD_EDIT_SCAN_CODE = 102;
    private View btnCancel;
    private View btnReset;
    private View btnSave;
    private View btnScanEquipment;
    private View btnScanFuncLoc;
    private String fromDate;
    private String toDate;
    private String plant;
    private String workctr;
    private String equipmentLoc;
    private String functionalLoc;
    private IntentIntegrator qrScan;
    /**
     * The scan buttons set exactly one of these two flags, and onScanCompleted uses them to decide
     * whether a scanned id is looked up as equipment or as a functional location. Neither flag is
     * cleared after a scan.
     */
    private boolean isScannerUpForEquipment = false;
    private boolean isScannerUpForFuncLocation = false;
    /**
     * When non-null, onClick starts scans through this fragment instead of through the context.
     */
    private BaseFragment fragmentCtx;
    /**
     * saveDetails writes the chosen delivery dates here as midnight epoch milliseconds, under the
     * keys DateFrom and DateTo.
     */
    private HashMap<String, String> filterMap = new HashMap<>();
    public View rootView;
    private CheckBox checkBox;
    private String unAssigned;
    private Spinner spinnerPlant, spinnerWorkCenter;
    private TextView txtFromCreatedDate;
    private TextView txtToCreatedDate;
    private TextView txtFuncLocation;
    private TextView txt_actType;
    private Calendar deliveryDateTimeFrom, deliveryDateTimeTo, createdDateTime;
    private DatePickerDialog deliveryDateFrom, deliveryDateTo;
    private DatePickerDialog createdDateFrom, createdDateTo;
    private TextView txt_woType;
    private TextView txtFromDeliveryDate;
    private TextView txtToDeliveryDate;
    private TextView startDate, endDate;
    private TextView txtEquipment;
    private static final String TAG = "OnlineSearchFilter";
    private ArrayList<SpinnerItem> planningPlants;
    private ArrayList<SpinnerItem> workCenters;
    private ResponseObject result;
    public boolean isUnAssigned;
    private Context context;
    /**
     * Optional bounds used by validateDates; while they are null, validateDates skips the bound
     * checks.
     */
    private Calendar filteredDateFrom, filteredDateTo;
    private ArrayList<SpinnerItem> priorities;
    /**
     * The quoted part is literal, so the formatted time is always 00:00:00 whatever the Calendar's
     * hour, and only the day reaches the query.
     */
    public static String QUERIABLE_DATE_FORMAT = "yyyy-MM-dd'T'00:00:00";
    /**
     * Default-locale date format used only for the text shown in the date fields; the query uses
     * QUERIABLE_DATE_FORMAT instead.
     */
    private static DateFormat dateFormat = DateFormat.getDateInstance();
    /**
     * Query under construction. saveDetails replaces it at the start of each save, so anything
     * appended to it earlier is not part of the sent query.
     */
    private StringBuilder filterQuery;
    String title;
    /**
     * When true, queries use the work-order names Plant, MainWorkCtr, EquipNum and FuncLocation
     * and the NAVOPERA expand, and the unassigned checkbox is shown. When false, they use
     * PlanningPlant, WorkCenter, Equipment, FunctionalLoc and NavNOItem.
     */
    private Boolean isWoSearch = false;

    /**
     * Only stores its arguments; the views are looked up later in onCreate, so nothing here
     * touches the layout.
     */
    public OnlineSearchFilter(Context context, String title, Boolean isWoSearch) {
        super(context);
        this.context = context;
        this.title = title;
        this.isWoSearch = isWoSearch;
    }

    /**
     * Runs when the dialog is first shown and again when onClick handles reset, and each run
     * starts with a new empty filterQuery. initViews must come before the picker setup because the
     * pickers take their opening dates from Calendars that initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onlinesearch_wo_dialog);
        setTitle(title);
        filterQuery = new StringBuilder();
        initViews();
        setDeliveryDatePickers();
        setCreatedDatePickers();
    }

    /**
     * Finds the views, attaches this dialog as their click listener, fills the plant spinner and
     * creates the three Calendars. If any step throws, the exception is logged and the remaining
     * lines are skipped.
     */
    private void initViews() {
        try {
            spinnerWorkCenter = findViewById(R.id.spinner_mainWorkCenter);
            spinnerPlant = findViewById(R.id.spinner_plant);
            btnCancel = findViewById(R.id.cancelBtn);
            btnReset = findViewById(R.id.resetBtn);
            // The unassigned row is shown only for work-order searches, because saveDetails adds
            // the Unassigned clause only in that mode.
            if (isWoSearch) {
                LinearLayout noAssignmentCheck_LL = findViewById(R.id.noAssignmentCheck_LL);
                noAssignmentCheck_LL.setVisibility(View.VISIBLE);
            } else {
                LinearLayout noAssignmentCheck_LL = findViewById(R.id.noAssignmentCheck_LL);
                noAssignmentCheck_LL.setVisibility(View.GONE);
            }

            btnSave = findViewById(R.id.saveBtn);
            btnScanEquipment = findViewById(R.id.equipmentScanBtn);
            btnScanFuncLoc = findViewById(R.id.funcLocationScanBtn);
            btnCancel.setOnClickListener(this);
            btnReset.setOnClickListener(this);
            btnSave.setOnClickListener(this);
            btnScanEquipment.setOnClickListener(this);
            btnScanFuncLoc.setOnClickListener(this);
            txtFromDeliveryDate = findViewById(R.id.txtFromDate);
            txtToDeliveryDate = findViewById(R.id.txtToDate);
            txtFromDeliveryDate.setOnClickListener(this);
            txtToDeliveryDate.setOnClickListener(this);
            checkBox = findViewById(R.id.checkbox_noassignment);
            rootView = findViewById(R.id.rootView);
            setPlantSpinner();
            // All three Calendars start at the current date and time, and the pickers built after
            // initViews open on that day.
            deliveryDateTimeTo = GregorianCalendar.getInstance();
            deliveryDateTimeFrom = GregorianCalendar.getInstance();
            createdDateTime = GregorianCalendar.getInstance();
            txtEquipment = findViewById(R.id.equipmentTxt);
            txtFuncLocation = findViewById(R.id.funcLocationTxt);
            txtFuncLocation.setOnClickListener(this);
            txtEquipment.setOnClickListener(this);
            // On every tap the listener sets unAssigned to X or to empty and copies the box state
            // into the shared Collections.isUnAssigned flag. saveDetails reads unAssigned when the
            // box is checked.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()) {
                        unAssigned = "X";
                        Collections.isUnAssigned = true;
                    } else {
                        unAssigned = "";
                        Collections.isUnAssigned = false;
                    }
                }
            });




        } catch (Exception er) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
                    er.getMessage());
        }
    }


    /**
     * Loads the planning plants and inserts a -Select- item with an empty id at the top, so
     * choosing it leaves plant empty and saveDetails adds no plant clause. If the lookup fails or
     * returns no plants, neither an adapter nor a listener is set and the spinner stays empty.
     */
    protected void setPlantSpinner() {
        try {

            result = PlanningPlant.getPlanningPlants(false);
            ArrayList<SpinnerItem> spinnerItems = new ArrayList<SpinnerItem>();

            if (!result.isError()) {
                spinnerItems = (ArrayList<SpinnerItem>) result.Content();

                if (spinnerItems != null && spinnerItems.size() > 0) {
                    SpinnerItem spinnerItem = new SpinnerItem("", "-Select-");
                    spinnerItems.add(0, spinnerItem);
                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(spinnerItems, context, true);
                    spinnerPlant.setAdapter(adapter);
                    spinnerPlant.setOnItemSelectedListener(this);
                }


            }
        } catch (Exception er) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
                    er.getMessage());
        }

    }


    /**
     * Fills the work center list for the given plant id. An empty id, such as the one from the
     * -Select- plant item, changes nothing here, so the earlier work center list and workctr
     * remain.
     */
    protected void setWorkCenterSpinner(String id) {
        try {
            if (!id.isEmpty()) {
                ArrayList<SpinnerItem> spinnerItems = WorkCenter.getPlantWorkCenters(id);
                SpinnerItem spinnerItem = new SpinnerItem("", "-Select-");
                spinnerItems.add(0, spinnerItem);
                // The -Select- item has already been added, so a size above 1 means the plant has
                // at least one real work center. With none, the spinner goes back to its first
                // entry and is disabled.
                if (spinnerItems != null && spinnerItems.size() > 1) {
                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(spinnerItems, context, true);
                    spinnerWorkCenter.setAdapter(adapter);
                    if (spinnerItems.size() > 0) spinnerWorkCenter.setEnabled(true);
                    spinnerWorkCenter.setOnItemSelectedListener(this);
                } else {
                    spinnerWorkCenter.setSelection(0);
                    spinnerWorkCenter.setEnabled(false);
                }
            }
        } catch (Exception er) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
                    er.getMessage());
        }

    }

    /**
     * Each picker opens on the date held in its Calendar when it is built. A picked date only
     * updates the Calendar and the text, and clearing the marks of both fields (they tell of the
     * pair) lets saveDetails check the dates again.
     */
    private void setDeliveryDatePickers() {
        try {
            deliveryDateFrom = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    // Only the year, month and day are replaced. The Calendar keeps the time of
                    // day it had when created until saveDetails sets it to midnight.
                    if (deliveryDateTimeFrom == null)
                        deliveryDateTimeFrom = GregorianCalendar.getInstance();
                    deliveryDateTimeFrom.set(year, monthOfYear, dayOfMonth);
                    txtFromDeliveryDate.setText(dateFormat.format(deliveryDateTimeFrom.getTime()));
                    txtFromDeliveryDate.setError(null);
                    txtToDeliveryDate.setError(null);


                }
            }, deliveryDateTimeFrom.get(Calendar.YEAR), deliveryDateTimeFrom.get(Calendar.MONTH), deliveryDateTimeFrom.get(Calendar.DAY_OF_MONTH));


            deliveryDateTo = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    if (deliveryDateTimeTo == null)
                        deliveryDateTimeTo = GregorianCalendar.getInstance();
                    deliveryDateTimeTo.set(year, monthOfYear, dayOfMonth);
                    txtToDeliveryDate.setText(dateFormat.format(deliveryDateTimeTo.getTime()));
                    txtToDeliveryDate.setError(null);
                    txtFromDeliveryDate.setError(null);
                }
            }, deliveryDateTimeTo.get(Calendar.YEAR), deliveryDateTimeTo.get(Calendar.MONTH), deliveryDateTimeTo.get(Calendar.DAY_OF_MONTH));


        } catch (Exception er) {
        }
    }

    /**
     * Both created-date pickers write into the same createdDateTime Calendar and open on the day
     * it held when they were built, so a date picked in one overwrites the value set by the other.
     */
    private void setCreatedDatePickers() {
        try {
            int year = createdDateTime.get(Calendar.YEAR);
            int month = createdDateTime.get(Calendar.MONTH);
            int date = createdDateTime.get(Calendar.DAY_OF_MONTH);

            createdDateFrom = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    if (createdDateTime == null)
                        createdDateTime = GregorianCalendar.getInstance();
                    createdDateTime.set(year, monthOfYear, dayOfMonth);
                    txtFromCreatedDate.setText(dateFormat.format(createdDateTime.getTime()));
                    txtFromCreatedDate.setError(null);
                }
            }, year, month, date);


            createdDateTo = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    if (createdDateTime == null)
                        createdDateTime = GregorianCalendar.getInstance();
                    createdDateTime.set(year, monthOfYear, dayOfMonth);
                    txtToCreatedDate.setText(dateFormat.format(createdDateTime.getTime()));
                    txtToCreatedDate.setError(null);
                }
            }, year, month, date);
        } catch (Exception er) {
        }
    }

    /**
     * Each click is matched against the stored views. The scan buttons only record which field the
     * next scan fills; the shared block after the branches then starts the scanner for either
     * button.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view == btnCancel)
                onBackPressed();
            else if (view == btnSave) {
                saveDetails();
            } else if (view == btnReset) {
                // Reset re-runs onCreate. This inflates a fresh layout, rebuilds the spinners and
                // pickers and replaces filterQuery; the criteria chosen before are dropped.
                plant = workctr = equipmentLoc = functionalLoc = null;
                this.onCreate(null);
            } else if (view == btnScanEquipment) {
                isScannerUpForEquipment = true;
                isScannerUpForFuncLocation = false;
            } else if (view == btnScanFuncLoc) {
                isScannerUpForEquipment = false;
                isScannerUpForFuncLocation = true;
            } else if (view == txtFromDeliveryDate) {
                // The latest pickable time is set to 23:00 today, so today can be chosen but no
                // later day. The limit is set again on every open, so it follows the current date.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                deliveryDateFrom.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                deliveryDateFrom.show();

            } else if (view == txtToDeliveryDate) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                deliveryDateTo.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                deliveryDateTo.show();

            } else if (view == txtEquipment) {
                // The dialog receives the current functional location. A picked equipment becomes
                // the equipment criterion and its functional location is shown in the text field,
                // while the functionalLoc criterion stays unchanged.
                AssetHierarchySearchDialog dlg = new AssetHierarchySearchDialog(context, false, functionalLoc) {
                    @Override
                    public void onDoneEquipmentSelect(Equipment equipment) {
                        if (equipment != null) {
                            txtEquipment.setText(equipment.getEquipment());
                            equipmentLoc = equipment.getEquipment();
                            if (equipment.getFuncLocation() != null) {
                                txtFuncLocation.setText(equipment.getFuncLocation());
                            }

                        } else {
                            Toast.makeText(context, context.getString(R.string.msgNotAnEquipment), Toast.LENGTH_LONG).show();
                            return;
                        }
                    }

                    @Override
                    public void onDoneFunctionalLocationSelect(FunctionalLocation location) {

                    }
                };

                dlg.show();
                dlg.setWindowSize();
                view.setClickable(true);
            } else if (view == txtFuncLocation) {
                // A picked functional location becomes the criterion, and any earlier equipment
                // text and criterion are cleared.
                AssetHierarchySearchDialog dlg = new AssetHierarchySearchDialog(context, true, null) {
                    @Override
                    public void onDoneFunctionalLocationSelect(FunctionalLocation location) {

                        if (location != null) {
                            txtFuncLocation.setText(location.getFunctionalLoc());
                            functionalLoc = location.getFunctionalLoc();
                            txtEquipment.setText("");
                            equipmentLoc = null;
                        } else {
                            Toast.makeText(context, context.getString(R.string.msgNotAFLoc), Toast.LENGTH_LONG).show();
                            return;
                        }

                    }

                    @Override
                    public void onDoneEquipmentSelect(Equipment equipment) {

                    }
                };

                dlg.show();
                dlg.setWindowSize();
                view.setClickable(true);
            }
            // With a fragment set, the scan starts through the support fragment; otherwise the
            // context is cast to BaseActivity, so the context must be one. Any failure to start,
            // including a failed cast, shows the no-scanner dialog.
            if ((view == btnScanEquipment) || (view == btnScanFuncLoc))
            {
                try {

                    if (fragmentCtx != null) {
                        IntentIntegrator.forSupportFragment(fragmentCtx).
                                setOrientationLocked(false).
                                setRequestCode(WO_ADD_EDIT_SCAN_CODE).
                                initiateScan();


                    } else {

                        qrScan = new IntentIntegrator((BaseActivity) context);
                        qrScan.setOrientationLocked(false);
                        qrScan.setRequestCode(WO_ADD_EDIT_SCAN_CODE);
                        qrScan.initiateScan();
                    }
                } catch (Exception ex) {
                    DialogsUtility.showNoScannerFoundDialog(context, "No Scanner Found",
                            "Download a scanner code activity?", "Yes", "No");
                }
                view.setClickable(true);
            }


        } catch (Exception err) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
                    err.getMessage());
        }

    }

    /**
     * Builds the query from clauses that each end in " and ", removes the final " and ", closes
     * the bracket and adds the expand. The dates are checked only after that, so a failed check
     * returns before anything is sent. The values come from fields set earlier by the spinners,
     * dialogs, scans and date pickers.
     */
    private void saveDetails() {
        try {
            filterQuery = new StringBuilder("?$filter=(OnlineSearch eq 'X' and ");

            if (isWoSearch) {
                // When the box is checked, the clause carries unAssigned, which the checkbox
                // listener sets to X. When unchecked, it asks for an empty Unassigned value, so
                // every work-order query contains this clause.
                if (checkBox.isChecked())
                    filterQuery.append("Unassigned eq '").append(unAssigned).append("' and ");
                else
                    filterQuery.append("Unassigned eq '").append("").append("' and ");
                Collections.isUnAssigned = checkBox.isChecked(); // the result screens read the search's own box
            }

            // sum counts only the date, plant, work center, equipment and functional location
            // clauses. The OnlineSearch and Unassigned clauses never add to it, so a checked box
            // alone still leads to the snackbar.
            int sum = 0;
            boolean dateFromSet = false, dateToSet = false;
            if (!txtFromDeliveryDate.getText().toString().isEmpty()) {
                // A date field still showing an error, from validateDates or the pairing check
                // below, stops the save until a new date is picked in either field.
                if (txtFromDeliveryDate.getError() != null)
                    return;
                // The from date becomes the picked day at 00:00:00, and both modes write it as a
                // CreatedOn equality rather than a range.
                SimpleDateFormat localDateFormat = new SimpleDateFormat(QUERIABLE_DATE_FORMAT);
                Date startDate = new Date(deliveryDateTimeFrom.getTimeInMillis());
                String startDateQuery = localDateFormat.format(startDate);
                if (isWoSearch)
                    filterQuery.append("CreatedOn eq datetime'").append(startDateQuery).append("' and ");
                else
                    filterQuery.append("CreatedOn eq datetime'").append(startDateQuery).append("' and ");

                // Setting the time to midnight makes the stored milliseconds and the later before
                // and after checks in validateDates compare whole days. A from date and a to date
                // on the same day are then equal and pass.
                deliveryDateTimeFrom.set(Calendar.HOUR_OF_DAY, 0);
                deliveryDateTimeFrom.set(Calendar.MINUTE, 0);
                deliveryDateTimeFrom.set(Calendar.SECOND, 0);
                deliveryDateTimeFrom.set(Calendar.MILLISECOND, 0);
                filterMap.put("DateFrom", String.valueOf(deliveryDateTimeFrom.getTimeInMillis()));
                dateFromSet = true;
                sum++;
            }

            if (!txtToDeliveryDate.getText().toString().isEmpty()) {
                if (txtFromDeliveryDate.getError() != null)
                    return;
                SimpleDateFormat localDateFormatEndDate = new SimpleDateFormat(QUERIABLE_DATE_FORMAT);
                Date endDate = new Date(deliveryDateTimeTo.getTimeInMillis());
                String endDateQuery = localDateFormatEndDate.format(endDate);
                // The to date is written as ChangeDtForOrderMaster for work orders and as
                // ChangedOn otherwise, again as an equality on that day.
                if (isWoSearch)
                    filterQuery.append("ChangeDtForOrderMaster eq datetime'").append(endDateQuery).append("' and ");
                else
                    filterQuery.append("ChangedOn eq datetime'").append(endDateQuery).append("' and ");

                deliveryDateTimeTo.set(Calendar.HOUR_OF_DAY, 0);
                deliveryDateTimeTo.set(Calendar.MINUTE, 0);
                deliveryDateTimeTo.set(Calendar.SECOND, 0);
                deliveryDateTimeTo.set(Calendar.MILLISECOND, 0);
                filterMap.put("DateTo", String.valueOf(deliveryDateTimeTo.getTimeInMillis()));
                dateToSet = true;
                sum++;
            }

            // The value goes through StoreQuery.q before it is appended. An empty id, such as one
            // from a -Select- item, adds no clause.
            if (plant != null && !plant.isEmpty()) {

                if (isWoSearch)
                    filterQuery.append("Plant eq ").append(StoreQuery.q(plant)).append(" and ");
                else filterQuery.append("PlanningPlant eq ").append(StoreQuery.q(plant)).append(" and ");
                sum++;

            }


            // For searches other than work orders, onItemSelected stores the item's object id in
            // workctr instead of its id.
            if (workctr != null && !workctr.isEmpty()) {
                if (isWoSearch)
                    filterQuery.append("MainWorkCtr eq ").append(StoreQuery.q(workctr)).append(" and ");
                else
                    filterQuery.append("WorkCenter eq ").append(StoreQuery.q(workctr)).append(" and ");
                sum++;
            }
            if (equipmentLoc != null && !equipmentLoc.isEmpty()) {
                if (isWoSearch)
                    filterQuery.append("EquipNum eq ").append(StoreQuery.q(equipmentLoc)).append(" and ");
                else
                    filterQuery.append("Equipment eq ").append(StoreQuery.q(equipmentLoc)).append(" and ");
                sum++;
            }
            if (functionalLoc != null && !functionalLoc.isEmpty()) {
                if (isWoSearch)
                    filterQuery.append("FuncLocation eq ").append(StoreQuery.q(functionalLoc)).append(" and ");
                else
                    filterQuery.append("FunctionalLoc eq ").append(StoreQuery.q(functionalLoc)).append(" and ");
                sum++;
            }

            // drop the trailing " and " from the query
            String query = " " + filterQuery.toString();
            // query is one character longer than filterQuery, so the delete starts five characters
            // from the end. With no criteria, filterQuery is "?$filter=(OnlineSearch eq 'X' and "
            // with length 34, query is 35 long, and delete(29, 34) leaves "?$filter=(OnlineSearch
            // eq 'X'".
            int lengthOfQuery = 6;
            filterQuery.delete((query.length() - lengthOfQuery), filterQuery.length());
            // The expand names the navigation property for each mode, and the closing bracket
            // matches the one opened at the start of the filter.
            if (isWoSearch) {
                filterQuery.append(")&$expand=NAVOPERA");
            } else {
                filterQuery.append(")&$expand=NavNOItem");
            }
            Log.d(TAG, "saveDetails: " + filterQuery.toString());
            // The check runs after the query is built and logged. When it returns false, the save
            // stops here and nothing is sent.
            if (!validateDates())
                return;

            // The dates must be set as a pair. If only one is set, the empty field is marked with
            // an error and nothing is sent.
            if (!dateFromSet && dateToSet) {
                txtFromDeliveryDate.setError("Please select the Date");
                return;
            }
            if (dateFromSet && !dateToSet) {
                txtToDeliveryDate.setError("Please Select the Date");
                return;
            }


            // Only a query with at least one real criterion is sent.
            if (sum > 0) {
                // filterQuery is emptied before onlineSearch is called, so the subclass gets the
                // finished string and the next save starts from scratch.
                String qry = "";
                qry = filterQuery.toString();
                filterQuery = new StringBuilder();
                onlineSearch(qry);
            } else {
                showSnackBar();
            }


        } catch (Exception er) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
                    er.getMessage());
        }

    }

    /**
     * Shown when no criterion is set, and its OK action only dismisses it. Only a missing resource
     * is caught here.
     */
    private void showSnackBar() {
        try {
            Snackbar mSnackBar;
            mSnackBar = Snackbar.make(rootView, "Select At least one Option", Snackbar.LENGTH_LONG);

            mSnackBar.setActionTextColor(Color.YELLOW);
            // Get the Snackbar's layout view
            View snackBarView = mSnackBar.getView();

            snackBarView.setBackgroundColor(getContext().getResources().getColor(R.color.ods_dark_red));
            mSnackBar.setAction(
                    "OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mSnackBar.dismiss();
                        }
                    }

            );

            mSnackBar.show();

        } catch (Resources.NotFoundException er) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
                    er.getMessage());
        }
    }

    /**
     * Receives the full query string, from ?$filter= through the expand, and only when at least
     * one criterion is set and the dates pass the checks.
     */
    protected abstract void onlineSearch(String query);

    /**
     * Picking a plant stores its id and reloads the work centers for that plant. Picking a work
     * center stores its id for work-order searches and its object id otherwise. Exceptions here
     * are dropped without logging.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (parent == spinnerPlant) {
                SpinnerItem spinnerItem = (SpinnerItem) spinnerPlant.getSelectedItem();
                plant = spinnerItem.getId();
                setWorkCenterSpinner(spinnerItem.getId());

            }
            if (parent == spinnerWorkCenter) {
                SpinnerItem spinnerItem = (SpinnerItem) spinnerWorkCenter.getSelectedItem();
                workctr = isWoSearch ? spinnerItem.getId() : spinnerItem.getObjectID();
            }
        } catch (Exception er) {
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Compares the Calendars behind the fields rather than their text, and only when at least one
     * field has text. An order error returns false. A failed bound check against filteredDateFrom
     * or filteredDateTo only marks the field and still returns true, and a marked from field then
     * stops the next save in saveDetails. Exceptions are logged and also return true.
     */
    private boolean validateDates() {
        try {
            // When both fields are empty, the empty statement does nothing and the method returns
            // true.
            if ((txtFromDeliveryDate.getText().toString().trim().isEmpty())
                    && (txtToDeliveryDate.getText().toString().trim().isEmpty())) ;
            else {
                if (!txtToDeliveryDate.getText().toString().trim().isEmpty()) {
                    // If only the to field was picked, the from Calendar still holds the time set
                    // in initViews. For example, a to date of yesterday then leaves the from
                    // Calendar after it, so the from field is marked and false is returned.
                    if (deliveryDateTimeFrom.after(deliveryDateTimeTo)) {
                        txtFromDeliveryDate.setError("From date after to date");
                        Toast.makeText(getContext(), "Invalid From/To date", Toast.LENGTH_SHORT).show();
                        return false;
                    } else if ((filteredDateFrom != null) && (deliveryDateTimeFrom.before(filteredDateFrom))) {
                        txtFromDeliveryDate.setError("invalid From date");
                        Toast.makeText(getContext(), "Invalid From/To date", Toast.LENGTH_SHORT).show();
                    } else
                        txtFromDeliveryDate.setError(null);
                }

                // Checks the same pair from the to side; an order error marks the to field and
                // returns false.
                if (!txtFromDeliveryDate.getText().toString().trim().isEmpty()) {
                    if (deliveryDateTimeTo.before(deliveryDateTimeFrom)) {
                        txtToDeliveryDate.setError("To date before from date");
                        Toast.makeText(getContext(), "Invalid From/To date", Toast.LENGTH_SHORT).show();
                        return false;
                    } else if ((filteredDateTo != null) && (deliveryDateTimeTo.after(filteredDateTo))) {
                        txtToDeliveryDate.setError("Invalid To date");
                        Toast.makeText(getContext(), "Invalid From/To date", Toast.LENGTH_SHORT).show();
                    } else
                        txtToDeliveryDate.setError(null);
                }

            }
        } catch (Exception er) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
                    er.getMessage());
        }


        return true;
    }

    /**
     * Handles a scan for whichever field the scan buttons picked. It looks the id up locally and
     * takes the id as that field's criterion, read by saveDetails, only if the lookup returns an object.
     */
    @Override
    public void onScanCompleted(String scanContent) {
        try {

            // An id becomes a criterion only when the local lookup succeeds and returns an object;
            // every success path returns before the clearing lines at the end.
            if (isScannerUpForEquipment) {
                ResponseObject responseObject = Equipment.getEquipment(scanContent, false);
                if (responseObject != null && !responseObject.isError()) {
                    Equipment equipment = (Equipment) responseObject.Content();
                    if (equipment != null) {
                        txtEquipment.setText(scanContent);
                        equipmentLoc = scanContent;
                        // This clause is appended to the filterQuery in progress, which
                        // saveDetails replaces when it starts. The equipment clause that is
                        // actually sent is built from equipmentLoc.
                        if (isWoSearch)
                            filterQuery.append("EquipNum eq '").append(scanContent).append("' and ");
                        else
                            filterQuery.append("Equipment eq '").append(scanContent).append("' and ");
                        count++;
                        if (equipment.getFuncLocation() != null) {// if present, show its functional location
                            txtFuncLocation.setText(equipment.getFuncLocation());
                        }
                        return;
                    }
                }
                // Reached when the lookup errors or returns no object; the method then goes on to
                // clear both fields.
                Toast.makeText(context, "Couldn't find equipment for Id: " + scanContent, Toast.LENGTH_SHORT).show();
            } else if (isScannerUpForFuncLocation) {
                ResponseObject responseObject = FunctionalLocation.getFuncLocation(scanContent, false);
                if (responseObject != null && !responseObject.isError()) {
                    FunctionalLocation location = (FunctionalLocation) responseObject.Content();
                    if (location != null) {
                        txtFuncLocation.setText(scanContent);//only if exist this is set
                        functionalLoc = scanContent;
                        // As with equipment, the clause sent on save is built from functionalLoc,
                        // not from this append.
                        if (isWoSearch)
                            filterQuery.append("FuncLocation eq '").append(scanContent).append("' and ");
                        else
                            filterQuery.append("FunctionalLoc eq '").append(scanContent).append("' and ");
                        count++;
                        return;
                    }
                }
                Toast.makeText(context, "Couldn't find function location for Id: " + scanContent, Toast.LENGTH_SHORT).show();
            }
            // Reached after a failed lookup, or when neither scan flag is set. Both text fields
            // and both criteria are cleared, so a bad scan for one field also drops the other
            // field's choice.
            txtEquipment.setText("");
            txtFuncLocation.setText("");
            equipmentLoc = null;
            functionalLoc = null;

        } catch (Exception er) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
                    er.getMessage());
        }

    }
}
