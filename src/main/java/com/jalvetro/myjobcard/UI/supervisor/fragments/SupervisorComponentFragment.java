/*
 * Lists the components of the current supervisor work order and shows each one's required and
 * withdrawn quantities. The work order comes from the shared current order in SupervisorWorkOrder;
 * populatePartsList fetches its components at header level and binds them through an anonymous
 * TabRecordPointsListAdapter. When the inflated layout has a detail container, the fragment runs
 * two-pane: the selected row is kept in SupervisorViewActivity.selectedComponentPosition and shown
 * in a child SupervisorComponentsDetailFragment. Otherwise a tap opens
 * SupervisorComponentsDetailActivity. onRefreshContent re-reads the order and rebuilds the list,
 * and every failure is logged rather than rethrown.
 */
package com.jalvetro.myjobcard.UI.supervisor.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AddNoteScreen;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.supervisor.SupervisorComponentsDetailActivity;
import com.jalvetro.myjobcard.UI.supervisor.SupervisorViewActivity;
import com.jalvetro.myjobcard.adpater.TabRecordPointsListAdapter;
import com.jalvetro.myjobcard.types.Components;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.SupervisorWorkOrder;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

import java.util.ArrayList;
import java.util.Objects;

public class SupervisorComponentFragment extends BaseFragment {

