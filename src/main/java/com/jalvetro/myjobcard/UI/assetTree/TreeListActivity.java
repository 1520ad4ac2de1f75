/*
 * Shows the asset hierarchy of functional locations and equipment as a flat, indented list whose
 * branches can be expanded and collapsed. loadDataFromStore builds the node tree on a background
 * thread, LoadDisplayList flattens the expanded branches into displayNodes, and TreeListAdapter
 * draws that list. Tapping a row opens its details, either in a side panel with tab actions on a
 * two-pane layout or in a separate detail activity. Install, replace and dismantle actions save
 * their changes and then reload the whole tree. selectedNodeId and the adapter's selectedPosition
 * are indexes into displayNodes, so both go back to -1 whenever that list is rebuilt by a reload
 * or an arrow tap.
 */
package com.jalvetro.myjobcard.UI.assetTree;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.zxing.integration.android.IntentIntegrator;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.JobAddEdit;
import com.jalvetro.myjobcard.UI.equipment.EquipmentDetailActivity;
import com.jalvetro.myjobcard.UI.equipment.InstallEquipment;
import com.jalvetro.myjobcard.UI.functionallocation.FLDetailActivity;
import com.jalvetro.myjobcard.types.DismantleEquipment;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.ctentities.AssetHierarchy;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;

/**
 * Acts as the click listener for the search and scan buttons, and for the filter button; onClick
 * tells them apart by comparing view identity.
 */
public class TreeListActivity extends BaseActivity implements View.OnClickListener {

    ArrayList<TreeViewData> dataList = new ArrayList<TreeViewData>();
    /**
     * Node tree from the last load. LoadDisplayList walks this list and descends only into nodes
     * marked as expanded.
     */
    ArrayList<TreeViewNode> nodes = new ArrayList<TreeViewNode>();
    /**
     * The visible rows in display order. Adapter positions, selectedNodeId and search results are
     * all indexes into this list.
     */
    ArrayList<TreeViewNode> displayNodes = new ArrayList<TreeViewNode>();
    /**
     * Hierarchy records from the last load, replaced on the UI thread in onPostExecute.
     */
    ArrayList<AssetHierarchy> assetHierarchies=new ArrayList<>();
    private ListView assetTreeList;
    private TreeListAdapter mAdapter;
    private View assetDetailLayout;
    private ProgressDialog pDialog;
    private InstallEquipment installEquipment;
    private ImageButton filterBtn;
    private ArrayList<FunctionalLocation> functionalLocations;
    private View searchBar;
    private EditText searchText;
    private ListView listTabActions;
    private LinearLayout tabActionBar;
    private Toolbar toolbar;
    private View assetDetailView;

    /**
     * Request code for the scanner started by scanBtn. onActivityResult uses it to send those
     * results to the search box.
     */
    public static final int TREE_LIST_SCAN_REQ_CODE=113;
    private ImageView scanBtn;
    private IntentIntegrator qrScan;
    private static  final String TAG="TreeListActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_tree);

        // The toolbar becomes the action bar, and a row tap later sets its title to the node's
        // name.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The shared layout may contain a tab strip; this screen hides it when it is present.
        if (findViewById(R.id.tab_layout) != null) {
            findViewById(R.id.tab_layout).setVisibility(View.GONE);
        }
        // The detail layout is only present in two-pane layouts
        if (findViewById(R.id.asset_detail_layout) != null) {
            mTwoPane = true;
        } else {
            mTwoPane = false;
        }
        filterBtn = (ImageButton) findViewById(R.id.btn_filter);
        searchText = (EditText) findViewById(R.id.editText_querySearch);
        filterBtn.setOnClickListener(this);
        searchBar = findViewById(R.id.btn_search);
        scanBtn = (ImageView) findViewById(R.id.scanBtn);
        searchBar.setOnClickListener(this);
        scanBtn.setOnClickListener(this);


        assetTreeList = (ListView) findViewById(R.id.assetTreeList);

        // The detail containers and the tab action icons are looked up and built once, and only on
        // two-pane layouts.
        if (mTwoPane) {
            assetDetailLayout = findViewById(R.id.asset_detail_layout);
            assetDetailView = findViewById(R.id.asset_detail);
            tabActionBar = (LinearLayout) findViewById(R.id.tabActionLayout);
            setTabActionsClickEvent();
        }

        assetTreeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // On a tablet, tapping the row that is already selected does nothing. After a reload
                // selectedNodeId is -1, so any row can be opened again. On a phone every tap opens
                // the row's detail screen, the same row again after Back too.
                if (!mTwoPane || selectedNodeId != position) {
                    // The position is an index into displayNodes, which is the adapter's data, so
                    // it maps straight to the tapped node.
                    TreeViewNode currentNode = displayNodes.get(position);
                    toolbar.setTitle(currentNode.getNodeName());
                    selectedNodeId = position;
                    if (mTwoPane) {
                        // Redraws the list so that only the new row carries the highlight.
                        mAdapter.setSelectedPosition(position);
                        mAdapter.notifyDataSetChanged();
                    }
                    showAssetDetail(currentNode);
                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Loads only while displayNodes is empty, so coming back from a detail activity keeps
            // the current expansion state. displayNodes starts as an empty list, so the first
            // start always loads, and a load that yields no rows is tried again on every start.
            if (displayNodes == null || displayNodes.size() == 0) {
                loadDataFromStore();
            }
        }
        catch (Exception ex)
        {
            // Failures are only logged, and the list stays as it was.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage()
            );
        }
    }

    /**
     * Draws one row per displayNodes entry. selectedPosition holds the highlighted row, with -1
     * for none.
     */
    private class TreeListAdapter extends BaseAdapter {

        int selectedPosition;
        private View selectedView;
        protected View currentSelectedView;

        public TreeListAdapter() {
            this.selectedPosition = -1;
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }

        @Override
        public int getCount() {
            return displayNodes.size();
        }

        @Override
        public TreeViewNode getItem(int i) {
            return displayNodes.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are just positions, so an id is only valid until displayNodes is rebuilt.
            return i;
        }

        @Override
        public View getView(int i, View mView, ViewGroup viewGroup) {

            TreeListViewHolder holder;
            // Runs only for a new row. The holder caches the subviews, and the shared arrow
            // listener is attached once per inflated view. That listener looks up the row position
            // from the view each time, so it still works after the view is recycled.
            if (mView == null) {
                mView = getLayoutInflater().inflate(R.layout.tree_view_item_content, viewGroup, false);

                holder = new TreeListViewHolder();
                holder.txtId = (TextView) mView.findViewById(R.id.txtId);
                holder.txtDescription = (TextView) mView.findViewById(R.id.txtDescription);
                holder.arrow = (ImageView) mView.findViewById(R.id.arrow_hierarchy);
                holder.icon = (ImageView) mView.findViewById(R.id.icon);
                holder.arrow.setOnClickListener(mArrowClickListener);
                holder.mView = mView;
                mView.setTag(holder);

                // Sets the initial selected and focusable state for a freshly inflated row only.
                holder.mView.setSelected(i == selectedPosition);
                holder.mView.setFocusable(selectedPosition == i);

            } else {
                // ListView recycles row views, so reuse the holder stored on the given view
                holder = (TreeListViewHolder) mView.getTag();
            }

            // Resets the background first, because a recycled view may still carry the highlight
            // from another position. Only the row at selectedPosition is painted light blue.
            mView.setBackgroundColor(getResources().getColor(R.color.transparent));
            if (i == selectedPosition) {
                currentSelectedView = holder.mView;
                currentSelectedView.setSelected(true);
                currentSelectedView.setBackgroundColor(getResources().getColor(R.color.lightBlue));
            }


            TreeViewNode currentNode = displayNodes.get(i);

            holder.txtId.setText(currentNode.getNodeId());
            holder.txtDescription.setText(currentNode.getNodeName());


            // The arrow appears whenever the children list is non-null, even if it is empty.
            // INVISIBLE rather than GONE keeps its space, so ids stay aligned across rows.
            if (currentNode.getNodeChildren() != null) {
                holder.arrow.setVisibility(View.VISIBLE);

                // Calling equals on the constant treats a null expansion flag as collapsed.
                if (GlobalVariables.TRUE.equals(currentNode.getIsExpanded()))
                    holder.arrow.setImageResource(R.drawable.ic_arrow_down);
                else
                    holder.arrow.setImageResource(R.drawable.ic_arrow_right);

            } else {
                holder.arrow.setVisibility(View.INVISIBLE);
            }

            // Functional locations get the map icon and equipment gets the components icon.
            if (currentNode.isEquipment() == false) {
                holder.icon.setImageResource(R.drawable.ic_asset_map);
            } else {
                holder.icon.setImageResource(R.drawable.components);
            }

            // Indent the row according to its level in the hierarchy
            int margin = currentNode.getNodeLevel() * 20;
            // The spacer width is the level times 20 plus 1. Level 0 gives 1 and level 2 gives 41;
            // the value is applied as a raw layout width.
            int paddingPixel = margin + 1;

            // Changes the width on the spacer's existing params, so requestLayout is needed for it
            // to take effect.
            ViewGroup.LayoutParams params = ((TextView) mView.findViewById(R.id.spacer)).getLayoutParams();
            params.width = paddingPixel;
            ((TextView) mView.findViewById(R.id.spacer)).requestLayout();
            return mView;
        }
    }

    private static class TreeListViewHolder {
        public TextView txtId;
        public TextView txtDescription;
        public ImageView arrow;
        public ImageView icon;
        public View mView;
    }

    /**
     * Loads on the thread pool. doInBackground builds the new hierarchies and nodes, and
     * onPostExecute assigns them, rebuilds displayNodes and creates the adapter on the UI thread.
     * The progress dialog is reused across loads
     * and dismissed whether or not loading succeeds.
     */
    private void loadDataFromStore() {
        try {
            AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
                // Results are kept in task fields until onPostExecute, so the activity's lists are
                // only replaced on the UI thread.
                private ArrayList<AssetHierarchy> loadedHierarchies;
                private ArrayList<TreeViewNode> loadedNodes;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    // A single dialog is created the first time and reused by every later reload.
                    if (pDialog == null)
                        pDialog = new ProgressDialog(TreeListActivity.this);

                    pDialog.setIndeterminate(true);
                    pDialog.setMessage("Loading Asset Hierarchy...");
                    pDialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    // Reads the hierarchy records first, then builds the nodes from them; this
                    // step always reports success.
                    loadedHierarchies=TreeViewLists.loadingInitialAssetData();

                    loadedNodes = TreeViewLists.loadInitialNodes(loadedHierarchies);

                    return true;
                }

                @Override
                protected void onPostExecute(Boolean isDataLoaded) {
                    super.onPostExecute(isDataLoaded);
                    if (isDataLoaded) {
                        assetHierarchies = loadedHierarchies;
                        nodes = loadedNodes;
                        // LoadDisplayList must run before onDataLoadSuccess, so the new adapter
                        // reads the rebuilt displayNodes.
                        LoadDisplayList();
                        onDataLoadSuccess();
                    }
                    // The dialog is dismissed whether or not isDataLoaded is true.
                    pDialog.dismiss();
                }
            };

            // Runs on the thread pool instead of the default serial executor, so it does not queue
            // behind other AsyncTasks.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        catch (Exception ex)
        {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Installs a fresh adapter after each load, and the new adapter's selectedPosition is -1.
     */
    private void onDataLoadSuccess() {

        try {
            mAdapter = new TreeListAdapter();
            assetTreeList.setAdapter(mAdapter);
            // Rows are drawn without dividers.
            assetTreeList.setDividerHeight(0);

            // Clears the selection and hides the detail panel, because old positions may not point
            // to the same nodes after a reload.
            selectedNodeId = -1;
            if (mTwoPane) {
                assetDetailLayout.setVisibility(View.GONE);
            }
        }
        catch (Exception ex)
        {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage()
            );
        }
    }

    /**
     * Depth-first pre-order flattening. For example, if nodes is [A (expanded, with children A1
     * collapsed and A2), B], displayNodes becomes [A, A1, A2, B], and A1's own children are left
     * out.
     */
    private void LoadDisplayList() {
        displayNodes = new ArrayList<TreeViewNode>();

        for (int i = 0; i < nodes.size(); i++) {
            TreeViewNode currentNode = nodes.get(i);
            displayNodes.add(currentNode);

            if (GlobalVariables.TRUE.equals(currentNode.getIsExpanded())) {
                ArrayList<TreeViewNode> children = currentNode.getNodeChildren();
                // Expanded nodes with an empty children list add no rows.
                if (children != null && children.size() != 0)
                    AddChildrenToList(children);
            }
        }
    }

    /**
     * Recursion depth follows how deeply the expanded nodes are nested, and each child is added
     * directly after its parent's earlier rows.
     */
    private void AddChildrenToList(ArrayList<TreeViewNode> nodeChildren) {
        if (nodeChildren == null)
            return;

        for (int i = 0; i < nodeChildren.size(); i++) {

            TreeViewNode currentNode = nodeChildren.get(i);
            displayNodes.add(currentNode);
            Log.v("addchildrentolist", String.format("%d %s %d", i, currentNode.getNodeName(), nodeChildren.size()));

            if (GlobalVariables.TRUE.equals(currentNode.getIsExpanded())) {
                ArrayList<TreeViewNode> children = currentNode.getNodeChildren();
                if (children != null)
                    AddChildrenToList(children);
            }
        }
    }

    /**
     * Handles taps on a row's arrow. getPositionForView returns -1 when the view is not currently
     * shown in the list, and that case is ignored.
     */
    private View.OnClickListener mArrowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            int position = assetTreeList.getPositionForView(view);
            if (position != -1) {
                TreeViewNode currentNode = displayNodes.get(position);
                if (currentNode.getNodeChildren() != null) {
                    // Flips the flag on the node object itself, so the state survives
                    // re-flattening. A reload rebuilds the nodes from the store.
                    if (currentNode.getIsExpanded().equalsIgnoreCase(GlobalVariables.TRUE))
                        currentNode.setIsExpanded(GlobalVariables.FALSE);
                    else
                        currentNode.setIsExpanded(GlobalVariables.TRUE);

                    // Rows are inserted or removed, so positions shift. The list is rebuilt and
                    // both selection indexes are cleared before redrawing.
                    LoadDisplayList();
                    mAdapter.setSelectedPosition(-1);
                    selectedNodeId = -1;
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Index in displayNodes of the row last opened by a tap, or -1. Item clicks and the job menu
     * action read it.
     */
    private int selectedNodeId = -1;

    private void setTabActionsClickEvent() {

        try {
            // Builds one icon per configured action for this tab. Click listeners are attached
            // later, in setTabActions.
            ArrayList<AppSettings.TabActions> tabActions = ConfigManager.getTabActionBarIcons(AppSettings.TabList.AssetOverview);

            LinearLayout.LayoutParams itemlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each icon gets 3 dp of margin above and below.
            itemlayout.bottomMargin=UIUtil.dpToPx(this,3);
            itemlayout.topMargin=UIUtil.dpToPx(this,3);

            for (AppSettings.TabActions act : tabActions) {
                View actionElement = View.inflate(this, R.layout.tab_action_bar_item, null);
                ImageView icon = (ImageView) actionElement.findViewById(R.id.icon_tabAction);
                icon.setImageResource(act.ActiveIcon());
                icon.setContentDescription(act.name().replaceAll("(?<=[a-z])(?=[A-Z])", " ")); // its own action in words
                actionElement.setLayoutParams(itemlayout);
                // The enum tag is how setTabActions and the click handler know which action an
                // icon stands for.
                actionElement.setTag(act);
                tabActionBar.addView(actionElement);
            }
        }
        catch (Exception ex)
        {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Called each time a node is shown in the side panel. showAssetDetail passes either an
     * equipment or a functional location, with the other null. Each icon is enabled from the
     * node's state, and its listener is replaced with one bound to this node.
     */
    private void setTabActions(FunctionalLocation fLoc, Equipment equipment, TreeViewNode node) {
        try {
            for (int i = 0; i < tabActionBar.getChildCount(); i++) {
                View v = tabActionBar.getChildAt(i);
                AppSettings.TabActions tabAct = (AppSettings.TabActions) v.getTag();
                switch (tabAct) {
                    case InstallEqFromAssetHierarchy:
                        // Operator precedence makes this: local equipment, or equipment with an
                        // empty functional location and an empty getEquipment value. Any of these
                        // disables install, while functional locations always enable it.
                        if (equipment != null && (equipment.isLocal() || (equipment.getFuncLocation() == null || equipment.getFuncLocation().isEmpty()) && (equipment.getEquipment() == null || equipment.getEquipment().isEmpty()))) {
                            setViewEnabled(v, false);
                        } else {

                            setViewEnabled(v, true);
                        }
                        break;
                    case UninstallEqFromAssetHierarchy:
                    case ReplaceEqFromAssetHierarchy:
                        // Enabled only for non-local equipment whose children list is null and
                        // whose system status matches, ignoring case, the INSTALLED or
                        // ASSOCIATEDTOEQUIPMENT code. Functional locations always disable these
                        // actions.
                        if (equipment == null || equipment.isLocal() || node.getNodeChildren() != null || (!equipment.getSystemStatus().equalsIgnoreCase(AppSettings.MobileStatus.INSTALLED.getMobileStatusCode()) && !equipment.getSystemStatus().equalsIgnoreCase(AppSettings.MobileStatus.ASSOCIATEDTOEQUIPMENT.getMobileStatusCode()))) {
                            setViewEnabled(v, false);
                        } else {
                            setViewEnabled(v, true);
                        }
                        break;
                    case ClassificationAssetHierarchy:
                        setViewEnabled(v, true);
                        break;
                }
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AppSettings.TabActions tabAct = (AppSettings.TabActions) view.getTag();
                        switch (tabAct) {
                            case InstallEqFromAssetHierarchy:
                                // The new equipment goes under the selected node. Its id fills
                                // eqnr for an equipment node or funcLoc for a functional location,
                                // and the category comes from whichever entity is present.
                                String eqnr = node.isEquipment() ? node.getNodeId() : "";
                                String funcLoc = !node.isEquipment() ? node.getNodeId() : "";
                                String cat = (equipment != null) ? equipment.getEquipCategory() : fLoc.getFunctLocCat();
                                installEquipment = new InstallEquipment(TreeListActivity.this, eqnr, funcLoc, cat, new InstallEquipment.onSaveSuccessListener() {
                                    @Override
                                    public void onInstallSuccess() {

                                    }
                                }) {
                                    @Override
                                    public void onSaveSuccess() {
                                        super.onSaveSuccess();
                                        //reloading the data
                                        loadDataFromStore();
                                    }
                                };
                                // One level below the selected node, because the new equipment
                                // becomes its child.
                                installEquipment.setHierLevel(node.getNodeLevel() + 1);
                                installEquipment.show();
                                installEquipment.setWindowSize();
                                break;
                            case UninstallEqFromAssetHierarchy:
                                if (equipment != null) {
                                    DialogsUtility.showAlertPopupWithTwoOpt(TreeListActivity.this, getString(R.string.alertTitle), getString(R.string.alertDismantleEquipmentMsg), getString(R.string.txtPositiveBtn), getString(R.string.txtNegativeBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                                        @Override
                                        public void onPositiveBtnClick(Dialog dialog) {
                                            // The dismantle record carries the equipment id, an
                                            // item from Common.getReqTimeStamp(4), and the
                                            // superior equipment. A functional location is added
                                            // only when there is no superior equipment.
                                            DismantleEquipment dismeq = new DismantleEquipment();
                                            dismeq.setEquipment(node.getNodeId());
                                            dismeq.setItem(Common.getReqTimeStamp(4));
                                            dismeq.setSuperiorEquipment(equipment.getSuperiorEquipment());
                                            dismeq.setFunctionalLocation((equipment.getSuperiorEquipment() == null || equipment.getSuperiorEquipment().isEmpty()) ? equipment.getFuncLocation() : "");
                                            dismeq.setMode(AppSettings.EntityMode.Create);
                                            ResponseObject ro = dismeq.SaveToStore(true);
                                            // Runs only if the dismantle save returns a non-error
                                            // response. The equipment is then unlinked and marked
                                            // available, its hierarchy entry moves to level 0 with
                                            // no parent, and the tree reloads. The dialog closes
                                            // in either case.
                                            if (ro != null && !ro.isError()) {
                                                equipment.setSuperiorEquipment("");
                                                equipment.setFuncLocation("");
                                                equipment.setSystemStatus(AppSettings.MobileStatus.EQUIPMENTAVAILABLE.getMobileStatusCode());
                                                equipment.setMode(AppSettings.EntityMode.Update);
                                                equipment.SaveToStore(false);

                                                AssetHierarchy ah = AssetHierarchy.getAssetHierarchy(node.getNodeId());
                                                if (ah != null) {
                                                    ah.setParentId("");
                                                    ah.setHierLevel(0);
                                                    ah.setMode(AppSettings.EntityMode.Update);
                                                    ah.SaveToStore(false);
                                                }
                                                loadDataFromStore();
                                            }
                                            dialog.dismiss();
                                        }
                                    }, new DialogsUtility.OnNegativeBtnClickListener() {
                                        @Override
                                        public void onNegativeBtnClick(Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                                break;
                            case ReplaceEqFromAssetHierarchy:
                                if (equipment != null) {

                                    // The replacement dialog is built from the existing equipment,
                                    // and a successful save reloads the tree.
                                    installEquipment = new InstallEquipment(TreeListActivity.this, equipment) {
                                        @Override
                                        public void onSaveSuccess() {
                                            super.onSaveSuccess();
                                            //reloading the data
                                            loadDataFromStore();
                                        }
                                    };
                                    installEquipment.setHierLevel(node.getNodeLevel()); // takes the replaced equipment's place, at its level
                                    installEquipment.show();
                                    installEquipment.setWindowSize();
                                }
                                break;
                            case ClassificationAssetHierarchy:
                                if (equipment != null) {
                                    Log.d(TAG, "onClick: Eqipment is click");

                                    try {
                                        // Puts the entity in the static current slot before
                                        // starting its detail activity, with the Asset extra set
                                        // to true.
                                        Equipment.setCurrEquipment(equipment);
                                        Intent equipmetIntent = new Intent(TreeListActivity.this, EquipmentDetailActivity.class);
                                        equipmetIntent.putExtra("Asset", true);
                                        startActivity(equipmetIntent);
                                    } catch (Exception ex) {
                                        DliteLogger.WriteLog(TreeListActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
                                    }
                                } else {
                                    if (fLoc != null) {
                                        Log.d(TAG, "onClick: FL is click");
                                        FunctionalLocation.setCurrFl(fLoc);
                                        Intent fLocIntent = new Intent(TreeListActivity.this, FLDetailActivity.class);
                                        fLocIntent.putExtra("Asset", true);
                                        startActivity(fLocIntent);
                                    }
                                }
                                break;
                        }
                    }
                });
            }
        }
        catch (Exception ex)
        {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void setViewEnabled(View view, boolean b) {
        view.setEnabled(b);
        // A disabled view is drawn at 60% opacity, an enabled one fully opaque.
        view.setAlpha((b) ? 1f : 0.6f);
    }

    @Override
    public void onClick(View view) {
        if (view == filterBtn) {
            if (!searchText.getText().toString().isEmpty() && functionalLocations != null) {
                for (FunctionalLocation fLoc : functionalLocations) {
                    if (fLoc.getFunctionalLoc().toLowerCase().equals(searchText.getText().toString().toLowerCase())) {
                        Log.d(TAG, "onClick: Functional Location " + fLoc.getFunctionalLoc());
                        break;
                    }
                }
            }
        }else if (view==searchBar){

            searchIteminList();

        }else if (view==scanBtn){
            // A new integrator is made on each press, with orientation unlocked. The result
            // arrives in onActivityResult under TREE_LIST_SCAN_REQ_CODE.
            qrScan = new IntentIntegrator(this);
            qrScan.setOrientationLocked(false);
            qrScan.setRequestCode(TREE_LIST_SCAN_REQ_CODE);
            qrScan.initiateScan();
        }
    }

    /**
     * Finds the first visible row whose node id equals the text, ignoring case; children of
     * collapsed nodes cannot be found. A match is only highlighted and scrolled to over 300 ms.
     * selectedNodeId stays unchanged, so no detail view opens and the job menu ignores the match.
     */
    private void searchIteminList() {
        try {
            // Clears any error from the previous search before checking again.
            searchText.setError(null);
            String  itemsTosearch=searchText.getText().toString();
            boolean isItemFound = false;
            if (!itemsTosearch.isEmpty()) {
                for (int i=0;i<displayNodes.size();i++) {
                    if (displayNodes.get(i).getNodeId().equalsIgnoreCase(itemsTosearch)) {
                        Log.d(TAG, "onClick: Functional Location " + displayNodes.get(i).getNodeName());
                        mAdapter.setSelectedPosition(i);
                        assetTreeList.smoothScrollToPositionFromTop(i, 0, 300);
                        mAdapter.notifyDataSetChanged();
                        isItemFound=true;
                        break;
                    }
                }

                if (!isItemFound){
                    searchText.setError("Please Enter valid Text");
                }
            }else{
                searchText.setError("Please Enter valid Text");
            }
        }catch (Exception ex){
            // Failures are only printed.
            ex.printStackTrace();
        }
    }
    /**
     * override to handle scanner activity result
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results not marked RESULT_OK are ignored. Request code 112 sends the SCAN_RESULT text to
        // the open installEquipment dialog, if there is one. TREE_LIST_SCAN_REQ_CODE puts the text
        // in the search box and runs the search.
        switch (requestCode){
            case 112:
                if (resultCode== RESULT_OK){
                    String scannedCode=data.getStringExtra("SCAN_RESULT");
                    if (installEquipment!=null){
                        installEquipment.onScanCompleted(scannedCode);
                    }
                }
                break;
            case  TREE_LIST_SCAN_REQ_CODE:
                if (resultCode== RESULT_OK){
                    String scannedCode=data.getStringExtra("SCAN_RESULT");
                    searchText.setText(scannedCode);
                    searchIteminList();
                }
                break;
        }

    }

    /**
     * On two-pane layouts, the node's entity is loaded by id, replaces the panel content, and sets
     * the tab actions. On a single pane, it is stored in the static current slot and its detail
     * activity starts.
     */
    private void showAssetDetail(TreeViewNode currentNode) {
        if (currentNode != null) {
            try {
                if (mTwoPane) {
                    assetDetailLayout.setVisibility(View.VISIBLE);
                    ((LinearLayout) assetDetailView).removeAllViews();
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    View panler = null;
                    if (currentNode.isEquipment()) {
                        // The node id selects the store record, and the second argument is passed
                        // as false.
                        Equipment eUtil = (Equipment) Equipment.getEquipment(currentNode.getNodeId(),false).Content();
                        panler = PanelUtil.getAssetOverviewPanel(this, eUtil, null);
                        setTabActions(null, eUtil, currentNode);
                    } else {
                        FunctionalLocation flUtil = (FunctionalLocation) FunctionalLocation.getFuncLocation(currentNode.getNodeId(),false).Content();
                        panler = PanelUtil.getAssetFLOverviewPanel(this, flUtil, null);
                        setTabActions(flUtil, null, currentNode);
                    }
                    // The panel fills the detail container.
                    panler.setLayoutParams(lp);
                    ((LinearLayout) assetDetailView).addView(panler);
                } else {
                    Intent nextActivityIntent = null;
                    if (currentNode.isEquipment()) {
                        Equipment eUtil = (Equipment) Equipment.getEquipment(currentNode.getNodeId(),false).Content();
                        Equipment.setCurrEquipment(eUtil);
                        nextActivityIntent = new Intent(this, EquipmentDetailActivity.class);
                    } else {
                        FunctionalLocation flUtil = (FunctionalLocation) FunctionalLocation.getFuncLocation(currentNode.getNodeId(),false).Content();
                        FunctionalLocation.setCurrFl(flUtil);
                        nextActivityIntent = new Intent(this, FLDetailActivity.class);
                    }
                    startActivity(nextActivityIntent);
                }
            }
            catch (Exception ex)
            {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            }
        }
    }

    @Override
    public void onTransmitCompleted() {
        super.onTransmitCompleted();

        // Reloads the tree after a transmission, since the store may now hold different data.
        loadDataFromStore();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        try {
            int id = item.getItemId();
            // The job action opens JobAddEdit when SHOW_FORM_NOTIFICATION is false, or the
            // notification form otherwise. A selected row pre-fills its equipment or functional
            // location id.
            if (id == R.id.action_job) {
                if (ConfigManager.SHOW_FORM_NOTIFICATION == false) {
                    jobAddEditDialog = new JobAddEdit(this);
                    if (selectedNodeId > -1) {
                        TreeViewNode currentNode = displayNodes.get(selectedNodeId);
                        if (currentNode.isEquipment())
                            jobAddEditDialog.setEquipmentId(currentNode.getNodeId());
                        else
                            jobAddEditDialog.setFunctionLocation(currentNode.getNodeId());
                    }
                    jobAddEditDialog.show();
                    jobAddEditDialog.setWindowSize();
                }
                else
                {
                    launchCreateNotificationForm();
                }

            } else {
                // Other items go to the base class. The method returns false in every case.
                super.onOptionsItemSelected(item);
            }
        }
        catch (Exception ex)
        {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return false;
    }

}
