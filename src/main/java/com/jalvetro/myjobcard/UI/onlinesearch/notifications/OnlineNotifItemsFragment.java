/*
 * Shows the items of a notification fetched online as a list and, in layouts that have a detail
 * container, a detail pane beside it. onCreate reads the work-order flag, onCreateView builds the
 * views and the detail child fragment, and onActivityCreated attaches the observers, so the views
 * exist before any data arrives. Each notification posted by either of two activity-scoped view
 * models replaces the item list, resets the selection to the first row and rebuilds the adapter
 * through populateListAndPager. The selected item is pushed back into both view models, and a new
 * item can be added through an ItemAddEdit dialog.
 */
package com.jalvetro.myjobcard.UI.onlinesearch.notifications;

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
import com.jalvetro.myjobcard.UI.notificationItem.ItemAddEdit;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationItemsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationListViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineNotifiListViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineNotificationViewModel;
import com.jalvetro.myjobcard.adpater.NotificationItemsTabAdapter;
import com.jalvetro.myjobcard.adpater.TabRecordPointsListAdapter;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationItem;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class OnlineNotifItemsFragment extends BaseFragment {

    private static final String TAG ="ItemsFragment";
    /**
     * Copy of the current notification's items, replaced on every notification change; the adapter
     * and click handlers index into it by position.
     */
    public ArrayList<NotificationItem> items;
    private RecyclerView listItems;
    private View btnAdd;
    /**
     * Index of the highlighted row; reset to 0 for each new notification and changed only by
     * clicks in two-pane mode.
     */
    public int selectedItemPos = 0;
    Notification mCurrentNotification;
    NotificationItemsViewModel mItemsViewModel;
    NotificationItem currItem;
    Observer<ArrayList<NotificationItem>> listObserver;
    NotificationListViewModel mTabViewModel;
    NotificationDetailViewModel mMobileViewModel;
    private NotificationItemsTabAdapter pagerAdapter;
    /**
     * Row view currently marked selected, kept so the next click can clear its selected state.
     */
    private View selectedItemView;
    /**
     * Read from the "isFromWONotification" argument; it hides the add button and is passed on to
     * the detail fragment, the detail activity and the add dialog.
     */
    private boolean isWONotif =false;
    /**
     * Detail fragment; populateListAndPager shows or hides it depending on whether there are
     * items.
     */
    Fragment fragment;
    private OnlineNotificationViewModel mViewModel;
    private TextView totalItems;
    private TextView noItemFoundText;
    /**
     * Set only when the inflated layout contains notif_items_detail_container.
     */
    public boolean  mTwoPane = false;
    private ResponseObject result;
    private ListView listTabActions;
    private View rootView;
    private OnlineNotifiListViewModel listViewModel;

    /**
     * Runs before onCreateView, so isWONotif is already known when the add button is set up; any
     * exception is logged, not rethrown.
     */
    public void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {

                isWONotif =   getArguments().getBoolean("isFromWONotification",false);

            }

            setHasOptionsMenu(false);
        }catch(Exception ex){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,ex.getMessage());
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try{
            super.onActivityCreated(savedInstanceState);
            Log.d(TAG, "onActivityCreated: ");
            // All providers use the activity as scope, so these are the same instances any other
            // caller on this activity receives.
            mItemsViewModel = ViewModelProviders.of(getActivity()).get(NotificationItemsViewModel.class);
            mTabViewModel = ViewModelProviders.of(getActivity()).get(NotificationListViewModel.class);
            mMobileViewModel = ViewModelProviders.of(getActivity()).get(NotificationDetailViewModel.class);
            mViewModel = ViewModelProviders.of(getActivity()).get(OnlineNotificationViewModel.class);
            listViewModel = ViewModelProviders.of(getActivity()).get(OnlineNotifiListViewModel.class);
            // Both observers do the same work and are bound to the view lifecycle, so they stop
            // delivering once the view is destroyed; whichever source posts last decides what the
            // list shows.
            listViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                @Override
                public void onChanged(Notification notication) {
                    mCurrentNotification = notication;
                    items = new ArrayList<>();
                    items.addAll(notication.getNotificationItems());
                    selectedItemPos = 0;
                    // Stored statically so addItem can hand the same notification to the add
                    // dialog.
                    Notification.setCurrNotification(notication);
                    populateListAndPager();
                }
            });
            mViewModel.getNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                @Override
                public void onChanged(Notification notication) {
                    mCurrentNotification = notication;
                    items = new ArrayList<>();
                    items.addAll(notication.getNotificationItems());
                    selectedItemPos = 0;
                    Notification.setCurrNotification(notication);
                    populateListAndPager();
                }
            });

        }catch(Exception ex){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,ex.getMessage());
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try{
            // The layout variant decides the mode: the presence of the detail container switches
            // on two-pane handling below.
            rootView = inflater.inflate(R.layout.notification_items_tab, container, false);
            totalItems = (TextView)rootView.findViewById(R.id.totalItems);
            listItems = (RecyclerView) rootView.findViewById(R.id.list_tab_items);
            noItemFoundText = (TextView)rootView.findViewById(R.id.noItemFound);
            items =new ArrayList<>();
            if (rootView.findViewById(R.id.notif_items_detail_container) != null){

                mTwoPane = true;
                // The add button is looked up only in two-pane mode; in one-pane mode btnAdd stays
                // null and is never used.
                btnAdd = rootView.findViewById(R.id.btn_add);
                if(isWONotif){
                    btnAdd.setVisibility(View.GONE);
                }else{
                    btnAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addItem();
                        }
                    });
                }
            }
            // Created in every mode because populateListAndPager always checks its visibility or
            // hides it, but it is placed in the container only when two-pane.
            fragment = new OnlineNotifItemsDetailFragment();
            if (mTwoPane)
            {
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("isFromWONotification", isWONotif);
                fragment.setArguments(bundle1);
                getChildFragmentManager().beginTransaction().replace(R.id.notif_items_detail_container,fragment,"Items_Detail").
                        show(fragment).commit();
            }


            // A title is set only when this fragment is hosted as a dialog.
            if(getDialog()!=null)
            {
                setTitle();
            }


        }catch(Exception ex){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,ex.getMessage());
        }
        return rootView;
    }

    /**
     * Needs the views and detail fragment from onCreateView. With items, it builds a fresh
     * adapter, shows the detail pane and publishes the selected item; with none, it shows the
     * empty text and hides the detail pane. The total count is updated in both cases.
     */
    private void populateListAndPager()
    {
        try{

            if(items.size()>0) {

                listItems.setVisibility(View.VISIBLE);
                // The adapter receives the current selectedItemPos as its starting selection.
                listItems.setAdapter(new TabRecordPointsListAdapter<NotificationItem>(getActivity(), items,selectedItemPos) {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.notif_list_content, parent, false);
                        return new ViewHolder(view);
                    }

                    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
                        final RecyclerView.ViewHolder finalHolder = holder;
                        ViewHolder currholder = (ViewHolder) holder;
                        // Highlighting happens only in two-pane mode, and the highlighted view is
                        // remembered for the click handler.
                        if(selectedItemPos == position && mTwoPane) {
                            currholder.mView.setSelected(true);
                            selectedItemView = currholder.mView;
                        }
                        currholder.mItem = items.get(position);
                        // Label is the itemListText string, a space and the truncated displayable
                        // item number.
                        currholder.itemNum.setText(getString(R.string.itemListText) + " " + currholder.mItem.getTruncated(currholder.mItem.getDisplayableItemNumber()));
                        // Falls back to the object part code text when the short text is null or
                        // empty.
                        if (currholder.mItem.getShortText()==null || currholder.mItem.getShortText().isEmpty()) {
                            currholder.itemDesc.setText(currholder.mItem.getObjectPartCodeText());
                        } else {
                            currholder.itemDesc.setText(currholder.mItem.getShortText());
                        }
                        currholder.itemView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Position is read at click time from the holder rather than from
                                // the bind-time position, which can be stale once rows are
                                // rebound.
                                final int adapterPosition = finalHolder.getAdapterPosition();
                                // In two-pane mode a click on the row that is already selected
                                // does nothing.
                                if (selectedItemPos != adapterPosition && mTwoPane) {
                                    selectedItemView.setSelected(false);
                                    selectedItemPos = adapterPosition;
                                    selectedItemView = v;
                                    selectedItemView.setSelected(true);

                                    //update the view model
                                    mViewModel.setSingleItem(items.get(position));
                                    // Both view models get the new item so that whatever observes
                                    // either of them follows the selection.
                                    listViewModel.setSingelItem(items.get(selectedItemPos));
                                } else if(!mTwoPane) {


                                    // One-pane mode opens a separate detail activity; for example,
                                    // tapping the third of five rows sends itemPos 2 and
                                    // ITEMS_COUNT 5.
                                    Intent intent = new Intent(getActivity(), OnlineNotifItemsDetailActivity.class);


                                    intent.putExtra("ItemId", items.get(adapterPosition).getItem());
                                    intent.putExtra("isFromWONotification", isWONotif);
                                    intent.putExtra("ITEMS_COUNT", items.size());
                                    intent.putExtra("itemPos", adapterPosition);
                                    startActivity(intent);
                                }

                            }
                        });
                    }
                });

                noItemFoundText.setVisibility(View.GONE);

                // Brings the detail pane back if an earlier empty list hid it.
                if(!fragment.isVisible()){
                    getChildFragmentManager().beginTransaction().show(fragment).commit();
                }
                //update the view model
                mViewModel.setSingleItem(items.get(selectedItemPos));
                listViewModel.setSingelItem(items.get(selectedItemPos));

            }
            else{
                noItemFoundText.setVisibility(View.VISIBLE);
                listItems.setVisibility(View.GONE);
                getChildFragmentManager().beginTransaction().hide(fragment).commit();

            }
            // Counts zero when there are no items, so the total reads 0 rather than failing.
            int Items = (items != null)?items.size():0;
            totalItems.setText(getString(R.string.txtTotalItems,Items));





        }catch(Exception ex){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,ex.getMessage());
        }
    }



    /**
     * The dialog gets the statically stored current notification, the current item count (0 when
     * the list is null) and the work-order flag.
     */
    public void addItem() {

        try{
            final ItemAddEdit addItemDialog = new ItemAddEdit(getActivity(), Notification.getCurrNotification(),items != null?items.size():0,isWONotif) {
                @Override
                public void onSaveSuccess()
                {

                    // In one-pane mode the notification, now holding the new item, is re-posted to
                    // the list. In two-pane mode the host activity is notified instead.
                    if(!mTwoPane) {
                            mViewModel.setNotification(mCurrentNotification, isWONotif);
                        }
                        else{
                            onTabAlertCountChange();
                        }
                    // The dialog closes after either branch has run.
                    dismiss();
                }
            };
            // Marked online before it is shown.
            addItemDialog.isOnline = true;
            addItemDialog.show();
            addItemDialog.setWindowSize();

        }catch(Exception ex){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,ex.getMessage());
        }

    }


    @Override
    public void onTabAlertCountChange() {
        try{
            super.onTabAlertCountChange();
            // Assumes the host is a BaseActivity; any other host throws a ClassCastException,
            // which the catch logs.
            BaseActivity baseActivity = (BaseActivity)getActivity();
            if(baseActivity != null){
                baseActivity.onTransmitCompleted();
            }

        }catch(Exception ex){
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,ex.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        if(listObserver != null && mItemsViewModel != null)
        {
            Log.d(TAG, "onStop: remove the observer");
            
        }

    }

    /**
     * Holds a row's root view and its number and description text views; mItem is reassigned on
     * every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView itemNum, itemDesc;
        public NotificationItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            itemNum = (TextView) view.findViewById(R.id.txtNum);
            itemDesc = (TextView) view.findViewById(R.id.txtDesc);

        }

    }

}
