/*
 * Shows the work orders the online search left in OnlineDataList, lets the user narrow them with a
 * filter dialog and the search box, and opens the selected order's detail. onCreate hands the
 * shared list to OnlineWOListViewModel, and its LiveData observers copy the results into
 * workorders, or into filteredWorkorders for a filter result, then call showList. showList
 * rebuilds shownWorkorders and a fresh adapter. A tap goes through selectWorkOrder, which makes
 * the order current and passes it to both view models; in two-pane it also adds the detail
 * fragment once and slides the list in. Orders changed in either view model are swapped in by
 * replace, across this page's lists and the shared one.
 */
package com.jalvetro.myjobcard.UI.onlinesearch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineWOListViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.online.Online_WO_Detail_ViewModel;
import com.jalvetro.myjobcard.animations.SlideAnimation;
import com.jalvetro.myjobcard.listeners.AnimationListener;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * The work orders found by the online search (extras "filter" = the query, "UnAssigned"): search,
 * filter, and the selected order's detail (OnlineWorkorderDetailFragment beside the list in
 * two-pane, OnlineWorkorderDetailActivity otherwise).
 */
public class OnlineWorkOrderListPage extends BaseActivity {

    /** The detail tabs of the last two-pane page; OnlineWorkorderDetailFragment adds its tabs to it. */
    private static TabLayout TabsView;
    public static AppSettings.TabList selectedTab = AppSettings.TabList.Overview;
    public static String selectedOperationNum;

    private OnlineWOListViewModel woListViewModel;
    private Online_WO_Detail_ViewModel detailViewModel;
    /**
     * The full list as last posted. It is cleared and refilled, never reassigned, because the
     * filter dialog is given this same object when it is built and so sees every later list.
     */
    private final ArrayList<WorkOrder> workorders = new ArrayList<>();
    /**
     * What the adapter shows. selectWorkOrder positions index into it, and showList replaces it
     * with a new list on each call.
     */
    private ArrayList<WorkOrder> shownWorkorders = new ArrayList<>();
    /**
     * Null means no filter is active. The filter LiveData sets it; a new online list or a
     * cancelled filter sets it back to null.
     */
    private ArrayList<WorkOrder> filteredWorkorders;
    private RecyclerView listView;
    private EditText searchEditText;
    private TextView totalHeaderItems;
    private TextView noWorkOrderFoundTxt;
    private TextView filterCountTxt;
    private TextView txtTitle;
    private OnlineWoListFilterDialog filterDialog;
    private ProgressDialog pDialog;
    private String filterQuery;
    /**
     * Index into shownWorkorders. showList resets it to 0 when the list has shrunk below it:
     * position 5 after a search that leaves 3 orders becomes 0.
     */
    private int currentSelectedPos = 0;
    /**
     * The fragment is added only on the first selection. Later selections only update the view
     * models and the title.
     */
    private boolean detailShown = false;
    /** Two-pane: the list parked half off the screen, slid in beside the detail by the action bar's toggle. */
    private View listLayout, mainContent, parentView, btnToggleMenu;
    /**
     * Starts false because the list begins parked half off the screen. Each hideShowList call
     * flips it.
     */
    private boolean isListShown = false;

