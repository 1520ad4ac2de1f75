/*
 * Shows the details of one notification activity and offers edit and notes actions for it.
 * onCreate reads the arguments: activity id, activity count, item number and a work-order flag.
 * onCreateView picks the layout: with a tab action bar it is two-pane and uses the action list;
 * without one it wires a floating notes button. onActivityCreated then attaches to activity-scoped
 * view models, so the selected notification and activity arrive through LiveData observers, and
 * each new activity redraws the header panel. After a successful save, the edit and add dialogs
 * either refresh the host (two-pane) or push the selection back into the detail view model
 * (single-pane). Notes are loaded as activity long texts and saved from an AddNoteScreen dialog.
 */
package com.jalvetro.myjobcard.UI.fragments.notifications;

import android.content.Context;
import android.content.DialogInterface;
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
import com.jalvetro.myjobcard.UI.NotificationListActivity;
import com.jalvetro.myjobcard.UI.notificationActivity.ActivityAddEdit;
import com.jalvetro.myjobcard.UI.viewmodels.notification.ActivitiesDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.ActivitiesFragmentViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationListViewModel;
import com.jalvetro.myjobcard.adpater.TabActionBarItemsListAdapter;
import com.jalvetro.myjobcard.types.NotifLongText;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationActivity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

import java.util.ArrayList;

public class ActivitiesDetailsFragment extends BaseFragment {

    private View rootView;

    /**
     * Set only by the single-activity observer and null until it fires; the edit and notes paths
     * check for null before using it.
     */
    private NotificationActivity currSelectedActivity;

    private ListView listTabActions;
    private View tabActionBar;
    private boolean mTwoPane;
    private ResponseObject result;
    private ActivityAddEdit activityAddEditDialog;

