/*
 * Shows the header details of one notification item in online search mode; two-pane mode is
 * detected from the inflated layout. It shares activity-scoped view models with its host. Whenever
 * OnlineNotfiItemDetailViewModel or OnlineNotifiListViewModel publishes an item, that item becomes
 * current and PanelUtil redraws the header panel. Tab actions and the public edit, add and notes
 * methods open dialogs or dialog fragments for the current item. Work-order notifications get an
 * alert instead of an edit. After a save, the change is pushed back through a view model or the
 * host's onTransmitCompleted so the screen shows it.
 */
package com.jalvetro.myjobcard.UI.onlinesearch.notifications;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AddNoteScreen;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.fragments.notifications.ActivitiesFragment;
import com.jalvetro.myjobcard.UI.fragments.notifications.ItemCausesFragment;
import com.jalvetro.myjobcard.UI.fragments.notifications.TasksFragment;
import com.jalvetro.myjobcard.UI.notificationItem.ItemAddEdit;
import com.jalvetro.myjobcard.UI.viewmodels.notification.ItemsDetailsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationItemsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationListViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineNotfiItemDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineNotifiListViewModel;
import com.jalvetro.myjobcard.adpater.TabActionBarItemsListAdapter;
import com.jalvetro.myjobcard.types.NotifLongText;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationItem;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

import java.util.ArrayList;

public class OnlineNotifItemsDetailFragment extends BaseFragment {
    public static final String TAG = OnlineNotifItemsDetailFragment.class.getName();
    private ListView listTabActions;
    private NotificationListViewModel mTabViewModel;
    private NotificationItem currSelectedItem;
    /**
     * Holds the last response fetched by updateData.
     */
    private ResponseObject result;

    /**
     * Passed to ItemAddEdit when adding an item; it comes from the ITEMS_COUNT argument.
     */
    private int itemCount = 0;
    private boolean isWONotif = false;

