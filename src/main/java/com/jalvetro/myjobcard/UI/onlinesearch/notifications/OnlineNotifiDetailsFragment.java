/*
 * Shows the details of one notification fetched online, filling an overview header panel and an
 * other-info panel whenever either of two activity-scoped view models publishes a notification.
 * The layout decides the mode: when it contains the tab index list, the fragment runs two-pane
 * with an index that scrolls to each panel and a tab action bar; otherwise it shows a floating
 * notes button and an options menu. The edit, notes, create-work-order and transfer actions work
 * on the shared current notification and, after a successful save, publish it back through the
 * view models, which redraws the panels. Dialogs opened here are kept in fields so
 * onActivityResult can hand them barcode-scan and speech results.
 */
package com.jalvetro.myjobcard.UI.onlinesearch.notifications;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AddNoteScreen;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.NotificationAddEdit;
import com.jalvetro.myjobcard.UI.WorkOrderAddEdit;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineTransfer;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineNotifiListViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.online.OnlineNotificationViewModel;
import com.jalvetro.myjobcard.adpater.TabActionBarItemsListAdapter;
import com.jalvetro.myjobcard.types.NotifLongText;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.util.AsyncHelper;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;

/**
 * A Screen for Notification details
 */

public class OnlineNotifiDetailsFragment extends BaseFragment {

    private static final String TAG = "DetailsFragment";

    private View rootView;
    private ViewPager pager;
    private View overviewInfoHeader, otherInfoHeader;

    private View tabActionBar;
    private ListView listTabActions, listTabIndex;
    /**
     * Set in onCreateView only when the inflated layout has the tab index list; it chooses which
     * controls are wired and which view model is updated after a transfer or an edit.
     */
    private boolean mTwoPane;
    /**
     * Holds whatever notification either view model last emitted; the action methods all read and
     * change this same object.
     */
    private Notification mCurrentNotif;
    private ScrollView overviewScrollView;

    /**
     * Assigned by createWorkOrder and read by onActivityResult, which passes a barcode scan result
     * (request 102) to the dialog.
     */
    private WorkOrderAddEdit createWODialog;
    private OnlineNotifiListViewModel mViewModel;