    private static final String TAG = "ActivitiesDetailsFragme";
    /**
     * Default item number; onCreate treats any other value as opening the fragment from an item.
     */
    private String itemNum = "0000";
    /**
     * Chooses the long-text object type and is passed through to both dialogs and the view model
     * calls.
     */
    private boolean isWONotif = false;
    private Notification notification;
    public static boolean isFromItem = false;
    private int selectedItemPos = 0;
    /**
     * Passed to the add dialog; 0 unless an ACTIVITY_COUNT argument is given.
     */
    private int activityCount = 0;
    private ActivitiesFragmentViewModel mActivitiesViewModel;
    private ActivitiesDetailViewModel mMobileViewModel;
    private NotificationListViewModel mTablistViewModel;
    private String activityNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            if (getArguments() != null) {
                // Each lookup passes the field's current value as default, so a missing key keeps
                // the initial values above.
                activityNum = getArguments().getString("ActivityId", activityNum);
                activityCount = getArguments().getInt("ACTIVITY_COUNT", activityCount);
                itemNum = getArguments().getString("ItemId", itemNum);
                // Sets the host activity's static flag, not this class's own isFromItem; e.g.
                // ItemId "0010" makes it true and "0000" makes it false. Without arguments the
                // flag is left as it was.
                NotificationListActivity.isFromItem = !itemNum.equals("0000");
                isWONotif = getArguments().getBoolean("isFromWONotification", isWONotif);

            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach: ");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
        // Scoped to the activity, so these instances are shared with the other fragments of that
        // activity, which is how the selection reaches this one.
        mActivitiesViewModel = ViewModelProviders.of(getActivity()).get(ActivitiesFragmentViewModel.class);
        mMobileViewModel = ViewModelProviders.of(getActivity()).get(ActivitiesDetailViewModel.class);

        // mTwoPane is already decided here because onCreateView runs before onActivityCreated.
        if (mTwoPane) {
            mTablistViewModel = ViewModelProviders.of(getActivity()).get(NotificationListViewModel.class);

            // Observers tied to getViewLifecycleOwner are removed when the view is destroyed; this
            // call needs onCreateView to have produced a view.
            mTablistViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                @Override
                public void onChanged(Notification notification) {
                    Log.d(TAG, "onChanged: Notfication" + notification.getNotification());
                    ActivitiesDetailsFragment.this.notification = notification;

                }
            });
        } else {
            mMobileViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                @Override
                public void onChanged(Notification notification) {
                    ActivitiesDetailsFragment.this.notification = notification;


                }
            });

        }
        // Each new activity also replaces itemNum with the activity's own item, so later edits and
        // note saves use that value rather than the argument.
        mMobileViewModel.getSingleActivity().observe(getViewLifecycleOwner(), new Observer<NotificationActivity>() {
            @Override
            public void onChanged(NotificationActivity notificationActivity) {
                currSelectedActivity = notificationActivity;
                itemNum = currSelectedActivity.getItem();
                setActivitiesDetails();


            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.d(TAG, "onDismiss: ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        try {
            rootView = inflater.inflate(R.layout.activities_detail, container,
                    false);


            // mTwoPane is only ever set to true here; without the bar it stays at its default
            // false.
            if (rootView.findViewById(R.id.tabActionBar) != null)
                mTwoPane = true;

            if (mTwoPane) {
                tabActionBar = rootView.findViewById(R.id.tabActionBar);
                setTabActionsClickEvent();
            } else {
                ((FloatingActionButton) rootView.findViewById(R.id.floatingButton_notes)).setOnClickListener(new View.OnClickListener() {



                    @Override
                    public void onClick(View view) {
                        addViewNotes();
                    }
                });
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return rootView;
    }

    @Override
    public void setTabActionsClickEvent() {
        try {
            java.util.ArrayList<AppSettings.TabActions> actionIconList = ConfigManager
                    .getTabActionBarIcons(AppSettings.TabList.Activities);

            TabActionBarItemsListAdapter actionBarItemAdapter = new TabActionBarItemsListAdapter(
                    getActivity(), actionIconList) {

                @Override
                protected void TabMenuItemClick(AppSettings.TabActions selectedAction) {
                    // Edit and notes act only once an activity is selected; any other action, or
                    // either of these without a selection, shows the no-activity alert.
                    if (selectedAction == AppSettings.TabActions.ActivityEdit && currSelectedActivity != null) {
                        editNotificationActivity();
                    } else if (selectedAction == AppSettings.TabActions.ActivityNotes && currSelectedActivity != null) {
                        addViewNotes();
                    } else
                        DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), getString(R.string.lbl_notif_activities_no_act_available));
                };
            };

            // Found through rootView, so it works whether or not tabActionBar was assigned first.
            listTabActions = (ListView) rootView.findViewById(R.id.list_tabActions);
            listTabActions.setAdapter(actionBarItemAdapter);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Called from the single-activity observer, so the header always reflects the last activity
     * that observer delivered.
     */
    private void setActivitiesDetails() {
        PanelUtil.getNotificationActivityHeaderPanel(
                getActivity(), currSelectedActivity, rootView.findViewById(R.id.headerInfoPnl));
    }

    /**
     * After the base handling, the host activity is asked to refresh as after a transmit;
     * getActivity is null once detached, hence the check.
     */
    @Override
    public void onTabAlertCountChange() {
        try {
            super.onTabAlertCountChange();

            BaseActivity baseActivity = (BaseActivity) getActivity();

            if (baseActivity != null) {
                baseActivity.onTransmitCompleted();
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public void addActivity() {
        try {
            // Uses the notification last delivered by the observer; in single-pane mode a
            // successful save only closes the dialog.
            activityAddEditDialog = new ActivityAddEdit(getActivity(), notification, activityCount) {

                @Override
                public void onSaveSuccess() {
                    if (mTwoPane) {
                        onTabAlertCountChange();
                    }
                    dismiss();
                }
            };

            activityAddEditDialog.show();
            activityAddEditDialog.setWindowSize();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public void editNotificationActivity() {

        try {
            // Edit gets the selected activity itself plus the current item number and work-order
            // flag.
            activityAddEditDialog = new ActivityAddEdit(getActivity(), currSelectedActivity, itemNum, isWONotif) {

                @Override
                public void onSaveSuccess() {
                    if (mTwoPane) {
                        onTabAlertCountChange();
                    } else {
                        // In single-pane mode, the notification, item and activity keys are posted
                        // back into the detail view model. Its single-activity observer above is
                        // what redraws the header.
                        mMobileViewModel.setSingleActivity(notification.getNotification(), itemNum, currSelectedActivity.getActivity(), isWONotif);
                        mMobileViewModel.setCurrentNotification(notification.getNotification(), isWONotif);

                    }
                    dismiss();
                }
            };

            activityAddEditDialog.show();
            activityAddEditDialog.setWindowSize();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public void addViewNotes() {


        try {
            // Nothing happens when no activity is selected yet.
            if (currSelectedActivity != null) {
                ArrayList<NotifLongText> notifLongTextList = null;

                // Loaded by the selected activity's own notification, activity and item keys.
                ResponseObject responseObj = NotifLongText.getActivityLongTexts(
                        currSelectedActivity.getNotification(),
                        currSelectedActivity.getActivity(),
                        currSelectedActivity.getItem(),
                        isWONotif);

                // On a null or error response the list stays null, and the notes dialog still
                // opens with it.
                if (responseObj != null && !responseObj.isError())
                    notifLongTextList = (ArrayList<NotifLongText>) responseObj.Content();


                AddNoteScreen notificationNotes = new AddNoteScreen(
                        getActivity(),
                        notifLongTextList,
                        false,
                        false);

                notificationNotes.setOnSaveClickListener(new AddNoteScreen.OnClickSaveListener() {

                    // Handles the Save button click
                    @Override
                    public boolean onSaveClick(
                            EditText editTextNotes,
                            View view,
                            boolean disabledNotes) {

                        // Saves against the observed notification and its temp id, with the object
                        // type chosen by the work-order flag.
                        ResponseObject responseObj = new NotifLongText()
                                .SendLongText(
                                        editTextNotes.getText().toString(),
                                        notification.getNotification(),
                                        currSelectedActivity.getActivity(),
                                        itemNum,
                                        isWONotif ? ConfigManager.Fetch_Object_Type.WONotificationActivity
                                                : ConfigManager.Fetch_Object_Type.NotificationActivity,
                                        notification.getTempID(), isWONotif, false);

                        return (responseObj != null && !responseObj.isError());
                    }
                });

                // Shown through the base fragment's dialog helper under AddNoteScreen's tag.
                showFragmentAsDialog(AddNoteScreen.TAG, notificationNotes);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }
}
