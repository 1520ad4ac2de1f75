/*
 * Summarises one work order in a dialog: customer name, contact number, address, priority label,
 * order type with its description, mobile status, short text and creation date, followed by
 * optional positive and negative buttons. The order comes from the three-argument constructor or
 * from setWorkOrder, and it must be present before the dialog is first shown because onCreate
 * reads it once. Everything in onCreate shares one try block, so any exception while reading the
 * order stops the remaining fields from being filled and the buttons from being wired, leaving
 * only a log entry. Button callbacks receive the dialog, and a neutral click dismisses it.
 */
package com.jalvetro.myjobcard.UI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.ctentities.OrderControlKey;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

public class DLiteAlertDialogWoOverview extends Dialog implements
        android.view.View.OnClickListener {
    private String title;
    private String message;

    private Button btnNegative, btnPositive, btnNeutral;
    private DialogsUtility.OnPositiveBtnClickListener onPositiveBtnClickListener;
    private DialogsUtility.OnNegativeBtnClickListener onNegativeBtnClickListener;
    private String positiveBtnTxt;
    private String negativeBtnTxt;
    private Context context;
    WorkOrder workOrder;

    /**
     * With this constructor the order stays null until setWorkOrder is called; showing the dialog
     * before that fails in onCreate and is only logged.
     */
    public DLiteAlertDialogWoOverview(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Priority labels are resolved through the stored context, which both constructors set.
     */
    public DLiteAlertDialogWoOverview(WorkOrder workOrder,  String title, Context context) {
        super(context);

        this.context = context;
        this.title = title;
        this.workOrder = workOrder;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.wo_overview_alertdialog);

            // The default title is a string resource formatted with the work order number; a title
            // set through the constructor or setTitleText wins when non-empty.
            if (title == null || title.isEmpty())
                title = getContext().getResources().getString(R.string.title_workorder_overview, workOrder.getWorkOrderNum());

            setTitle(title);

            // get the string values from wo

            // Variables
            String customerName = "";
            String customerAddress = "";
            String priority = "";
            String orderType = "";
            String mobileObjectStatus = "";
            String description = "";
            String createdOn = "";

            // The default address is preferred over the default partner address; with neither,
            // name and address stay empty. From the default address the name is used only when the
            // order has an address number, and from either source the address text is used only
            // when a country is set, formatted by toString(true). The contact number is read from
            // the work order itself, not from the chosen address.
            if (workOrder.getDefaultAddress() != null) {
                customerName = (workOrder.getWOAddressNumber() != null ?
                        workOrder.getDefaultAddress().getName() : "");

                customerAddress = (workOrder.getDefaultAddress().getCountry() != null ?
                        workOrder.getDefaultAddress().toString(true) : "");

                workOrder.getDefaultAddress().getTelephone();
            } else if (workOrder.getDefaultPartnerAddress() != null) {
                customerName = workOrder.getDefaultPartnerAddress().getName();
                customerAddress = (workOrder.getDefaultPartnerAddress().getCountry() != null ?
                        workOrder.getDefaultPartnerAddress().toString(true) : "");
                workOrder.getDefaultPartnerAddress().getTelephone();
            }

            if(workOrder.getDefaultAddress() == null) {
                ((TextView) findViewById(R.id.custName_TV)).setText(customerName);
            } else {
                ((TextView) findViewById(R.id.custName_TV)).setText(customerName);
            }
            ((TextView) findViewById(R.id.contactNo_TV)).setText(workOrder.getPhoneNumber());

            ((TextView) findViewById(R.id.address_TV)).setText(customerAddress);

            // Only the codes "1", "2" and "3" get their own labels; any other value, such as "4"
            // or an empty string, maps to priority_4. A null priority throws and ends the fill.
            if (workOrder.getPriority().equals("1")) {
                priority = context.getString(R.string.priority_1);
            } else if (workOrder.getPriority().equals("2")) {
                priority =  context.getString(R.string.priority_2);
            } else if (workOrder.getPriority().equals("3")) {
                priority =  context.getString(R.string.priority_3);
            } else {
                priority =  context.getString(R.string.priority_4);
            }
            ((TextView) findViewById(R.id.priority_TV)).setText(priority);

            // Shown as the type code, a dash and the description looked up for that code.
            orderType = workOrder.getOrderType() + " - " +
                    OrderControlKey.getOrderTypeDescription(workOrder.getOrderType());
            ((TextView) findViewById(R.id.orderType_TV)).setText(orderType);

            // Prefers the mobile status description of the operation status when one exists,
            // otherwise shows the raw status code.
            mobileObjectStatus = (workOrder.getStatusDetail().woOprStatus != null ?
                    workOrder.getStatusDetail().woOprStatus.getMobileStatusDesc() : workOrder.getStatusDetail().getStatusCode());
            ((TextView) findViewById(R.id.mobileObjectStatus_TV)).setText(mobileObjectStatus);

            description = workOrder.getShortText();
            ((TextView) findViewById(R.id.description_TV)).setText(description);

            // Only the creation date is shown; no time part is added.
            createdOn = Common.getFormattedDate(workOrder.getCreatedOn().getTime());
            ((TextView) findViewById(R.id.createdon_TV)).setText(createdOn);

            // Initialize the views.
            btnPositive = findViewById(R.id.btnPositive);
            btnNegative = findViewById(R.id.btnNegative);
            btnNeutral = findViewById(R.id.btnNeutral);

            // Show the layout
            btnPositive.setVisibility(View.GONE);
            btnNegative.setVisibility(View.GONE);

            // Each registered listener reveals its button and hides the neutral one; captions
            // apply only when non-empty.
            if (onPositiveBtnClickListener != null) {
                btnPositive.setVisibility(View.VISIBLE);
                btnNeutral.setVisibility(View.GONE);

                if ((positiveBtnTxt != null) && (!positiveBtnTxt.isEmpty()))
                    btnPositive.setText(positiveBtnTxt);
            }

            if (onNegativeBtnClickListener != null) {
                btnNegative.setVisibility(View.VISIBLE);
                btnNeutral.setVisibility(View.GONE);

                if ((negativeBtnTxt != null) && (!negativeBtnTxt.isEmpty())) btnNegative.setText(negativeBtnTxt);
            }

            // Listeners are attached last, so an exception anywhere above leaves all three buttons
            // without click handling.
            btnPositive.setOnClickListener(this);
            btnNegative.setOnClickListener(this);
            btnNeutral.setOnClickListener(this);

            // Touches outside the dialog no longer close it.
            this.setCanceledOnTouchOutside(false);
        } catch (Exception ex) {
            DliteLogger.WriteLog(DLiteAlertDialogWoOverview.class,
                    AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v == btnPositive) {
                // Neither callback path dismisses the dialog; each callback receives this dialog
                // and decides whether to close it.
                onPositiveBtnClickListener.onPositiveBtnClick(this);
            } else if (v == btnNegative) {
                onNegativeBtnClickListener.onNegativeBtnClick(this);
            } else {
                this.dismiss();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(DLiteAlertDialogWoOverview.class,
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
            DliteLogger.WriteLog(DLiteAlertDialogWoOverview.class,
                    AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void setOnPositiveBtnClickListener(String positiveBtnTxt,
                                              DialogsUtility.OnPositiveBtnClickListener listener) {
        try {
            setOnPositiveBtnClickListener(listener);
            this.positiveBtnTxt = positiveBtnTxt;
        } catch (Exception ex) {
            DliteLogger.WriteLog(DLiteAlertDialogWoOverview.class,
                    AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void setOnNegativeBtnClickListener(
            DialogsUtility.OnNegativeBtnClickListener listener) {
        try {
            this.onNegativeBtnClickListener = listener;
        } catch (Exception ex) {
            DliteLogger.WriteLog(DLiteAlertDialogWoOverview.class,
                    AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void setOnNegativeBtnClickListener(String negativeBtnTxt,
                                              DialogsUtility.OnNegativeBtnClickListener listener) {
        try {
            setOnNegativeBtnClickListener(listener);
            this.negativeBtnTxt = negativeBtnTxt;
        } catch (Exception ex) {
            DliteLogger.WriteLog(DLiteAlertDialogWoOverview.class,
                    AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Replaces the order shown. It takes effect only if called before the dialog is first created,
     * and the default title is derived from it.
     */
    public void setWorkOrder(WorkOrder workOrder) {
        this.workOrder = workOrder;
    }
}