    /**
     * Index into components of the highlighted row. In two-pane mode it is loaded from and written
     * back to the activity's static selectedComponentPosition, so a rebuilt list keeps the same
     * row selected.
     */
    protected int selectedItemPos = 0;
    private ArrayList<Components> components;
    private View rootView;
    private RecyclerView listComponents;
    private TextView noComponentFoundTxt;
    private TextView totalComponents;
    /**
     * Set only in onCreateView, from whether the layout has a detail container, and never set back
     * to false.
     */
    private boolean mTwoPane = false;
    private ResponseObject result;
    private Components currSelectedComp;
    private SupervisorWorkOrder workOrder;
    private ListView listTabActions;
    private View tabActionBar;
    private AddNoteScreen addNoteScreen;
    /**
     * Row view drawn as selected, so a tap on another row can clear it. It is set when the
     * selected row is bound and again on each tap.
     */
    private  View selectedView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Read once here. populatePartsList dereferences it, so a missing current order throws
            // there and is only logged.
            workOrder = SupervisorWorkOrder.getCurrentSupervisorWorkOrder();
        }catch(Exception ex){
            DliteLogger.WriteLog(SupervisorComponentFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Init view
        try {
            rootView = inflater.inflate(R.layout.wo_components, container, false);

            // Only the two-pane layout variant has the detail container, so its presence picks the
            // mode. The add button is hidden in that mode.
            if (rootView.findViewById(R.id.components_detail_container) != null) {
                mTwoPane = true;
                rootView.findViewById(R.id.btn_add).setVisibility(View.GONE);
            }


            // The team's orders are read only: nothing acts on ticked components.
            rootView.findViewById(R.id.checkItem).setVisibility(View.GONE);
            listComponents = rootView.findViewById(R.id.list_tab_items);
            totalComponents = rootView.findViewById(R.id.totalItems);
            noComponentFoundTxt = rootView.findViewById(R.id.noComponentFound);

            populatePartsList();


        }catch(Exception ex){
            DliteLogger.WriteLog(SupervisorComponentFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return rootView;
    }

    private void populatePartsList() {

        try {

            // An error result falls back to an empty list, so the total and the empty message
            // below still show zero instead of stale rows.
            result = Components.getSupervisorComponents(AppSettings.FetchLevel.Header, workOrder.getWorkOrderNum(),null,null, null);
            if (!result.isError()) {
                components = (ArrayList<Components>) result.Content();
            } else{
                components = new ArrayList<>();
            }

            // In single-pane mode selectedItemPos keeps its field value, which starts at 0.
            if(mTwoPane) {
                selectedItemPos = SupervisorViewActivity.selectedComponentPosition;
            }

            if (components != null && !components.isEmpty()) {
                noComponentFoundTxt.setVisibility(View.GONE);

                // The adapter is rebuilt on every populate and given the current selection as its
                // starting row.
                listComponents.setAdapter(new TabRecordPointsListAdapter<Components>(getActivity(), components, selectedItemPos) {

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.component_list_content, parent, false);
                        view.findViewById(R.id.checkItem).setVisibility(View.GONE);
                        return new ViewHolder(view);
                    }

                    @Override
                    public void bindItemView(RecyclerView.ViewHolder holder, int position) {

                        final ViewHolder itemHolder = (ViewHolder) holder;
                        itemHolder.mItem = components.get(position);
                        // Rows are highlighted only in two-pane mode. The flag is set on every
                        // bind because holders are recycled and may still carry an earlier
                        // highlight.
                        itemHolder.itemView.setSelected(position == selectedItemPos && mTwoPane);
                        if(position == selectedItemPos && mTwoPane) {
                            selectedView = itemHolder.itemView;
                        }
                        // getTruncated is applied to the item number before the lblComponent label
                        // is prefixed.
                        itemHolder.itemNum.setText(getString(R.string.lblComponent) + " " + itemHolder.mItem.getTruncated(itemHolder.mItem.getItem()));
                        itemHolder.materialNum.setText(itemHolder.mItem.getMaterial() + " - " +itemHolder.mItem.getMaterialDescription());
                        if(itemHolder.mItem.getReqmtQty() != null)
                        {
                            itemHolder.requiredQty.setText(Common.getTwoDecimalPlacesStr(itemHolder.mItem.getReqmtQty().floatValue()));
                        }
                        else
                        {
                            itemHolder.requiredQty.setText("");
                        }
                        // Single-pane labels include the base unit. Two-pane labels leave it out
                        // unless the quantities match below.
                        if(!mTwoPane) {
                            itemHolder.lblRequiredQty.setText(getString(R.string.lblComponentRqdQty, itemHolder.mItem.getBaseUnit()));
                            itemHolder.lblQuantityWithdrawn.setText(getString(R.string.lblComponentWtdQty, itemHolder.mItem.getBaseUnit()));
                        }
                        else{
                            itemHolder.lblRequiredQty.setText(getString(R.string.lblComponentRqdQty));
                            itemHolder.lblQuantityWithdrawn.setText(getString(R.string.lblComponentWtdQty));
                        }
                        // Red and incomplete is the default, reset on each bind so a recycled
                        // holder never keeps an earlier row's green state. The withdrawal checks
                        // below override it.
                        itemHolder.incompleteIndicator.setBackgroundResource(android.R.color.holo_red_light);
                        itemHolder.incompleteIndicator.setVisibility(View.VISIBLE);
                        itemHolder.completeIndicator.setVisibility(View.GONE);

                        if(itemHolder.mItem.getWithdrawalQty() != null) {

                            // Objects.equals compares the boxed quantities. When they are equal,
                            // the required label is rewritten: in single-pane mode to the
                            // withdrawn-quantity label text, in two-pane mode to the required
                            // label with the unit.
                            if(Objects.equals(itemHolder.mItem.getReqmtQty(), itemHolder.mItem.getWithdrawalQty())) {
                                if (!mTwoPane) {
                                    itemHolder.lblRequiredQty.setText(getString(R.string.lblComponentWtdQty, itemHolder.mItem.getBaseUnit()));
                                } else {
                                    itemHolder.lblRequiredQty.setText(getString(R.string.lblComponentRqdQty, itemHolder.mItem.getBaseUnit()));
                                }
                            }

                            itemHolder.withdrawnQty.setText(Common.getTwoDecimalPlacesStr(itemHolder.mItem.getWithdrawalQty().floatValue()));

                            // Float comparison sets the indicator. With required 5 and withdrawn 5
                            // the complete icon shows. With 2 of 5 the bar turns orange. With 0 of
                            // 5, or a null requirement, it stays red.
                            if (itemHolder.mItem.getReqmtQty() != null && itemHolder.mItem.getWithdrawalQty().floatValue() == itemHolder.mItem.getReqmtQty().floatValue() ) {
                                itemHolder.completeIndicator.setVisibility(View.VISIBLE);
                                itemHolder.incompleteIndicator.setVisibility(View.GONE);
                            } 
                            else if(itemHolder.mItem.getReqmtQty() != null && itemHolder.mItem.getWithdrawalQty().floatValue() > 0){ //Partially withdrawn
                                itemHolder.incompleteIndicator.setBackgroundResource(android.R.color.holo_orange_dark);
                                itemHolder.incompleteIndicator.setVisibility(View.VISIBLE);
                                itemHolder.completeIndicator.setVisibility(View.GONE);
                            } else{
                                itemHolder.incompleteIndicator.setBackgroundResource(android.R.color.holo_red_light);
                                itemHolder.incompleteIndicator.setVisibility(View.VISIBLE);
                                itemHolder.completeIndicator.setVisibility(View.GONE);
                            }
                        } else {
                            // With no withdrawal quantity the text is blanked and the red default
                            // from above stays.
                            itemHolder.withdrawnQty.setText("");
                        }

                        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The position is read from the holder at click time, not taken
                                // from the bind argument, so the tap matches the row's current
                                // place in the adapter.
                                int position = holder.getAdapterPosition();
                                if (!mTwoPane) {

                                    // The detail screen gets the item number, the operation and
                                    // the list size as extras. It is not given a list index.
                                    Intent intent = new Intent(getActivity(), SupervisorComponentsDetailActivity.class);

                                    intent.putExtra("CURRENT_SELECTED_COMPONENT", components.get(position).getItem());
                                    intent.putExtra("Operation", components.get(position).getOperAct());
                                    intent.putExtra("COMPONENT_COUNT", components.size());

                                    startActivity(intent);
                                } else {
                                    // Tapping the row that is already selected does nothing, so
                                    // the detail pane is not rebuilt for the same component.
                                    if (selectedItemPos != position && mTwoPane) {
                                        //Unselect the previous one
                                        selectedView.setSelected(false);
                                        selectedItemPos = position;
                                        // Written back to the static so the next
                                        // populatePartsList, for example after a refresh,
                                        // highlights and details the same row.
                                        SupervisorViewActivity.selectedComponentPosition = selectedItemPos;
                                        selectedView = v;
                                        selectedView.setSelected(true);
                                        currSelectedComp = components.get(selectedItemPos);
                                        Fragment fragment = new SupervisorComponentsDetailFragment();
                                        Bundle arguments = new Bundle();
                                        arguments.putString("CURRENT_SELECTED_COMPONENT", components.get(selectedItemPos).getItem());
                                        arguments.putString("Operation", components.get(selectedItemPos).getOperAct());
                                        arguments.putInt("COMPONENT_COUNT", components.size());
                                        fragment.setArguments(arguments);
                                        // Replacing by container with a fixed tag keeps only one
                                        // detail fragment in the pane.
                                        getChildFragmentManager().beginTransaction()
                                                .replace(R.id.components_detail_container, fragment, "Component_Detail")
                                                .commit();
                                    }
                                }
                            }
                        });
                    }
                });

                noComponentFoundTxt.setVisibility(View.GONE);
            } else {
                listComponents.setAdapter(null);
            }

            totalComponents.setText(getString(R.string.txtTotalComponents, components != null ? components.size() : 0));

            // Shows the empty message when no rows are left, including the error fallback.
            if(components.size() == 0) {
                noComponentFoundTxt.setVisibility(View.VISIBLE);
            }

            // Each populate in two-pane mode also rebuilds the detail pane for selectedItemPos, so
            // after a refresh the detail matches the highlighted row.
            if(!components.isEmpty() && mTwoPane) {


                Fragment fragment = new SupervisorComponentsDetailFragment();
                Bundle arguments = new Bundle();
                arguments.putString("CURRENT_SELECTED_COMPONENT", components.get(selectedItemPos).getItem());
                arguments.putString("Operation", components.get(selectedItemPos).getOperAct());
                arguments.putInt("COMPONENT_COUNT", components.size());
                fragment.setArguments(arguments);
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.components_detail_container, fragment, "Component_Detail")
                        .commit();
            }
        }catch(Exception ex){
            DliteLogger.WriteLog(SupervisorComponentFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Speech recognition result
            if (requestCode == 100) {
                Activity activity = getActivity();
                if ((resultCode == Activity.RESULT_OK && null != data)) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String audioText = result.get(0);
                    addNoteScreen.getNotesFromSpeech(audioText);
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorComponentFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Fills the header and additional-info panels of rootView from currSelectedComp, which is set
     * by two-pane row taps.
     */
    private void setComponentDetails(){

        try {
            PanelUtil.getComponentHeaderPanel(getActivity(), currSelectedComp, rootView.findViewById(R.id.headerInfoPnl));
            PanelUtil.getComponentAdditionalInfoPanel(getActivity(), currSelectedComp, rootView.findViewById(R.id.additionalInfoPnl));
        }catch(Exception ex){
            DliteLogger.WriteLog(SupervisorComponentFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public  void onTabAlertCountChange(){

    }

    @Override
    public void setTabActionsClickEvent() {

    }

    @Override
    public void onRefreshContent() {
        // The current work order is shared state and may have been replaced since onCreate, so it
        // is read again before the list is rebuilt.
        try {
            workOrder = SupervisorWorkOrder.getCurrentSupervisorWorkOrder();
            populatePartsList();
        }catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorComponentFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Looks up each row's views once per inflated row. withdrawnQty and txtQtyWithdrawn are both
     * found by the same id, so both refer to the same view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView itemNum;
        public final TextView materialNum;
        public final TextView materialDesc;
        public final TextView requiredQty;
        public final TextView withdrawnQty;
        public final ImageView completeIndicator;
        public final View incompleteIndicator;
        public final TextView lblRequiredQty;
        public final TextView lblQuantityWithdrawn;
        public final TextView txtQtyWithdrawn;
        public Components mItem;

        public ViewHolder(View view) {
            super(view);
            itemView = view;
            itemNum = view.findViewById(R.id.txtItemNum);
            materialNum = view.findViewById(R.id.txtMaterialNum);
            materialDesc = view.findViewById(R.id.txtMaterialDesc);
            requiredQty = view.findViewById(R.id.txtRequiredQuantity);
            withdrawnQty = view.findViewById(R.id.txtQtyWithdrawn);
            completeIndicator = view.findViewById(R.id.compFinalIssueInd);
            incompleteIndicator = view.findViewById(R.id.incompleteIndicator);
            lblRequiredQty = view.findViewById(R.id.lblRequiredQuantity);
            lblQuantityWithdrawn = view.findViewById(R.id.lblQuantityWithdrawn);
            txtQtyWithdrawn = view.findViewById(R.id.txtQtyWithdrawn);
        }

    }
}
