/*
 * Lists the items of the current notification and, on wide layouts, hosts an ItemsDetailFragment
 * next to the list. onCreateView inflates the layout and treats it as two-pane when a detail
 * container is present. In that case it adds the detail fragment and an add button.
 * onActivityCreated observes the current notification on the list view model (two-pane) or the
 * detail view model (single-pane). Each notification change asks the shared items view model to
 * load its items, and the loaded list returns through listObserver into populateListAndPager. In
 * two-pane mode, tapping a row sets the current item on that shared view model, which the detail
 * fragment observes; in single-pane mode it starts a detail activity instead.
 */
package com.jalvetro.myjobcard.UI.fragments.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.NotifItemsDetailActivity;
import com.jalvetro.myjobcard.UI.notificationItem.ItemAddEdit;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationItemsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationListViewModel;
import com.jalvetro.myjobcard.adpater.NotificationItemsTabAdapter;
import com.jalvetro.myjobcard.adpater.TabRecordPointsListAdapter;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationItem;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class ItemsFragment extends BaseFragment {
    private static final String TAG = "ItemsFragment";
    private RecyclerView listItems;
    private ListView listTabActions;
    Notification mCurrentNotification;
    NotificationItemsViewModel mItemsViewModel;
    NotificationListViewModel mTabViewModel;
    NotificationDetailViewModel mMobileViewModel;
    private TextView totalItems;
    private TextView noItemFoundText;
    /**
     * Kept as a field so onStop can check for it; it is only registered, never explicitly removed.
     */
    Observer<ArrayList<NotificationItem>> listObserver;
    private View btnAdd;
    private NotificationItemsTabAdapter pagerAdapter;
    /**
     * Index of the highlighted row; every newly loaded list resets it to 0.
     */
    private int selectedItemPos = 0;
    private View rootView;
    private boolean isWONotif = false;
    private boolean mTwoPane = false;
    private ArrayList<NotificationItem> items;
    private ResponseObject result;
    private NotificationItem currItem;
    /**
     * Row view currently shown as selected; captured while binding and swapped on click so only
     * one row stays highlighted.
     */
    private View selectedItemView;

    /**
     * Created in every onCreateView but added to the container only in two-pane mode;
     * populateListAndPager shows or hides it by item count.
     */
    Fragment fragment;

    public ItemsFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                isWONotif = getArguments().getBoolean("isFromWONotification", false);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
        // Activity-scoped, so these are the same instances ItemsDetailFragment observes.
        mItemsViewModel = ViewModelProviders.of(getActivity()).get(NotificationItemsViewModel.class);
        mTabViewModel = ViewModelProviders.of(getActivity()).get(NotificationListViewModel.class);
        mMobileViewModel = ViewModelProviders.of(getActivity()).get(NotificationDetailViewModel.class);


        // mTwoPane was set in onCreateView, which runs before this method.
        if (mTwoPane) {
            mTabViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                @Override
                public void onChanged(Notification notification) {
                    mCurrentNotification = notification;
                    // Loading the items does not update the list here; the result arrives through
                    // listObserver.
                    mItemsViewModel.setItemList(notification.getRefId(), isWONotif);
                }
            });
        } else {
            mMobileViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                @Override
                public void onChanged(Notification notification) {
                    mItemsViewModel.setItemList(notification.getRefId(), isWONotif);
                    mCurrentNotification = notification;
                }
            });
        }
        listObserver = new Observer<ArrayList<NotificationItem>>() {
            @Override
            public void onChanged(ArrayList<NotificationItem> notificationItems) {
                // Copies into a fresh list so the adapter holds its own list rather than the one
                // held by the view model.
                items = new ArrayList<>();
                items.addAll(notificationItems);
                // Each new list starts with the first row highlighted, matching the current item
                // set in populateListAndPager.
                selectedItemPos = 0;
                populateListAndPager();
            }
        };

        mItemsViewModel.getItemList().observe(getViewLifecycleOwner(), listObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {

            this.rootView = inflater.inflate(R.layout.notification_items_tab, container, false);
            totalItems = rootView.findViewById(R.id.totalItems);
            listItems = rootView.findViewById(R.id.list_tab_items);
            noItemFoundText = rootView.findViewById(R.id.noItemFound);

            items = new ArrayList<NotificationItem>();
            // Only the wide layout contains the detail container, so its presence enables two-pane
            // mode and the add button.
            if (rootView.findViewById(R.id.notif_items_detail_container) != null) {
                this.mTwoPane = true;
                btnAdd = rootView.findViewById(R.id.btn_add);
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addItem();
                    }
                });
            }
            fragment = new ItemsDetailFragment();
            if (mTwoPane) {

                // The detail fragment gets only the work-order flag; it receives its item through
                // the shared view model, not through an ItemId argument.
                Bundle arguments = new Bundle();
                arguments.putBoolean("isFromWONotification", isWONotif);
                fragment.setArguments(arguments);
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.notif_items_detail_container, fragment, "Items_Detail")
                        .show(fragment)
                        .commit();
            }

            // A title is set only when this fragment is shown as a dialog.
            if (getDialog() != null)
                setTitle();

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return rootView;
    }

    private void populateListAndPager() {
        try {
            if (items.size() > 0) {
                listItems.setVisibility(View.VISIBLE);
                listItems.setAdapter(new TabRecordPointsListAdapter<NotificationItem>(getActivity(), items, selectedItemPos) {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(ItemsFragment.this.getActivity()).inflate(R.layout.notif_list_content, parent, false);
                        return new ViewHolder(view);
                    }

                    @Override
                    public void bindItemView(final RecyclerView.ViewHolder holder, final int position) {
                        ViewHolder itemHolder = (ViewHolder) holder;
                        // Highlighting applies only in two-pane mode; for example, with
                        // selectedItemPos 0 only the row at position 0 is marked selected.
                        boolean isSelectedRow = ItemsFragment.this.selectedItemPos == position && mTwoPane;
                        itemHolder.mView.setSelected(isSelectedRow);
                        if (isSelectedRow) {
                            selectedItemView = itemHolder.mView;
                        }
                        itemHolder.mItem = ItemsFragment.this.items.get(position);
                        itemHolder.itemNum.setText(ItemsFragment.this.getString(R.string.itemListText) + " " + itemHolder.mItem.getTruncated(itemHolder.mItem.getDisplayableItemNumber()));
                        // Uses the short text when it is non-empty and falls back to the object
                        // part code text.
                        if (itemHolder.mItem.getShortText() != null && !itemHolder.mItem.getShortText().isEmpty()) {
                            itemHolder.itemDesc.setText(itemHolder.mItem.getShortText());
                        } else {
                            itemHolder.itemDesc.setText(itemHolder.mItem.getObjectPartCodeText());
                        }
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the holder's current position, so the click stays correct
                                // after rows move without being rebound.
                                int pos = holder.getAdapterPosition();
                                // Tapping another row in two-pane moves the highlight and makes
                                // that item current, which the detail fragment observes; tapping
                                // the already selected row does nothing.
                                if (ItemsFragment.this.selectedItemPos != pos && mTwoPane) {
                                    selectedItemView.setSelected(false);
                                    ItemsFragment.this.selectedItemPos = pos;
                                    selectedItemView = v;
                                    selectedItemView.setSelected(true);
                                    mItemsViewModel.setCurrentItem(mCurrentNotification.getNotification(), ItemsFragment.this.items.get(pos).getItem(), isWONotif);
                                } else if (!mTwoPane) {
                                    // Uses the activity class configured for this key, or
                                    // NotifItemsDetailActivity if none is configured. The extras
                                    // use the same keys ItemsDetailFragment reads from its
                                    // arguments.
                                    Class<?> activityToOpen = Common.getNextClass("notificationitemlistactivity");
                                    Class<?> nextClass = activityToOpen != null ? activityToOpen : NotifItemsDetailActivity.class;
                                    Intent itemDetails = new Intent(ItemsFragment.this.getActivity(), nextClass);
                                    itemDetails.putExtra("ItemId", ItemsFragment.this.items.get(pos).getItem());
                                    itemDetails.putExtra("isFromWONotification", isWONotif);
                                    itemDetails.putExtra("ITEMS_COUNT", ItemsFragment.this.items.size());
                                    itemDetails.putExtra("notification", mCurrentNotification.getNotification());
                                    ItemsFragment.this.startActivity(itemDetails);
                                }
                            }
                        });
                    }
                });
                noItemFoundText.setVisibility(View.GONE);
                // Shows the detail fragment again if an earlier empty list hid it.
                if (!fragment.isVisible()) {
                    getChildFragmentManager().beginTransaction().show(fragment).commit();
                }

                // The first item becomes current in both modes, whatever row was selected before.
                mItemsViewModel.setCurrentItem(mCurrentNotification.getNotification(), items.get(0).getItem(), isWONotif);
            } else {
                // With no items, the "not found" text replaces both the list and the detail pane.
                noItemFoundText.setVisibility(View.VISIBLE);
                listItems.setVisibility(View.GONE);
                getChildFragmentManager().beginTransaction().hide(fragment).commit();
            }
            // Displays the count; for example, three items give the string formatted with 3.
            totalItems.setText(getString(R.string.txtTotalItems, (items != null ? items.size() : 0)));
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void addItem() {
        try {
            // Passes the current item count to the add dialog. On save, re-setting the current
            // notification on the mode's view model reloads the list through the observers.
            ItemAddEdit addEditDialog = new ItemAddEdit(getActivity(), Notification.getCurrNotification(), (items != null ? items.size() : 0), isWONotif) {
                @Override
                public void onSaveSuccess() {
                    if (ItemsFragment.this.mTwoPane) {
                        ItemsFragment.this.mTabViewModel.setCurrentNotification(ItemsFragment.this.mCurrentNotification.getNotification(), ItemsFragment.this.isWONotif);
                    } else {
                        ItemsFragment.this.mMobileViewModel.setCurrentNotification(ItemsFragment.this.mCurrentNotification.getNotification(), ItemsFragment.this.isWONotif);
                    }
                    dismiss();
                }
            };
            addEditDialog.show();
            addEditDialog.setWindowSize();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onTabAlertCountChange() {
        super.onTabAlertCountChange();
        // Notifies the hosting BaseActivity after the base handling; unlike ItemsDetailFragment, a
        // failed cast here is not caught.
        BaseActivity baseActivity = ((BaseActivity) getActivity());
        if (baseActivity != null)
            baseActivity.onTransmitCompleted();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only logs; the observer stays registered and is removed by the view lifecycle owner.
        if (listObserver != null && mItemsViewModel != null) {
            Log.d(TAG, "onStop: remove the observer");
        }
    }

    /**
     * Caches one row's number and description views and the item bound to it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView itemDesc;
        public final TextView itemNum;
        public NotificationItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            itemNum = (TextView) view.findViewById(R.id.txtNum);
            itemDesc = (TextView) view.findViewById(R.id.txtDesc);
        }
    }
}