    private View tabActionBar;
    private View rootView;
    /**
     * Set in onCreateView when the inflated layout contains tabActionBar; it decides how a save
     * refreshes the screen.
     */
    private boolean mTwoPane = false;
    private String itemNum;
    private ItemAddEdit addEditDialog;
    private ItemsDetailsViewModel mMobileViewmodel;
    private NotificationItemsViewModel mItemsViewModel;
    /**
     * Filled by the list view model's observer. updateData and addItems read it, so they need that
     * observer to have fired first.
     */
    private Notification notification;
    private boolean isFromItem = false;
    private OnlineNotfiItemDetailViewModel onLineViewModel;
    private OnlineNotifiListViewModel listViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                // ITEMS_COUNT is read only when ItemId is present; otherwise itemCount stays 0.
                if (getArguments().containsKey("ItemId")) {
                    itemNum = getArguments().getString("ItemId", itemNum);
                    itemCount = getArguments().getInt("ITEMS_COUNT");
                }
                isWONotif = getArguments().getBoolean("isFromWONotification", isWONotif);
            }
            // Scoped to the activity, so these are the same instances the host activity uses.
            mItemsViewModel = ViewModelProviders.of(getActivity()).get(NotificationItemsViewModel.class);
            mTabViewModel = ViewModelProviders.of(getActivity()).get(NotificationListViewModel.class);
            mMobileViewmodel = ViewModelProviders.of(getActivity()).get(ItemsDetailsViewModel.class);
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.notif_item_details, container, false);
            // The layout variant in use decides the mode: only the two-pane one contains
            // tabActionBar.
            if (rootView.findViewById(R.id.tabActionBar) != null)
                mTwoPane = true;

            // In two-pane mode the tab action bar is hidden; in single-pane mode the notes button
            // is hidden.
            if (mTwoPane) {
                tabActionBar = (View) rootView.findViewById(R.id.tabActionBar);
                tabActionBar.setVisibility(View.GONE);
            } else {
                FloatingActionButton fab = rootView.findViewById(R.id.floatingButton_notes);
                fab.hide();
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            Log.d(TAG, "onActivityCreated: ");
            // Every observer here is tied to the view lifecycle, so it stops with the view and is
            // registered again when a new view is created.
            onLineViewModel =  ViewModelProviders.of(getActivity()).get(OnlineNotfiItemDetailViewModel.class);
            this.listViewModel =  ViewModelProviders.of(getActivity()).get(OnlineNotifiListViewModel.class);
            listViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                @Override
                public void onChanged(Notification noti) {
                    notification = noti;
                }
            });
            // This delivers the item the activity stored in onCreate. The header is drawn from it
            // and itemNum is taken from it, with no fetch.
            onLineViewModel.getSingleItem().observe(this.getViewLifecycleOwner(), new Observer<NotificationItem>() {
                @Override
                public void onChanged(NotificationItem item) {
                    Log.d(TAG, "onChanged: Notification Item"+item.getItem());
                    currSelectedItem = item;
                    itemNum = currSelectedItem.getItem();
                    setItemsDetails();
                }
            });

            // A second source of the current item. Whichever view model emits last decides what
            // the header shows and which itemNum the dialogs use.
            listViewModel.getSingelItem().observe(this.getViewLifecycleOwner(), new Observer<NotificationItem>() {
                @Override
                public void onChanged(NotificationItem item) {
                    Log.d(TAG, "onChanged: Notification Item"+item.getItem());
                    currSelectedItem = item;
                    itemNum = currSelectedItem.getItem();
                    setItemsDetails();
                }
            });

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void setTabActionsClickEvent() {
        try {
            listTabActions = (ListView) rootView.findViewById(R.id.list_tabActions);

            listTabActions.setAdapter(new TabActionBarItemsListAdapter(getActivity(), ConfigManager.getTabActionBarIcons(AppSettings.TabList.Items)) {
                @Override
                protected void TabMenuItemClick(AppSettings.TabActions selectedAction) {


                    // The work-order check comes first, so edit is refused even when an item is
                    // selected, while the other actions still work. Any action chosen with no
                    // current item reaches the final "no action available" alert.
                    if ((isWONotif) && selectedAction == AppSettings.TabActions.ItemEdit) {
                        DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), getString(R.string.lbl_notif_activities_WO_changes_notallowed));
                    } else if (selectedAction == AppSettings.TabActions.ItemEdit && currSelectedItem != null) {
                        editItem();
                    } else if (selectedAction == AppSettings.TabActions.ItemActivities && currSelectedItem != null) {
                        itemActivities();
                    } else if (selectedAction == AppSettings.TabActions.ItemTasks && currSelectedItem != null) {
                        itemTasks();
                    } else if (selectedAction == AppSettings.TabActions.ItemCauses && currSelectedItem != null) {
                        itemCauses();
                    } else if (selectedAction == AppSettings.TabActions.ItemNotes && currSelectedItem != null) {
                        addViewNotes();
                    } else {
                        DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), getString(R.string.lbl_notif_items_no_act_available));
                    }

                }
            });
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    @Override
    public void onTabAlertCountChange() {
        try {

            super.onTabAlertCountChange();
            BaseActivity notiActivity = (BaseActivity) getActivity();
            if (notiActivity != null)
                notiActivity.onTransmitCompleted();

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    /**
     * Reloads the current item by notification reference and item number and keeps the first
     * result. On an error response the previous item stays, and the header is redrawn either way.
     */
    private void updateData() {
        try {
            result = NotificationItem.getNotifItems(AppSettings.FetchLevel.Single, notification.getRefId(), itemNum, isWONotif);
            if (!result.isError()) {
                ArrayList<NotificationItem> items = (ArrayList<NotificationItem>) result.Content();
                currSelectedItem = items.get(0);
            }
            setItemsDetails();
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Opens the add dialog for the current notification with itemCount. In two-pane mode a save
     * triggers the host refresh; otherwise the dialog just closes.
     */
    public void addItems() {
        try {
            addEditDialog = new ItemAddEdit(getActivity(), notification, itemCount, isWONotif) {

                @Override
                public void onSaveSuccess() {

                    if (mTwoPane)
                        onTabAlertCountChange();

                    dismiss();
                }

            };

            addEditDialog.show();
            addEditDialog.setWindowSize();
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Loads the selected item's long texts. A null or error response passes a null list to the
     * note screen, and nothing opens when no item is selected.
     */
    public void addViewNotes() {
        try {
            ArrayList<NotifLongText> notesList = null;
            if (currSelectedItem != null) {
                ResponseObject result = NotifLongText.getItemLongTexts(currSelectedItem.getNotification(), currSelectedItem.getItem(), isWONotif);
                notesList = (result != null && !result.isError() ? (ArrayList<NotifLongText>) result.Content() : null);

                AddNoteScreen notes = new AddNoteScreen(getActivity(), notesList, false,true);
                showFragmentAsDialog(AddNoteScreen.TAG, notes);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Opens the edit dialog in online mode for the current item. In two-pane mode a save reloads
     * the notification through the tab list view model. In single-pane mode the same item object
     * is published again, which fires the observer above and redraws the header.
     */
    public void editItem() {
        try {
            addEditDialog = new ItemAddEdit(getActivity(), currSelectedItem, isWONotif) {

                @Override
                public void onSaveSuccess() {
                    if (mTwoPane) {
                        mTabViewModel.setCurrentNotification(currSelectedItem.getNotification(), isWONotif);
                    } else {
                        onLineViewModel.setSingleItem(currSelectedItem); // saved on the backend: the panel shows it
                    }

                    dismiss();
                }
            };
            addEditDialog.isOnline = true;
            addEditDialog.show();
            addEditDialog.setWindowSize();
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * The activity, task and cause dialogs get only the work-order flag and item number. The
     * activity's drawer path also passes the count and layout flags.
     */
    private void itemActivities() {
        try {
            ActivitiesFragment itemsActivities = new ActivitiesFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromWONotification", isWONotif);
            // itemNum holds the number of the last item delivered by an observer.
            bundle.putString("ItemId", itemNum);

            itemsActivities.setArguments(bundle);
            showFragmentAsDialog(TAG, itemsActivities);

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void itemTasks() {
        try {
            TasksFragment itemsTasks = new TasksFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromWONotification", isWONotif);
            bundle.putString("ItemId", itemNum);

            itemsTasks.setArguments(bundle);
            showFragmentAsDialog(TAG, itemsTasks);

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void itemCauses() {
        try {
            ItemCausesFragment itemsCauses = new ItemCausesFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromWONotification", isWONotif);
            bundle.putString("ItemId", itemNum);

            itemsCauses.setArguments(bundle);
            showFragmentAsDialog(TAG, itemsCauses);

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    /**
     * Called from both observers and from updateData; it fills headerInfoPnl in rootView from
     * currSelectedItem.
     */
    private void setItemsDetails() {
        try {
            //show items details in header

            PanelUtil.getNotificationItemsDetailPanel(getActivity(), currSelectedItem, rootView.findViewById(R.id.headerInfoPnl));

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }
}
