/*
 * Shows a list of work orders passed in by the caller, in a dialog with a count line, a title and
 * up to three buttons. The caller builds it with the list, sets the title and button listeners,
 * then shows it. onCreate runs at the first show and reads those fields, so later setters change
 * neither the title nor the button visibility. Positive and negative clicks go to the caller's
 * listeners, which receive this dialog; the neutral button dismisses it.
 */
package com.jalvetro.myjobcard.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.UI.onlinesearch.OnlineWORecyclerListAdapter;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.myjobcard.databinding.OnlineNotilistAlertdialogBinding;

import java.util.ArrayList;

public class OnlineWOListDialog extends BaseDialog implements View.OnClickListener {
    OnlineNotilistAlertdialogBinding mBinding;
    private OnlineWORecyclerListAdapter adapter = null;
    private Context context;
    private String title;
    private String message;
    private DialogsUtility.OnPositiveBtnClickListener onPositiveBtnClickListener;
    private DialogsUtility.OnNegativeBtnClickListener onNegativeBtnClickListener;
    private String positiveBtnTxt;
    private String negativeBtnTxt;
    /**
     * The constructor replaces this with the caller's own list object; a null list makes the count
     * line throw, which the catch logs, and the recycler is left without an adapter.
     */
    private ArrayList<WorkOrder> onlineWorkorderList = new ArrayList<>();

    public OnlineWOListDialog(Context context, ArrayList<WorkOrder> workordersList,String message) {
        super(context);
        this.context = context;
        onlineWorkorderList=workordersList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = OnlineNotilistAlertdialogBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        try {
            // A null or empty title falls back to a fixed English title.
            if (title == null || title.isEmpty())
                title = "Online WorkOrders List";

            setTitle(title);

            // Setting either listener hides the neutral button; with neither set, the neutral
            // button keeps its layout state and closes the dialog when tapped.
            if (onPositiveBtnClickListener != null) {
                mBinding.btnPositive.setVisibility(View.VISIBLE);
                mBinding.btnNeutral.setVisibility(View.GONE);
                mBinding.btnPositive.setText("OK");
            }

            if (onNegativeBtnClickListener != null) {
                mBinding.btnNegative.setVisibility(View.VISIBLE);
                mBinding.btnNeutral.setVisibility(View.GONE);
            }

            mBinding.btnPositive.setOnClickListener(this);
            mBinding.btnNegative.setOnClickListener(this);
            mBinding.btnNeutral.setOnClickListener(this);
            setCanceledOnTouchOutside(false);

            mBinding.notificationCount.setText("Total WorkOrderList :"+onlineWorkorderList.size());
            mBinding.notifiListRecyclerview.setLayoutManager(new LinearLayoutManager(context));
            // Row taps do nothing here, because the adapter's selection hook is overridden with an
            // empty body.
            adapter = new OnlineWORecyclerListAdapter(context,onlineWorkorderList ) {
                @Override
                public void onSelectWOListItem(int pos) {

                }
            };
            mBinding.notifiListRecyclerview.setAdapter(adapter);

        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The positive and negative buttons do not close the dialog themselves; the listener
            // gets the dialog and decides. Any other clicked view dismisses it.
            if (v == mBinding.btnPositive) {
                onPositiveBtnClickListener.onPositiveBtnClick(this);
            } else if (v == mBinding.btnNegative) {
                onNegativeBtnClickListener.onNegativeBtnClick(this);
            }  else
                this.dismiss();
        } catch (Exception e) {
            DliteLogger.WriteLog(DLiteAlertDialogOnlineNotificationList.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public void setAlertMessage(String message) {
        this.message = message;
    }

    public void setTitleText(String title) {
        this.title = title;
    }


    /**
     * Must be called before the first show for the positive button to be made visible.
     */
    public void setOnPositiveBtnClickListener(DialogsUtility.OnPositiveBtnClickListener onPositiveBtnClickListener) {
        try {
            this.onPositiveBtnClickListener = onPositiveBtnClickListener;
        } catch (Exception e) {
            DliteLogger.WriteLog(DLiteAlertDialogOnlineNotificationList.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public void setOnPositiveBtnClickListener(String positiveBtnTxt, DialogsUtility.OnPositiveBtnClickListener onPositiveBtnClickListener) {
        try {
            this.setOnPositiveBtnClickListener(onPositiveBtnClickListener);
            this.positiveBtnTxt = positiveBtnTxt;
        } catch (Exception e) {
            DliteLogger.WriteLog(DLiteAlertDialogOnlineNotificationList.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Must be called before the first show for the negative button to be made visible.
     */
    public void setOnNegativeBtnClickListener(DialogsUtility.OnNegativeBtnClickListener onNegativeBtnClickListener) {
        try {
            this.onNegativeBtnClickListener = onNegativeBtnClickListener;
        } catch (Exception e) {
            DliteLogger.WriteLog(DLiteAlertDialogOnlineNotificationList.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public void setOnNegativeBtnClickListener(String negativeBtnTxt, DialogsUtility.OnNegativeBtnClickListener onNegativeBtnClickListener) {
        try {
            this.setOnNegativeBtnClickListener(onNegativeBtnClickListener);
            this.negativeBtnTxt = negativeBtnTxt;
        } catch (Exception e) {
            DliteLogger.WriteLog(DLiteAlertDialogOnlineNotificationList.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

}
