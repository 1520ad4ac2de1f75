/*
 * Displays a scrollable list of notifications with a total count and optional positive and
 * negative buttons. The list comes from the constructor; onCreate sets the title, hands the list
 * to an OnlineNotificationListAdapter with index 0 as the selection, then sets up the buttons and
 * the count label. Row selection is overridden with an empty method, so tapping a row changes
 * nothing in this dialog. Button listeners and captions, like the title, are read once in onCreate
 * and must be set before the dialog is first shown. A neutral click dismisses the dialog, and the
 * other buttons go to their callbacks.
 */
package com.jalvetro.myjobcard.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.adpater.OnlineNotificationListAdapter;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class DLiteAlertDialogOnlineNotificationList extends BaseDialog implements
        android.view.View.OnClickListener {

    WorkOrder workOrder;
    boolean isNotiOnline = true;
    private Context context;
    private String title;
    private String message;
    private Button btnNegative, btnPositive, btnNeutral;
    private DialogsUtility.OnPositiveBtnClickListener onPositiveBtnClickListener;
    private DialogsUtility.OnNegativeBtnClickListener onNegativeBtnClickListener;
    private String positiveBtnTxt;
    private String negativeBtnTxt;
    private RecyclerView notifi_list_recyclerview;
    private OnlineNotificationListAdapter adapter;
    private ArrayList<Notification> notifications;
    private TextView totalCount;

    public DLiteAlertDialogOnlineNotificationList(Context context) {
        super(context);
    }

    /**
     * The list must be non-null, because onCreate passes it to the adapter and reads its size for
     * the count label. The title is stored as given and replaced in onCreate when null or empty.
     */
    public DLiteAlertDialogOnlineNotificationList(ArrayList<Notification> notifications_list, String title, Context context) {
        super(context);

        if (title != null && !title.isEmpty())
            this.context = context;
        this.title = title;
        this.notifications = notifications_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.online_notilist_alertdialog);
            notifi_list_recyclerview = findViewById(R.id.notifi_list_recyclerview);

            // The fallback title is a fixed English literal rather than a string resource.
            if (title == null || title.isEmpty())
                title = "Online Notification List";


            setTitle(title);


            // The adapter is installed before the buttons are looked up. Its own try means an
            // adapter failure is logged there and onCreate goes on to wire the buttons.
            settingUpListAdapter(notifications, 0);

            totalCount = findViewById(R.id.notification_count);

            btnPositive = findViewById(R.id.btnPositive);
            btnNegative = findViewById(R.id.btnNegative);
            btnNeutral = findViewById(R.id.btnNeutral);
            // Positive and negative start hidden and appear only when their listener was set; each
            // one shown also hides the neutral button.
            btnPositive.setVisibility(View.GONE);
            btnNegative.setVisibility(View.GONE);

            if (onPositiveBtnClickListener != null) {
                btnPositive.setVisibility(View.VISIBLE);
                btnNeutral.setVisibility(View.GONE);

                if ((positiveBtnTxt != null) && (!positiveBtnTxt.isEmpty()))
                    btnPositive.setText(positiveBtnTxt);
            }

            if (onNegativeBtnClickListener != null) {
                btnNegative.setVisibility(View.VISIBLE);
                btnNeutral.setVisibility(View.GONE);

                if ((negativeBtnTxt != null) && (!negativeBtnTxt.isEmpty()))
                    btnNegative.setText(negativeBtnTxt);
            }

            btnPositive.setOnClickListener(this);
            btnNegative.setOnClickListener(this);
            btnNeutral.setOnClickListener(this);

            this.setCanceledOnTouchOutside(false);
            // The count is taken once from the list size, so three notifications read as "Total
            // Notifications :3" and later list changes do not update it. This runs after the
            // buttons are wired, so a failure here leaves them working.
            totalCount.setText("Total Notifications :" + notifications.size());

        } catch (Exception ex) {
            DliteLogger.WriteLog(DLiteAlertDialogOnlineNotificationList.class,
                    AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void settingUpListAdapter(ArrayList<Notification> notifications, int selectedindex) {
        try {
            // The anonymous subclass supplies onSelectNotifListItem with an empty body, so
            // selections are not acted on here.
            adapter = new OnlineNotificationListAdapter(notifications, selectedindex, false) {
                @Override
                public void onSelectNotifListItem(int selectedIndex) {
                }
            };

            notifi_list_recyclerview.setAdapter(adapter);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v == btnPositive) {
                // The callbacks receive this dialog and are responsible for dismissing it; only
                // the neutral button dismisses directly.
                onPositiveBtnClickListener.onPositiveBtnClick(this);
            } else if (v == btnNegative) {
                onNegativeBtnClickListener.onNegativeBtnClick(this);
            } else {
                this.dismiss();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(DLiteAlertDialogOnlineNotificationList.class,
                    AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void setAlertMessage(String message) {
        this.message = message;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setOnPositiveBtnClickListener(
            DialogsUtility.OnPositiveBtnClickListener listener) {
        try {
            this.onPositiveBtnClickListener = listener;
        } catch (Exception ex) {
            DliteLogger.WriteLog(DLiteAlertDialogOnlineNotificationList.class,
                    AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * The caption takes effect in onCreate only when non-empty; otherwise the layout text stays.
     */
    public void setOnPositiveBtnClickListener(String positiveBtnTxt,
                                              DialogsUtility.OnPositiveBtnClickListener listener) {
        try {
            setOnPositiveBtnClickListener(listener);
            this.positiveBtnTxt = positiveBtnTxt;
        } catch (Exception ex) {
            DliteLogger.WriteLog(DLiteAlertDialogOnlineNotificationList.class,
                    AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void setOnNegativeBtnClickListener(
            DialogsUtility.OnNegativeBtnClickListener listener) {
        try {
            this.onNegativeBtnClickListener = listener;
        } catch (Exception ex) {
            DliteLogger.WriteLog(DLiteAlertDialogOnlineNotificationList.class,
                    AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void setOnNegativeBtnClickListener(String negativeBtnTxt,
                                              DialogsUtility.OnNegativeBtnClickListener listener) {
        try {
            setOnNegativeBtnClickListener(listener);
            this.negativeBtnTxt = negativeBtnTxt;
        } catch (Exception ex) {
            DliteLogger.WriteLog(DLiteAlertDialogOnlineNotificationList.class,
                    AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void setWorkOrder(WorkOrder workOrder) {
        this.workOrder = workOrder;
    }


}
