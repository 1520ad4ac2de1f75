/*
 * Lists the objects of the current work order in a RecyclerView with a total count. The work order
 * comes from the detail view model and, when the host is one of the two work order list
 * activities, also from the list view model. Each change sets workOrder and calls
 * refreshObjectList. That method loads the objects by work order number, replaces the adapter and
 * updates the count and the no-objects text. onRefreshContent reloads the same way, using
 * WorkOrder.getCurrWo().
 */
package com.jalvetro.myjobcard.UI.fragments.workorders;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderListViewModel;
import com.jalvetro.myjobcard.adpater.TabRecordPointsListAdapter;
import com.jalvetro.myjobcard.types.ObjectList;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

/***
 * Displays the object list for the work order.
 */
public class ObjectsFragment extends BaseFragment {

    private static final String TAG = "ObjectsFragment";

    private WorkOrderListViewModel workOrderListViewModel;
    private WorkOrderDetailViewModel mMobileViewModel;

    /**
     * The adapter's bindItemView reads rows from this field by position, so it is replaced
     * together with the adapter in refreshObjectList.
     */
    private ArrayList<ObjectList> objectLists;
    private RecyclerView listObjects;
    private TextView totalObjects;
    private ViewPager pager;

    private TextView noObjectFoumdTxt;
    private int selectedItemPos;
    private WorkOrder workOrder;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        try {
            super.onCreate(savedInstanceState);

            Log.d(TAG, "onCreate: ");

            // The host activity's class is compared with the classes that Common.getNextClass
            // resolves for the two names. Only those hosts get the list view model.
            if (getActivity().getClass().equals(Common.getNextClass("workorderlistactivity")) || getActivity().getClass().equals(Common.getNextClass("workorderswithoperationslistactivity"))) {
                Log.d(TAG, "onCreated: this is TAB View");
                workOrderListViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderListViewModel.class);
            }

            // The detail view model is fetched for every host activity.
            mMobileViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderDetailViewModel.class);
        }
        catch (Exception ex)
        {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When both view models are present, each can fire for a work order change, and each fire
        // runs a full reload.
        if (workOrderListViewModel != null)
            workOrderListViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
                @Override
                public void onChanged(WorkOrder wo) {
                    workOrder = wo;
                    refreshObjectList();
                }
            });

        mMobileViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
            @Override
            public void onChanged(WorkOrder wo) {
                workOrder = wo;
                refreshObjectList();
            }
        });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.wo_objects, container, false);
            pager = rootView.findViewById(R.id.pager_tabPanels);
            listObjects = rootView.findViewById(R.id.tab_items_list);
            totalObjects = rootView.findViewById(R.id.totalObjects);
            noObjectFoumdTxt = rootView.findViewById(R.id.noObjectFound);
        }
        catch (Exception ex)
        {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return rootView;
    }

    private void refreshObjectList(){
        try{

            // The objects are queried by work order number. On an error response the list becomes
            // empty, so the count shows 0 and the no-objects text appears. The cast expects
            // Content() to be an ArrayList of ObjectList, and a ClassCastException falls into the
            // catch below.
            ResponseObject records = ObjectList.getObjects(workOrder.getWorkOrderNum());
            if(!records.isError())
                objectLists = (ArrayList<ObjectList>) records.Content();
            else
                objectLists = new ArrayList<>();

            if (objectLists != null) {
                // The anonymous subclass supplies the row layout and the binding, and
                // selectedItemPos is passed to each new adapter.
                listObjects.setAdapter(new TabRecordPointsListAdapter<ObjectList>(getActivity(), objectLists, selectedItemPos) {

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.object_list_content, parent, false);
                        return new ViewHolder(v);
                    }

                    @Override
                    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
                        ViewHolder objectHolder = (ViewHolder)holder;
                        // Reads the fragment's objectLists field, which was assigned just before
                        // this adapter was created.
                        ObjectList objectList = objectLists.get(position);
                        objectHolder.material.setText(objectList.getMaterial());
                        objectHolder.serial.setText(objectList.getSerialNumber());
                        objectHolder.object.setText(objectList.getObjectNumber());
                        objectHolder.notification.setText(objectList.getNotification());
                        objectHolder.fLocation.setText(objectList.getFunctionalLoc());
                        objectHolder.equipment.setText(objectList.getEquipment());
                    }
                });
            }

            // The TotalItems string gets the count as text. For example, three objects pass "3".
            totalObjects.setText(getString(R.string.TotalItems, String.valueOf(objectLists.size())));
            // The no-objects text is shown only for an empty result.
            if(objectLists.size() == 0)
                noObjectFoumdTxt.setVisibility(View.VISIBLE);
            else
                noObjectFoumdTxt.setVisibility(View.GONE);
        }
        catch (Exception ex)
        {
            // Any failure is logged, and the views keep their previous state.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Caches the six text views of an object_list_content row, so binding a row does not search
     * the view tree again.
     */
    private class ViewHolder extends RecyclerView.ViewHolder
    {
        public final View mView;
        public final TextView material;
        public final TextView serial;
        public final TextView notification;
        public final TextView object;
        public final TextView fLocation;
        public final TextView equipment;

        public ViewHolder(View view)
        {
            super(view);
            mView = view;
            material = mView.findViewById(R.id.txtMaterialID);
            serial = mView.findViewById(R.id.txtSerial);
            notification = mView.findViewById(R.id.txtNotification);
            object = mView.findViewById(R.id.txtObject);
            fLocation = mView.findViewById(R.id.txtFLocation);
            equipment = mView.findViewById(R.id.txtEquipment);
        }
    }

    /***
     * This method is used to refresh the current content being displayed in the fragment
     */
    @Override
    public void onRefreshContent() {
        // Takes the work order from WorkOrder.getCurrWo() instead of the view models, then reloads
        // the list.
        workOrder =  WorkOrder.getCurrWo();
        refreshObjectList();
    }
}
