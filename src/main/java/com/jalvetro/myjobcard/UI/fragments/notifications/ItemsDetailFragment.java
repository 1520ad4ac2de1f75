/*
 * Shows the details of one notification item and lets the user edit it, add or view its notes, or
 * open its activities, tasks and causes as dialogs. onCreate reads the item id, item count and
 * work-order flag from the arguments and takes three view models scoped to the activity.
 * onCreateView picks two-pane mode when the layout holds the tab action bar. That mode then
 * decides which view model onActivityCreated observes for the current notification and item. Every
 * item change stores the item and its number and redraws the header panel. Saving an edit pushes a
 * reload into the view model for the active mode, and the new data returns through the same
 * observers.
 */
package com.jalvetro.myjobcard.UI.fragments.notifications;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AddNoteScreen;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.notificationItem.ItemAddEdit;
import com.jalvetro.myjobcard.UI.viewmodels.notification.ItemsDetailsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationItemsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationListViewModel;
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

public class ItemsDetailFragment extends BaseFragment {

    public static final String TAG = ItemsDetailFragment.class.getName();
    /**
     * Read from ITEMS_COUNT only when an ItemId argument is present, otherwise stays 0; addItems
     * passes it to the add dialog.
     */
    private int itemCount = 0;
    private boolean isWONotif = false;
    /**
     * Set in onCreateView, which runs before onActivityCreated, so the observer choice there sees
     * the final value.
     */
    private boolean mTwoPane = false;
    private ItemAddEdit addEditDialog;
    private View rootView;
    /**
     * Starts from the ItemId argument and is overwritten by every observed item change; it is the
     * key handed to the activities, tasks and causes dialogs.
     */
    private String itemNum;
    private ListView listTabActions;
    private Notification notification;
    /**
     * Stays null until an observer delivers an item, which is why each tab action and addViewNotes
     * check it first.
     */
    private NotificationItem currSelectedItem;
    private NotificationListViewModel mTabViewModel;
    private NotificationItemsViewModel mItemsViewModel;
    private ItemsDetailsViewModel mMobileViewmodel;
    private View tabActionBar;
    private boolean isFromItem = false;
    private ResponseObject result;

