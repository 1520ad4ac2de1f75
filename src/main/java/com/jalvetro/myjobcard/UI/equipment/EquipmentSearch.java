/*
 * A dialog for picking one equipment record at a functional location. It loads records on a
 * background thread, lets the user filter them by a chosen field and, in paged mode, loads more
 * pages as the user scrolls. downloadDataFromStore fills equipments and copies it into
 * subEquipments, and setupAdapter binds subEquipments to the list. Searching replaces
 * subEquipments, and updateList appends further pages to both lists. Row clicks set
 * selectedEquipment, which the Done button hands to the subclass through onClickDone. skipValue,
 * allLoaded and userScrolled are shared between the scroll listener, the search and the pager.
 */
package com.jalvetro.myjobcard.UI.equipment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.Collections;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.adpater.EquipmentListAdapter;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.Date;

public abstract class EquipmentSearch extends BaseDialog implements View.OnClickListener {
    Context context;

    private Spinner searchOptions;
    private ListView ctList;

    private EditText editText_search;
    private View loadListProgress;
    private TextView lastSyncTimeTxt;
    private View btnSearch;
    private View btnDone;
    private View btnCancel;
    private View btnNone;

    /**
     * Row offset of the next page to fetch. updateList advances it by numRecords, and the None
     * button resets it to 0.
     */
    private int skipValue = 0;
    /**
     * Page size used for every paged query and for deciding whether more pages may exist.
     */
    private int numRecords = ConfigManager.MAX_RECORDS_LOAD_COUNT;

    private EquipmentListAdapter eqpListAdapter;

    /**
     * Every record loaded so far. Search filters run against this list, so it is never narrowed by
     * a search.
     */
    private ArrayList<Equipment> equipments;
    /**
     * The rows the list currently shows: either a copy of equipments or a search result. Click
     * positions index into this list.
     */
    private ArrayList<Equipment> subEquipments;

    private String funcLocation;

    /**
     * When true, scroll paging stops. It is set while a non-empty search result is shown or after
     * a page returns fewer than numRecords rows, and cleared by an empty search or the None
     * button.
     */
    private boolean allLoaded;
    /**
     * Set only on a touch scroll and cleared when a page load starts, so layout-driven onScroll
     * calls alone never trigger a load.
     */
    private boolean userScrolled;

    private Equipment selectedEquipment;



    private String plant;
    private String workCenter;
    private String equipmentCategory;
    private String description;
    /**
     * True only for the filtered constructor. In that mode one unpaged query loads every available
     * record and no scroll paging is attached.
     */
    private boolean onlyAvailableEqupments;

    public abstract void onClickDone(Equipment equipment);

