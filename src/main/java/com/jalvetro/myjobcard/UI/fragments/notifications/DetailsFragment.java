/*
 * Shows one notification's details in five panels and offers edit, notes, work-order creation, and
 * transfer or assignment actions on it. The layout decides the mode. When the inflated layout
 * holds a tab index list, the fragment runs two-pane, watches the list view model and shows a tab
 * action bar; otherwise it watches the detail view model and shows a notes button. Both view
 * models are scoped to the host activity, and each push from the observed one stores the
 * notification and redraws the panels. After a save, each action re-sets the current notification
 * by number on the view model for its mode, so the observer can redraw. The work order and notes
 * dialogs are kept in fields so that scan and speech results arriving in onActivityResult can be
 * passed on to them.
 */
package com.jalvetro.myjobcard.UI.fragments.notifications;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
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
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AddNoteScreen;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.NotificationAddEdit;
import com.jalvetro.myjobcard.UI.WorkOrderAddEdit;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineTransfer;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationListViewModel;
import com.jalvetro.myjobcard.adpater.TabActionBarItemsListAdapter;
import com.jalvetro.myjobcard.types.NotifLongText;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;

public class DetailsFragment extends BaseFragment {

    private static final String TAG = "DetailsFragment";

    /**
     * Panel containers found in onCreateView. The five headers are filled by setNotificationDetail
     * and also serve as scroll targets for the tab index list.
     */
    private View rootView, additionalInfoHeader,locationInfoHeader, datesInfoHeader, materialInfoHeader, overviewInfoHeader;
    private ListView listTabIndex, listTabActions;
    private View tabActionBar;
    private ScrollView overviewScrollView;
    /**
     * True only when the inflated layout contains list_tabIndex. It is set in onCreateView and
     * nothing here sets it back to false, so it must be read only after the view exists.
     */
    private boolean mTwoPane;
    /**
     * The last notification pushed by the observed view model. It is null until the first push and
     * is changed in place by the transfer save.
     */
    private Notification mCurrentNotif;
    private NotificationListViewModel mListViewModel;
    private NotificationDetailViewModel mMobileViewModel;
    /**
     * Taken from the isFromWONotification argument. It picks the WONotification fetch type for
     * notes and is passed along every time a view model is re-set.
     */
    private boolean isWONotif = false;
    private FloatingActionButton floatingButton_notes;
    /**
     * The options menu kept from onCreateOptionsMenu, so that a later transfer save can retitle or
     * hide the assignment item. It stays null if no menu was created.
     */
    private Menu menu;
    /**
     * True when the notification had an empty partner at menu creation, which makes the transfer
     * dialog act as an assignment. A successful single-pane save clears it once the item reads
     * Transfer.
     */
    boolean isAssign = false;

    /**
     * Kept so that a speech result for request code 104 reaches the notes screen opened most
     * recently.
     */
    private AddNoteScreen addNoteScreen;
    /**
     * Kept so that a scan result for request code 102 reaches the work order dialog opened most
     * recently by createWorkOrder.
     */
    private WorkOrderAddEdit createWODialog;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this must
     * stay. State arrives through the arguments bundle instead.
     */
    public DetailsFragment() {
    }

