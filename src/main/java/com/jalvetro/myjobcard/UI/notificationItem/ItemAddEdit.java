/*
 * Dialog for creating a new item on a notification or editing an existing one, with part and
 * damage codes picked from two pairs of linked catalog spinners. The mode depends only on whether
 * the edit constructor set oldItem. onCreate fills the fields and both group spinners, and
 * onItemSelected refills the matching code spinner each time a group is picked. Save validates the
 * description, then writes to the local store through SaveToStore, or to the backend through
 * saveOnline when isOnline is true. Subclasses supply onSaveSuccess, which runs only after a save
 * that returned no error.
 */
package com.jalvetro.myjobcard.UI.notificationItem;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationItem;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.appsettings.TableConfigSet;
import com.jalvetro.myjobcard.types.ctentities.CatalogCode;
import com.jalvetro.myjobcard.types.ctentities.CatalogProfile;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.AsyncHelper;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.EntityValueList;

import java.util.ArrayList;

/**
 * Abstract so each caller supplies onSaveSuccess; the shown code never dismisses the dialog after
 * a save, so closing or refreshing is left to that override.
 */
public abstract class ItemAddEdit
        extends BaseDialog implements View.OnClickListener, AdapterView.OnItemSelectedListener
{

    //for adding new item
    private NotificationItem newItem;
    /**
     * Set only by the create constructor and null in edit mode, so only the create branches and
     * the read-back in saveOnline use it.
     */
    private Notification currNotification;
    /**
     * Count of existing items, used to derive the next sort number in onCreate.
     */
    private int itemsCount;
    private boolean isWONotif = false;

    //for editing existing item
    private NotificationItem oldItem;
    /**
     * Once true, later group changes no longer force the stored part code onto the part spinner;
     * Reset clears it.
     */
    private boolean partSpinnerDefaultSelected = false;
    private boolean damageSpinnerDefaultSelected = false;

    private TextView itemNum;
    private TextView sortNum;
    private TextView notifNum;
    private EditText descEditTxt;
    private Spinner itemPartGrpSpinner;
    private Spinner itemPartSpinner;
    private Spinner itemDamageGrpSpinner;
    private Spinner itemDamageSpinner;
    private Context context;
    /**
     * Shared by onCreate, onItemSelected and saveItem; each catalog lookup or save overwrites it,
     * so it holds only the latest response.
     */
    private ResponseObject result;
    /**
     * Public and read only by saveItem, so the caller must set it before the user presses Save.
     */
    public boolean isOnline; // the item of an online notification: saved on the backend

    /**
     * Item create constructor
     */
    public ItemAddEdit(Context context, Notification currentNotif, int itemsCount, boolean isWONotif)
    {
        super(context);
        this.context = context;
        this.currNotification = currentNotif;
        // Starts with empty keys; onCreate fills in the item number, sort number and notification
        // before anything can be saved.
        newItem = new NotificationItem("", "", isWONotif);
        this.itemsCount = itemsCount;
        this.isWONotif = isWONotif;
    }

    /**
     * Item edit constructor
     */
    public ItemAddEdit(Context context, NotificationItem oldItem,  boolean isWONotif)
    {
        super(context);
        this.context = context;
        this.oldItem = oldItem;
        this.isWONotif = isWONotif;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.content_item_add_edit);
        itemNum = findViewById(R.id.itemNumTxt);
        sortNum = findViewById(R.id.sortNumTxt);
        notifNum = findViewById(R.id.notifNumTxt);
        descEditTxt = findViewById(R.id.itemDescEditTxt);
        itemPartGrpSpinner = findViewById(R.id.itemPartGrpSpinner);
        itemPartSpinner = findViewById(R.id.itemPartSpinner);
        itemDamageGrpSpinner = findViewById(R.id.itemDamageGrpSpinner);
        itemDamageSpinner = findViewById(R.id.itemDamageSpinner);
        btnCancel = findViewById(R.id.cancelBtn);
        btnReset = findViewById(R.id.resetBtn);
        btnSave = findViewById(R.id.saveBtn);
        btnSave.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        if (oldItem != null)
        {
            itemNum.setText(oldItem.getTruncated(oldItem.getDisplayableItemNumber()));
            sortNum.setText(oldItem.getTruncated(oldItem.getSortNumber()));
            notifNum.setText(oldItem.getDisplayableNotificationNum());
            descEditTxt.setText(oldItem.getShortText());
            setTitle("Edit Item: " + oldItem.getTruncated(oldItem.getDisplayableItemNumber()));
        } else
        {
            // Sort numbers are four digits with leading zeros, one past the current count: an
            // itemsCount of 2 gives "0003".
            String sortNumber = String.format("%04d", itemsCount + 1);
            itemNum.setText(Common.getReqTimeStamp(4));
            sortNum.setText(newItem.getTruncated(sortNumber));
            notifNum.setText(currNotification.getDisplayableNotificationNum());

            // The item number is read back from the TextView, so the number shown and the number
            // saved are the same value.
            newItem.setItem(itemNum.getText().toString());
            newItem.setSortNumber(sortNumber);
            newItem.setNotification(currNotification.getNotification());
            setTitle("Create Item");
        }

        //fill part group spinner
        result = CatalogProfile.getCodeGroups("B");
        // If the lookup fails or returns no groups, the spinner gets no adapter and no listener,
        // so its code spinner is never filled.
        if (!result.isError())
        {
            ArrayList<SpinnerItem> list = (ArrayList<SpinnerItem>)result.Content();
            if (list != null && list.size() > 0)
            {
                SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(list, context, false);
                itemPartGrpSpinner.setAdapter(adapter);

                //if adding edit previous val
                if (oldItem != null && oldItem.getCodeGroupParts() != null &&
                        !oldItem.getCodeGroupParts().isEmpty())
                {
                    // Restores the stored group before the listener is attached; the selection
                    // event that follows fills the part spinner for that group.
                    itemPartGrpSpinner.setSelection(
                            SpinnerItem.getItemPosition(list, oldItem.getCodeGroupParts()));
                }

                itemPartGrpSpinner.setOnItemSelectedListener(this);
            }
        }

        //fill damage group spinner
        result = CatalogProfile.getCodeGroups("C");
        if (!result.isError())
        {
            ArrayList<SpinnerItem> list = (ArrayList<SpinnerItem>)result.Content();
            if (list != null && list.size() > 0)
            {
                SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(list, context, false);
                itemDamageGrpSpinner.setAdapter(adapter);

                //if adding edit previous val
                if (oldItem != null && oldItem.getDamageCodeGroup() != null &&
                        !oldItem.getDamageCodeGroup().isEmpty())
                {
                    itemDamageGrpSpinner.setSelection(
                            SpinnerItem.getItemPosition(list, oldItem.getDamageCodeGroup())
                    );
                }

                itemDamageGrpSpinner.setOnItemSelectedListener(this);
            }
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
    {
        String grpId;
        // One listener serves both group spinners, so the source view decides whether part codes
        // ("B") or damage codes ("C") are loaded.
        if (adapterView == itemPartGrpSpinner)
        {
            grpId = ((SpinnerItem)itemPartGrpSpinner.getSelectedItem()).getId();

            //fill part spinner
            itemPartSpinner.setAdapter(null);
            // The adapter was cleared just above, so a group with no codes, or a failed lookup,
            // leaves an empty spinner rather than the previous group's codes.
            result = CatalogCode.getCodes("B", grpId);
            if (!result.isError())
            {
                ArrayList<SpinnerItem> list = (ArrayList<SpinnerItem>)result.Content();
                if (list != null && list.size() > 0)
                {
                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(list, context, false);
                    itemPartSpinner.setAdapter(adapter);

                    //if adding edit previous val
                    if (oldItem != null && oldItem.getObjectPartCode() != null &&
                            !oldItem.getObjectPartCode().isEmpty() && !partSpinnerDefaultSelected)
                    {
                        // The stored part code is restored only on the first fill after opening or
                        // Reset. After that the flag stays true, so choosing another group shows
                        // that group's codes without forcing the old code.
                        itemPartSpinner.setSelection(
                                SpinnerItem.getItemPosition(list, oldItem.getObjectPartCode())
                        );
                        partSpinnerDefaultSelected = true;
                    }
                }
            }
        } else if (adapterView == itemDamageGrpSpinner)
        {
            grpId = ((SpinnerItem)itemDamageGrpSpinner.getSelectedItem()).getId();

            //fill damage spinner
            itemDamageSpinner.setAdapter(null);
            result = CatalogCode.getCodes("C", grpId);
            if (!result.isError())
            {
                ArrayList<SpinnerItem> list = (ArrayList<SpinnerItem>)result.Content();
                if (list != null && list.size() > 0)
                {
                    SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(list, context, false);
                    itemDamageSpinner.setAdapter(adapter);

                    //if adding edit previous val
                    if (oldItem != null && oldItem.getDamageCode() != null &&
                            !oldItem.getDamageCode().isEmpty() && !damageSpinnerDefaultSelected)
                    {
                        // The stored damage code is restored only on the first fill after opening
                        // or Reset. Later group changes leave the damage spinner on its default
                        // position.
                        itemDamageSpinner.setSelection(
                                SpinnerItem.getItemPosition(list, oldItem.getDamageCode())
                        );
                        damageSpinnerDefaultSelected = true;
                    }
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {

    }

    @Override
    public void onClick(View view)
    {
        // Disables the tapped button so a double tap cannot run the action twice. Save is enabled
        // again at the end of saveItem or in saveOnline's callbacks, and Reset gets a freshly
        // inflated button from onCreate.
        view.setEnabled(false);
        if (view == btnCancel)
        {
            dismiss();
        } else if (view == btnReset)
        {
            // Clears both flags so that the rebuilt spinners select the stored codes again.
            partSpinnerDefaultSelected = false;
            damageSpinnerDefaultSelected = false;
            // Rebuilding through onCreate inflates the layout again and discards any unsaved text
            // and selections.
            onCreate(null);
        } else if (view == btnSave)
        {
            saveItem();
        }
    }

    private boolean validateData()
    {
        // Rejects an empty description, or one that fails Common.validateTextLength against
        // ConfigManager.TEXT_MAX_LENGTH_MEDIUM; the alert includes that limit.
        if (descEditTxt.getText() == null || descEditTxt.getText().length() == 0)
        {
            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
                    context.getString(R.string.alertDescriptionRequired));
            return false;
        } else if (!Common.validateTextLength(descEditTxt.getText().toString(), ConfigManager.TEXT_MAX_LENGTH_MEDIUM))
        {
            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
                    context
                            .getString(R.string.alertDescriptionOutOfRange,
                                    ConfigManager.TEXT_MAX_LENGTH_MEDIUM));
            return false;
        }

        return true;
    }

    private void saveItem()
    {
        try
        {
            if (validateData())
            {
                if (oldItem != null)
                {
                    // Each getSelectedItem is cast and dereferenced; a spinner with no adapter
                    // yields null and throws, and the catch below then shows the save-failed
                    // alert.
                    oldItem.setDamageCodeGroup(((SpinnerItem)itemDamageGrpSpinner
                            .getSelectedItem()).getId());
                    oldItem.setDamageCode(((SpinnerItem)itemDamageSpinner
                            .getSelectedItem()).getId());
                    oldItem.setCodeGroupParts(((SpinnerItem)itemPartGrpSpinner
                            .getSelectedItem()).getId());
                    oldItem.setObjectPartCode(((SpinnerItem)itemPartSpinner
                            .getSelectedItem()).getId());
                    oldItem.setObjectPartCodeText(((SpinnerItem)itemPartSpinner
                            .getSelectedItem()).getDescription());
                    oldItem.setShortText(descEditTxt.getText().toString());

                    // The mode is set before the online branch, so the item carries Update
                    // whichever path saves it.
                    oldItem.setMode(AppSettings.EntityMode.Update);
                    if (isOnline) {
                        saveOnline(oldItem);
                        // Returning here skips the re-enable of Save at the end of this method;
                        // saveOnline's callbacks enable it once the backend answers.
                        return;
                    }
                    result = oldItem.SaveToStore(true);
                } else
                {
                    newItem.setMode(AppSettings.EntityMode.Create);
                    newItem.setDamageCodeGroup(((SpinnerItem)itemDamageGrpSpinner
                            .getSelectedItem()).getId());
                    newItem.setDamageCode(((SpinnerItem)itemDamageSpinner
                            .getSelectedItem()).getId());
                    newItem.setCodeGroupParts(((SpinnerItem)itemPartGrpSpinner
                            .getSelectedItem()).getId());
                    newItem.setObjectPartCode(((SpinnerItem)itemPartSpinner
                            .getSelectedItem()).getId());
                    newItem.setObjectPartCodeText(((SpinnerItem)itemPartSpinner
                            .getSelectedItem()).getDescription());
                    newItem.setShortText(descEditTxt.getText().toString());

                    // Copies the notification's temp ID so that the stored item is tied to its
                    // parent notification.
                    newItem.setTempID(currNotification.getTempID());
                    if (isOnline) {
                        saveOnline(newItem);
                        return;
                    }
                    result = newItem.SaveToStore(true);
                }

                // An error result keeps the dialog open and shows a message.
                if (!result.isError())
                {
                    onSaveSuccess();
                } else
                {
                    DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle),
                            context.getString(R.string.msgSaveFailed));
                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
                            "Item save returned an error result");
                }
            }
        } catch (Exception err)
        {
            DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle),
                    context.getString(R.string.msgSaveFailed));
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, err.getMessage());
        }
        // Also runs when validation fails, so the user can correct the description and save again.
        btnSave.setEnabled(true);
    }

    /**
     * Saves the item of an online notification on the backend, off the main thread, as the online
     * notification's own edit; a new item is then read back from the backend and joins its
     * notification's items, holding the entity a later edit updates.
     */
    private void saveOnline(final NotificationItem item) {
        // The callback receives the backend response; on an error it shows the save-failed alert
        // and enables Save again without calling onSaveSuccess.
        new AsyncHelper(item, resp -> {
            if (resp.isError()) {
                DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle),
                        context.getString(R.string.msgSaveFailed));
            } else if (item == newItem) {
                String set = item.getEntitySetName();
                // Builds a filter on the item's entity set by the notification and item keys, each
                // formatted by StoreQuery.q, and reads from the store configured for that set.
                new AsyncHelper(set + "?$filter=Notification eq " + StoreQuery.q(item.getNotification())
                        + " and Item eq " + StoreQuery.q(item.getItem()), TableConfigSet.getStore(set), read -> {
                    if (!read.isError())
                        for (EntityValue created : (EntityValueList) read.Content())
                            currNotification.getNotificationItems().add(new NotificationItem(created));
                    // Runs even when the read-back fails; the save itself already succeeded, and
                    // only the local item list is then left without the new item.
                    onSaveSuccess();
                    btnSave.setEnabled(true);
                }, set).execute();
                // The inner callback re-enables Save, so returning here avoids enabling it before
                // the read-back finishes.
                return;
            } else {
                onSaveSuccess();
            }
            btnSave.setEnabled(true);
        }).execute();
    }

    public abstract void onSaveSuccess();
}
