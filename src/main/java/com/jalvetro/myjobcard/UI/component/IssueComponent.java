/*
 * Runs a dialog that records a material withdrawal. It does so either by issuing a new quantity
 * against a work-order component or by editing an existing issue record, depending on which
 * constructor was used. onCreate fills the plant, material and quantity fields, works out the
 * highest quantity allowed, and loads the storage locations for that plant and material into the
 * spinner. Save checks the quantity, writes the chosen location and quantity through the model
 * classes, and calls the subclass's onSaveSuccess only when the result carries no error.
 */
package com.jalvetro.myjobcard.UI.component;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.types.Components;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WOComponentIssue;
import com.jalvetro.myjobcard.types.ctentities.MaterialStorageLocation;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.myjobcard.databinding.ContentWorkorderComponentIssueBinding;
import com.sap.myjobcard.databinding.SaveCancelResetLayoutBinding;

import java.math.BigDecimal;
import java.util.ArrayList;

public abstract class IssueComponent extends BaseDialog implements View.OnClickListener {
    private Context context;
    /**
     * Each constructor sets only one of component and woComponentIssue, and that choice decides
     * which branch onCreate and saveComponent take.
     */
    private Components component;
    private WOComponentIssue woComponentIssue;
    private ContentWorkorderComponentIssueBinding mBinding;
    private SaveCancelResetLayoutBinding mSaveLayoutBinding;
    private ResponseObject result;
    private ArrayList<SpinnerItem> storageLocations;
    private SpinnerDDItemAdapter adapterStorageLoc;
    /**
     * This is the upper bound that validateData enforces. It is set in onCreate.
     */
    private double qtyAvailable;

    public IssueComponent(Context context, Components component) {
        super(context);
        this.context = context;
        this.component = component;
    }

    public IssueComponent(Context context, WOComponentIssue component) {
        super(context);
        this.context = context;
        this.woComponentIssue = component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ContentWorkorderComponentIssueBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setTitle(R.string.action_issue_component);

        mSaveLayoutBinding = mBinding.saveLayout;
        mSaveLayoutBinding.saveBtn.setOnClickListener(this);
        mSaveLayoutBinding.resetBtn.setOnClickListener(this);
        mSaveLayoutBinding.cancelBtn.setOnClickListener(this);

        if (component != null) {
            mBinding.plantTxt.setText(component.getPlant());
            mBinding.itemTxt.setText(component.getMaterial());
            mBinding.descTxt.setText(component.getMaterialDescription());
            // The remaining quantity is the required quantity minus the quantity already
            // withdrawn. For example, 10 minus 4 gives 6.0, which is also the default text. If it
            // is zero or negative, no positive entry can pass validation.
            qtyAvailable = component.getReqmtQty().doubleValue() - component.getWithdrawalQty().doubleValue();
            mBinding.quantityEditTxt.setText("" + qtyAvailable);

            // If the lookup returns an error, the spinner gets no adapter and storageLocations
            // stays null. saveComponent then does nothing.
            result = MaterialStorageLocation.getMaterialStorage(component.getPlant(), component.getMaterial());
            if (!result.isError()) {
                storageLocations = (ArrayList<SpinnerItem>) result.Content();
                adapterStorageLoc = new SpinnerDDItemAdapter(storageLocations, context, false);
                mBinding.strgLocSpinner.setAdapter(adapterStorageLoc);
            }
        }

        if (woComponentIssue != null) {
            mBinding.plantTxt.setText(woComponentIssue.getPlant());
            mBinding.itemTxt.setText(woComponentIssue.getMaterial());
            mBinding.quantityEditTxt.setText("" + woComponentIssue.getIssueQty().toString());
            // The issue's own quantity is the default and the upper limit.
            qtyAvailable = woComponentIssue.getIssueQty().doubleValue();

            result = MaterialStorageLocation.getMaterialStorage(woComponentIssue.getPlant(), woComponentIssue.getMaterial());
            if (!result.isError()) {
                storageLocations = (ArrayList<SpinnerItem>) result.Content();
                adapterStorageLoc = new SpinnerDDItemAdapter(storageLocations, context, false);
                mBinding.strgLocSpinner.setAdapter(adapterStorageLoc);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tapped button is disabled at once to block repeated taps. Only saveComponent
        // re-enables the save button. A reset inflates new, clickable buttons.
        v.setClickable(false);
        if (v == mSaveLayoutBinding.saveBtn) {
            saveComponent();
        } else if (v == mSaveLayoutBinding.cancelBtn) {
            dismiss();
        } else if (v == mSaveLayoutBinding.resetBtn) {
            onCreate(null);
        }
    }

    private boolean validateData() {
        double wrkdrawnQty = 0;

        // An empty field counts as 0 and is rejected. Text that is not a number makes
        // Double.valueOf throw, and the exception reaches saveComponent's catch.
        if (!(mBinding.quantityEditTxt.getText().toString().isEmpty())) {
            wrkdrawnQty = Double.valueOf(mBinding.quantityEditTxt.getText().toString());
        }

        if (wrkdrawnQty <= 0) {
            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
                    context.getString(R.string.alertWithdrawnQuantityRequired));
            return false;
        } else if (wrkdrawnQty > qtyAvailable) {
            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
                    context.getString(R.string.alertWithdrawnQtyMoreThanReqQty, qtyAvailable));
            return false;
        }
        return true;
    }

    public void saveComponent() {
        try {
            // Validation runs first, so its alerts still appear even when no storage locations
            // were loaded.
            if (validateData() && storageLocations != null && !storageLocations.isEmpty()) {

                if (component != null) {
                    // The selected spinner item's id becomes the storage location. This assumes
                    // the spinner has a selected SpinnerItem.
                    component.setStorLocation(((SpinnerItem) mBinding.strgLocSpinner.getSelectedItem()).getId());
                    result = WOComponentIssue.issueComponent(component,
                            Common.convertStringToDouble(mBinding.quantityEditTxt.getText().toString()),
                            "", true);
                } else {
                    // A given issue is corrected in place with the chosen location and quantity.
                    woComponentIssue.setStorLocation(((SpinnerItem) mBinding.strgLocSpinner.getSelectedItem()).getId());
                    woComponentIssue.setIssueQty(BigDecimal.valueOf(Common.convertStringToDouble(mBinding.quantityEditTxt.getText().toString())));
                    result = woComponentIssue.SaveToStore(true);
                }

                // An error result shows a failure message and leaves the dialog open.
                if (!result.isError())
                    onSaveSuccess();
                else {
                    DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle),
                            context.getString(R.string.msgSaveFailed));
                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, "Component issue returned an error result");
                }

            }
        } catch (Exception e) {
            DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle),
                    context.getString(R.string.msgSaveFailed));
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        // This line is reached on every path, including after an exception, because the catch
        // block does not return. The save button is therefore always usable again afterwards.
        mSaveLayoutBinding.saveBtn.setClickable(true);
    }

    /**
     * This is called only after a save without errors. The dialog does not dismiss itself here, so
     * closing it is left to the implementation.
     */
    public abstract void onSaveSuccess();

}
