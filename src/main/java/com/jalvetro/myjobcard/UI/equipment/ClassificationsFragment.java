/*
 * Shows the classification sets of the equipment held in EquipmentDetailViewModel as a selectable
 * list and, in two-pane layouts, hosts a CharacteristicsListFragment beside it. onCreateView looks
 * up the views and places the child fragment. onActivityCreated then observes the view model: each
 * new equipment asks it to build the classification sets, and each new set list is copied into the
 * classifications field and rendered by populateList. Clicking a row opens
 * CharacteristicslistActivity on one-pane layouts. On two-pane layouts it stores the choice in the
 * static currClassification and asks the view model for that set's characteristics.
 */
package com.jalvetro.myjobcard.UI.equipment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.functionallocation.CharacteristicslistActivity;
import com.jalvetro.myjobcard.UI.viewmodels.equipment.EquipmentDetailViewModel;
import com.jalvetro.myjobcard.adpater.EquipmentClassificationsTabAdapter;
import com.jalvetro.myjobcard.adpater.TabRecordPointsListAdapter;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.EquipmentCharacteristics;
import com.jalvetro.myjobcard.types.ctentities.EquipmentClassificationSet;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class ClassificationsFragment extends BaseFragment {

    private ArrayList<EquipmentCharacteristics> characteristics;
    private ArrayList<EquipmentClassificationSet> classifications;
    private RecyclerView listClassifications;
    private TextView totalClassifications;
    private RecyclerView listCharacteristics;
    private TextView totalCharacteristics;
    /**
     * Static, so the last selected set is shared beyond this instance. populateList resets it to
     * the first set on every list update.
     */
    public static EquipmentClassificationSet currClassification;
    /**
     * Index of the highlighted row. bindItemView compares each bound position against it to
     * restore the highlight.
     */
    private int selectedClassificationPos;
    /**
     * The row view that is currently marked selected, kept so a click can unselect it directly
     * without rebinding the list.
     */
    private View selectedClassificationItemView;
    /**
     * Set from the inflated layout in onCreateView. A row click reads it to choose between
     * starting an activity and updating the side pane.
     */
    protected boolean mTwoPane = false;
    EquipmentClassificationsTabAdapter pagerAdapter;
    private View characteristicDetailLayout;
    private EquipmentCharacteristics currCharacteristic;
    private int selectedCharacteristicItemPos;
    private View selectedCharacteristicItemView;
    FrameLayout mContainerLayout;
    Fragment fragment;
    private EquipmentDetailViewModel mViewModel;

    public ClassificationsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so each rebuilt view places this same child instance
        // in the detail container.
        fragment = new CharacteristicsListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = null;
        try {

            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            rootView = inflater.inflate(R.layout.equipment_classifications, container, false);

            if (rootView.findViewById(R.id.characteristics_detail_container) != null) {
                // The detail container is present only in two-pane layouts.

                mTwoPane = true;
            }

            if (mTwoPane) {
                View classificationsView = rootView.findViewById(R.id.classifications_list);
                listClassifications = (RecyclerView) classificationsView.findViewById(R.id.list_tab_items);
                totalClassifications = (TextView) classificationsView.findViewById(R.id.totalItems);
                LinearLayout layoutAddClassification = (LinearLayout) classificationsView.findViewById(R.id.btn_add);
                layoutAddClassification.setVisibility(View.GONE);
            } else {
                listClassifications = (RecyclerView) rootView.findViewById(R.id.list_tab_items);
                totalClassifications = (TextView) rootView.findViewById(R.id.totalItems);
            }

            View classificationsView = rootView.findViewById(R.id.classifications_list);
            listClassifications = (RecyclerView) classificationsView.findViewById(R.id.list_tab_items);
            totalClassifications = (TextView) classificationsView.findViewById(R.id.totalItems);
            LinearLayout layoutAddClassification = (LinearLayout) classificationsView.findViewById(R.id.btn_add);
            layoutAddClassification.setVisibility(View.GONE);

            if (mTwoPane) {
                mContainerLayout = rootView.findViewById(R.id.characteristics_detail_container);
                // The child fragment manager ties the characteristics fragment to this fragment's
                // lifecycle. The tag lets it be found again by name.
                getChildFragmentManager().beginTransaction().replace(R.id.characteristics_detail_container, fragment, "Characteristics_Details").commit();
            }

        } catch (Exception ex) {
            // A failure is only logged. rootView is then whatever was inflated so far, possibly
            // null.
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so this is the same instance EquipmentDetailActivity obtains
        // with ViewModelProviders.of(this).
        mViewModel = ViewModelProviders.of(getActivity()).get(EquipmentDetailViewModel.class);

        // The view lifecycle owner stops these observers when the view is destroyed, so a
        // recreated view does not receive duplicate callbacks.
        mViewModel.getmCurrentEquipment().observe(getViewLifecycleOwner(), new Observer<Equipment>() {
            @Override
            public void onChanged(Equipment equipment) {
                if (equipment != null) {
                    // Null equipment is ignored. Otherwise the view model derives the
                    // classification sets, which arrive in the second observer below.
                    mViewModel.setEquipmentClassifactionsList(equipment);
                }
            }
        });

        mViewModel.getEquipmentClassificationList().observe(getViewLifecycleOwner(), new Observer<ArrayList<EquipmentClassificationSet>>() {
            @Override
            public void onChanged(ArrayList<EquipmentClassificationSet> data) {
                // A new list on every update, so the adapter never holds the list the view model
                // delivered. For example, null data gives size 0, which clears the adapter and
                // shows a total of 0.
                classifications = new ArrayList<>();
                if (data != null && data.size() > 0) {
                    classifications.addAll(data);
                }
                populateList(classifications);
            }
        });

    }

    /**
     * Reads the classifications field rather than its parameter; the only caller has just filled
     * that field from the same data. Each call resets the selection to the first row and builds a
     * new adapter.
     */
    private void populateList(ArrayList<EquipmentClassificationSet> data) {

        // On an empty list the adapter is cleared, and the total text is updated.
        if (classifications.size() > 0) {
            selectedClassificationPos = 0;
            currClassification = classifications.get(0);
            // The third argument gives TabRecordPointsListAdapter the initial selected position.
            // The anonymous subclass supplies the row layout and the binding.
            listClassifications.setAdapter(new TabRecordPointsListAdapter<EquipmentClassificationSet>(getActivity(), classifications, selectedClassificationPos) {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(getActivity())
                            .inflate(R.layout.classification_list_content, parent, false);

                    return new ViewHolder(view);
                }

                @Override
                public void bindItemView(RecyclerView.ViewHolder holder, int position) {
                    final ViewHolder viewHolder = (ViewHolder) holder;

                    // Rebinding restores the highlight on recycled rows. Only the row at
                    // selectedClassificationPos is selected and remembered as
                    // selectedClassificationItemView.
                    viewHolder.mView.setSelected(selectedClassificationPos == position);
                    if (selectedClassificationPos == position) {
                        selectedClassificationItemView = viewHolder.mView;
                    }

                    viewHolder.mItem = classifications.get(position);
                    // String.valueOf turns the class number into text, so a numeric value is
                    // displayed rather than passed to setText as a resource id.
                    viewHolder.txtClassNum.setText(String.valueOf(viewHolder.mItem.getClassNum()));
                    viewHolder.txtClasstype.setText(viewHolder.mItem.getClassType());
                    viewHolder.txtClassDesc.setText(viewHolder.mItem.getClassDesc());

                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The position is read at click time instead of being captured at bind
                            // time, because rows can shift. For example, a row bound at 3 that
                            // later moves to 1 reports 1.
                            final int adapterPosition = holder.getAdapterPosition();

                            // One-pane layouts start CharacteristicslistActivity with no extras.
                            // The selection fields are left as they are.
                            if (!mTwoPane) {
                                Intent nextIntent = new Intent(getActivity(), CharacteristicslistActivity.class);
                                startActivity(nextIntent);
                            } else {
                                // Clicking the row that is already selected does nothing, so its
                                // characteristics are not requested again.
                                if (selectedClassificationPos != adapterPosition) {
                                    // The old row is unselected before the clicked one is marked,
                                    // which keeps a single highlighted row on screen.
                                    selectedClassificationItemView.setSelected(false);
                                    selectedClassificationPos = adapterPosition;
                                    selectedClassificationItemView = view;
                                    selectedClassificationItemView.setSelected(true);
                                    currClassification = classifications.get(selectedClassificationPos);
                                    if (listCharacteristics != null && listCharacteristics.getAdapter() != null) {
                                        listCharacteristics.getAdapter().notifyDataSetChanged();
                                    }
                                    // The characteristics pane shows the set requested here.
                                    mViewModel.setEquipmentCharacteristicsList(currClassification, currClassification.getEquipment());
                                }
                            }
                        }

                    });


                }
            });
        } else {
            listClassifications.setAdapter(null);
        }

        // The count is formatted into the TotalClassification string. For example, three sets pass
        // 3.
        totalClassifications.setText(getString(R.string.TotalClassification, classifications.size()));

    }

    /**
     * Holds the three text views of one classification row and the set bound to it. It is an inner
     * class so the anonymous adapter above can create it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView txtClassNum;
        public final TextView txtClasstype;
        public final TextView txtClassDesc;
        public EquipmentClassificationSet mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            txtClassNum = (TextView) view.findViewById(R.id.txtClassNum);
            txtClasstype = (TextView) view.findViewById(R.id.txtClasstype);
            txtClassDesc = (TextView) view.findViewById(R.id.txtClassDesc);
        }
    }


    /**
     * Performs the same view lookups as ViewHolder, but its item is typed as
     * EquipmentCharacteristics.
     */
    public class CharacteristicViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView txtClassNum;
        public final TextView txtClasstype;
        public final TextView txtClassDesc;
        public EquipmentCharacteristics mItem;

        public CharacteristicViewHolder(View view) {
            super(view);
            mView = view;
            txtClassNum = (TextView) view.findViewById(R.id.txtClassNum);
            txtClasstype = (TextView) view.findViewById(R.id.txtClasstype);
            txtClassDesc = (TextView) view.findViewById(R.id.txtClassDesc);
        }

    }


}
