/*
 * Shows the causes of one notification item as a list and, in the two-pane layout, a cause detail
 * child fragment beside it. onCreate reads the item id and work-order flag from the arguments, and
 * onCreateView inflates the layout and detects two-pane mode from the detail container.
 * onActivityCreated observes the current notification from an activity-scoped view model, asks
 * ItemCausesListViewModel to load that notification's causes for this item, and rebuilds the list
 * whenever the causes list changes. The selected row index is shared by the adapter, its click
 * handlers and the causes view model, which receives the selected cause as its single item.
 */
package com.jalvetro.myjobcard.UI.fragments.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AddEditItemCause;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.ItemCauseDetailsActivity;
import com.jalvetro.myjobcard.UI.viewmodels.notification.ItemCausesListViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.ItemsDetailsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationListViewModel;
import com.jalvetro.myjobcard.adpater.TabRecordPointsListAdapter;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationItemCauses;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

/**
 * This fragment displays Notification Item causes and its details.
 */

public class ItemCausesFragment extends BaseFragment implements View.OnClickListener {

    /**
     * - mMobileViewModel viewModel to get current Notification
     * - mTabListViewModel viewModel to get current Notification in two pane mode
     * - mCauseViewModel viewModel to get current list of Causes.
     * - mTwoPane is true when the layout contains the cause detail container.
     */
    private ItemsDetailsViewModel mMobileViewModel;
    private NotificationListViewModel mTabListViewModel;
    private ItemCausesListViewModel mCauseViewModel;
    private boolean mTwoPane = false;
    private TextView noCauseFoundTxt;
    private TextView totalCauses;
    private RecyclerView listCauses;
    /**
     * Default item id; it stays in use, and is passed to the view models and dialogs, only when
     * the arguments carry no "ItemId" key.
     */
    private String itemNum = "0000";
    /**
     * True only when an "ItemId" argument was given; together with single-pane mode it decides
     * whether the options menu is kept.
     */
    private boolean isFromItem=false;
    private boolean isWONotif=false;
    private ArrayList<NotificationItemCauses> itemCauses;
    private View rootView;
    private ResponseObject result;
    /**
     * Index into itemCauses of the highlighted row; it is reset to 0 on refresh and whenever the
     * list shrinks below it.
     */
    public int selectedItemPos = 0;
    /**
     * Detail child fragment, created in onCreateView in both modes but added to the container only
     * in two-pane mode; populateListAndPager shows or hides it.
     */
    Fragment fragment;
    /**
     * View of the currently highlighted row, kept so a click can clear the old highlight without
     * rebinding the whole list.
     */
    private View selectedItemView;
    private Notification notification;
    private AddEditItemCause itemCauseDialog;
    private static final String TAG = "ItemCausesFragment";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Starting value only; the observers in onActivityCreated replace it with the
            // notification emitted by the view model.
            notification = Notification.getCurrNotification();
            if (getArguments() != null) {
                if (getArguments().containsKey("ItemId")) {
                    itemNum = getArguments().getString("ItemId", itemNum);
                    isFromItem=true;
                    // Registered only for the item case, so onCreateOptionsMenu is not called for
                    // this fragment otherwise.
                    setHasOptionsMenu(true);
                }
                isWONotif = getArguments().getBoolean("isFromWONotification",isWONotif);
            }
        } catch (Exception e) {
            // Any failure is only logged, so the fragment keeps its default item id and flags.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        try {
            rootView = inflater.inflate(R.layout.notification_itemcauses_tab, container, false);
            noCauseFoundTxt = rootView.findViewById(R.id.noCauseFound);
            if (rootView.findViewById(R.id.cause_detail_container) != null) {
                // The detail container is only present in the two pane layout.
                mTwoPane = true;

                // The in-layout add button is only made visible in two-pane mode; single-pane mode
                // offers adding through the options menu instead.
                View view = rootView.findViewById(R.id.btn_add);
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addCause();
                    }
                });
            }
            totalCauses = rootView.findViewById(R.id.totalItems);
            listCauses = rootView.findViewById(R.id.list_tab_items);

            // In two-pane mode, show the cause detail view in this fragment by
            // adding or replacing the detail fragment using a
            // fragment transaction.
            fragment = new ItemCauseDetailsFragment();
            if (mTwoPane) {

                Bundle arguments = new Bundle();
                // The detail fragment gets the same item id and work-order flag, so both panes
                // work on the same item.
                arguments.putString("ItemId", itemNum);
                arguments.putBoolean("isFromWONotification", isWONotif);
                fragment.setArguments(arguments);
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.cause_detail_container, fragment, "ItemCauseDetails")
                        .show(fragment).commit();

            }
            if (getDialog() != null) {
                setDialogTitle("Item's Causes");
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Scoped to the activity, so every fragment of that activity obtains the same instance
            // and sees the same causes and single item.
            mCauseViewModel = ViewModelProviders.of(getActivity()).get(ItemCausesListViewModel.class);

            // Two-pane mode reads the notification from NotificationListViewModel, single-pane
            // mode from ItemsDetailsViewModel; both handlers store it and request the causes
            // filtered by itemNum and isWONotif.
            if (mTwoPane) {
                mTabListViewModel = ViewModelProviders.of(getActivity()).get(NotificationListViewModel.class);

                mTabListViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                    @Override
                    public void onChanged(Notification notificationItemCausesObj) {
                        notification = notificationItemCausesObj;
                        Log.d(TAG, "onChanged: " + notification.getNotification());
                         mCauseViewModel.setCausesList(notification.getNotification(),itemNum,isWONotif);

                    }
                });
            } else {
                mMobileViewModel = ViewModelProviders.of(getActivity()).get(ItemsDetailsViewModel.class);
                mMobileViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                    @Override
                    public void onChanged(Notification notificationItemCausesObj) {
                        notification = notificationItemCausesObj;
                        Log.d(TAG, "onChanged: " + notification.getNotification());
                        mCauseViewModel.setCausesList(notification.getNotification(),itemNum,isWONotif);

                    }
                });
            }

            // This observer is bound to the view's lifecycle, so it is removed with the view and
            // added again when the view is recreated.
            mCauseViewModel.getCausesList().observe(getViewLifecycleOwner(), new Observer<ArrayList<NotificationItemCauses>>() {
                @Override
                public void onChanged(ArrayList<NotificationItemCauses> notificationItemCausesArrayList) {
                    // Each emission replaces the whole list and redraws, so earlier selection
                    // state is kept only through selectedItemPos.
                    itemCauses = notificationItemCausesArrayList;
                    Log.d(TAG, "onChanged: ListSize" + notificationItemCausesArrayList.size());
                    populateListAndPager();

                }
            });

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * setting values to list and pager view.
     */
    private void populateListAndPager() {
        try {
            // The list is drawn only when its first cause belongs to this item, which skips a list
            // left in the shared view model for another item; for example, with itemNum "0002" and
            // a first cause of item "0001", only the total is updated. If itemCauses is still
            // null, the exception is logged by the catch below and nothing changes.
            if (itemCauses.size() > 0 && itemCauses.get(0).getItem().equals(itemNum)) {
                // A shorter list puts the selection back on the first row.
                if (selectedItemPos >= itemCauses.size()) {
                    // For example, with selectedItemPos 3 and a new list of 2 causes, the
                    // selection moves to index 0 so the get calls below stay in range.
                    selectedItemPos = 0;
                }
                // Shows the detail fragment again after an earlier empty list hid it.
                if (!fragment.isVisible()) {
                    getChildFragmentManager().beginTransaction()
                            .show(fragment)
                            .commit();
                }

                // A new adapter is built on every call, starting from the current selectedItemPos
                // and pane mode.
                listCauses.setAdapter(new TabRecordPointsListAdapter<NotificationItemCauses>(getActivity(), itemCauses, selectedItemPos, mTwoPane) {

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                        View view = LayoutInflater.from(ItemCausesFragment.this.getActivity())
                                .inflate(R.layout.notif_list_content, parent, false);
                        return new ViewHolder(view);
                    }

                    @Override
                    public void bindItemView(final RecyclerView.ViewHolder holder, final int position) {

                        final ViewHolder viewHolder  = (ViewHolder) holder;
                        // Rows are highlighted only in two-pane mode, where the detail pane shows
                        // the selected cause.
                        if (ItemCausesFragment.this.selectedItemPos == position && ItemCausesFragment.this.mTwoPane) {

                            viewHolder.mView.setSelected(true);
                            selectedItemView = viewHolder.mView;
                        } else {
                            viewHolder.mView.setSelected(false);
                            // A recycled holder that used to show the selected row now shows
                            // another position, so the stored reference is dropped.
                            if (selectedItemView == viewHolder.mView) {
                                selectedItemView = null;
                            }
                        }
                        Log.d(TAG, "bindItemView: Position" + position + " and SelectedItemPos" + ItemCausesFragment.this.selectedItemPos);

                        if (ItemCausesFragment.this.itemCauses.size() > 0) {

                            viewHolder.mItem = ItemCausesFragment.this.itemCauses.get(position);
                            // Work-order notifications show the raw cause value; other
                            // notifications show the displayable cause number with a prefix.
                            if(isWONotif){
                                viewHolder.causeNum.setText(""+viewHolder.mItem.getCause());
                            }else{
                                viewHolder.causeNum.setText("Cause: " + viewHolder.mItem.getDisplayableCauseNumber());
                            }

                            viewHolder.causeDesc.setText(viewHolder.mItem.getCauseText());

                        }

                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reads the position at click time rather than the bound position,
                                // since rows may have moved after binding.
                                int pos = holder.getAdapterPosition();

                                // In two-pane mode a click on the already selected row does
                                // nothing; a click on another row moves the highlight and
                                // publishes that cause for the detail pane.
                                if (!(ItemCausesFragment.this.selectedItemPos == pos) && ItemCausesFragment.this.mTwoPane) {
                                    if (selectedItemView != null) {
                                        selectedItemView.setSelected(false);
                                    }
                                    ItemCausesFragment.this.selectedItemPos = pos;
                                    selectedItemView = view;
                                    selectedItemView.setSelected(true);
                                    mCauseViewModel.setSingleItem(ItemCausesFragment.this.itemCauses.get(ItemCausesFragment.this.selectedItemPos));

                                } else if (!ItemCausesFragment.this.mTwoPane) {
                                    // Open the cause details screen for the clicked position
                                    Intent intent = new Intent(ItemCausesFragment.this.getActivity(), ItemCauseDetailsActivity.class);
                                    // The detail activity receives the cause, the list size, the
                                    // clicked position and the identifiers needed to look up the
                                    // same data again.
                                    intent.putExtra("CauseId", ItemCausesFragment.this.itemCauses.get(pos).getCause());
                                    intent.putExtra("ITEMS_CAUSE_COUNT", ItemCausesFragment.this.itemCauses.size());
                                    intent.putExtra("isFromWONotification", isWONotif);
                                    intent.putExtra("ItemId", itemNum);
                                    intent.putExtra("notification", notification.getNotification());
                                    intent.putExtra("position", pos);
                                    ItemCausesFragment.this.startActivity(intent);
                                }
                            }
                        });
                    }
                });
                noCauseFoundTxt.setVisibility(View.GONE);

                // Publishes the selected cause on every redraw, so the detail pane follows the
                // list even when no row was clicked.
                mCauseViewModel.setSingleItem(itemCauses.get(selectedItemPos));

            } else if (itemCauses.size() == 0) {
                noCauseFoundTxt.setVisibility(View.VISIBLE);
                getChildFragmentManager().beginTransaction()
                        .hide(fragment)
                        .commit();
            }
            // The total is 0 while no list has arrived yet.
            totalCauses.setText(getString(R.string.txtTotalItemCauses,(itemCauses!=null)?itemCauses.size():0));


        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onRefreshContent() {
        // Refresh moves the selection back to the first row and redraws from the list already
        // held, without asking the view model to reload.
        this.selectedItemPos=0;
        this.selectedItemView=null;
        notification = Notification.getCurrNotification();
        populateListAndPager();
    }

    @Override
    public void onTabAlertCountChange() {
        super.onTabAlertCountChange();
        // Forwards the count change to the hosting activity; getActivity returns null once the
        // fragment is detached, so nothing is forwarded then.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {

            activity.onTransmitCompleted();
        }
    }


    @Override
    public void onClick(View view) {

    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is kept only for an item in single-pane mode; in two-pane mode it is cleared
        // because the add button in the layout takes its place.
        if(isFromItem && !mTwoPane){
            super.onCreateOptionsMenu(menu, inflater);
            hideshowMenuOption(menu);

        }else{
            menu.clear();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // User clicked on a menu option in the app bar overflow menu
        switch (item.getItemId()) {
            // Only the add-cause action is handled here; other items return false so the activity
            // or other fragments can handle them.
            case R.id.action_add_cause:
                addCause();
                break;
            default:

                return false;
        }
        return true;
    }

    private void addCause() {
        // The dialog gets the number of causes already shown, or 0 before any list has arrived. On
        // save, single-pane mode reloads the causes directly, while two-pane mode resets the
        // current notification so the observer in onActivityCreated reloads them; the dialog is
        // then dismissed.
        itemCauseDialog = new AddEditItemCause(getContext(),itemNum, notification, (itemCauses != null) ? itemCauses.size() : 0, isWONotif) {
            @Override
            public void onSaveSuccess() {
                if(!mTwoPane)
                    mCauseViewModel.setCausesList(notification.getNotification(),itemNum,isWONotif);
                else {
                    mTabListViewModel.setCurrentNotification(notification.getNotification(), isWONotif);
                }
                dismiss();
            }
        };
        itemCauseDialog.show();
        itemCauseDialog.setWindowSize();
    }

    private void hideshowMenuOption(Menu menu) {

        try {
            // Leaves only the add-cause, job and transmit actions visible and hides every other
            // item the menu holds.
            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);
                if (menuItem.getItemId() != R.id.action_add_cause
                        && menuItem.getItemId() != R.id.action_job && menuItem.getItemId() != R.id.action_transmit) {
                    menuItem.setVisible(false);
                } else {
                    menuItem.setVisible(true);
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // In single-pane mode the list is redrawn on every start, for example when returning from
        // the cause details screen, using the list already held.
        if(!mTwoPane)
        populateListAndPager();
    }

    /**
     * Called when the fragment is no longer in use.  This is called
     * after {@link #onStop()} and before {@link #onDetach()}.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");

    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
     * <em>regardless</em> of whether {@link #onCreateView} returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: ");
    }
    /**
     * Row holder for the causes list, with the row view and its number and description fields;
     * mItem is set to the bound cause in bindItemView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView causeNum;
        public final TextView causeDesc;
        public NotificationItemCauses mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            causeNum = (TextView) view.findViewById(R.id.txtNum);
            causeDesc = (TextView) view.findViewById(R.id.txtDesc);

        }
    }
}
