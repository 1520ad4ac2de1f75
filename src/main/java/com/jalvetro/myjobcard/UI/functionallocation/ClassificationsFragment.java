/*
 * Shows the classification sets of either a functional location or an equipment in one
 * RecyclerView, fed by two view models scoped to the host activity. In onActivityCreated,
 * observers on the current functional location or equipment ask the matching view model to build
 * its classification list. Observers on those lists then rebuild the adapter through populateList
 * or populateEQClList, and isFunctional records which source filled the list last. In the two-pane
 * layout a CharacteristicsListFragment sits beside the list, and a row click moves the highlight
 * and asks the view model for that set's characteristics. In the single-pane layout a click opens
 * CharacteristicslistActivity with the owner's number and the row position.
 */
package com.jalvetro.myjobcard.UI.functionallocation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.equipment.CharacteristicsListFragment;
import com.jalvetro.myjobcard.UI.viewmodels.equipment.EquipmentDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.functionalLocation.FLDetailViewModel;
import com.jalvetro.myjobcard.adpater.FLClassificationsTabAdapter;
import com.jalvetro.myjobcard.adpater.TabRecordPointsListAdapter;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.EquipmentCharacteristics;
import com.jalvetro.myjobcard.types.ctentities.EquipmentClassificationSet;
import com.jalvetro.myjobcard.types.ctentities.FLCharacteristics;
import com.jalvetro.myjobcard.types.ctentities.FLClassificationSet;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class ClassificationsFragment extends BaseFragment {


    FLClassificationsTabAdapter pagerAdapter;
    private TextView totalCharacteristics;
    private TextView totalClassifications;
    private RecyclerView listCharacteristics;
    private RecyclerView listClassifications;
    private View characteristicDetailLayout;
    private FrameLayout mContainerLayout;
    /**
     * Set to true only in onCreateView, when the inflated layout has the detail container; it
     * decides whether a row click starts an activity or updates the side pane.
     */
    private boolean mTwoPane = false;
    private ArrayList<FLCharacteristics> characteristics;
    private ArrayList<FLClassificationSet> classifications;
    /**
     * Created once in onCreate and refilled in place, so each new equipment adapter gets this same
     * list instance.
     */
    public ArrayList<EquipmentClassificationSet> mEquipmentClassificationSets;
    private FLClassificationSet currClassification;
    private FLCharacteristics currCharacteristic;
    EquipmentClassificationSet currEQClassification;
    private FunctionalLocation mFunctionalLocation;
    private Equipment mEquipment;
    /**
     * Captured while binding the highlighted row, so a click handler can clear that view's
     * selected state before selecting the clicked one.
     */
    private View selectedCharacteristicItemView;
    private View selectedClassificationItemView;
    private static final String TAG = "ClassificationsFragment";
    /**
     * Index of the highlighted row, shared by both adapters; it starts at 0 as an int default, and
     * populateList pulls it back into range.
     */
    private int selectedClassificationPos;
    private int selectedCharacteristicItemPos;
    /**
     * Created in onCreate and placed in the detail container only when the layout is two-pane.
     */
    private Fragment fragment;
    private FLDetailViewModel flDetailViewModel;
    /**
     * True after the functional-location list last filled the adapter, false after the equipment
     * list; it is sent to the single-pane activity as the "isFL" extra.
     */
    private boolean isFunctional = false;
    private EquipmentDetailViewModel mEquipmentDetailViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView, so the same instance is what the container
        // receives each time the view is rebuilt.
        fragment = new CharacteristicsListFragment();
        mEquipmentClassificationSets = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        try {

            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            rootView = inflater.inflate(R.layout.functional_loc_classifications, container, false);
            View classificationsCntView = null;

            // The detail container only exists in the two-pane layout
            if (rootView.findViewById(R.id.characteristics_detail_container) != null) {
                mTwoPane = true;
            }

            // In two-pane the list and its count live inside the included classifications_list
            // view, whose add button is hidden; in single-pane they are looked up directly in the
            // root.
            if (mTwoPane) {
                classificationsCntView = rootView.findViewById(R.id.classifications_list);
                LinearLayout btnAdd = (LinearLayout) classificationsCntView.findViewById(R.id.btn_add);
                btnAdd.setVisibility(View.GONE);
                listClassifications = (RecyclerView) classificationsCntView.findViewById(R.id.list_tab_items);
                totalClassifications = (TextView) classificationsCntView.findViewById(R.id.totalItems);
            } else {
                listClassifications = (RecyclerView) rootView.findViewById(R.id.list_tab_items);
                totalClassifications = (TextView) rootView.findViewById(R.id.totalItems);
            }

            if (mTwoPane) {
                mContainerLayout = rootView.findViewById(R.id.characteristics_detail_container);
                // replace swaps out any fragment the container already holds, and tags the new one
                // "Characteristics_List".
                getChildFragmentManager().beginTransaction().replace(R.id.characteristics_detail_container, fragment, "Characteristics_List").commit();
            }

        } catch (Exception e) {
            // On any failure the error is logged and rootView is returned as it stands, which may
            // be null.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Both view models come from the activity's store, so their LiveData is shared with
            // other fragments of the same activity.
            flDetailViewModel = ViewModelProviders.of(getActivity()).get(FLDetailViewModel.class);
            mEquipmentDetailViewModel = ViewModelProviders.of(getActivity()).get(EquipmentDetailViewModel.class);


            // Registered with the view lifecycle owner, so each observer is removed when the view
            // is destroyed; by this point onCreateView has already found the list views.
            flDetailViewModel.getFlLiveData().observe(getViewLifecycleOwner(), new Observer<FunctionalLocation>() {
                @Override
                public void onChanged(FunctionalLocation functionalLocation) {
                    mFunctionalLocation = functionalLocation;

                    // A null location is stored but does not trigger a rebuild, so the previously
                    // shown list remains.
                    if (null != mFunctionalLocation) {
                        flDetailViewModel.setFlClassificationList(functionalLocation);
                    }
                }
            });

            flDetailViewModel.getFlClassificationList().observe(getViewLifecycleOwner(), new Observer<ArrayList<FLClassificationSet>>() {
                @Override
                public void onChanged(ArrayList<FLClassificationSet> flClassificationSets) {

                    // A fresh list is built on each change, and a null list becomes empty, so
                    // populateList then clears the adapter and shows a zero count.
                    classifications = new ArrayList<>();
                    if (null != flClassificationSets) {
                        classifications.addAll(flClassificationSets);
                    }
                    isFunctional = true;
                    populateList(classifications);
                }
            });

            flDetailViewModel.getmFLCharacteristics().observe(getViewLifecycleOwner(), new Observer<ArrayList<FLCharacteristics>>() {
                @Override
                public void onChanged(ArrayList<FLCharacteristics> flCharacteristics) {
                    // Only logs the size; the characteristics themselves are shown by the fragment
                    // in the detail container.
                    Log.d(TAG, "onChanged: size of FLCharacteristics" + flCharacteristics.size());
                }
            });


            mEquipmentDetailViewModel.getmCurrentEquipment().observe(getViewLifecycleOwner(), new Observer<Equipment>() {
                @Override
                public void onChanged(Equipment equipment) {
                    mEquipment = equipment;

                    // As with the functional location, a null equipment is stored without
                    // rebuilding the list.
                    if (null != mEquipment) {
                        mEquipmentDetailViewModel.setEquipmentClassifactionsList(equipment);
                    }
                }
            });

            mEquipmentDetailViewModel.getEquipmentClassificationList().observe(getViewLifecycleOwner(), new Observer<ArrayList<EquipmentClassificationSet>>() {
                @Override
                public void onChanged(ArrayList<EquipmentClassificationSet> equipmentClassificationSets) {
                    // A null list leaves the previous sets in place, yet populateEQClList still
                    // runs and rebuilds the adapter from them.
                    isFunctional = false;
                    if (null != equipmentClassificationSets) {
                        mEquipmentClassificationSets.clear();
                        mEquipmentClassificationSets.addAll(equipmentClassificationSets);
                    }
                    populateEQClList();

                }
            });

            // Nothing is done with equipment characteristics here.
            mEquipmentDetailViewModel.getEquipmentCharacteristicsList().observe(getViewLifecycleOwner(), new Observer<ArrayList<EquipmentCharacteristics>>() {
                @Override
                public void onChanged(ArrayList<EquipmentCharacteristics> equipmentCharacteristics) {

                }
            });


        } catch (Exception e) {
            // Observers registered before a failure stay active; those after it are never
            // registered.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    /**
     * Builds a new adapter on every call. With an empty list the previous adapter is removed and
     * the count text changes, for example to 0. currEQClassification is always reset to
     * the first set, whatever selectedClassificationPos holds.
     */
    private void populateEQClList() {

        try {
            if (mEquipmentClassificationSets.size() > 0) {
                currEQClassification = mEquipmentClassificationSets.get(0);
                // The adapter receives selectedClassificationPos, and bindItemView highlights the
                // row whose index equals it.
                listClassifications.setAdapter(new TabRecordPointsListAdapter<EquipmentClassificationSet>(getActivity(), mEquipmentClassificationSets, selectedClassificationPos) {

                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.classification_list_content, viewGroup, false);
                        return new ViewHolder(view);


                    }

                    @Override
                    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
                        final ViewHolder viewHolder = (ViewHolder) holder;
                        // setSelected runs on every bind, so a recycled view does not keep a
                        // highlight from the row it showed before.
                        viewHolder.mView.setSelected(selectedClassificationPos == position);
                        if (selectedClassificationPos == position) {
                            selectedClassificationItemView = viewHolder.mView;
                        }
                        viewHolder.mEQItem = mEquipmentClassificationSets.get(position);
                        viewHolder.txtClassNum.setText(String.valueOf(viewHolder.mEQItem.getClassNum()));
                        viewHolder.txtClasstype.setText(viewHolder.mEQItem.getClassType());
                        viewHolder.txtClassDesc.setText(viewHolder.mEQItem.getClassDesc());

                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // The position is read at click time rather than captured at bind
                                // time, so it reflects where the row is now.
                                int pos = holder.getAdapterPosition();
                                if (!mTwoPane) {
                                    // The single-pane activity needs the equipment number, so
                                    // without a current equipment the click does nothing.
                                    if (mEquipment == null) {
                                        return;
                                    }
                                    Intent intent = new Intent(getActivity(), CharacteristicslistActivity.class);
                                    intent.putExtra("isFL", isFunctional);
                                    intent.putExtra("EquipmentNum", mEquipment.getEquipment());
                                    intent.putExtra("position", pos);
                                    startActivity(intent);
                                } else {
                                    // Clicking the row that is already selected changes nothing in
                                    // two-pane mode.
                                    if (selectedClassificationPos != pos) {
                                        // Example: with row 0 selected, a click on row 2 clears
                                        // row 0's view, selects the clicked view, and sets
                                        // currEQClassification to the set at index 2.
                                        selectedClassificationItemView.setSelected(false);
                                        selectedClassificationPos = pos;
                                        selectedClassificationItemView = view;
                                        selectedClassificationItemView.setSelected(true);
                                        currEQClassification = mEquipmentClassificationSets.get(selectedClassificationPos);
                                        if (listCharacteristics != null && listCharacteristics.getAdapter() != null) {
                                            listCharacteristics.getAdapter().notifyDataSetChanged();
                                        }
                                        // The characteristics pane shows the set requested here.
                                        mEquipmentDetailViewModel.setEquipmentCharacteristicsList(currEQClassification, currEQClassification.getEquipment());
                                    }
                                }

                            }
                        });


                    }
                });
            } else {
                // With no sets, a null adapter removes every row from the list.
                listClassifications.setAdapter(null);
            }
            // The count is formatted into a string resource, so three sets fill its placeholder
            // with 3.
            totalClassifications.setText(getString(R.string.TotalClassification, mEquipmentClassificationSets.size()));
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    private void populateList(ArrayList<FLClassificationSet> classifications) {
        try {


            if (classifications.size() > 0) {
                // Keeps the selection valid for a shorter list; for example, a selection of 4 with
                // three sets, or any negative value, becomes 0.
                if (selectedClassificationPos < 0 || selectedClassificationPos >= classifications.size()) {
                    selectedClassificationPos = 0;
                }
                // currClassification follows the possibly reset selection, so it always matches
                // the highlighted row.
                currClassification = classifications.get(selectedClassificationPos);
                listClassifications.setAdapter(new TabRecordPointsListAdapter<FLClassificationSet>(getActivity(), classifications, selectedClassificationPos) {

                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.classification_list_content, viewGroup, false);
                        return new ViewHolder(view);


                    }

                    @Override
                    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
                        final ViewHolder viewHolder = (ViewHolder) holder;
                        viewHolder.mView.setSelected(selectedClassificationPos == position);
                        if (selectedClassificationPos == position) {
                            selectedClassificationItemView = viewHolder.mView;
                        }
                        // Rows read from the list passed in, which is the same list the adapter
                        // was built with.
                        viewHolder.mFLItem = classifications.get(position);
                        viewHolder.txtClassNum.setText(String.valueOf(viewHolder.mFLItem.getClassNum()));
                        viewHolder.txtClasstype.setText(viewHolder.mFLItem.getClassType());
                        viewHolder.txtClassDesc.setText(viewHolder.mFLItem.getClassDesc());

                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                int pos = holder.getAdapterPosition();
                                if (!mTwoPane) {
                                    // The activity receives the functional location number,
                                    // isFunctional and the clicked position, which identify the
                                    // set to show.
                                    Intent intent = new Intent(getActivity(), CharacteristicslistActivity.class);
                                    intent.putExtra("isFL", isFunctional);
                                    intent.putExtra("FLNum", mFunctionalLocation.getFunctionalLoc());
                                    intent.putExtra("position", pos);
                                    startActivity(intent);
                                } else {
                                    if (selectedClassificationPos != pos) {
                                        // Example: with row 1 selected, a click on row 0 clears
                                        // row 1's view, selects the clicked view, and sets
                                        // currClassification to the set at index 0.
                                        selectedClassificationItemView.setSelected(false);
                                        selectedClassificationPos = pos;
                                        selectedClassificationItemView = view;
                                        selectedClassificationItemView.setSelected(true);
                                        currClassification = classifications.get(selectedClassificationPos);
                                        if (listCharacteristics != null && listCharacteristics.getAdapter() != null) {
                                            listCharacteristics.getAdapter().notifyDataSetChanged();
                                        }
                                    }
                                    // This runs on every two-pane click, including a click on the
                                    // row already selected, so the view model reloads that set's
                                    // characteristics.
                                    flDetailViewModel.setmFLCharacteristics(currClassification, mFunctionalLocation.getFunctionalLoc());
                                }

                            }
                        });


                    }
                });
            } else {
                // An empty list clears the adapter instead of keeping the rows of an earlier
                // location.
                listClassifications.setAdapter(null);
            }
            totalClassifications.setText(getString(R.string.TotalClassifications, classifications.size()));

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    /**
     * Row holder shared by both adapters; an FL adapter fills mFLItem and an equipment adapter
     * fills mEQItem, while the three text views are the same in both.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView txtClassNum;
        public final TextView txtClasstype;
        public final TextView txtClassDesc;
        public FLClassificationSet mFLItem;
        public EquipmentClassificationSet mEQItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;

            txtClassNum = (TextView) itemView.findViewById(R.id.txtClassNum);
            txtClasstype = (TextView) itemView.findViewById(R.id.txtClasstype);
            txtClassDesc = (TextView) itemView.findViewById(R.id.txtClassDesc);

        }
    }

    /**
     * Holds a row with the same three text ids as ViewHolder, together with one
     * functional-location characteristic.
     */
    public class CharacteristicViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView txtClassNum;
        public final TextView txtClasstype;
        public final TextView txtClassDesc;
        public FLCharacteristics mItem;

        public CharacteristicViewHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;

            txtClassNum = (TextView) itemView.findViewById(R.id.txtClassNum);
            txtClasstype = (TextView) itemView.findViewById(R.id.txtClasstype);
            txtClassDesc = (TextView) itemView.findViewById(R.id.txtClassDesc);

        }
    }
}
