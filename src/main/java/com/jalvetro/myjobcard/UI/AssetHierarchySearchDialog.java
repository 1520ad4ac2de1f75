/*
 * Lets the user pick one equipment or functional location, either by browsing an expandable asset
 * tree or by running a paged text search, and hands the choice to the subclass through one of the
 * two abstract callbacks. On creation a background task reads the tree from the store, flattens
 * the expanded nodes into displayNodes and binds them to listView. Typing switches to
 * simpleListView, whose rows come from the search button and grow a page at a time when the user
 * scrolls to the end. Both lists write the same selection fields, which the Done button reads. The
 * shared counters skipValue, numRecords and searchGeneration tie each page load to the search that
 * started it.
 */
package com.jalvetro.myjobcard.UI;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.Collections;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.assetTree.GlobalVariables;
import com.jalvetro.myjobcard.UI.assetTree.TreeViewLists;
import com.jalvetro.myjobcard.UI.assetTree.TreeViewNode;
import com.jalvetro.myjobcard.adpater.EquipmentListAdapter;
import com.jalvetro.myjobcard.adpater.FuncLocationListAdapter;
import com.jalvetro.myjobcard.adpater.TreeViewAdapter;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.ctentities.AssetHierarchy;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.Date;

public abstract class AssetHierarchySearchDialog extends BaseDialog implements View.OnClickListener {

    private View btnCancel;
    private View btnDone;
    private EditText editText_search;
    private Spinner searchOptions;
    private ListView listView;
    private ListView simpleListView;
    private View btnNone;
    private View btnSearch;

    private EquipmentListAdapter equipmentAdapter;
    private FuncLocationListAdapter functionalLocationAdapter;
    /**
     * Current search results and the most recent page fetched; updateList appends each page to
     * equipments, which stays the list behind equipmentAdapter.
     */
    private ArrayList<Equipment> equipments, subEquipments;
    /**
     * Functional-location counterpart of the equipment result lists, used when the dialog is
     * opened for functional locations.
     */
    private ArrayList<FunctionalLocation> functionalLocations, subFunctionalLocations;
    private TextView lastSyncTimeTxt;

    private View loadListProgress;

    private LinearLayout headerLayout;
    /**
     * Chooses which entity the dialog resolves and returns: true gives functional locations, false
     * gives equipment and adds the TechIdentNo search option.
     */
    private boolean isFunctionalLocationDialog;
    private Equipment selectedEquipment;
    private FunctionalLocation selectedFunctionalLocation;
    /**
     * Kept from the constructor because onCreate and the list callbacks need it; the constructor
     * sets it before onCreate reads shared preferences through it.
     */
    private Context context;

    /**
     * Last search option and text, stored by searchFromList so that updateList can fetch further
     * pages of the same query.
     */
    private String searchOption;
    private String searchText;

