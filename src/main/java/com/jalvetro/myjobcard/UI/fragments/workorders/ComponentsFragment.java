/*
 * Lists a work order's components and lets the user add components and issue checked ones in bulk.
 * On tablets the layout has a detail container, and a details fragment beside the list follows the
 * selected row. A work order arrives from a list or detail view model and is handed to the
 * components view model. That view model's component list then drives populatePartsList, which
 * rebuilds the adapter. Rows share state through the static checkAllComponents checkbox, the
 * static issueAllComponents list and the activities' static selected-position fields. onCreate
 * must obtain the view models before onActivityCreated observes them, and onCreateView must set
 * mTwoPane before the list is populated.
 */
package com.jalvetro.myjobcard.UI.fragments.workorders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AddNoteScreen;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.ComponentsDetailActivity;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.UI.WorkordersWithOperationsListActivity;
import com.jalvetro.myjobcard.UI.component.AddComponent;
import com.jalvetro.myjobcard.UI.component.AddComponentActivity;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.ComponentsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderListViewModel;
import com.jalvetro.myjobcard.adpater.TabRecordPointsListAdapter;
import com.jalvetro.myjobcard.types.Components;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WOComponentIssue;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.ctentities.OrderTypeFeature;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class ComponentsFragment extends BaseFragment {
    private static final String TAG = "ComponentsFragment";

    protected RecyclerView listComponents;
    protected TextView totalComponents;
    protected View btnAdd;
    /**
     * Static, so rows, listeners and issueAllComponents() reach the check-all box of whichever
     * view inflated last; onDestroyView clears it only when it still belongs to that view.
     */
    public static CheckBox checkAllComponents;

    protected ArrayList<Components> components;
    protected WorkOrder workOrder;
    /**
     * Index of the highlighted row in tablet view; populatePartsList reloads it from the hosting
     * activity's static field and resets it to 0 when it is out of range.
     */
    protected int selectedItemPos = 0;
    /**
     * Item view of the highlighted row, kept so that a click on another row can clear its selected
     * state.
     */
    protected View selectedView;
    protected Components currSelectedComp;

    protected TextView noComponentFoundTxt;

    FrameLayout mContainerLayout;

    /**
     * Set to true only when the inflated layout contains the detail container; it picks between
     * the dialog and the activity for adding, between the in-place detail and a new screen, and
     * the label format.
     */
    protected boolean mTwoPane = false;
    protected ResponseObject result;
    Fragment fragment;
    ComponentsViewModel mComponentsViewModel;
    WorkOrderListViewModel workOrderListViewModel;
    WorkOrderDetailViewModel mMobileViewModel;
    TabRecordPointsListAdapter<Components> adapter;
    private View rootView; // Declare view globally
    private AddNoteScreen addNoteScreen;
    /**
     * Held in a field so that a scan result arriving in onActivityResult can be forwarded to the
     * open add-component dialog; it stays null until addComponent runs in tablet view.
     */
    private BaseDialog dialog = null;

    /**
     * Refilled from the work order's order type each time a row with a withdrawal quantity binds.
     */
    private ArrayList<String> orderTypes = new ArrayList<>();
    /**
     * Static, so every instance of this fragment shares one selection list for bulk issue. Rows
     * add themselves while binding and on checkbox clicks. The list is cleared when the adapter is
     * rebuilt and when check-all is turned off; a row binding in the unchecked state shows whether
     * it is in the list.
     */
    public static ArrayList<Components> issueAllComponents = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            Log.d(TAG, "onCreate: ");
            // Scoped to the activity, so this fragment and the details fragment get the same
            // ComponentsViewModel instance and share the selected component.
            mComponentsViewModel = ViewModelProviders.of(getActivity()).get(ComponentsViewModel.class);
            fragment = new ComponentsDetailsFragment();
            if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                // The list view model is fetched only when the host is the tab activity that
                // matches the operation-level setting; otherwise workOrderListViewModel stays null
                // and onActivityCreated skips observing it.
                if (getActivity().getClass().equals(Common.getNextClass("workorderlistactivity"))) {
                    Log.d(TAG, "onCreate: this is TAB View");
                    workOrderListViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderListViewModel.class);
                }

            } else if (getActivity().getClass().equals(Common.getNextClass("workorderswithoperationslistactivity"))) {
                Log.d(TAG, "onCreate: this is TAB View");
                workOrderListViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderListViewModel.class);
            }

            // Always obtained, because onActivityCreated and issueAllComponents() use it in both
            // phone and tablet view.
            mMobileViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderDetailViewModel.class);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.wo_components, container, false);

            noComponentFoundTxt = rootView.findViewById(R.id.noComponentFound);
            checkAllComponents = rootView.findViewById(R.id.checkItem);

            // The detail container exists only in the tablet layout; its presence switches the
            // fragment to two-pane mode and wires the add button, which only that layout looks up
            // here.
            if (rootView.findViewById(R.id.components_detail_container) != null) {
                mTwoPane = true;
                btnAdd = rootView.findViewById(R.id.btn_add);
                btnAdd.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        addComponent();
                    }

                });
            }
            listComponents = rootView.findViewById(R.id.list_tab_items);


            totalComponents = rootView.findViewById(R.id.totalItems);

            checkAllComponents.setVisibility(View.VISIBLE);

            if (mTwoPane) {
                mContainerLayout = rootView.findViewById(R.id.components_detail_container);

                // Places the details fragment created in onCreate into the container through the
                // child fragment manager, so it lives and dies with this fragment's view.
                getChildFragmentManager().beginTransaction().replace(R.id.components_detail_container, fragment, "Component_Detail")
                        .commit();
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Compares against this view's own checkbox so that a newer fragment instance's checkbox
        // stored in the static field is not wiped.
        if (rootView != null && checkAllComponents == rootView.findViewById(R.id.checkItem)) {
            checkAllComponents = null;
        }
    }

    private void setupListAdapter() {
        try {
            // Emptied before the adapter is built; rows add themselves back as they bind checked,
            // so the list mirrors what is visibly ticked.
            issueAllComponents.clear();

            // Receives the current check-all state, which comes back to bindItemView as isChecked.
            adapter = new TabRecordPointsListAdapter<Components>(getActivity(), components, selectedItemPos, mTwoPane,
                    checkAllComponents.isChecked(), true) {

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(ComponentsFragment.this.getActivity()).inflate(R.layout.component_list_content, parent, false);
                    return new ViewHolder(view);

                }

                @Override
                public void bindItemView(RecyclerView.ViewHolder holder, int position, boolean isChecked) {
                    try {
                        ViewHolder viewHolder = (ViewHolder) holder;
                        viewHolder.mItem = ComponentsFragment.this.components.get(position);

                        // Highlight applies only in tablet view and only to the row at
                        // selectedItemPos.
                        viewHolder.itemView.setSelected(position == ComponentsFragment.this.selectedItemPos && ComponentsFragment.this.mTwoPane);

						if (position == ComponentsFragment.this.selectedItemPos && ComponentsFragment.this.mTwoPane)
                            selectedView = viewHolder.itemView;

						// An unchecked bind keeps the row's own state in the shared selection.
						if (!isChecked) {
							// With check-all off, a rebound row keeps its tick if the shared
							// selection already holds its component.
							viewHolder.checkItem.setChecked(issueAllComponents.contains(viewHolder.mItem));
						} else {
							viewHolder.checkItem.setChecked(true);
						}

                        // Rows that cannot be issued lose their checkbox: no withdrawal quantity,
                        // withdrawal already equal to the required quantity (for example 5 of 5),
                        // an error flag, or an empty reservation. Unchecking before hiding keeps
                        // the next step from adding them to the selection.
                        if (viewHolder.mItem.getWithdrawalQty() == null || viewHolder.mItem.getWithdrawalQty().floatValue() == viewHolder.mItem.getReqmtQty().floatValue() || viewHolder.mItem.isError()
                                || viewHolder.mItem.getReservation().isEmpty()) {
                            viewHolder.checkItem.setChecked(false);
                            viewHolder.checkItem.setVisibility(View.GONE);
                        } else {
                            viewHolder.checkItem.setVisibility(View.VISIBLE);
                        }

                        // The contains check stops duplicates when a row binds again, for example
                        // while scrolling back to it.
                        if (viewHolder.checkItem.isChecked() && !issueAllComponents.contains(viewHolder.mItem)) {
                            issueAllComponents.add(viewHolder.mItem);
                        }

                        viewHolder.itemNum.setText(getString(R.string.lblComponent) + " " + viewHolder.mItem.getTruncated(viewHolder.mItem.getItem()));
                        viewHolder.materialNum.setText(viewHolder.mItem.getMaterial() + " - " + viewHolder.mItem.getMaterialDescription());

                        // A missing required quantity shows as empty text instead of a formatted
                        // number.
                        if (viewHolder.mItem.getReqmtQty() != null)
                            viewHolder.requiredQty.setText(Common.getTwoDecimalPlacesStr(viewHolder.mItem.getReqmtQty().floatValue()));
                        else
                            viewHolder.requiredQty.setText("");

                        // Phone rows format the labels with the component's base unit, while
                        // tablet rows use the plain label strings.
                        if (!ComponentsFragment.this.mTwoPane) {
                            viewHolder.lblRequiredQty.setText(getString(R.string.lblComponentRqdQty, viewHolder.mItem.getBaseUnit()));
                            viewHolder.lblQuantityWithdrawn.setText(getString(R.string.lblComponentWtdQty, viewHolder.mItem.getBaseUnit()));
                        } else {
                            viewHolder.lblRequiredQty.setText(getString(R.string.lblComponentRqdQty));
                            viewHolder.lblQuantityWithdrawn.setText(getString(R.string.lblComponentWtdQty));
                        }

                        // Default state before any withdrawal check: a light red incomplete marker
                        // is shown and the complete marker is hidden. A row with no withdrawal
                        // quantity keeps it.
                        viewHolder.incompleteIndicator.setBackgroundResource(android.R.color.holo_red_light);
                        viewHolder.incompleteIndicator.setVisibility(View.VISIBLE);
                        viewHolder.completeIndicator.setVisibility(View.GONE);

                        /*
                         * set color-coded comp. indicators
                         */
                        if (viewHolder.mItem.getWithdrawalQty() != null) {
                            // get orderTypeFeatures from local database
                            orderTypes = OrderTypeFeature.getOrderTypeFeatures(workOrder.getOrderType());

                            // The colour depends on whether the work order's order type has the
                            // component feature; without it the marker is always dark orange.
                            if (orderTypes.contains(AppSettings.Features.COMPONENT.getFeatureValue())) {
                                if (viewHolder.mItem.getWithdrawalQty().floatValue() == 0.0F) {
                                    viewHolder.incompleteIndicator.setBackgroundResource(R.color.ods_dark_red);
                                } else if (viewHolder.mItem.getWithdrawalQty().floatValue() > 0.0F) {
                                    viewHolder.incompleteIndicator.setBackgroundResource(R.color.ods_dark_orange);
                                } else if (viewHolder.mItem.getWithdrawalQty().floatValue() == viewHolder.mItem.getReqmtQty().floatValue()) {
                                    viewHolder.incompleteIndicator.setVisibility(View.GONE);
                                    viewHolder.completeIndicator.setVisibility(View.VISIBLE);

                                    if (ConfigManager.PARTIAL_COMPONENT_ISSUE_ALLOWED) {
                                        if (workOrder.getTotalNumPartialIssuedComponents() == 0) {
                                            viewHolder.incompleteIndicator.setBackgroundResource(R.color.ods_dark_red);
                                        } else if (workOrder.getTotalNumPartialIssuedComponents() > 0) {
                                            viewHolder.incompleteIndicator.setBackgroundResource(R.color.ods_dark_orange);
                                        }
                                    } else {
                                        viewHolder.incompleteIndicator.setBackgroundResource(R.color.ods_dark_red);
                                    }
                                }
                            } else {
                                viewHolder.incompleteIndicator.setBackgroundResource(R.color.ods_dark_orange);
                            }

                            // The withdrawn quantity is shown only when it exists; otherwise the
                            // field keeps whatever text the recycled view held.
                            viewHolder.withdrawnQty.setText(Common.getTwoDecimalPlacesStr(viewHolder.mItem.getWithdrawalQty().floatValue()));

                            // Sets which marker is visible after the colour was chosen, by
                            // comparing quantities again. For example, required 4 and withdrawn 4
                            // shows the complete icon, while withdrawn 1 shows the incomplete
                            // marker.
                            if (viewHolder.mItem.getReqmtQty() != null && viewHolder.mItem.getWithdrawalQty().floatValue() == viewHolder.mItem.getReqmtQty().floatValue()) {
                                viewHolder.completeIndicator.setVisibility(View.VISIBLE);
                                viewHolder.incompleteIndicator.setVisibility(View.GONE);
                            } else if (viewHolder.mItem.getReqmtQty() != null && viewHolder.mItem.getWithdrawalQty().floatValue() > 0.0F) {
                                viewHolder.incompleteIndicator.setVisibility(View.VISIBLE);
                                viewHolder.completeIndicator.setVisibility(View.GONE);
                            } else {
                                viewHolder.incompleteIndicator.setVisibility(View.VISIBLE);
                                viewHolder.completeIndicator.setVisibility(View.GONE);
                            }
                        }

                        // Error flag from the component model drives its own marker, independent
                        // of the quantity markers.
                        viewHolder.errorIndicator.setVisibility(viewHolder.mItem.isError() ? View.VISIBLE : View.GONE);

                        viewHolder.checkItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // Reads the position at click time instead of the bound
                                    // position, because the holder may have been rebound to
                                    // another row since binding.
                                    int position = holder.getAdapterPosition();
                                    if (viewHolder.checkItem.isChecked()) {
                                        // Ticking adds and unticking removes the component in the
                                        // shared selection. Removal relies on Components equality
                                        // to find the entry.
                                        issueAllComponents.add(ComponentsFragment.this.components.get(position));
                                    } else {
                                        issueAllComponents.remove(ComponentsFragment.this.components.get(position));
                                    }
                                } catch (Exception e) {
                                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                                }
                            }
                        });


                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int position = holder.getAdapterPosition();
                                // On a phone the click opens a separate detail screen; on a tablet
                                // it moves the highlight and updates the pane in place.
                                if (!ComponentsFragment.this.mTwoPane) {
                                    //launch detail view
                                    Intent intent = new Intent(ComponentsFragment.this.getActivity(), ComponentsDetailActivity.class);

                                    // The detail screen receives the component item number, the
                                    // total count and the work order number instead of the
                                    // component object.
                                    intent.putExtra("CURRENT_SELECTED_COMPONENT", ComponentsFragment.this.components.get(position).getItem());
                                    intent.putExtra("COMPONENT_COUNT", ComponentsFragment.this.components.size());
                                    intent.putExtra("WorkOrder", workOrder.getWorkOrderNum());

                                    startActivity(intent);
                                } else {
                                    // Clicking the row that is already selected does nothing.
                                    if (ComponentsFragment.this.selectedItemPos != position) {
                                        //update previous selected state of item
                                        selectedView.setSelected(false);

                                        ComponentsFragment.this.selectedItemPos = position; // update selected position array index

                                        // mTwoPane=true means that this is "Tablet view".
                                        // The component position is kept in a global list position variable
                                        // stored in the calling activity class
                                        if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                                            // Stores the position on the hosting activity's static
                                            // field, so populatePartsList can restore the same row
                                            // after the list is rebuilt.
                                            WorkorderListActivity.selectedComponentPosition = ComponentsFragment.this.selectedItemPos;
                                        } else {
                                            WorkordersWithOperationsListActivity.selectedComponentPosition = ComponentsFragment.this.selectedItemPos;
                                        }

                                        // update selected state of current item
                                        selectedView = v;
                                        selectedView.setSelected(true);

                                        // set current selected component for detail view
                                        currSelectedComp = ComponentsFragment.this.components.get(ComponentsFragment.this.selectedItemPos);

                                        // set current selected component to viewmodel
										mComponentsViewModel.setSelectedComponent(workOrder, currSelectedComp.getItem());
                                    }

                                }
                            }
                        });
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                }
            };

            listComponents.setAdapter(adapter);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            Log.d(TAG, "onActivityCreated: ");

            if (workOrderListViewModel != null) {
                // Tied to the view lifecycle, so observers stop with the view and are not
                // duplicated across view recreation. Each new work order asks the components view
                // model to reload, and its result reaches the observer below.
                workOrderListViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
                    @Override
                    public void onChanged(WorkOrder workOrder) {
                        ComponentsFragment.this.workOrder = workOrder;
                        mComponentsViewModel.setComponents(ComponentsFragment.this.workOrder);
                    }
                });
            }

            // Observed in every layout. When both view models publish a work order, the one
            // delivered last decides which work order this fragment keeps.
            mMobileViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
                @Override
                public void onChanged(WorkOrder workOrder) {
                    Log.d(TAG, "onChanged: Mobile view Work Order Number " + workOrder.getWorkOrderNum());
                    ComponentsFragment.this.workOrder = workOrder;
                    mComponentsViewModel.setComponents(workOrder);
                }
            });

            // Single entry point for list updates: each new component list replaces the field and
            // rebuilds the adapter through populatePartsList.
            mComponentsViewModel.getComponents().observe(getViewLifecycleOwner(), new Observer<ArrayList<Components>>() {
                @Override
                public void onChanged(ArrayList<Components> components) {
                    ComponentsFragment.this.components = components;
                    Log.d(TAG, "onChanged: Components list" + components.size());
                    populatePartsList();
                }
            });
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Restores the tablet selection, toggles the empty message, rebuilds the adapter and check-all
     * handling, updates the total and pushes the selected component to the detail pane.
     */
    protected void populatePartsList() {
        try {
            if (mTwoPane) {
				// mTwoPane=true means that this is "Tablet view". The component position is read from
				// the global list position variable
				if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
					selectedItemPos = WorkorderListActivity.selectedComponentPosition;
				} else {
					selectedItemPos = WorkordersWithOperationsListActivity.selectedComponentPosition;
				}
				// Clamps a stale stored position. For example, position 5 with 3 components
				// becomes 0.
				if (selectedItemPos >= components.size()) selectedItemPos = 0;

            }

            // An empty list hides the list and shows the empty message. Tablet view uses INVISIBLE
            // so the list keeps its space beside the detail pane, while phone view uses GONE.
            if (components.size() == 0) {
                if (mTwoPane)
                    this.listComponents.setVisibility(View.INVISIBLE);
                else
                    this.listComponents.setVisibility(View.GONE);

                noComponentFoundTxt.setVisibility(View.VISIBLE);
            }

            if (components != null && components.size() > 0) {
                noComponentFoundTxt.setVisibility(View.GONE);
                this.listComponents.setVisibility(View.VISIBLE);

                setupListAdapter();
                // Re-registered on each population so that the listener uses the adapter just
                // built.
                checkAllComponents.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If any rows are already ticked, a click forces check-all off and falls
                        // into clearing. For example, with two rows ticked, the click clears both
                        // instead of checking every row.
                        if (issueAllComponents.size() != 0) {
                            checkAllComponents.setChecked(false);
                        }

                        if (checkAllComponents.isChecked()) {
                            adapter.checkedAll();
                        } else {
                            issueAllComponents.clear();
                            adapter.unCheckedAll();
                        }
                    }
                });
            }

            // A null list shows a total of 0.
            totalComponents.setText(getString(R.string.txtTotalComponents,
                    (components != null) ? components.size() : 0));

            // update the selected component details
            if (!components.isEmpty()) {
                // Tablet view sends the restored selection to the shared view model, so the detail
                // pane shows the same component as the highlighted row.
                if (mTwoPane) {
					/*
					 * Executed only in the tablet view
					 */
					mComponentsViewModel.setSelectedComponent(workOrder, components.get(selectedItemPos).getItem());
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                // Speech result: only the first recognised phrase goes to the note screen, and
                // only when the request succeeded and returned data.
                case 104:
                    // voice notes
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                        String resultTxt = results.get(0);
                        addNoteScreen.getNotesFromSpeech(resultTxt);
                    }
                    break;
                // Scan result: the scanned value goes to the add-component dialog only when one
                // has been opened.
                case 111:
                    // scan
                    if (resultCode == Activity.RESULT_OK) {
                        String ItemNum = data.getStringExtra("SCAN_RESULT");
                        if (dialog != null) {
                            dialog.onScanCompleted(ItemNum);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onRefreshContent() {
        // Reloads the current work order but rebuilds from the component list already held; it
        // does not ask the view model for new components.
        workOrder = WorkOrder.getCurrWo();
        populatePartsList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Phone view reloads components each time the fragment becomes visible, for example after
        // returning from the add or detail screen, which run as separate activities.
        if (!mTwoPane) {
            if (workOrder != null) {
                mComponentsViewModel.setComponents(workOrder);
            }
        }
    }

    @Override
    public void onTabAlertCountChange() {
        super.onTabAlertCountChange();
        // Tells the hosting activity that counts changed by calling its transmit-completed
        // handler, when the fragment is still attached.
        BaseActivity activity = (BaseActivity) getActivity();

        if (activity != null) {
            activity.onTransmitCompleted();
        }
    }

    /*
     * Add component if the work order is active or local
     */
    public void addComponent() {

        try {
            // Adding is allowed only while the current work order is active or local; otherwise
            // the user sees the inactive alert.
            if (WorkOrder.getCurrWo().isActive() || WorkOrder.getCurrWo().isLocal()) {
                if (mTwoPane) {
                    // The dialog gets the current component count (0 when no list is loaded yet).
                    dialog = new AddComponent(getActivity(), this, (components != null) ? components.size() : 0) {

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }

                        @Override
                        public void onSaveSuccess() {

                            // The dialog branch runs only in tablet view, so this check chooses
                            // the list view model. Republishing the work order number there sends
                            // it back through the observers, so the new component appears in the
                            // list.
                            if (ComponentsFragment.this.mTwoPane) {
                                onTabAlertCountChange();

                                workOrderListViewModel.setCurrentWorkOrder(ComponentsFragment.this.workOrder.getWorkOrderNum());

                            } else {
                                mMobileViewModel.setCurrentWorkOrder(ComponentsFragment.this.workOrder.getWorkOrderNum());
                            }

                            dismiss();
                        }
                    };
                    dialog.show();
                    // Window size is applied after show().
                    dialog.setWindowSize();
                } else {
                    Intent intent = new Intent(getActivity(), AddComponentActivity.class);
                    // The phone screen gets the component count in the "content" extra.
                    intent.putExtra("content", components.size());
                    startActivity(intent);
                }


            } else {
                Common.displayInactiveAlertmsg(getActivity());
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Issues the remaining quantity of every component in the shared selection, then republishes
     * the work order so that the list reloads.
     */
    public void issueAllComponents() {
        // Proceeds only when the current work order is active and not local; otherwise it shows
        // the alert for an inactive work order or operation.
        if (!(!WorkOrder.getCurrWo().isActive() || WorkOrder.getCurrWo().isLocal())) {

            // With check-all off and nothing ticked there is nothing to issue, so the user is told
            // to select components.
            if (!checkAllComponents.isChecked() && issueAllComponents.size() <= 0) {
                // Set the alert message
                DialogsUtility.showAlertPopup(
                        getActivity(),
                        getString(R.string.alertTitle),
                        getString(R.string.alertAllComponentIssueCheckMsg));
                return;
            }

            StringBuilder invalidComponentsList = new StringBuilder();
            boolean issueFailed = false;

            // Components without a storage location are collected for one alert and not issued;
            // the rest are issued one by one.
            for (Components comp : issueAllComponents) {
                if (comp.getStorLocation() == null || comp.getStorLocation().isEmpty()) {
                    invalidComponentsList.append(comp.getItem()).append(",");
                } else {
                    // Issues required minus withdrawn. For example, required 5 and withdrawn 2
                    // issues 3. The OR keeps issueFailed true once any issue reports an error, so
                    // one failure alert covers the whole loop.
                    issueFailed |= WOComponentIssue.issueComponent(comp, comp.getReqmtQty().doubleValue() - comp.getWithdrawalQty().doubleValue(), "", true).isError();
                }
            }
            if (issueFailed) {
                DialogsUtility.showAlertPopup(getActivity(), getString(R.string.errorTitle), getString(R.string.msgSaveFailed));
            }

            if (invalidComponentsList.length() > 0) {
                DialogsUtility.showAlertPopup(getActivity(),
                        getActivity().getString(R.string.alertInvalidComponentTitle),
                        getActivity().getString(R.string.alertIvalidComponentMsg, invalidComponentsList.substring(0, invalidComponentsList.length() - 1)));
            }

            // Republishing the work order through the detail view model triggers its observer,
            // which reloads components and rebuilds the list with the new quantities.
            mMobileViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());

        } else {

            /*
             * Operation level assignment is not enabled
             */
            if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                // Set the alert message
                DialogsUtility.showAlertPopup(
                        getActivity(),
                        getString(R.string.alertInActiveWOActionTitle),
                        getString(R.string.alertInActiveWOActionMsg));
            } else {
                // Set the alert message
                DialogsUtility.showAlertPopup(
                        getActivity(),
                        getString(R.string.alertInActiveOperationActionTitle),
                        getString(R.string.alertInActiveOperationActionMsg));

            }
        }
    }

    /**
     * Looks up each row's views once when the holder is created. mItem is replaced on every bind
     * and is what selection checks compare against.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView itemNum;
        public final TextView materialNum;
        public final TextView materialDesc;
        public final TextView requiredQty;
        public final TextView lblRequiredQty;
        public final TextView withdrawnQty;
        public final ImageView completeIndicator;
        public final View incompleteIndicator;
        public final View errorIndicator;
        public final TextView lblQuantityWithdrawn;
        public final TextView txtQtyWithdrawn;
        public final CheckBox checkItem;

        /**
         * Set in bindItemView before any other binding step, so the checkbox logic always reads
         * the component now shown in the row.
         */
        public Components mItem;

        public ViewHolder(View view) {
            super(view);
            itemView = view;
            itemNum = view
                    .findViewById(R.id.txtItemNum);

            materialNum = view
                    .findViewById(R.id.txtMaterialNum);

            materialDesc = view
                    .findViewById(R.id.txtMaterialDesc);

            requiredQty = view
                    .findViewById(R.id.txtRequiredQuantity);

            lblRequiredQty = view
                    .findViewById(R.id.lblRequiredQuantity);

            withdrawnQty = view
                    .findViewById(R.id.txtQtyWithdrawn);

            completeIndicator = view
                    .findViewById(R.id.compFinalIssueInd);

            incompleteIndicator = view.findViewById(R.id.incompleteIndicator);

            errorIndicator = view.findViewById(R.id.errorIndicator);

            lblQuantityWithdrawn = view
                    .findViewById(R.id.lblQuantityWithdrawn);

            txtQtyWithdrawn = view
                    .findViewById(R.id.txtQtyWithdrawn);

            // Row checkbox that decides whether the component is in the shared bulk-issue
            // selection.
            checkItem = itemView
                    .findViewById(R.id.checkItem);
        }
    }
}