    public ItemsDetailFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            if (getArguments() != null) {
                if (getArguments().containsKey("ItemId")) {
                    // The default passed is itemNum itself, which is still null here; the
                    // containsKey check already guarantees the key exists.
                    itemNum = getArguments().getString("ItemId", itemNum);
                    // getInt returns 0 when ITEMS_COUNT is missing.
                    itemCount = getArguments().getInt("ITEMS_COUNT");
                }
                isWONotif = getArguments().getBoolean("isFromWONotification", isWONotif);
            }
            // Scoping to the activity shares these instances with sibling fragments; for example
            // ItemsFragment calls setCurrentItem on the same NotificationItemsViewModel, which
            // drives the two-pane observer below.
            mItemsViewModel = ViewModelProviders.of(getActivity()).get(NotificationItemsViewModel.class);
            mTabViewModel = ViewModelProviders.of(getActivity()).get(NotificationListViewModel.class);
            mMobileViewmodel = ViewModelProviders.of(getActivity()).get(ItemsDetailsViewModel.class);

        }catch (Exception ex){
            // Failures here are only logged, so the fragment continues with whatever fields were
            // assigned before the exception.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        try {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            rootView = inflater.inflate(R.layout.notif_item_details, container, false);
            // The two-pane layout holds the tab action bar; its actions replace the notes button
            if (rootView.findViewById(R.id.tabActionBar) != null)
                mTwoPane = true;
            // Two-pane shows actions in the tab action bar; single-pane offers only notes, through
            // a floating button.
            if (mTwoPane) {
                tabActionBar = rootView.findViewById(R.id.tabActionBar);
                setTabActionsClickEvent();
            } else {
                FloatingActionButton btnNotes = rootView.findViewById(R.id.floatingButton_notes);
                btnNotes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addViewNotes();
                    }
                });
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
        // Observers are bound to the view lifecycle, so they are removed automatically when the
        // view is destroyed.
        if (mTwoPane) {
            mTabViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                @Override
                public void onChanged(Notification mCurrNotification) {
                    notification = mCurrNotification;
                }
            });

            mItemsViewModel.getCurrentItem().observe(getViewLifecycleOwner(), new Observer<NotificationItem>() {
                @Override
                public void onChanged(NotificationItem notificationItem) {
                    Log.d(TAG, "onChanged: Notification Item" + notificationItem.getItem());
                    currSelectedItem = notificationItem;
                    itemNum = currSelectedItem.getItem();
                    // Redraws the header panel from the item just stored.
                    setItemsDetails();
                }
            });
        } else {
            mMobileViewmodel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                @Override
                public void onChanged(Notification mCurrNotification) {
                    notification = mCurrNotification;
                }
            });
            // Single-pane gets its item from ItemsDetailsViewModel instead of the shared items
            // view model.
            mMobileViewmodel.getSingleItem().observe(getViewLifecycleOwner(), new Observer<NotificationItem>() {
                @Override
                public void onChanged(NotificationItem notificationItem) {
                    currSelectedItem = notificationItem;
                    itemNum = currSelectedItem.getItem();
                    setItemsDetails();
                }
            });
        }

    }

    @Override
    public void setTabActionsClickEvent() {
        try {
            listTabActions = rootView.findViewById(R.id.list_tabActions);
            // The action list comes from the icons configured for the Items tab; each tap calls
            // TabMenuItemClick with that action's code.
            TabActionBarItemsListAdapter listAdapter = new TabActionBarItemsListAdapter(getActivity(), ConfigManager.getTabActionBarIcons(AppSettings.TabList.Items)) {
                @Override
                protected void TabMenuItemClick(AppSettings.TabActions actCode) {
                    // Every action needs a selected item; an action with no item selected, or any
                    // other action code, falls through to the "no action available" alert.
                    if (actCode == AppSettings.TabActions.ItemEdit && currSelectedItem != null) {
                        editItem();
                    } else if (actCode == AppSettings.TabActions.ItemActivities && currSelectedItem != null) {
                        itemActivities();
                    } else if (actCode == AppSettings.TabActions.ItemTasks && currSelectedItem != null) {
                        itemTasks();
                    } else if (actCode == AppSettings.TabActions.ItemCauses && currSelectedItem != null) {
                        itemCauses();
                    } else if (actCode == AppSettings.TabActions.ItemNotes && currSelectedItem != null) {
                        addViewNotes();
                    } else {
                        DialogsUtility.showAlertPopup(ItemsDetailFragment.this.getActivity(), ItemsDetailFragment.this.getString(R.string.alertTitle), ItemsDetailFragment.this.getString(R.string.lbl_notif_items_no_act_available));
                    }
                }
            };
            listTabActions.setAdapter(listAdapter);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onTabAlertCountChange() {
        try {

            // After the base handling, the hosting BaseActivity is told a transmit completed; a
            // host that is not a BaseActivity would make this cast throw, which is caught and
            // logged.
            super.onTabAlertCountChange();
            BaseActivity baseActivity = ((BaseActivity) getActivity());
            if (baseActivity != null)
                baseActivity.onTransmitCompleted();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Fetches the single item for the notification's ref id and itemNum and takes the first
     * element of the returned list. On error currSelectedItem keeps its previous value, and the
     * header is still redrawn from it.
     */
    private void updateData() {
        result = NotificationItem.getNotifItems(AppSettings.FetchLevel.Single, notification.getRefId(), itemNum, isWONotif);
        if (!result.isError()) {
            currSelectedItem = ((ArrayList<NotificationItem>) result.Content()).get(0);
        }
        setItemsDetails();
    }

    /**
     * Opens the add dialog for the current notification, using itemCount. On save, two-pane mode
     * also refreshes the tab alert count; both modes then close the dialog.
     */
    public void addItems() {
        try {
            addEditDialog = new ItemAddEdit(getActivity(), notification, itemCount, isWONotif) {
                @Override
                public void onSaveSuccess() {
                    if (ItemsDetailFragment.this.mTwoPane) {
                        ItemsDetailFragment.this.onTabAlertCountChange();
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

    public void addViewNotes() {
        try {
            if (currSelectedItem != null) {
                // Loads the item's existing long texts; on an error or null response the note
                // screen receives a null list.
                ResponseObject result = NotifLongText.getItemLongTexts(currSelectedItem.getNotification(), currSelectedItem.getItem(), isWONotif);
                ArrayList<NotifLongText> longText = null;
                if (result != null && !result.isError())
                    longText = (ArrayList<NotifLongText>) result.Content();
                AddNoteScreen addNoteDialog = new AddNoteScreen(getActivity(), longText, false, false);
                addNoteDialog.setOnSaveClickListener(new AddNoteScreen.OnClickSaveListener() {
                    @Override
                    public boolean onSaveClick(EditText noteText, View saveButton, boolean forCompFlow) {
                        NotifLongText longText = new NotifLongText();
                        // The object type sent with the note depends on whether the item belongs
                        // to a work-order notification.
                        ConfigManager.Fetch_Object_Type objectType = isWONotif ? ConfigManager.Fetch_Object_Type.WONotificationItems :
                                ConfigManager.Fetch_Object_Type.NotificationItems;

                        ResponseObject response = longText.SendLongText(noteText.getText().toString(), notification.getNotification(), currSelectedItem.getItem(),
                                itemNum, objectType, notification.getTempID(), isWONotif, false);
                        // Reports success only when a response came back without an error.
                        return !(response == null || response.isError());
                    }
                });
                showFragmentAsDialog(AddNoteScreen.TAG, addNoteDialog);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    /**
     * Opens the edit dialog for the selected item. On save, two-pane re-sets the current
     * notification on the list view model; single-pane reloads this one item on the mobile view
     * model. The fresh item then returns through the observers registered in onActivityCreated.
     */
    public void editItem() {
        try {
            addEditDialog = new ItemAddEdit(getActivity(), currSelectedItem, isWONotif) {
                @Override
                public void onSaveSuccess() {
                    if (ItemsDetailFragment.this.mTwoPane)
                        ItemsDetailFragment.this.mTabViewModel.setCurrentNotification(ItemsDetailFragment.this.currSelectedItem.getNotification(), ItemsDetailFragment.this.isWONotif);
                    else
                        ItemsDetailFragment.this.mMobileViewmodel.setSingleItem(ItemsDetailFragment.this.notification.getNotification(), ItemsDetailFragment.this.currSelectedItem.getItem(), ItemsDetailFragment.this.isWONotif);
                    dismiss();
                }
            };
            addEditDialog.show();
            addEditDialog.setWindowSize();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Opens a child dialog with the same argument keys this fragment reads in onCreate, so that
     * dialog works on the same item and notification kind; itemTasks and itemCauses follow the
     * same pattern.
     */
    private void itemActivities() {
        try {
            ActivitiesFragment dialog = new ActivitiesFragment();
            Bundle args = new Bundle();
            args.putBoolean("isFromWONotification", isWONotif);
            args.putString("ItemId", itemNum);
            dialog.setArguments(args);
            showFragmentAsDialog(TAG, dialog);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void itemTasks() {
        try {
            TasksFragment dialog = new TasksFragment();
            Bundle args = new Bundle();
            args.putBoolean("isFromWONotification", isWONotif);
            args.putString("ItemId", itemNum);
            dialog.setArguments(args);
            showFragmentAsDialog(TAG, dialog);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void itemCauses() {
        try {
            ItemCausesFragment dialog = new ItemCausesFragment();
            Bundle args = new Bundle();
            args.putBoolean("isFromWONotification", isWONotif);
            args.putString("ItemId", itemNum);
            dialog.setArguments(args);
            showFragmentAsDialog(TAG, dialog);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }




    /**
     * Fills the headerInfoPnl view from currSelectedItem; it is called after every observed item
     * change and from updateData.
     */
    private void setItemsDetails(){
        PanelUtil.getNotificationItemsDetailPanel(getActivity(),currSelectedItem,this.rootView.findViewById(R.id.headerInfoPnl));
    }

}