    /**
     * Returns the static TabsView, which is null once the page that set it has been destroyed.
     */
    public static View getTabsView() {
        return TabsView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_workorder_list);
            filterQuery = getIntent().getStringExtra("filter");
            // Only a layout that has the detail container gives the two-pane, list-beside-detail
            // screen.
            mTwoPane = findViewById(R.id.workorder_detail_container) != null;
            // A static field, overwritten by each new page's onCreate; this is why onDestroy
            // clears it only when it still points to its own view.
            TabsView = (TabLayout) findViewById(R.id.tab_layout);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // Zeroes only the start inset and keeps the end inset, so the custom title view starts
            // at the left edge.
            toolbar.setContentInsetsRelative(0, toolbar.getContentInsetEnd());
            setSupportActionBar(toolbar);
            if (mTwoPane) {
                findViewById(R.id.lastSyncTime).setVisibility(View.GONE); // nothing fills the last-sync time on this screen
                ActionBar actionBar = getSupportActionBar();
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setCustomView(R.layout.action_bar_custom);
                txtTitle = (TextView) actionBar.getCustomView().findViewById(R.id.txt_title);
                btnToggleMenu = actionBar.getCustomView().findViewById(R.id.toggleBtn_menu);
                listLayout = findViewById(R.id.sliding_layout);
                mainContent = findViewById(R.id.main_content);
                parentView = findViewById(R.id.parent_view);
                btnToggleMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posted, so a tap before the first layout slides the list once it has its width.
                        listLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                hideShowList(listLayout.getWidth(), 250);
                            }
                        });
                    }
                });
            } else {
                setTitle(R.string.title_online_workorders);
            }
            listView = (RecyclerView) findViewById(R.id.left_list_recyclerview);
            listView.setLayoutManager(new LinearLayoutManager(this));
            searchEditText = (EditText) findViewById(R.id.editText_querySearch);
            totalHeaderItems = (TextView) findViewById(R.id.totalHeaderItems);
            noWorkOrderFoundTxt = (TextView) findViewById(R.id.noWorkOrderFoundTxt);
            filterCountTxt = (TextView) findViewById(R.id.filterCountTxt);
            pDialog = new ProgressDialog(this);
            for (int unhandled : new int[]{R.id.btn_add, R.id.scanBtn, R.id.activewoopr}) // nothing on this page handles them
                if (findViewById(unhandled) != null) findViewById(unhandled).setVisibility(View.GONE);
            View btnSearch = findViewById(R.id.btn_search);
            if (btnSearch != null) btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showList();
                }
            });
            View filterBtn = findViewById(R.id.filterBtn);
            if (filterBtn != null) filterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFilter();
                }
            });

            woListViewModel = ViewModelProviders.of(this).get(OnlineWOListViewModel.class);
            detailViewModel = ViewModelProviders.of(this).get(Online_WO_Detail_ViewModel.class);
            woListViewModel.getIsLoading().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean loading) {
                    if (loading) {
                        pDialog.setMessage(getString(R.string.msg_fetching_workorders));
                        pDialog.show();
                    } else if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            });
            woListViewModel.getOnlineWoList().observe(this, new Observer<ArrayList<WorkOrder>>() {
                @Override
                public void onChanged(ArrayList<WorkOrder> list) {
                    // A new online list drops any filter result and hides the filter count badge
                    // before the list is redrawn.
                    workorders.clear();
                    if (list != null) workorders.addAll(list);
                    filteredWorkorders = null;
                    if (filterCountTxt != null) filterCountTxt.setVisibility(View.GONE);
                    showList();
                }
            });
            woListViewModel.getFilterWoListLiveData().observe(this, new Observer<ArrayList<WorkOrder>>() {
                @Override
                public void onChanged(ArrayList<WorkOrder> list) {
                    // The badge shows how many orders the filter kept, before the search box
                    // narrows them further.
                    filteredWorkorders = list;
                    if (filterCountTxt != null) {
                        filterCountTxt.setVisibility(View.VISIBLE);
                        filterCountTxt.setText(String.valueOf(list.size()));
                    }
                    showList();
                }
            });
            woListViewModel.getUpdatedWorkorder().observe(this, new Observer<WorkOrder>() {
                @Override
                public void onChanged(WorkOrder workOrder) {
                    replace(workOrder);
                }
            });
            detailViewModel.getUpdatedWo().observe(this, new Observer<WorkOrder>() {
                @Override
                public void onChanged(WorkOrder workOrder) {
                    replace(workOrder);
                }
            });
            // Starts the page from the list that the online search left in OnlineDataList.
            woListViewModel.setOnlineWoList(OnlineDataList.getInstance().getOnlineWorkOrderList());
        } catch (Exception ex) {
            // Any failure during setup is only logged, and the page stays as far as it got.
            DliteLogger.WriteLog(OnlineWorkOrderListPage.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /** Shows the orders (filtered, then searched) and the selected one. */
    private void showList() {
        // Filter first, then search. Example: 20 orders, the filter keeps 8 and "pump" matches 3,
        // so 3 rows show.
        ArrayList<WorkOrder> base = filteredWorkorders != null ? filteredWorkorders : workorders;
        String text = searchEditText == null ? "" : searchEditText.getText().toString();
        // With an empty search the base is copied, so shownWorkorders is never the same object as
        // workorders or the filter result.
        shownWorkorders = text.isEmpty() ? new ArrayList<>(base) : WorkOrder.searchWorkOrders(text, base);
        if (currentSelectedPos >= shownWorkorders.size()) currentSelectedPos = 0;
        // A new adapter on each call, given currentSelectedPos so its highlight follows the
        // current selection.
        listView.setAdapter(new OnlineWORecyclerListAdapter(shownWorkorders, currentSelectedPos, mTwoPane) {
            @Override
            public void onSelectWOListItem(int position) {
                selectWorkOrder(position);
            }
        });
        if (totalHeaderItems != null) {
            // When the sizes are equal only the total shows, as "WorkOrders:20". Otherwise shown
            // over total, as "WorkOrders:3/20".
            totalHeaderItems.setText("WorkOrders:" + (shownWorkorders.size() == workorders.size()
                    ? String.valueOf(workorders.size()) : shownWorkorders.size() + "/" + workorders.size()));
        }
        setUserDetails(workorders.size()); // the tablet list's header: the user beside its icon
        if (noWorkOrderFoundTxt != null) noWorkOrderFoundTxt.setVisibility(shownWorkorders.isEmpty() ? View.VISIBLE : View.GONE);
        // In two-pane every refresh selects again, so the detail keeps up with the list. On a
        // phone nothing opens until a tap.
        if (mTwoPane && !shownWorkorders.isEmpty()) selectWorkOrder(currentSelectedPos);
    }

    /** Sorts the orders by the tapped sort field of the list layout (its onClick). */
    public void sortList(View view) {
        try {
            // Only the tapped sort field is left selected, which marks the active sort.
            findViewById(R.id.priority_sort).setSelected(view.getId() == R.id.priority_sort);
            findViewById(R.id.date_sort).setSelected(view.getId() == R.id.date_sort);
            // Sorts the base list in place, ascending by priority or by basic finish date.
            // showList then applies the search again, so the rows shown follow the new order.
            Collections.sort(filteredWorkorders != null ? filteredWorkorders : workorders, view.getId() == R.id.priority_sort
                    ? Comparator.comparing(WorkOrder::getPriority) : Comparator.comparing(WorkOrder::getBasicFnshDate));
            showList();
        } catch (Exception ex) {
            DliteLogger.WriteLog(OnlineWorkOrderListPage.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void selectWorkOrder(int position) {
        // A position outside the shown list, including any position when the list is empty, is
        // ignored.
        if (position < 0 || position >= shownWorkorders.size()) return;
        currentSelectedPos = position;
        WorkOrder workOrder = shownWorkorders.get(position);
        // The order is marked online and made the current work order before either view model
        // hears of it.
        workOrder.isOnline = true;
        WorkOrder.setCurrWo(workOrder);
        OnlineDataList.getInstance().getWorkOrdersOperationsList(); // puts each order's NAVOPERA operations on it
        woListViewModel.setSelectedWo(workOrder);
        detailViewModel.setSelectedWorkOrder(workOrder);
        if (mTwoPane) {
            if (!detailShown) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.workorder_detail_container, new OnlineWorkorderDetailFragment(), "woDetail")
                        .commitAllowingStateLoss();
                detailShown = true;
                // Fires the toggle's listener, which posts the slide, so the list opens beside the
                // newly added detail.
                btnToggleMenu.performClick();
            }
            // An empty operation gives the plain order-number title.
            setTitleText("");
        } else {
            Intent intent = new Intent(this, OnlineWorkorderDetailActivity.class);
            intent.putExtra("workrodernum", workOrder.getDisplayableWorkOrderNum());
            // The position is in OnlineDataList's list, not in shownWorkorders, and is -1 if the
            // order is absent. replace keeps that list in step with this page.
            intent.putExtra("position", OnlineDataList.getInstance().getOnlineWorkOrderList().indexOf(workOrder));
            startActivity(intent);
        }
    }

    /**
     * Slides the list by half its width (it is parked half off the screen) and the detail by the
     * whole width: the detail is narrowed once it has slid, and widened before it slides back.
     */
    private void hideShowList(final long listWidth, long duration) {
        if (!isListShown) {
            // The list slides half its width less one, the detail its full width less one. For a
            // 400 px list that is 199 px and 399 px.
            new SlideAnimation().slideViewByDx(listLayout, (listWidth / 2) - 1, duration);
            new SlideAnimation().setAnimListener(new AnimationListener() {
                @Override
                public void doOnAnimEnd() {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainContent.getLayoutParams();
                    // Narrows the detail once the slide has ended: with a 1280 px parent and a 400
                    // px list, it becomes 881 px wide.
                    layoutParams.width = (int) (parentView.getWidth() - (listWidth - 1));
                    mainContent.setLayoutParams(layoutParams);
                }
            }).slideViewByDx(mainContent, listWidth - 1, duration);
        } else {
            new SlideAnimation().slideViewByDx(listLayout, -((listWidth / 2) - 1), duration);
            new SlideAnimation().setAnimListener(new AnimationListener() {
                @Override
                public void doOnAnimStart() {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainContent.getLayoutParams();
                    // Restores full width before sliding back, so no gap opens behind the detail
                    // while it moves.
                    layoutParams.width = parentView.getWidth();
                    mainContent.setLayoutParams(layoutParams);
                }
            }).slideViewByDx(mainContent, -(listWidth - 1), duration);
        }
        // Flips as soon as the animations start, so a second tap during a slide reverses it.
        isListShown = !isListShown;
    }

    /** Puts an order changed online in place of the one with its number. */
    private void replace(WorkOrder workOrder) {
        // The three lists are the full list, the shown list and OnlineDataList's list. Each is
        // searched by order number.
        ArrayList<WorkOrder> shared = OnlineDataList.getInstance().getOnlineWorkOrderList();
        for (ArrayList<WorkOrder> list : new ArrayList[]{workorders, shownWorkorders, shared}) {
            WorkOrder old = WorkOrder.getWOByOrderIdFromWorkOrders(list, workOrder.getWorkOrderNum());
            // Swaps the order only where a different object with that number exists, keeping its
            // index. A list without the number is left as it is.
            if (old != null && old != workOrder) list.set(list.indexOf(old), workOrder);
        }
        // Redraws the rows so the swapped order's new values show.
        if (listView.getAdapter() != null) listView.getAdapter().notifyDataSetChanged();
    }

    private void openFilter() {
        // The dialog is built once per page and reopened afterwards.
        if (filterDialog == null) {
            filterDialog = new OnlineWoListFilterDialog(this, null, null, null, workorders) {
                @Override
                public void onSaveFilterOptions(HashMap<String, ArrayList<String>> hashMap) {
                    // The view model applies the filter, and the result comes back through the
                    // filter LiveData observer in onCreate.
                    woListViewModel.setFilterWoListLiveData(hashMap);
                }

                @Override
                public void onCancelFilterOptions() {
                    // Cancelling drops the filter and shows the full list again, still narrowed by
                    // the search text.
                    filteredWorkorders = null;
                    if (filterCountTxt != null) filterCountTxt.setVisibility(View.GONE);
                    showList();
                }
            };
            filterDialog.setTitle("Filter");
        }
        filterDialog.show();
    }

    public void setTitleText(String operation) {
        WorkOrder workOrder = WorkOrder.getCurrWo();
        // txtTitle exists only in two-pane, so on a phone this does nothing.
        if (txtTitle == null || workOrder == null) return;
        if (operation != null && !operation.isEmpty()) {
            // With an operation, the title names both the order and the operation.
            txtTitle.setText(getString(R.string.title_workorder_opration_detail, workOrder.getDisplayableWorkOrderNum(), operation));
        } else {
            txtTitle.setText(getString(R.string.title_workorder_detail, workOrder.getDisplayableWorkOrderNum()));
        }
    }

    @Override
    public void onTransmitCompleted() {
        // After a transmit, the orders are fetched again with the query this page was opened with.
        woListViewModel.fetchOnlineWorkOrders(filterQuery, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this page's tab view, unless a later page has already taken its place.
        if (TabsView != null && TabsView == findViewById(R.id.tab_layout)) {
            TabsView = null;
        }
    }
}