    /**
     * Paged mode for all equipment at funcLocation. The plant, work center, category and
     * description filters stay null.
     */
    public EquipmentSearch(Context context, String funcLocation){
        super(context);
        this.funcLocation = funcLocation;
        this.onlyAvailableEqupments = false;
        try {
            this.context = context;
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Filtered mode: the loader calls getAvailableEquipments with these values instead of paging.
     */
    public EquipmentSearch(Context context, String funcLocation, String plant, String workCenter, String equipmentCategory, String description) {
        super(context);
        this.context = context;
        this.funcLocation = funcLocation;
        this.plant = plant;
        this.workCenter = workCenter;
        this.equipmentCategory = equipmentCategory;
        this.description = description;
        this.onlyAvailableEqupments = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.search_cmplx_list);

            // This dialog uses the shared complex-list layout, hides its filter button and shows
            // the TechId label.
            findViewById(R.id.btn_filter).setVisibility(View.GONE);
            findViewById(R.id.txt_TechId).setVisibility(View.VISIBLE);

            searchOptions = (Spinner) findViewById(R.id.spinner_cmplx_list);

            ctList = (ListView) findViewById(R.id.list_search_cmplx);
            editText_search = (EditText) findViewById(R.id.editText_querySearch);
            loadListProgress = findViewById(R.id.loadList_progress);
            lastSyncTimeTxt = (TextView) findViewById(R.id.lastSyncTime);
            btnSearch = findViewById(R.id.btn_search);
            btnDone = findViewById(R.id.saveBtn);
            btnNone = findViewById(R.id.resetBtn);
            btnCancel = findViewById(R.id.cancelBtn);
            btnCancel.setOnClickListener(this);
            btnNone.setOnClickListener(this);
            btnDone.setOnClickListener(this);


            SharedPreferences sp = context.getSharedPreferences(
                    "ServerDetails_SP", Context.MODE_PRIVATE);
            // The last master-data sync time is stored as epoch milliseconds. The label is filled
            // only when the key exists, so a device that has never synced leaves it as the layout
            // set it.
            if (sp.contains("LastMasterDataSync")) {
                Date lastSyncDate = new Date(sp.getLong("LastMasterDataSync",
                        0));
                lastSyncTimeTxt.setText(Common
                        .getFormattedDate(lastSyncDate) + " "
                        + Common.getFormattedTime(lastSyncDate));
            }


            // Fill list for spinner
            ArrayAdapter searchOptionsAdapter = new ArrayAdapter(context,
                    android.R.layout.simple_spinner_dropdown_item);
            ArrayList<String> searchStrings = new ArrayList<String>();
            searchStrings.addAll(Collections.getCTSearchOptions());
            // TechIdentNo is added to the shared options so it can be chosen here. It is also one
            // of the options that trigger auto-search.
            searchStrings.add("TechIdentNo");
            searchOptionsAdapter.addAll(searchStrings);
            searchOptions.setAdapter(searchOptionsAdapter);
            ctList = (ListView) findViewById(R.id.list_search_cmplx);
            ctList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            editText_search.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // Auto-search starts only once the text is at least 4 characters long and the
                    // option is TechIdentNo, Id or Description, compared case-insensitively. Each
                    // further keystroke schedules another delayed search, so typing "PUMP1"
                    // schedules two.
                    if(s.length() >= 4){
                        if ((searchOptions.getSelectedItem().toString()
                                .equalsIgnoreCase("TechIdentNo") ||
                                searchOptions.getSelectedItem().toString()
                                        .equalsIgnoreCase("Id") || searchOptions
                                .getSelectedItem().toString()
                                .equalsIgnoreCase("Description")))
                            searchEquipmentsAndResetAdapter(
                                    (String)searchOptions.getSelectedItem(), s.toString());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // The Search button works for any option and any text. Empty text restores the full
            // list.
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchEquipmentsAndResetAdapter(
                            (String)searchOptions.getSelectedItem(), editText_search.getText().toString()
                    );
                }
            });

