/*
 * Opens edit dialogs for notifications, work orders, components and component issues, and reports
 * their outcomes through one shared ResultCallback. Each method builds a dialog subclass or
 * listener: success paths either show a one-button alert or call onSaveResponse directly, and
 * failure paths call onFailure. resultCallback is read without a null check, so setResultCallback
 * should run before any dialog is opened. Exceptions raised while building a dialog go to
 * setErrorMessage, which logs the message and forwards it.
 */
package com.jalvetro.myjobcard.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.AdapterView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.UI.NotificationAddEdit;
import com.jalvetro.myjobcard.UI.WorkOrderAddEdit;
import com.jalvetro.myjobcard.UI.component.AddComponent;
import com.jalvetro.myjobcard.UI.component.AddComponentActivity;
import com.jalvetro.myjobcard.UI.component.IssueComponent;
import com.jalvetro.myjobcard.types.Components;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WOComponentIssue;
import com.jalvetro.myjobcard.types.WorkOrder;

public class ErrorCorrection {

   /**
    * One listener serves every method in this class, and each call to setResultCallback replaces
    * the previous listener.
    */
   public ResultCallback resultCallback;

    public ErrorCorrection() {
    }

    public interface ResultCallback {
        void onSaveResponse(Dialog dialog);
        void onFailure(String message);
    }

    public void setResultCallback(ResultCallback listener) {
        this.resultCallback = listener;
    }

    /**
     * Forwards e.getMessage() unchanged, so an exception without a message reaches onFailure as
     * null.
     */
    public void setErrorMessage(Exception e) {
        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        resultCallback.onFailure(e.getMessage());
    }

    //region Notification
    public void editNotification(Context mContext, Notification selectedNotification, boolean isEditButtonClickEnableForCrtby) {
        NotificationAddEdit notificationAddEdit = new NotificationAddEdit(mContext, null, selectedNotification) {
            @Override
            public void onSaveSuccess() {
                // The edit dialog is dismissed right after this alert is shown. The caller hears
                // of the success only when the user presses the alert's button.
                DialogsUtility.showAlertPopupWithOneOpt(mContext, mContext.getString(R.string.alertTitle), mContext.getString(R.string.msgNotificationEditSuccess),
                        mContext.getString(R.string.txtNeutralBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                            public void onPositiveBtnClick(Dialog progressAlertDialog) {
                                try {
                                    // Any exception thrown by the callback is logged here, so the
                                    // dismiss that follows still runs.
                                    resultCallback.onSaveResponse(progressAlertDialog);
                                } catch (Exception e) {
                                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                                }
                                progressAlertDialog.dismiss();
                            }
                        });
                dismiss();
            }

            @Override
            public void onFailure(ResponseObject serverResponse) {
                DialogsUtility.showAlertPopupWithOneOpt(mContext, mContext.getString(R.string.alertTitle), mContext.getString(R.string.alertMsgerrornotificationresult),
                        mContext.getString(R.string.txtNeutralBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                            public void onPositiveBtnClick(Dialog progressAlertDialog) {
                                try {
                                    progressAlertDialog.dismiss();
                                } catch (Exception e) {
                                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                                }
                            }
                        });
                // The failure reaches the callback at once, without waiting for the user to close
                // the alert.
                resultCallback.onFailure(serverResponse.getMessage());
            }
        };
        notificationAddEdit.show();
        // Sized after show(), the same order used by every dialog in this class.
        notificationAddEdit.setWindowSize();
    }
    //endregion

    //region Workorders
    public void editWorkorder(final Context mContext, WorkOrder mSelectedWorkOrder) {
        try {
            // Common.getNextClass may return a replacement class registered under this name. A
            // null result falls back to WorkOrderAddEdit itself. The instance is built
            // reflectively with the context and then cast, so any replacement must extend
            // WorkOrderAddEdit.
            Class WorkOrderAddEdit_$_ = Common.getNextClass("WorkOrderAddEdit");
            WorkOrderAddEdit mWorkOrderEditDialog = (WorkOrderAddEdit) Common.getClassInstanceWithContext(
                    (WorkOrderAddEdit_$_ == null ? WorkOrderAddEdit.class : WorkOrderAddEdit_$_),
                    mContext);
            mWorkOrderEditDialog.setWorkOrder(mSelectedWorkOrder);
            mWorkOrderEditDialog.setOnWorkOrderSaveSuccessListener(new WorkOrderAddEdit.OnWorkOrderSaveSuccess() {
                @Override
                public void onSaveSuccess(BaseDialog mParent) {
                    DialogsUtility.showAlertPopupWithOneOpt(mContext, mContext.getString(R.string.alertTitle),
                            mContext.getString(R.string.msgWorkorderEditSuccess),
                            mContext.getString(R.string.txtNeutralBtn),
                            new DialogsUtility.OnPositiveBtnClickListener() {
                                public void onPositiveBtnClick(Dialog progressAlertDialog) {
                                    try {
                                        // In this branch the alert is dismissed before the
                                        // callback runs. The callback therefore receives a dialog
                                        // that is already closed, unlike the notification flow.
                                        progressAlertDialog.dismiss();
                                        resultCallback.onSaveResponse(progressAlertDialog);
                                    } catch (Exception e) {
                                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                                    }
                                }
                            });
                    // mParent is the work order edit dialog that reported the save, so it closes
                    // while the alert stays open.
                    mParent.dismiss();
                }

                @Override
                public void onFailureResponse(String errorMessage) {
                    // Work order failures are forwarded directly to the callback, with no alert.
                    resultCallback.onFailure(errorMessage);
                }
            });
            mWorkOrderEditDialog.show();
            mWorkOrderEditDialog.setWindowSize();
        } catch (Exception e) {
            e.printStackTrace();
            // Covers failures in the reflective creation, the listener setup and show(). The trace
            // is printed, then the message is logged and forwarded.
            setErrorMessage(e);
        }
    }

    //endregion

    //region Components

    public void componentAddEdit(Context mContext, Components mComponentResult, boolean isActivity) {
        try {
            // With isActivity true, AddComponentActivity starts without mComponentResult in the
            // intent. This path never calls resultCallback.
            if (isActivity) {
                Intent addComponentIntent = new Intent(mContext, AddComponentActivity.class);
                mContext.startActivity(addComponentIntent);
            } else {
                // The anonymous AddComponent passes itself to onSaveResponse when a save succeeds.
                // Its spinner's onNothingSelected is left empty.
                new AddComponent(mContext, mComponentResult) {
                    @Override
                    public void onSaveSuccess() {
                        resultCallback.onSaveResponse(this);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                };
            }
        } catch (Exception e) {
            e.printStackTrace();
            setErrorMessage(e);
        }
    }

    public void issueComponent(Context mContext, WOComponentIssue selectedIssue) {
        try {
            BaseDialog dialog = new IssueComponent(mContext, selectedIssue) {
                @Override
                public void onSaveSuccess() {
                    // The callback runs while the issue dialog is still open, and dismiss()
                    // follows it. An exception thrown by the callback would skip that dismiss.
                    resultCallback.onSaveResponse(this);
                    dismiss();
                }
            };
            dialog.show();
            dialog.setWindowSize();
        } catch (Exception e) {
            e.printStackTrace();
            setErrorMessage(e);
        }
    }

//endregion
}