    private boolean onlyAvailableEquipments;
    /**
     * Passed to every equipment query, including page loads, to narrow the equipment results;
     * functional-location queries do not use it.
     */
    private String funcLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is logged and swallowed, leaving the dialog partly built
        // rather than closing it.
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.search_cmplx_list);

            findViewById(R.id.btn_filter).setVisibility(View.GONE);
            findViewById(R.id.txt_TechId).setVisibility(View.VISIBLE);

            searchOptions = (Spinner) findViewById(R.id.spinner_cmplx_list);
            listView = (ListView) findViewById(R.id.list_search_cmplx);
            simpleListView = (ListView) findViewById(R.id.simpleListView);
            headerLayout = (LinearLayout) findViewById(R.id.headerLayout);
            headerLayout.setVisibility(View.GONE);
            editText_search = (EditText) findViewById(R.id.editText_querySearch);

            loadListProgress = findViewById(R.id.loadList_progress);
            lastSyncTimeTxt = (TextView) findViewById(R.id.lastSyncTime);
            btnSearch = findViewById(R.id.btn_search);
            btnDone = (View) findViewById(R.id.saveBtn);
            btnNone = (View) findViewById(R.id.resetBtn);
            btnCancel = (View) findViewById(R.id.cancelBtn);
            btnCancel.setOnClickListener(this);
            btnNone.setOnClickListener(this);
            btnDone.setOnClickListener(this);

            // The last master-data sync time is shown only when the key exists, so the default of
            // 0 is never formatted.
            SharedPreferences sharedPreferences = context.getSharedPreferences("ServerDetails_SP", Context.MODE_PRIVATE);
            if (sharedPreferences.contains("LastMasterDataSync")) {
                Date date = new Date(sharedPreferences.getLong("LastMasterDataSync", 0));
                String text = Common.getFormattedDate(date) + " " + Common.getFormattedTime(date);
                lastSyncTimeTxt.setText(text);
            }

            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item);
            // Search options come from the shared list; the equipment dialog adds TechIdentNo as
            // an extra choice.
            ArrayList allSearchOptions = new ArrayList<String>(Collections.getCTSearchOptions());
            if (!isFunctionalLocationDialog) allSearchOptions.add("TechIdentNo");
            spinnerAdapter.addAll(allSearchOptions);
            searchOptions.setAdapter(spinnerAdapter);

            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setVisibility(View.VISIBLE);
            simpleListView.setVisibility(View.GONE);

            editText_search.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty box shows the tree and hides the results list and its header; any
                    // text hides the tree, so clearing the box returns to browsing without a new
                    // search.
                    listView.setVisibility(s.toString().isEmpty() ? View.VISIBLE : View.GONE);
                    simpleListView.setVisibility(s.toString().isEmpty() ? View.GONE : View.VISIBLE);
                    headerLayout.setVisibility(s.toString().isEmpty() ? View.GONE : View.VISIBLE);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }
            });
            // A new search restarts paging at record 0 with pages of 100 and bumps
            // searchGeneration, so a page load still pending from the previous search sees a
            // changed generation and does nothing.
            btnSearch.setOnClickListener(view -> {
                skipValue = 0;
                numRecords = 100;
                searchGeneration++;
                searchFromList((String) searchOptions.getSelectedItem(), editText_search.getText().toString());
            });
            simpleListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Only a finger-driven scroll arms loading, so onScroll calls that fire when
                    // the list is laid out or refilled do not fetch pages on their own.
                    if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                        userScrolled = true;
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    if (userScrolled && !allLoaded) {
                        // i is the first visible row, i1 the visible count and i2 the total; with
                        // 100 rows and rows 90 to 99 visible, 90 + 10 == 100, so the end is
                        // reached. Clearing userScrolled first limits each gesture to one page
                        // request, and i > 0 keeps a list that fits on one screen from loading
                        // more.
                        if (i > 0 && ((i + i1) == i2)) {
                            userScrolled = false;
                            updateList();
                        }
                    }
                }
            });

            // The progress view stays up until LoadDataFromStore's onPostExecute hides it.
            loadListProgress.setVisibility(View.VISIBLE);
            LoadDataFromStore loadDataFromStore = new LoadDataFromStore();
            loadDataFromStore.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * userScrolled is armed by a touch scroll and cleared when a page is requested; paging
     * continues only while allLoaded is false.
     */
    private boolean userScrolled = false;
    private boolean allLoaded = false;
    private ArrayList<AssetHierarchy> assetHierarchies = new ArrayList<>();
    /**
     * nodes holds the top-level tree nodes with their children; displayNodes is the flattened list
     * of visible rows and is the same instance mAdapter reads, so it is cleared and refilled in
     * place rather than replaced.
     */
    private ArrayList<TreeViewNode> nodes = new ArrayList<>();
    private ArrayList<TreeViewNode> displayNodes = new ArrayList<>();
    private TreeViewAdapter mAdapter;

    /**
     * skipValue is the offset of the next query and numRecords its page size; searchGeneration
     * counts searches so delayed page loads can tell whether they are stale.
     */
    private int skipValue = 0;
    private int numRecords = 100;
    private int searchGeneration = 0;

    /**
     * Dialog to pick an equipment or a functional location from the asset hierarchy
     */
    public AssetHierarchySearchDialog(Context context, boolean isFunctionalLocationDialog, String funcLocation) {
        super(context);
        this.context = context;
        this.isFunctionalLocationDialog = isFunctionalLocationDialog;
        this.funcLocation = funcLocation;
    }

    @Override
    public void onClick(View v) {
        try {

            // Cancel closes the dialog without calling either callback.
            if (v == btnCancel) {
                dismiss();
            } else if (v == btnNone) {
                // None clears every selection and re-runs onCreate, which rebuilds the adapters
                // and starts a fresh tree load from the store.
                selectedNode = null;
                selectedEquipment = null;
                selectedFunctionalLocation = null;
                onCreate(null);
            } else if (v == btnDone) {
                // A functional-location dialog with a functional location selected returns it;
                // otherwise a selected equipment is returned; with neither, a toast is shown and
                // the dialog stays open.
                if (isFunctionalLocationDialog && selectedFunctionalLocation != null) {
                    onDoneFunctionalLocationSelect(selectedFunctionalLocation);
                    dismiss();
                } else if (selectedEquipment != null) {
                    onDoneEquipmentSelect(selectedEquipment);
                    dismiss();
                } else {
                    Toast.makeText(context, isFunctionalLocationDialog ? "No functional location selected!" : "No equipment selected!", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Method to setup the asset tree list.
     */
    private void setupListAdapter() {
        try {
            // The arrow handler toggles the node's expanded flag, a string compared
            // case-insensitively with GlobalVariables.TRUE, then rebuilds displayNodes. The
            // highlight is cleared because expanding or collapsing shifts the positions below.
            // Position -1 and nodes whose children list is null are ignored.
            mAdapter = new TreeViewAdapter(context, displayNodes) {
                @Override
                public void onArrowClick(int p1, TreeViewNode treeNode) {
                    if (p1 != -1 && treeNode.getNodeChildren() != null) {
                        treeNode.setIsExpanded(treeNode.getIsExpanded().equalsIgnoreCase(GlobalVariables.TRUE) ? GlobalVariables.FALSE : GlobalVariables.TRUE);
                        LoadDisplayList();
                        setSelectedPosition(-1);
                        notifyDataSetChanged();
                    }
                }
            };
            listView.setAdapter(mAdapter);

            listView.setOnItemClickListener((parent, view, i, id) -> {
                view.setSelected(true);
                // The tapped row's node is taken from displayNodes because that list backs the
                // tree adapter one-to-one by position.
                selectedNode = displayNodes.get(i);
                mAdapter.setSelectedPosition(i);
                new Handler().postDelayed(new Runnable() {  //Wait to close list and check if equipment is available in Store
                    @Override
                    public void run() {
                        // Both selections are cleared first so an earlier pick cannot survive a
                        // tap that fails to resolve.
                        selectedFunctionalLocation = null;
                        selectedEquipment = null;
                        if (isFunctionalLocationDialog) {
                            // The node id is looked up in the store. When it is not found, a bare
                            // FunctionalLocation holding only the id is made, but only for a
                            // non-equipment node, so tapping an equipment node leaves the
                            // selection null and Done shows the toast.
                            ResponseObject responseObject = FunctionalLocation.getFuncLocation(selectedNode.getNodeId(), false);
                            if (responseObject == null || responseObject.isError()) {
                                if (!selectedNode.isEquipment()) {
                                    selectedFunctionalLocation = new FunctionalLocation();
                                    selectedFunctionalLocation.setFunctionalLoc(selectedNode.getNodeId());
                                }
                            } else {
                                selectedFunctionalLocation = (FunctionalLocation) responseObject.Content();
                            }
                        } else {
                            // Mirrors the functional-location branch: an id missing from the store
                            // gives a bare Equipment only when the node is an equipment node.
                            ResponseObject responseObject = Equipment.getEquipment(selectedNode.getNodeId(), false);
                            if (responseObject == null || responseObject.isError()) {
                                if (selectedNode.isEquipment()) {
                                    selectedEquipment = new Equipment();
                                    selectedEquipment.setEquipment(selectedNode.getNodeId());
                                }
                            } else {
                                selectedEquipment = (Equipment) responseObject.Content();
                            }
                        }
                    }
                }, 100);
            });
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Runs one search after a 2 second delay on the UI thread, replacing the result list and its
     * adapter with the page starting at skipValue; an empty page shows a toast. The option and
     * text are also kept in fields for updateList.
     */
    private void searchFromList(String searchOption, String searchText) {
        try {
            this.searchOption = searchOption;
            this.searchText = searchText;
            loadListProgress.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> {
                if (isFunctionalLocationDialog) {
                    functionalLocations = FunctionalLocation.getFilteredFunctionalLocations(this.searchText, searchOption, skipValue, numRecords);
                    if (functionalLocations.size() == 0)
                        Toast.makeText(context, context.getString(R.string.noItemFoundAlertMsg), Toast.LENGTH_SHORT).show();
                    functionalLocationAdapter = new FuncLocationListAdapter(context, functionalLocations);
                    simpleListView.setAdapter(functionalLocationAdapter);
                } else {
                    equipments = Equipment.getFilteredEquipments(this.searchText, searchOption, skipValue, numRecords, funcLocation);
                    if (equipments.size() == 0)
                        Toast.makeText(context, context.getString(R.string.noItemFoundAlertMsg), Toast.LENGTH_SHORT).show();
                    equipmentAdapter = new EquipmentListAdapter(context, equipments);
                    simpleListView.setAdapter(equipmentAdapter);
                }
                loadListProgress.setVisibility(View.GONE);
            }, 2000);

            // Positions index the current result list, the one backing the adapter just set; the
            // listener is registered again on every search.
            simpleListView.setOnItemClickListener((parent, view, i, id) -> {
                view.setSelected(true);
                // displayNodes is read only when it has that many rows, so a short tree list
                // cannot cause an index error here.
                if (displayNodes.size() > i)
                    selectedNode = displayNodes.get(i);
                if (isFunctionalLocationDialog) {
                    functionalLocationAdapter.setSelectedPosition(i);
                    selectedFunctionalLocation = functionalLocations.get(i);
                } else {
                    equipmentAdapter.setSelectedPosition(i);
                    selectedEquipment = equipments.get(i);
                }
            });
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Method to load the next page of search results.
     */
    private void updateList() {
        try {
            loadListProgress.setVisibility(View.VISIBLE);
            // The generation is captured now and checked 5 seconds later; if Search was pressed
            // meanwhile, this load returns without advancing skipValue or touching the new
            // results.
            final int generation = searchGeneration;
            new Handler().postDelayed(() -> {
                if (generation != searchGeneration) return;
                if (isFunctionalLocationDialog) {
                    // skipValue advances before the query, so after a first page at 0 with 100
                    // records the next load asks for records from 100 and the one after from 200.
                    // Results are appended to the list the adapter already holds, so notifying it
                    // is enough to show them.
                    skipValue += numRecords;
                    subFunctionalLocations = new ArrayList<>();
                    subFunctionalLocations = FunctionalLocation.getFilteredFunctionalLocations(searchText, searchOption, skipValue, numRecords);
                    functionalLocations.addAll(subFunctionalLocations);
                    functionalLocationAdapter.notifyDataSetChanged();
                } else {
                    skipValue += numRecords;
                    subEquipments = new ArrayList<>();
                    subEquipments = Equipment.getFilteredEquipments(searchText, searchOption, skipValue, numRecords, funcLocation);
                    equipments.addAll(subEquipments);
                    equipmentAdapter.notifyDataSetChanged();
                }
                loadListProgress.setVisibility(View.GONE);
            }, 5000);
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Method to load the display list
     */
    private void LoadDisplayList() {

        // Flattens the tree depth first: each top-level node, then, if it is expanded, its
        // children through AddChildrenToList. For a root A expanded with children B and C, where B
        // is collapsed with child D, the rows are A, B, C.
        displayNodes.clear();

        for (int i = 0; i < nodes.size(); i++) {
            TreeViewNode currentNode = nodes.get(i);

            displayNodes.add(currentNode);

            if (currentNode.getIsExpanded().equalsIgnoreCase(GlobalVariables.TRUE)) {
                ArrayList<TreeViewNode> children = currentNode.getNodeChildren();

                if (children == null || children.size() == 0) {
                    continue;
                } else {
                    AddChildrenToList(children);
                }
            }
        }
    }

    /**
     * Adds each child and, for expanded children, recurses into their children, so every row
     * appears directly after its parent and before its parent's next sibling. The recursion goes
     * as deep as the chain of expanded nodes.
     */
    private void AddChildrenToList(ArrayList<TreeViewNode> children) {

        for (int i = 0; i < children.size(); i++) {
            TreeViewNode currentNode = children.get(i);

            displayNodes.add(currentNode);

            if (currentNode.getIsExpanded().equalsIgnoreCase(GlobalVariables.TRUE)) {

                ArrayList<TreeViewNode> tempChildren = currentNode.getNodeChildren();

                if (tempChildren == null) {
                    continue;
                } else {
                    AddChildrenToList(tempChildren);
                }

            }
        }
    }

    /**
     * Reads the asset hierarchy off the UI thread and hands the results over in onPostExecute;
     * loadedHierarchies and loadedNodes carry them between the two threads.
     */
    private class LoadDataFromStore extends AsyncTask<Void, Void, Boolean> {
        private ArrayList<AssetHierarchy> loadedHierarchies;
        private ArrayList<TreeViewNode> loadedNodes;

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Only the store is read here. displayNodes, which an adapter may already read, is
            // filled in onPostExecute on the UI thread, so two loads never fill it at once.
            loadedHierarchies = TreeViewLists.loadingInitialAssetData();
            loadedNodes = TreeViewLists.loadInitialNodes(loadedHierarchies);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // doInBackground returns true when it finishes, so the swap runs. The display list is
            // rebuilt before the adapter is made so the adapter starts with the current rows, and
            // the progress view is hidden either way.
            if (aBoolean) {
                assetHierarchies = loadedHierarchies;
                nodes = loadedNodes;
                LoadDisplayList();
                setupListAdapter();
            }
            loadListProgress.setVisibility(View.GONE);
        }
    }

    /**
     * The tree node last tapped; set by both list click handlers and cleared by None.
     */
    private TreeViewNode selectedNode;

    /**
     * Called with the chosen equipment just before the dialog is dismissed; it may be a bare
     * object holding only the id when the store had no record.
     */
    public abstract void onDoneEquipmentSelect(Equipment equipment);

    /**
     * Called with the chosen functional location just before the dialog is dismissed; it may be a
     * bare object holding only the id when the store had no record.
     */
    public abstract void onDoneFunctionalLocationSelect(FunctionalLocation functionalLocation);
}