            // Shown here and hidden in onPostExecute, whether the load succeeded or failed.
            loadListProgress.setVisibility(View.VISIBLE);
            downloadDataFromStore();
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        try {
        // Buttons are matched by identity against the fields set in onCreate.
        if(view == btnCancel){
            dismiss();
        }else if(view == btnNone){
            // None clears the selection and paging state, then reruns onCreate. That re-inflates
            // the layout and reloads the first page from the store.
            this.selectedEquipment = null;
            skipValue = 0;
            allLoaded = false;
            this.onCreate(null);
        }else if(view == btnDone){
            // Done returns only a row the user clicked. Otherwise the dialog stays open and shows
            // a toast.
            if (this.selectedEquipment != null) {
                this.onClickDone(this.selectedEquipment);
                dismiss();
            } else {
                Toast.makeText(context, "No equipment selected!", Toast.LENGTH_SHORT).show();
            }
        }
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Runs the initial query off the UI thread. The result is stored in fields and bound on the UI
     * thread in onPostExecute.
     */
    private void downloadDataFromStore(){
        try{
            new AsyncTask<Void, Void, Boolean>(){
                @Override
                protected Boolean doInBackground(Void... voids) {
                    try{
                        // Paged mode fetches one page starting at skipValue; filtered mode fetches
                        // everything that matches in one call.
                        if(!onlyAvailableEqupments) {
                            equipments = (ArrayList<Equipment>) Equipment.getEquipments(
                                    skipValue,
                                    numRecords,
                                    funcLocation
                            ).Content();
                        } else {
                            equipments = Equipment.getAvailableEquipments(funcLocation, plant, workCenter, equipmentCategory, description);
                        }
                        // A separate list, so clearing or refilling subEquipments for a search
                        // never empties equipments.
                        subEquipments = new ArrayList<>();
                        subEquipments.addAll(equipments);
                    }catch(Exception ex){
                        DliteLogger.WriteLog(EquipmentSearch.this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                        return false;
                    }
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    super.onPostExecute(aBoolean);
                    // On failure the list is left without an adapter and only a toast is shown.
                    if(aBoolean)
                        setupAdapter();
                    else
                        Toast.makeText(context, "Equipments could not be loaded.", Toast.LENGTH_SHORT).show();
                    loadListProgress.setVisibility(View.GONE);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }catch(Exception ex){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void setupAdapter(){
        eqpListAdapter = new EquipmentListAdapter(context, subEquipments);
        ctList.setAdapter(eqpListAdapter);
        // The listener reads the subEquipments field at click time, so it stays correct after a
        // search swaps in a new list.
        ctList.setOnItemClickListener((parent, view, position, id) -> {
            view.setSelected(true);
            selectedEquipment = subEquipments.get(position);
        });

        // Paging is attached only in paged mode and only when the first page came back full. For
        // example, with numRecords 50 and 30 rows returned, no scroll listener is set.
        if(!onlyAvailableEqupments && equipments.size() >= numRecords){
            ctList.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                    if(i == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                        userScrolled = true;
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Loads the next page when the last row is visible after a user scroll.
                    // firstVisibleItem > 0 keeps a short list resting at the top from triggering a
                    // load.
                    if(userScrolled && !allLoaded && firstVisibleItem > 0 && firstVisibleItem + visibleItemCount == totalItemCount){
                        userScrolled = false;
                        updateList();
                    }

                }
            });
        }
    }


    /**
     * The filter runs on the UI thread two seconds after the call, through a Handler bound to the
     * calling thread's looper. Several quick calls each run after their own delay.
     */
    public void searchEquipmentsAndResetAdapter(final String searchOption, final String searchedText){
        try {
            loadListProgress.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(searchedText != null && !searchedText.isEmpty()) {
                        // A non-empty query marks the list as fully loaded so scroll paging does
                        // not append unfiltered pages to the search result.
                        allLoaded = true;
                        subEquipments = Equipment.searchEquipments(searchedText, equipments, searchOption);
                    } else {
                        allLoaded = false;
                        // subEquipments is still null if the first load has not yet filled it, so
                        // there is nothing to restore.
                        if (subEquipments == null) {
                            loadListProgress.setVisibility(View.GONE);
                            return;
                        }
                        // Refilled in place so subEquipments stays a separate list from
                        // equipments.
                        subEquipments.clear();
                        subEquipments.addAll(equipments);
                    }
                    // A new adapter is needed because subEquipments may now be a different list
                    // object from the one the old adapter holds.
                    eqpListAdapter = new EquipmentListAdapter(context, subEquipments);
                    ctList.setAdapter(eqpListAdapter);
                    loadListProgress.setVisibility(View.GONE);
                }
            }, 2000);
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    /**
     * Fetches the page after the current one and appends it to the shown list.
     */
    private void updateList(){
        try{
            // Advanced before the query. With numRecords 50, the first call asks for offset 50 and
            // the next for 100.
            skipValue += numRecords;
            // Captured in a final local so the background task uses the offset that was current
            // when this load was scheduled.
            final int offset = skipValue;
            loadListProgress.setVisibility(View.VISIBLE);
            // The query starts five seconds later, on a background thread, while the progress view
            // stays visible.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AsyncTask<Void, Void, ArrayList<Equipment>>() {
                        @Override
                        protected ArrayList<Equipment> doInBackground(Void... voids) {
                            try {
                                return (ArrayList<Equipment>) Equipment.getEquipments(
                                        offset,
                                        numRecords,
                                        funcLocation
                                ).Content();
                            } catch (Exception ex) {
                                DliteLogger.WriteLog(EquipmentSearch.this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                                return null;
                            }
                        }

                        @Override
                        protected void onPostExecute(ArrayList<Equipment> equipments) {
                            loadListProgress.setVisibility(View.GONE);
                            // Null means the query threw, so the lists and adapter are left
                            // unchanged.
                            if (equipments == null)
                                return;
                            // This local list shadows the equipments field. The field is reached through
                            // EquipmentSearch.this.
                            // New rows go into both lists unless a search result is shown. The adapter
                            // holds subEquipments, so notifyDataSetChanged shows them without a new adapter.
                            EquipmentSearch.this.equipments.addAll(equipments);
                            if (!allLoaded)
                                EquipmentSearch.this.subEquipments.addAll(equipments);
                            eqpListAdapter.notifyDataSetChanged();
                            Toast.makeText(context, "Items Updated.", Toast.LENGTH_SHORT).show();
                            // A short page means the store has no more rows. For example, 12 rows
                            // returned for a page of 50 stops further scroll loads.
                            if(equipments.size() < numRecords) {
                                allLoaded = true;
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }, 5000);
        }catch(Exception ex){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());

        }

    }
}