    /**
     * Reads the work-order flag, defaulting to false when the argument is absent. Both view models
     * come from the activity scope, so they are shared with other fragments of the same activity
     * rather than owned here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                isWONotif = getArguments().getBoolean("isFromWONotification", false);
            }
            setHasOptionsMenu(true);
            mListViewModel = ViewModelProviders.of(getActivity()).get(NotificationListViewModel.class);
            mMobileViewModel = ViewModelProviders.of(getActivity()).get(NotificationDetailViewModel.class);
            setHasOptionsMenu(true);
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Runs after onCreateView, so mTwoPane already reflects the layout when choosing which view
     * model to observe. Observing with the view lifecycle owner stops updates once the view is
     * destroyed.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (mTwoPane) {
                mListViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                    @Override
                    public void onChanged(final Notification currentNotification) {
                        Log.d(TAG, "onChanged: Current Notification Number" + currentNotification.getNotification());
                        mCurrentNotif = currentNotification;
                        setNotificationDetail(mCurrentNotif);
                    }
                });
            } else {
                mMobileViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                    @Override
                    public void onChanged(final Notification currentNotification) {
                        Log.d(TAG, "onChanged: Mobile View Current Notification Number: " + currentNotification.getNotification());
                        mCurrentNotif = currentNotification;
                        setNotificationDetail(mCurrentNotif);

                    }
                });
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        try {
            // attachToRoot is false because the framework attaches the returned view itself.
            rootView = inflater.inflate(R.layout.notification_overview_tab,
                    container, false);
            overviewScrollView = rootView.findViewById(R.id.overviewScrollView);

            additionalInfoHeader = rootView.findViewById(R.id.additionalInfoPnl);
            locationInfoHeader = rootView.findViewById(R.id.locationInfoHeader);
            datesInfoHeader = rootView.findViewById(R.id.datesInfoHeader);
            materialInfoHeader = rootView.findViewById(R.id.materialInfoHeader);
            overviewInfoHeader = rootView.findViewById(R.id.overviewInfoPnl);

            // Two-pane mode is detected from the layout alone: only a layout holding list_tabIndex
            // turns it on.
            if (rootView.findViewById(R.id.list_tabIndex) != null) {
                mTwoPane = true;
            }

            if (mTwoPane) {
                listTabIndex = (ListView) rootView.findViewById(R.id.list_tabIndex);
                tabActionBar = rootView.findViewById(R.id.tabActionBar);
                // The order of these five titles must match the switch below. Position 0 is the
                // header panel, 1 material, 2 dates, 3 malfunction (shown in locationInfoHeader)
                // and 4 additional info.
                ArrayAdapter<String> tabIndexAdapter = new ArrayAdapter<>(getActivity(), R.layout.tab_index_list_item, R.id.txt_indexItem);
                tabIndexAdapter.add(getString(R.string.titleNotificationOverviewHeaderPanel));
                tabIndexAdapter.add(getString(R.string.titleNotificationOverviewWO_MaterialPanel));
                tabIndexAdapter.add(getString(R.string.titleNotificationOverviewDatePanel));
                tabIndexAdapter.add(getString(R.string.titleNotificationOverviewMalfuntioningPanel));
                tabIndexAdapter.add(getString(R.string.titleComponentsAddtionalPanel));
                listTabIndex.setAdapter(tabIndexAdapter);
                // tabActionBar must be assigned before this call, because setTabActionsClickEvent
                // makes it visible and looks up its action list.
                setTabActionsClickEvent();

                listTabIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Each position scrolls the scroll view to its panel; any other position
                        // does nothing.
                        switch (position) {
                            case 0:
                                UIUtil.ScrollToView(overviewScrollView, overviewInfoHeader);
                                break;
                            case 1:
                                UIUtil.ScrollToView(overviewScrollView, materialInfoHeader);
                                break;
                            case 2:
                                UIUtil.ScrollToView(overviewScrollView, datesInfoHeader);
                                break;
                            case 3:
                                UIUtil.ScrollToView(overviewScrollView, locationInfoHeader);
                                break;
                            case 4:
                                UIUtil.ScrollToView(overviewScrollView, additionalInfoHeader);
                                break;
                        }
                    }
                });

            } else {
                // Single-pane layouts have no tab action bar, so notes are reached through this
                // button instead.
                floatingButton_notes = (FloatingActionButton) rootView.findViewById(R.id.floatingButton_notes);
                floatingButton_notes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addViewNotes();
                    }
                });
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return rootView;
    }

    //Handles the results of the dialog scan and of speech input
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // Only request codes 102 and 104 are acted on; any other code does nothing. Code 102
            // needs RESULT_OK, a non-null intent and a non-null SCAN_RESULT extra before the text
            // reaches createWODialog. Code 104 passes only the first entry of the recognition
            // results to the notes screen.
            switch (requestCode) {
                case 102:
                    Activity activity = getActivity();
                    if (resultCode == Activity.RESULT_OK) {
                        if (intent != null) {
                            String content = intent.getStringExtra("SCAN_RESULT");
                            if (null != content) {
                                createWODialog.onScanCompleted(content);
                            }
                        }
                    }
                    break;
                case 104:
                    Activity activity1 = getActivity();
                    if (resultCode == Activity.RESULT_OK && null != intent) {
                        ArrayList<String> result = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        String text = result.get(0);
                        addNoteScreen.getNotesFromSpeech(text);
                    }
                    break;
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Fills the tab action list with the actions configured for the notification overview tab and
     * routes each click to the matching method here. Actions other than the four checked below are
     * ignored. It runs only from the two-pane branch of onCreateView, since that is the only place
     * tabActionBar is looked up.
     */
    @Override
    public void setTabActionsClickEvent() {
        try {
            tabActionBar.setVisibility(View.VISIBLE);
            listTabActions = (ListView) tabActionBar.findViewById(R.id.list_tabActions);
            // The action list comes from ConfigManager for the NotifOverview tab, so the
            // configuration decides which of the four handlers can be reached.
            ArrayList<AppSettings.TabActions> resIDs = ConfigManager.getTabActionBarIcons(AppSettings.TabList.NotifOverview);
            TabActionBarItemsListAdapter adapter = new TabActionBarItemsListAdapter(getActivity(), resIDs) {
                @Override
                protected void TabMenuItemClick(AppSettings.TabActions mAction) {
                    if (mAction == AppSettings.TabActions.NotifEdit) {
                        editNotification();
                    } else if (mAction == AppSettings.TabActions.NotifAddNotes) {
                        addViewNotes();
                    } else if(mAction == AppSettings.TabActions.CreateWO) {
                        createWorkOrder();
                    }else if (mAction == AppSettings.TabActions.NotifTransfer) {
                        transferNotification();
                    }

                }
            };
            listTabActions.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Opens the transfer dialog for the current notification. On save, the chosen priority and
     * partner and the Update mode are written onto mCurrentNotif and stored. Whether or not the
     * save succeeds, the view model for the current mode is then re-set by notification number.
     */
    public void transferNotification() {
        try {

            // isAssign is whatever onCreateOptionsMenu or a first assignment last set; it decides
            // whether the dialog assigns or transfers.
            OnlineTransfer transfer = new OnlineTransfer(getContext(),mCurrentNotif,isAssign);

            transfer.setOnSaveClickListener(new OnlineTransfer.OnSaveClickListener() {
                @Override
                public void onSaveClick(String priority, String partnerNo) {
                    try {

                        // Mutates the shared current notification in place before saving. If the
                        // save fails, the stored notification is reloaded below.
                        mCurrentNotif.setPriority(priority);
                        mCurrentNotif.setPartner(partnerNo);
                        mCurrentNotif.setMode(AppSettings.EntityMode.Update);

                        ResponseObject resp = mCurrentNotif.SaveToStore(true);

                        if (!resp.isError()) {
                            if (mTwoPane) {
                                mListViewModel.setCurrentNotification(mCurrentNotif.getNotification(),isWONotif);

                            } else {

                                // Single-pane only. For example, a notification with an empty
                                // partner starts with isAssign true. After a partner is assigned,
                                // the item reads Transfer and isAssign is false, so the next
                                // successful transfer hides the item.
                                if( menu!=null && !isAssign){
                                    menu.findItem(R.id.action_assignment).setVisible(false);
                                }
                                else if (menu!=null && isAssign) {

                                    menu.findItem(R.id.action_assignment).setTitle("Transfer");
                                    isAssign = false;
                                }
                                mMobileViewModel.setCurrentNotification(mCurrentNotif.getNotification(),isWONotif);
                            }
                        } else {
                            Toast.makeText(getContext(),"Error in Transfer",Toast.LENGTH_LONG).show();
                            // Reload the stored notification so the unsaved values are dropped.
                            if (mTwoPane) {
                                mListViewModel.setCurrentNotification(mCurrentNotif.getNotification(),isWONotif);
                            } else {
                                mMobileViewModel.setCurrentNotification(mCurrentNotif.getNotification(),isWONotif);
                            }
                        }
                    }
                    catch (Exception e) {
                        DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }

                }
            });
            // setWindowSize follows show, the same order used for every dialog opened in this
            // class.
            transfer.show();
            transfer.setWindowSize();

        } catch (Exception ex) {
            ex.printStackTrace();
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Redraws all five panels from one notification. Each PanelUtil call fills a view found in
     * onCreateView, so this depends on the view already existing. The malfunction panel goes into
     * locationInfoHeader, matching position 3 of the tab index.
     */
    private void setNotificationDetail(Notification notification) {
        try {
            PanelUtil.getNotificationOverviewHeaderPanel(getActivity(), notification, overviewInfoHeader);
            PanelUtil.getNotificationOverviewMaterialPanel(getActivity(), notification, materialInfoHeader);
            PanelUtil.getNotificationOverviewDatesPanel(getActivity(), notification, datesInfoHeader);
            PanelUtil.getNotificationOverviewMalfunctionPanel(getActivity(), notification, locationInfoHeader);
            PanelUtil.getNotificationOverviewAdditionPanel(getActivity(), notification, additionalInfoHeader);
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Keeps the menu for later changes. In single-pane mode, an empty partner marks the next
     * transfer as an assignment, and a set partner retitles the assignment item to Transfer at
     * once. In two-pane mode the menu is left as inflated and isAssign stays false.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        try {
            this.menu = menu;
            if(!mTwoPane)
            {
                if (mCurrentNotif.getPartner().isEmpty())
                {
                    isAssign = true;
                }
            else {
                    menu.findItem(R.id.action_assignment).setTitle("Transfer");
                }
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Checks three refusals in order before opening the work order dialog. They are: a local
     * notification while ENABLE_LOCAL_NO_TO_WO is off, a notification that already names a created
     * work order, and a non-local notification whose status disallows creation. For example, a
     * local notification with the setting on and no created order skips the status check and opens
     * the dialog.
     */
    public void createWorkOrder() {
        try {
            if (!ConfigManager.ENABLE_LOCAL_NO_TO_WO && mCurrentNotif.isLocal()) {
                DialogsUtility.showAlertPopup(getContext(), getString(R.string.alertTitle), getString(R.string.alertAddWorkOrderFromLocalNotificationNotAllowed));
            } else if (mCurrentNotif.getCreatedWorkOrder() != null && !mCurrentNotif.getCreatedWorkOrder().isEmpty()) {
                DialogsUtility.showAlertPopup(getContext(), getString(R.string.alertTitle), getString(R.string.alertAddWorkOrderFromNotificationNotAllowed, mCurrentNotif.getCreatedWorkOrder()));
            } else if (!mCurrentNotif.isLocal() && !mCurrentNotif.getStatusDetail().getAllowWoCreate()) {
                DialogsUtility.showAlertPopup(getContext(), getString(R.string.alertTitle), "Notification with current status is not allowed to create the WorkOrder!");
            } else {
                // Common.getNextClass may supply another class for WorkOrderAddEdit. A null result
                // falls back to WorkOrderAddEdit itself, and either way the instance is cast to
                // WorkOrderAddEdit.
                Class woAddEdit = Common.getNextClass("WorkOrderAddEdit");
                if( woAddEdit == null)
                    woAddEdit = WorkOrderAddEdit.class;

                createWODialog =  (WorkOrderAddEdit) Common.getClassInstanceWithContext(woAddEdit,getContext());
                createWODialog.setCallingFragment(this);
                createWODialog.setNotification(mCurrentNotif);
                createWODialog.setOnWorkOrderSaveSuccessListener(new WorkOrderAddEdit.OnWorkOrderSaveSuccess() {
                    @Override
                    public void onSaveSuccess(BaseDialog dialog) {
                        dialog.dismiss();
                        DialogsUtility.showAlertPopup(getContext(), "Successful", getString(R.string.msgWorkOrderCreateSuccess));
                        // Refreshing reloads the notification. Once the order is transmitted, the back end
                        // names it as the notification's created work order, and a second attempt hits
                        // the "already created" alert.
                        if (mTwoPane) {
                            mListViewModel.setCurrentNotification(mCurrentNotif.getNotification(),isWONotif);

                        } else {
                            mMobileViewModel.setCurrentNotification(mCurrentNotif.getNotification(),isWONotif);
                        }
                    }

                    @Override
                    public void onFailureResponse(String errorMessage) {
                    }
                });
                createWODialog.show();
                createWODialog.setWindowSize();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Completed notifications are refused with an alert. Otherwise an edit dialog is built as an
     * anonymous subclass whose two callbacks handle the outcome of its save.
     */
    public void editNotification() {
        try {
            if (mCurrentNotif.isComplete()) {
                DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), getString(R.string.alertNotificationAlreadyCompletedMsg));
            } else {
                NotificationAddEdit editNotifDialog = new NotificationAddEdit(getActivity(), null, mCurrentNotif) {
                    @Override
                    public void onSaveSuccess() {
                        // The success popup shows first. The current notification is re-set only
                        // when the user presses the popup's button, and in two-pane mode this also
                        // tells the host BaseActivity that a transmit completed.
                        DialogsUtility.showAlertPopupWithOneOpt(getActivity(), getActivity().getString(R.string.alertTitle), getActivity().getString(R.string.msgNotificationEditSuccess), getActivity().getString(R.string.txtNeutralBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                            @Override
                            public void onPositiveBtnClick(Dialog dialog) {
                                try {
                                    if (mTwoPane) {
                                        mListViewModel.setCurrentNotification(mCurrentNotif.getNotification(),isWONotif);
                                        // The list beside the detail is reloaded too, as after a status change.
                                        ((BaseActivity) getActivity()).onTransmitCompleted();
                                    } else {
                                        mMobileViewModel.setCurrentNotification(mCurrentNotif.getNotification(),isWONotif);
                                    }
                                } catch (Exception ex) {
                                    DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                                }
                                dialog.dismiss();
                            }
                        });
                        // Closes the edit dialog itself at once, while the success popup stays
                        // open.
                        dismiss();
                    }

                    // On failure only an alert is shown; this override does not dismiss the edit
                    // dialog.
                    @Override
                    public void onFailure(ResponseObject resp) {
                        DialogsUtility.showAlertPopupWithOneOpt(getActivity(), getActivity().getString(R.string.alertTitle), getActivity().getString(R.string.alertMsgerrornotificationresult), getActivity().getString(R.string.txtNeutralBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                            @Override
                            public void onPositiveBtnClick(Dialog dialog) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception ex) {
                                    DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                                }
                            }
                        });
                    }
                };
                editNotifDialog.show();
                editNotifDialog.setWindowSize();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Loads the stored long texts for the notification, using the WONotification fetch type when
     * isWONotif is set, and opens the notes screen with them. A null or error response leaves the
     * list null, and the screen is still opened with it.
     */
    public void addViewNotes() {
        try {
            ResponseObject resp = NotifLongText.getLongTexts(mCurrentNotif.getNotification(), isWONotif ? ConfigManager.Fetch_Object_Type.WONotification : ConfigManager.Fetch_Object_Type.Notification);
            ArrayList<NotifLongText> longtexts=null;
            if (resp!=null && !resp.isError())
                longtexts = (ArrayList<NotifLongText>) resp.Content();

            if(mCurrentNotif!=null) {
                // The screen is kept in addNoteScreen, which onActivityResult uses for speech
                // input.
                addNoteScreen = new AddNoteScreen(getActivity(), this,longtexts );


                addNoteScreen.setOnSaveClickListener(new AddNoteScreen.OnClickSaveListener() {
                    @Override
                    public boolean onSaveClick(EditText editText, View v, boolean forCompFlow) {
                        NotifLongText longText = new NotifLongText();
                        ResponseObject resp =  longText.SendLongText(editText.getText().toString(), mCurrentNotif.getNotification(), "", "0000", isWONotif ? ConfigManager.Fetch_Object_Type.WONotification : ConfigManager.Fetch_Object_Type.Notification,mCurrentNotif.getTempID(),isWONotif,true);

                        if(resp.isError())
                            return false;
                        else
                            return true;
                    }
                });
                // Shown as a dialog under AddNoteScreen.TAG through the base fragment's helper.
                showFragmentAsDialog(AddNoteScreen.TAG,addNoteScreen);

            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }
}
