/*
 * Shows one notification item cause in a header panel and lets the user edit it or view and add
 * notes. onCreate reads the cause, item, count and work-order flag from the arguments.
 * onCreateView detects two-pane mode by whether the inflated layout contains a tab action bar; it
 * then wires either tab actions or a floating notes button. onActivityCreated observes the
 * activity-scoped causes view model and redraws the header whenever the selected cause changes.
 * Edit and notes actions use that selected cause; after an edit is saved, the fragment either
 * signals the hosting activity or reloads the causes list through the view model.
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
import com.jalvetro.myjobcard.UI.AddEditItemCause;
import com.jalvetro.myjobcard.UI.AddNoteScreen;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.viewmodels.notification.ItemCausesListViewModel;
import com.jalvetro.myjobcard.adpater.TabActionBarItemsListAdapter;
import com.jalvetro.myjobcard.types.NotifLongText;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationItemCauses;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

import java.util.ArrayList;

public class ItemCauseDetailsFragment extends BaseFragment {
    private static final String TAG = "ItemCauseDetailsFragmen";
    private View rootView;
    private NotificationItemCauses currSelectedCause;
    private String causeNum;
    /**
     * Used when no "ItemId" argument is given; it also prefixes the key under which notes are
     * sent.
     */
    private String itemNum = "0000";
    private AddEditItemCause itemCauseDialog;
    private ResponseObject result;
    private ItemCausesListViewModel mCasuseDetail;
    /**
     * Set only in onCreateView, from the presence of the tab action bar in the inflated layout.
     */
    private boolean mTwoPane = false;
    private int causeCount = 0;
    private Notification notification;
    private boolean isWONotif = false;
    private View tabActionBar;
    private ListView listTabActions;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            notification = Notification.getCurrNotification();
            // Each value is taken only when its key is present, so missing keys keep the field
            // defaults.
            if (getArguments() != null) {
                if (getArguments().containsKey("CauseId"))
                    causeNum = getArguments().getString("CauseId", causeNum);
                if (getArguments().containsKey("ITEMS_CAUSE_COUNT"))
                    causeCount = getArguments().getInt("ITEMS_CAUSE_COUNT", causeCount);
                if (getArguments().containsKey("ItemId"))
                    itemNum = getArguments().getString("ItemId", itemNum);
                if (getArguments().containsKey("isFromWONotification"))
                    isWONotif = getArguments().getBoolean("isFromWONotification", isWONotif);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pBundle) {
        try {
            rootView = pInflater.inflate(R.layout.item_cause_details, pContainer, false);

            // The layout variant decides the mode: only a layout containing tabActionBar counts as
            // two-pane.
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
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fetched from the activity so the same instance that other fragments update is observed
        // here.
        mCasuseDetail = ViewModelProviders.of(this.getActivity()).get(ItemCausesListViewModel.class);

        mCasuseDetail.getSingleItem().observe(getViewLifecycleOwner(), new Observer<NotificationItemCauses>() {
            @Override
            public void onChanged(NotificationItemCauses pItem) {
                // Every edit and notes action reads this field, so it must be set before they can
                // work on a cause.
                currSelectedCause = pItem;
                setItemCauseDetails();
                Log.d(TAG, "onChanged: " + pItem.getCause());
            }
        });
    }

    @Override
    public void setTabActionsClickEvent() {
        try {
            listTabActions = rootView.findViewById(R.id.list_tabActions);
            // Icons come from the Causes tab configuration; a click on CauseEdit or CauseNotes is
            // dispatched, and any other action shows a "no action available" alert.
            listTabActions.setAdapter(new TabActionBarItemsListAdapter(getActivity(), ConfigManager.getTabActionBarIcons(AppSettings.TabList.Causes)) {
                @Override
                protected void TabMenuItemClick(AppSettings.TabActions pTabAction) {
                    if (pTabAction == AppSettings.TabActions.CauseEdit)
                        editCause();
                    else if (pTabAction == AppSettings.TabActions.CauseNotes)
                        addViewNotes();
                    else
                        DialogsUtility.showAlertPopup(ItemCauseDetailsFragment.this.getActivity(), getString(R.string.alertTitle), getString(R.string.lbl_notif_tasks_no_act_available));
                }
            });
        } catch (Exception pEx) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, pEx.getMessage());
        }
    }

    public void addCause() {
        // After a successful save, the current cause is pushed back into the view model, which
        // fires the observer and redraws the header panel.
        itemCauseDialog = new AddEditItemCause(getContext(), itemNum, currSelectedCause, notification, isWONotif) {

            @Override
            public void onSaveSuccess() {

                this.dismiss();
                mCasuseDetail.setSingleItem(ItemCauseDetailsFragment.this.currSelectedCause);
            }

        };
        itemCauseDialog.show();
        itemCauseDialog.setWindowSize();
    }

    public void editCause() {
        itemCauseDialog = new AddEditItemCause(getContext(), itemNum, currSelectedCause, notification, isWONotif) {
            @Override
            public void onSaveSuccess() {
                // Two-pane mode notifies the hosting activity; single-pane mode asks the view
                // model to reload the causes for this notification and item.
                if (mTwoPane)
                    onTabAlertCountChange();
                else
                    mCasuseDetail.setCausesList(ItemCauseDetailsFragment.this.notification.getNotification(), ItemCauseDetailsFragment.this.itemNum, ItemCauseDetailsFragment.this.isWONotif);

                this.dismiss();
            }
        };
        itemCauseDialog.show();
        itemCauseDialog.setWindowSize();
    }

    public void addViewNotes() {
        try {
            // Nothing opens until the observer has delivered a selected cause.
            if (currSelectedCause != null) {
                ResponseObject objNotes = NotifLongText.getItemsCauseLongTexts(currSelectedCause.getNotification(), currSelectedCause.getCause(), currSelectedCause.getItem(), isWONotif);
                ArrayList<NotifLongText> notesList = null;
                // If the lookup returns null or an error, notesList stays null and is passed to
                // AddNoteScreen that way.
                if (objNotes != null && !objNotes.isError())
                    notesList = (ArrayList<NotifLongText>) objNotes.Content();

                AddNoteScreen addNoteScreen = new AddNoteScreen(getActivity(), notesList, false, false);
                addNoteScreen.setOnSaveClickListener(new AddNoteScreen.OnClickSaveListener() {
                    @Override
                    public boolean onSaveClick(EditText editText, View imgbtnPlay, boolean forCompFlow) {
                        NotifLongText longText = new NotifLongText();
                        // Notes are keyed by the item number joined to the cause number. For
                        // example, item "0000" and cause "0001" give "00000001". The object type
                        // follows the work-order flag.
                        ResponseObject resp = longText.SendLongText(editText.getText().toString(),
                                currSelectedCause.getNotification(),
                                itemNum + currSelectedCause.getCause(),
                                itemNum
                                , isWONotif ? ConfigManager.Fetch_Object_Type.WONotificationItemCauses
                                        : ConfigManager.Fetch_Object_Type.NotificationItemCauses, notification.getTempID(),
                                isWONotif, false);
                        // Reports success to AddNoteScreen only when a response came back and is
                        // not an error.
                        return resp != null && !resp.isError();
                    }
                });
                showFragmentAsDialog(AddNoteScreen.TAG, addNoteScreen);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void setItemCauseDetails() {
        try {
            View headerInfo = rootView.findViewById(R.id.headerInfoPnl);
            // The panel utility fills the header view from the selected cause.
            PanelUtil.getNotificationItemCausesDetailPanel(getActivity(), currSelectedCause, headerInfo);
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }


    }

    @Override
    public void onTabAlertCountChange() {
        try {
            // Runs the base handling first, then tells the hosting activity a transmit completed,
            // if the fragment is still attached to a BaseActivity.
            super.onTabAlertCountChange();
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity != null)
                baseActivity.onTransmitCompleted();
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }
}