    private FloatingActionButton floatingButton_notes;
    /**
     * Assigned by addViewNotes and read by onActivityResult, which passes recognised speech
     * (request 104) to the notes screen.
     */
    private AddNoteScreen addNoteScreen;
    /**
     * Comes from the "isFromWONotification" argument; when true it hides the tab action bar,
     * fetches long texts as the WONotification type, opens the notes screen without a save
     * listener, and is passed along to setNotification.
     */
    private boolean isWONotif = false;
    /**
     * Stored only in single-pane mode, so a finished transfer can later retitle or hide the
     * assignment item.
     */
    private Menu menu;
    /**
     * Becomes true when the notification had no partner as the menu was built; it is never set
     * back to false in this class.
     */
    private boolean isAssign;
    private OnlineNotificationViewModel notificationViewModel;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                // Defaults to false when the argument bundle lacks the key.
                isWONotif = getArguments().getBoolean("isFromWONotification", false);
            }
            // Without this call the fragment's onCreateOptionsMenu would not be invoked.
            setHasOptionsMenu(true);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            // Both models are scoped to the activity, so other fragments of the same activity
            // share these instances and their live data.
            mViewModel = ViewModelProviders.of(getActivity()).get(OnlineNotifiListViewModel.class);
            notificationViewModel = ViewModelProviders.of(getActivity()).get(OnlineNotificationViewModel.class);

            // Both observers do the same work, so whichever model emitted last decides what is
            // shown; observing with the view lifecycle owner stops the updates once the view is
            // destroyed, and the panels already exist because onCreateView ran first.
            mViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                @Override
                public void onChanged(Notification notification) {
                    mCurrentNotif = notification;
                    setNotificationDetail(mCurrentNotif);
                }
            });
            notificationViewModel.getNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                @Override
                public void onChanged(Notification notification) {
                    mCurrentNotif = notification;
                    setNotificationDetail(mCurrentNotif);
                }
            });
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        try {


            // If inflation or any later lookup throws, the error is logged and rootView is
            // returned as far as it got, possibly null.
            rootView = inflater.inflate(R.layout.online_notification_overview_tab, container, false);
            pager = (ViewPager) rootView.findViewById(R.id.pager_tabPanels);

            // View object for the Overview - Notification Information header panel
            overviewInfoHeader = rootView.findViewById(R.id.overviewInfoPnl);
            otherInfoHeader = rootView.findViewById(R.id.otherInfoHeader);
            overviewScrollView = rootView.findViewById(R.id.overviewScrollView);
            // The tab index list exists only in the two-pane layout, so its presence alone
            // switches the mode.
            if (rootView.findViewById(R.id.list_tabIndex) != null) {
                mTwoPane = true;
            }
            if (mTwoPane) {
                listTabIndex = rootView.findViewById(R.id.list_tabIndex);
                tabActionBar = rootView.findViewById(R.id.tabActionBar);
                // The order in which entries are added must match the positions the click handler
                // switches on: 0 is the overview panel, 1 is other info.
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>
                        (getActivity(), R.layout.tab_index_list_item, R.id.txt_indexItem);
                arrayAdapter.add(getString(R.string.titleNotificationOverviewHeaderPanel));
                arrayAdapter.add(getString(R.string.titleOtherInfoPanel));
                listTabIndex.setAdapter(arrayAdapter);
                // Must run after tabActionBar has been found, because setTabActionsClickEvent uses
                // it directly.
                setTabActionsClickEvent();
                listTabIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Example: tapping the second index entry gives position 1, which scrolls
                        // the scroll view to the other-info header; any other position does
                        // nothing.
                        switch (position) {
                            case 0: {
                                UIUtil.ScrollToView(overviewScrollView, overviewInfoHeader);
                                break;
                            }
                            case 1: {
                                UIUtil.ScrollToView(overviewScrollView, otherInfoHeader);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
            } else {
                // Single-pane layouts have no tab action bar, so the notes action is reached from
                // the floating button instead.
                floatingButton_notes = rootView.findViewById(R.id.floatingButton_notes);
                floatingButton_notes.setOnClickListener(new View.OnClickListener() {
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // An empty partner means the notification is unassigned, so the item keeps its default
        // title and isAssign is set; with a partner, the item is retitled "Transfer". This reads
        // mCurrentNotif, so the observers must have delivered a notification before the menu is
        // built.
        if (!mTwoPane && menu != null) {
            this.menu = menu;
            if (mCurrentNotif.getPartner().isEmpty()) {
                isAssign = true;
            } else {
                menu.findItem(R.id.action_assignment).setTitle("Transfer");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only the scan (102) and speech (104) request codes are handled; any other code falls
            // through and is ignored.
            switch (requestCode) {
                // barcode scan result
                case 102:
                    Activity activity = getActivity();
                    // A cancelled scan or a missing intent leaves the dialog untouched, and so
                    // does a result without a "SCAN_RESULT" extra.
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        String strEquipNo = data.getStringExtra("SCAN_RESULT");
                        if (strEquipNo != null) {
                            createWODialog.onScanCompleted(strEquipNo);
                        }
                    }
                    break;
                // speech recognition result
                case 104:
                    activity = getActivity();
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        // Recognizer results are ordered by confidence, so the first entry is
                        // taken as the spoken note.
                        String result = text.get(0);
                        addNoteScreen.getNotesFromSpeech(result);
                    }
                    break;
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void setTabActionsClickEvent() {
        try {
            // For work-order notifications the whole action bar is hidden, so edit, create work
            // order and transfer are not offered in that mode.
            if (!isWONotif) {
                tabActionBar.setVisibility(View.VISIBLE);
                listTabActions = (ListView) tabActionBar.findViewById(R.id.list_tabActions);
                // The icons come from the configuration for the online notification overview tab;
                // only the four actions below are dispatched, and any other action is ignored.
                listTabActions.setAdapter(new TabActionBarItemsListAdapter(getActivity(), ConfigManager.getTabActionBarIcons(AppSettings.TabList.OnlineNotifOverview)) {
                    @Override
                    protected void TabMenuItemClick(AppSettings.TabActions pagerItem) {
                        if (pagerItem == AppSettings.TabActions.OnlineNotifEdit) {
                            editNotification();
                        } else if (pagerItem == AppSettings.TabActions.OnlineNotifAddNotes) {
                            addViewNotes();
                        } else if (pagerItem == AppSettings.TabActions.OnlineCreateWO) {
                            createWorkOrder();
                        } else if (pagerItem == AppSettings.TabActions.OnlineTransferNo) {
                            transferNotification();
                        }
                    }
                });
            } else {
                tabActionBar.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Both panels are refilled from the same notification; an exception here is only printed, not
     * written to the app log.
     */
    private void setNotificationDetail(Notification notification) {
        try {

            PanelUtil.getNotificationOverviewHeaderPanel(getActivity(), notification, overviewInfoHeader);
            PanelUtil.getOnlineNotificationOthersInfoPanel(getActivity(), notification, otherInfoHeader);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void transferNotification() {
        try {
            // The dialog works on the current notification and reports the chosen priority and
            // partner through the save listener.
            final OnlineTransfer transfer = new OnlineTransfer(getContext(), mCurrentNotif,true);
            transfer.setOnSaveClickListener(new OnlineTransfer.OnSaveClickListener() {
                @Override
                public void onSaveClick(String priority, String partner) {
                    try {
                        // The shared notification is changed in place and marked for update before
                        // sending, so these values remain on it whatever the response is.
                        mCurrentNotif.setPriority(priority);
                        mCurrentNotif.setPartner(partner);
                        mCurrentNotif.setMode(AppSettings.EntityMode.Update);
                        AsyncHelper helper = new AsyncHelper(mCurrentNotif, new AsyncHelper.Callbacks() {
                            @Override
                            public void onResult(ResponseObject content) {

                                // The callback decides from the response's error flag, so only a
                                // success updates the menu and the view models.
                                if (content.isError()) {
                                    Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "Success", Toast.LENGTH_SHORT).show();
                                    // In single-pane mode a notification that already had a
                                    // partner hides the assignment item, and an unassigned one has
                                    // the item retitled "Transfer"; republishing then redraws the
                                    // panels through this fragment's observer. In two-pane mode
                                    // the list view model is updated instead.
                                    if (!mTwoPane) {
                                        if(menu != null && !isAssign){
                                            menu.findItem(R.id.action_assignment).setVisible(false);
                                        }else if(menu != null && isAssign){
                                            menu.findItem(R.id.action_assignment).setTitle("Transfer");
                                        }
                                        notificationViewModel.setNotification(mCurrentNotif, isWONotif);
                                    } else {
                                        mViewModel.setCurrentNotification(mCurrentNotif);
                                    }
                                }
                            }
                        });
                        // Running on the thread-pool executor lets the save run alongside other
                        // AsyncTasks instead of waiting in the default serial queue.
                        helper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    } catch (Exception ex) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                    }
                }
            });
            transfer.show();
            transfer.setWindowSize();
        } catch (Exception ex) {
            ex.printStackTrace();
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void createWorkOrder() {
        try {
            // Without a network connection no dialog opens; a snackbar is shown instead.
            if (Common.isNetworkAvailable(getActivity())) {
                // Only a server notification with no created work order may get one. Example: a
                // non-local notification whose created work order is null or "" opens the dialog,
                // a local one gets the local-not-allowed alert, and one with a work-order number
                // gets the alert that names that number.
                if (!mCurrentNotif.isLocal() && (mCurrentNotif.getCreatedWorkOrder() == null
                        || mCurrentNotif.getCreatedWorkOrder().isEmpty())) {
                    // A new dialog for the notification shown, as its form is filled when it is
                    // created. When Common.getNextClass returns null, the base WorkOrderAddEdit
                    // class is used.
                    Class<?> createWODialogClass = Common.getNextClass(WorkOrderAddEdit.class.getSimpleName());
                    // getNextClass may give a subclass registered under the simple name
                    // "WorkOrderAddEdit"; a null result falls back to the base dialog.
                    if (createWODialogClass == null)
                        createWODialogClass = WorkOrderAddEdit.class;
                    // The instance is kept in the field so a later barcode scan result can reach
                    // this same dialog.
                    createWODialog = (WorkOrderAddEdit) Common.getClassInstanceWithContext(createWODialogClass, getActivity());
                    createWODialog.setCallingFragment(OnlineNotifiDetailsFragment.this);
                    createWODialog.setNotification(mCurrentNotif);
                    createWODialog.setOnWorkOrderSaveSuccessListener(new WorkOrderAddEdit.OnWorkOrderSaveSuccess() {
                        @Override
                        public void onSaveSuccess(BaseDialog dialog) {
                            // The dialog is closed before the success alert is shown; a failure
                            // response needs no action here.
                            dialog.dismiss();
                            DialogsUtility.showAlertPopup(getContext(), "Successful",
                                    getString(R.string.msgWorkOrderCreateSuccess));
                        }

                        @Override
                        public void onFailureResponse(String message) {
                            // No Implementation needed here
                        }
                    });
                    createWODialog.show();
                    createWODialog.setWindowSize();
                } else {
                    if (mCurrentNotif.isLocal()) {
                        DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle),
                                getString(R.string.alertAddWorkOrderFromLocalNotificationNotAllowed));
                    } else {
                        DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle),
                                getString(R.string.alertAddWorkOrderFromNotificationNotAllowed, mCurrentNotif.getCreatedWorkOrder()));
                    }
                }

            } else {
                showSnackBar();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void showSnackBar() {
        try {
            // The action label is red and the message text yellow; the message view is found
            // through the Material library's snackbar_text id.
            Snackbar snackbar = Snackbar
                    .make(rootView, "No internet connection!", Snackbar.LENGTH_LONG)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

            snackbar.setActionTextColor(Color.RED);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void editNotification() {
        try {
            // The dialog opens on the current notification and reports the outcome through the two
            // overrides below.
            NotificationAddEdit notificationAddEdit = new NotificationAddEdit(getActivity(), null, mCurrentNotif, true) {
                @Override
                public void onSaveSuccess() {
                    // In single-pane mode the list view model is republished too; the notification
                    // view model always is, so the panels here redraw with the saved values.
                    if (!mTwoPane)
                        mViewModel.setCurrentNotification(mCurrentNotif);
                    notificationViewModel.setNotification(mCurrentNotif, isWONotif);
                    // On a tablet the list beside is reloaded too, so the row shows the new values.
                    if (mTwoPane)
                        ((BaseActivity) getActivity()).onTransmitCompleted();
                    dismiss();
                }

                @Override
                public void onFailure(ResponseObject content) {
                    // A failure without a message closes the dialog silently; one with a message
                    // shows it as a toast first.
                    if (content.getMessage() != null)
                        Toast.makeText(getActivity(), content.getMessage(), Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            };
            notificationAddEdit.show();
            notificationAddEdit.setWindowSize();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void addViewNotes() {
        try {

            // Long texts are looked up by notification number under the object type that matches
            // isWONotif; an error or null response leaves longTexts null, and the notes screen
            // gets that null.
            ResponseObject responseObject = NotifLongText.getLongTexts(mCurrentNotif.getNotification(),
                    isWONotif ? ConfigManager.Fetch_Object_Type.WONotification : ConfigManager.Fetch_Object_Type.Notification);
            ArrayList<NotifLongText> longTexts = null;
            if (responseObject != null && !responseObject.isError()) {
                longTexts = (ArrayList<NotifLongText>) responseObject.Content();
            }
            if (mCurrentNotif != null) {
                // Regular notifications get an editable notes screen whose save sends the text
                // online; returning false on an error response tells the screen that the save
                // failed.
                if (!isWONotif) {

                    addNoteScreen = new AddNoteScreen(getActivity(),
                            OnlineNotifiDetailsFragment.this, longTexts);
                    addNoteScreen.setOnSaveClickListener(new AddNoteScreen.OnClickSaveListener() {
                        @Override
                        public boolean onSaveClick(final EditText txtNotification, View saveButtonObj, boolean IsUpdate) {
                            NotifLongText notifLongText = new NotifLongText();
                            notifLongText.setOnline(true);

                            ResponseObject response = notifLongText.SendNotificationText(txtNotification.getText().toString(),
                                    mCurrentNotif.getNotification(), mCurrentNotif.getTempID(), true);
                            if (response.isError()) {
                                return false;
                            } else {
                                return true;
                            }
                        }
                    });
                } else {
                    // Work-order notifications get the screen built with only the fetched texts
                    // and two flags, and no save listener is attached.
                    addNoteScreen = new AddNoteScreen(getActivity(), longTexts, false, true);
                }

                // Opened through the base fragment's dialog helper under the notes screen's tag.
                showFragmentAsDialog(AddNoteScreen.TAG, addNoteScreen);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Sends a note in the background with the same online long-text call as the notes screen save,
     * for the current notification.
     */
    public class OnlineAsync extends AsyncTask<String, Void, ResponseObject> {

        @Override
        protected ResponseObject doInBackground(String... strings) {
            ResponseObject response = null;
            try {
                NotifLongText notifLongText = new NotifLongText();
                notifLongText.setOnline(true);
                // The first argument is the note text; if the send throws, the error is logged and
                // null is returned as the result.
                response = notifLongText.SendNotificationText(strings[0],
                        mCurrentNotif.getNotification(), mCurrentNotif.getTempID(), true);

            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
            return response;
        }

        @Override
        protected void onPostExecute(ResponseObject responseObject) {
            // Does nothing beyond the base call, so the result is not shown to the user.
            super.onPostExecute(responseObject);
        }
    }
}
