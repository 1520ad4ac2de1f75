/*
 * Fills the detail panels of work orders, supervisor work orders, operations, components,
 * notifications with their activities, tasks, items and causes, and equipment and functional
 * locations, each from one model object. Most methods take a view to refill, inflate their own
 * layout when it is null, fill fields only for a non-null object and return the view. A catch
 * around the work logs the message through DliteLogger, so a failure leaves the fields after it at
 * their earlier text or layout defaults. Equipment and location fields open detail screens by
 * storing the fetched object through Equipment.setCurrEquipment or FunctionalLocation.setCurrFl
 * before starting an activity whose intent has no extras. Map links build their intent with
 * ShowOnMaps.searchUsingSAPID, and the measuring point panel also reads and saves readings through
 * MeasurementPointReading.
 */
package com.jalvetro.myjobcard.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.GIS.ShowOnMaps;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.DLiteAlertDialogInspLotOverview;
import com.jalvetro.myjobcard.UI.NotificationDetailActivity;
import com.jalvetro.myjobcard.UI.NotificationListActivity;
import com.jalvetro.myjobcard.UI.equipment.EquipmentDetailActivity;
import com.jalvetro.myjobcard.UI.functionallocation.FLDetailActivity;
import com.jalvetro.myjobcard.adpater.SpinnerDDItemAdapter;
import com.jalvetro.myjobcard.types.Components;
import com.jalvetro.myjobcard.types.MeasurementPointReading;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.NotificationActivity;
import com.jalvetro.myjobcard.types.NotificationItem;
import com.jalvetro.myjobcard.types.NotificationItemCauses;
import com.jalvetro.myjobcard.types.NotificationTask;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.SupervisorWorkOrder;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.ctentities.ActivityType;
import com.jalvetro.myjobcard.types.ctentities.CatalogCode;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.EquipmentCharacteristics;
import com.jalvetro.myjobcard.types.ctentities.EquipmentClassificationSet;
import com.jalvetro.myjobcard.types.ctentities.EquipmentMeasurementPoint;
import com.jalvetro.myjobcard.types.ctentities.FLCharacteristics;
import com.jalvetro.myjobcard.types.ctentities.FLClassificationSet;
import com.jalvetro.myjobcard.types.ctentities.FLMeasurementPoint;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;
import com.jalvetro.myjobcard.types.ctentities.OrderControlKey;
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;
import com.jalvetro.myjobcard.types.ctentities.Priority;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.qmentities.InspectionLot;
import com.jalvetro.myjobcard.util.DialogsUtility.OnPositiveBtnClickListener;

import java.util.ArrayList;

/**
 * Has no fields of its own; each method reads the object it is given plus static settings such as
 * ConfigManager.DEFAULT_ASSET_MAP and the current work order, so the same call can hide or show
 * links as those settings change.
 */
public class PanelUtil
{
    /**
     * Fills the operation header, reusing v when one is given. A null operation returns the view
     * unchanged. The system status shows the mobile status description when a woOprStatus is
     * present, the raw status code otherwise, and nothing when the operation has no status detail.
     */
    public static View getOperationHeaderInfoPanel(final Context context, final Operation opr , View v)
    {
        // The try also covers inflation, so if inflating fails the error is logged and v comes
        // back as passed, which is null when the caller gave none.
        try {
            if (v == null)
                v = View.inflate(context, R.layout.operation_header_pnl, null);
            if (opr != null) {

                // The priority row is hidden when operation-level assignment is off; the priority
                // text further down is still filled either way.
                LinearLayout llPriority = (LinearLayout) v.findViewById(R.id.priorityRowLayout);
                if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED)
                    llPriority.setVisibility(View.GONE);

                ((TextView) v.findViewById(R.id.txtOperationActivityNumber)).setText(opr.getTruncatedOprNum(opr.getOperationNum()));
                ((TextView) v.findViewById(R.id.txtControlkey)).setText(opr.getControlKey());
                ((TextView) v.findViewById(R.id.txtPlant)).setText(opr.getPlant());
                ((TextView) v.findViewById(R.id.txtOperationshorttext)).setText(opr.getShortText());
                ((TextView) v.findViewById(R.id.txtActivityType)).setText(SpinnerItem.getItemLabel(ActivityType.getActivityTypes(), opr.getActivityType()));
                ((TextView) v.findViewById(R.id.txtOperationSystCondition)).setText(opr.getSystemCondition());
                ((TextView) v.findViewById(R.id.txtPriority)).setText(Priority.getPriorityText(opr.getPriority()));
                ((TextView) v.findViewById(R.id.txtInspectionType)).setText(opr.getInspectionType());
                // The functional location and equipment fields get their raw ids here and again in
                // the link blocks below, where an empty id is replaced with empty text and a
                // non-empty one gets a listener.
                TextView txtFL = ((TextView) v.findViewById(R.id.txtFunctionalLocation));
                txtFL.setText(opr.getFuncLoc());
                final TextView txtEqp = ((TextView) v.findViewById(R.id.txtEquipmentNumber));
                txtEqp.setText(opr.getEquipment());
                ((TextView) v.findViewById(R.id.txtSuboperation)).setText(opr.getSubOperation());
                ((TextView) v.findViewById(R.id.txtWorkcenter)).setText(opr.getWorkCenter());

                // A personnel number that is null or seven zeros counts as none and blanks the
                // field; otherwise the field reads "number - name", for personnel number P and
                // employee name N the text is "P - N".
                TextView txtNameofPersonResponsible = ((TextView) v.findViewById(R.id.txtNameofPersonResponsible));
                // This inner try keeps a failed name lookup from stopping the panel: if getLabour
                // does not give back a PersonResponsible, the cast or getEmplApplName throws, the
                // name field keeps its earlier text and filling carries on with actual work and
                // status.
                try {
                    if( opr.getPersonnelNo() != null && !opr.getPersonnelNo().equals("0000000")) {
                        PersonResponsible ps = (PersonResponsible) PersonResponsible.getLabour(opr.getPersonnelNo(), null).Content();
                        txtNameofPersonResponsible.setText(opr.getPersonnelNo() + " - " + ps.getEmplApplName());
                    } else
                        txtNameofPersonResponsible.setText("");
                }
                catch (Exception ex){
                    DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
                }
                ((TextView) v.findViewById(R.id.txtActualwork)).setText(opr.getActualWork() != null ? String.valueOf(opr.getActualWork()) : "");
                ((TextView) v.findViewById(R.id.txtSystemStatus)).setText(opr.getStatusDetail() == null ? "" : opr.getStatusDetail().woOprStatus != null ? opr.getStatusDetail().woOprStatus.getMobileStatusDesc() : opr.getStatusDetail().getStatusCode());

                // This link is only made clickable or not below; its visibility stays as the
                // layout sets it, while the functional location link further down is hidden when
                // no asset map is configured.
                View externalMapLink = v.findViewById(R.id.eqpExternalMapLink);

                // A non-null, non-empty equipment id gets a listener that opens its detail screen;
                // otherwise the text is blanked and a tap shows the no-equipment alert, so the
                // field reacts to a tap in both cases.
                if(opr.getEquipment()!= null && !opr.getEquipment().isEmpty()) {
                    txtEqp.setText(opr.getEquipment());
                    txtEqp.setClickable(true);
                    txtEqp.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // The equipment id is read from opr when tapped, not when bound,
                                // and fetched with false as the second argument, as every
                                // equipment link in this class does.
                                ResponseObject respObj = Equipment.getEquipment(opr.getEquipment(), false);
                                if (!respObj.isError()) {
                                    // The equipment is stored before the activity starts; the
                                    // intent carries no extras, so that stored value is what the
                                    // detail screen has to work from and this order must be kept.
                                    Equipment.setCurrEquipment((Equipment) respObj.Content());
                                    Intent equipPage = new Intent(context, EquipmentDetailActivity.class);
                                    context.startActivity(equipPage);
                                } else {
                                    // A lookup that reports an error shows the no-data alert and
                                    // opens no screen.
                                    DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.lbl_no_data_equipment));
                                }
                            } catch (Exception ex) {
                                // An exception during lookup or launch is only logged; nothing is
                                // shown to the user.
                                DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
                            }
                        }
                    });
                    //Open map
                    externalMapLink.setClickable(true);
                    // Each tap builds the map intent from the equipment id through
                    // ShowOnMaps.searchUsingSAPID and starts it directly.
                    externalMapLink.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(ShowOnMaps.searchUsingSAPID(context, opr.getEquipment()));
                        }
                    });
                } else {
                    // No equipment: the text is emptied and the map link made unclickable rather
                    // than hidden, while a tap on the text explains that no equipment is assigned.
                    txtEqp.setText("");
                    externalMapLink.setClickable(false);
                    txtEqp.setClickable(true);
                    txtEqp.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(
                                    R.string.lbl_no_equipment_available));
                        }
                    });
                }

                //FL link
                View flMapLink = v.findViewById(R.id.flExternalMapLink);
                // GONE removes the link from the layout when no default asset map is configured;
                // nothing in this method sets it visible again.
                if(ConfigManager.DEFAULT_ASSET_MAP == null || ConfigManager.DEFAULT_ASSET_MAP.isEmpty())
                    flMapLink.setVisibility(View.GONE);

                // Same rule as for equipment: a non-empty location id opens its detail screen, an
                // empty one blanks the text and leaves a tap that shows the no-location alert.
                if(opr.getFuncLoc()!= null && !opr.getFuncLoc().isEmpty()) {
                    txtFL.setText(opr.getFuncLoc());
                    txtFL.setClickable(true);
                    txtFL.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The location is fetched by id with the same false flag and, on
                            // success, stored through FunctionalLocation.setCurrFl before
                            // FLDetailActivity starts with an intent that carries no extras.
                            ResponseObject respObj = FunctionalLocation.getFuncLocation(opr.getFuncLoc(), false);
                            if (!respObj.isError()) {
                                FunctionalLocation.setCurrFl((FunctionalLocation) respObj.Content());
                                Intent fldPage = new Intent(context, FLDetailActivity.class);
                                context.startActivity(fldPage);
                            } else {
                                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(
                                        R.string.lbl_no_data_funcLoc));
                            }
                        }
                    });
                    flMapLink.setClickable(true);
                    flMapLink.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The location's map search is built from its id on each tap, the same
                            // way as the equipment link.
                            context.startActivity(ShowOnMaps.searchUsingSAPID(context, opr.getFuncLoc()));
                        }
                    });

                } else {
                    // With no location the map link is made unclickable and the text keeps a
                    // listener that shows the no-location alert.
                    txtFL.setText("");
                    flMapLink.setClickable(false);
                    txtFL.setClickable(true);
                    txtFL.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(
                                    R.string.lbl_no_funcLoc));
                        }
                    });
                }

            }
        } catch (Exception e) {
            // Only the message is logged; fields after the failing line keep their previous text
            // or layout defaults, and the view is still returned.
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, e.getMessage());
        }

        // When a view was passed in, the same object comes back, so callers can keep reusing one
        // panel across operations.
        return v;
    }

    /**
     * Fills the operation's scheduled and actual dates and times. A missing latest or actual date
     * leaves its field empty; the earliest date getters are dereferenced directly, so a null one
     * throws and every field after it keeps its previous text.
     */
    public static View getOperationDatePanel(Context context, Operation operation , View view)
    {
        // As in the other reusable panels, inflation happens only when no view is passed, and the
        // filled view is returned either way.
        try {
            if (view==null)
                view = View.inflate(context, R.layout.operation_date_pnl, null);
            if(operation != null) {
                ((TextView) view.findViewById(R.id.txtEarliestscheduledstartExecutiondate)).setText(Common.getFormattedDate(operation.getEarlSchStartExecDate().getTime()));
                ((TextView) view.findViewById(R.id.txtEarliestscheduledstartExecutiontime)).setText(Common.getFormattedTime(operation.getEarlSchStartExecTime()));
                ((TextView) view.findViewById(R.id.txtEarliestscheduledfinishExecutiondate)).setText(Common.getFormattedDate(operation.getEarlSchFinishExecDate().getTime()));
                ((TextView) view.findViewById(R.id.txtEarliestscheduledfinishExecutiontime)).setText(Common.getFormattedTime(operation.getEarlSchFinishExecTime()));
                ((TextView) view.findViewById(R.id.txtLatestScheduledStartExecutionDate)).setText(Common.getFormattedDate(timeOf(operation.getLatestSchStartDate())));
                ((TextView) view.findViewById(R.id.txtLatestScheduledStartExecutionTime)).setText(Common.getFormattedTime(operation.getLatestSchStartTime()));
                ((TextView) view.findViewById(R.id.txtActualstartExecutiondate)).setText(Common.getFormattedDate(timeOf(operation.getActStartExecDate())));
                ((TextView) view.findViewById(R.id.txtActualstartExecutiontime)).setText(Common.getFormattedTime(operation.getActStartExecTime()));
                ((TextView) view.findViewById(R.id.txtLatestScheduledFinishExecutionDate)).setText(Common.getFormattedDate(timeOf(operation.getLatestSchFinishDate())));
                ((TextView) view.findViewById(R.id.txtLatestScheduledFinishExecutionTime)).setText(Common.getFormattedTime(operation.getLatestSchFinishTime()));
                ((TextView) view.findViewById(R.id.txtActualfinishExecutiondate)).setText(Common.getFormattedDate(timeOf(operation.getActFinishExecDate())));
                ((TextView) view.findViewById(R.id.txtActualfinishExecutiontime)).setText(Common.getFormattedTime(operation.getActFinishExectime()));
            }
        } catch (Exception e) {
            // Besides a null earliest date, any error from the Common formatters lands here; the
            // view is returned with the fields set up to that point.
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, e.getMessage());
        }

        return view;
    }

    /**
     * Fills the operation's material group, business area and plant; the business area passes
     * through getTruncatedOprNum, the same helper the header applies to the operation number, so
     * both are shortened the same way.
     */
    public static View getOperationAdditionInfoPanel(Context context, Operation operation , View view)
    {
        try {
            if (view == null)
                view = View.inflate(context, R.layout.operation_addtional_pnl, null);
            // A null operation returns the view untouched, with whatever text it held from an
            // earlier call.
            if (operation != null) {
                ((TextView) view.findViewById(R.id.txtMaterialGroup)).setText(operation.getMaterialGroup());
                ((TextView) view.findViewById(R.id.txtOperationBusinessArea)).setText(operation.getTruncatedOprNum(operation.getBusinessArea()));
                ((TextView) view.findViewById(R.id.txtActualplant)).setText(operation.getPlant());
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, e.getMessage());
        }

        return view;
    }

    /**
     * Always inflates a new header layout instead of reusing one, so every call returns a fresh
     * view; if inflation fails the method returns null.
     */
    public static View getWOHeaderInfoPanel(final Context context, final WorkOrder wo)
    {
        View view = null;
        try {
            view = View.inflate(context, R.layout.overview_header_pnl, null);

            // The status detail and basic start date are dereferenced directly: a null status
            // detail throws before the start date and notification link are set, and those fields
            // stay at their layout defaults.
            if (wo != null) {
                ((TextView) view.findViewById(R.id.txtOrderType)).setText(wo.getOrderType());
                ((TextView) view.findViewById(R.id.txtOrderCategory)).setText(wo.getCategory());
                ((TextView) view.findViewById(R.id.txtDescription)).setText(wo.getShortText());
                ((TextView) view.findViewById(R.id.txtPlant)).setText(wo.getPlant());
                ((TextView) view.findViewById(R.id.txtMaintPlant)).setText(wo.getMaintPlanningPlant());
                ((TextView) view.findViewById(R.id.txtMaintenanceactivitytype)).setText(wo.getMaintActivityType());
                ((TextView) view.findViewById(R.id.txtWorkOrderStatus)).setText(wo.getStatusDetail().woOprStatus != null ? wo.getStatusDetail().woOprStatus.getMobileStatusDesc() : wo.getStatusDetail().getStatusCode());
                ((TextView) view.findViewById(R.id.txtStartDate)).setText(Common.getFormattedDate(wo.getBasicStrtDate().getTime()));
                final TextView txtNotificationNo = ((TextView) view.findViewById(R.id.txtNotificationNo));
                txtNotificationNo.setText(wo.getNotificationNum());

                // The link opens NotificationListActivity with the notification number as the
                // "WoDetail" extra, read from wo when tapped; it is attached even when that number
                // is empty.
                txtNotificationNo.setOnClickListener(new OnClickListener(){
                    public void onClick(View v){
                        Intent notificationList = new Intent(context, NotificationListActivity.class);
                        notificationList.putExtra("WoDetail",wo.getNotificationNum());
                        context.startActivity(notificationList);
                    }
                });
            }
        } catch (Exception e) {
            // A failure after inflation still returns the partly filled view; only a failure while
            // inflating returns null.
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, e.getMessage());
        }

        return view;
    }

    /**
     * Fills the work order's additional panel, reusing view when given; the created-on date goes
     * through timeOf, so a missing date shows as no date instead of throwing.
     */
    public static View getWOAdditionalInfoPanel(Context context, WorkOrder wo , View view)
    {
        try {
            if (view==null)
                view = View.inflate(context, R.layout.overview_additional_pnl, null);
            if(wo != null)
            {
                ((TextView) view.findViewById(R.id.txtCreatedon)).setText(Common.getFormattedDate(timeOf(wo.getCreatedOn())));
                TextView txtBusinessArea = ((TextView) view.findViewById(R.id.txtBusinessArea));
                txtBusinessArea.setText(wo.getBusArea());
                // With a business area text the field becomes "<truncated code> - <text>", so code
                // C with text T reads getTruncated(C) followed by " - T"; a null or empty text
                // keeps the raw, untruncated code.
                if(wo.getBusAreaText() != null && !wo.getBusAreaText().isEmpty() )
                {
                    txtBusinessArea.setText(wo.getTruncated(wo.getBusArea())+ " - " + wo.getBusAreaText());
                }
                ((TextView) view.findViewById(R.id.txtControllingArea)).setText(wo.getControllingArea());
                ((TextView) view.findViewById(R.id.txtIdentifierforworkpermitissued)).setText(wo.getWorkPermitIssued());
                ((TextView) view.findViewById(R.id.txtWorkbreakdownstructureelementWBSelement)).setText(wo.getWBSElem());
                ((TextView) view.findViewById(R.id.txtMainworkcenterformaintenancetasks)).setText(wo.getMainWorkCtr());
                ((TextView) view.findViewById(R.id.txtPlantassociatedwithmainworkcenter)).setText(wo.getMaintPlant());
                ((TextView) view.findViewById(R.id.txtResponsibleplannergroupdepartment)).setText(wo.getResponsiblPlannerGrp());
                TextView txtNameofPersonResponsibleforTechnicalInspection = ((TextView) view.findViewById(R.id.txtNameofPersonResponsibleforTechnicalInspection));
                // The same person rule as the operation header applies: null or seven zeros means
                // none. There is no inner try here, so a failed name lookup jumps to the outer
                // catch and the maintenance plant field is not filled.
                if( wo.getPersonResponsible() != null && !wo.getPersonResponsible().equals("0000000")) {
                     PersonResponsible ps = (PersonResponsible) PersonResponsible.getLabour(wo.getPersonResponsible() , null).Content();
                    txtNameofPersonResponsibleforTechnicalInspection.setText(wo.getPersonResponsible() + " - " + ps.getEmplApplName());
                } else
                    txtNameofPersonResponsibleforTechnicalInspection.setText("");
                ((TextView) view.findViewById(R.id.txtMaintenanceplant)).setText(wo.getMaintPlant());
            }
        } catch (Exception e) {
            // The view is returned even after a failure, filled up to the failing field.
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, e.getMessage());
        }

        return view;
    }

    /**
     * Fills the asset panel of a work order: equipment and functional location with detail and map
     * links, technical object location, system condition and description, and the basic, scheduled
     * and actual start dates.
     */
    public static View getWOAssetInfoPanel(final Context context, final WorkOrder wo , View view)
    {
        try {
            if (view==null)
                view = View.inflate(context, R.layout.overview_asset_pnl, null);
            if(wo != null) {

                final TextView txtEqp = ((TextView) view.findViewById(R.id.txtEquipmentNumber));


                View eqpExternalMapLink = view.findViewById(R.id.eqpExternalMapLink);
                // Hidden with GONE when no default asset map is configured; the listener attached
                // below is still set, but a view that is GONE receives no taps.
                if(ConfigManager.DEFAULT_ASSET_MAP == null || ConfigManager.DEFAULT_ASSET_MAP.isEmpty())
                    eqpExternalMapLink.setVisibility(View.GONE);

                //Check if Equipment is assigned to WO
                if(wo.getEquipNum()!= null && !wo.getEquipNum().isEmpty()) {
                    // The equipment number is read from wo again when tapped, so the handler uses
                    // whatever wo holds at that moment.
                    txtEqp.setText(wo.getEquipNum());
                    txtEqp.setClickable(true);
                    txtEqp.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try{
                                ResponseObject respObj = Equipment.getEquipment(wo.getEquipNum(), false);
                                if (!respObj.isError()) {
                                    // On success the equipment is stored before
                                    // EquipmentDetailActivity starts, since the intent has no
                                    // extras; an error response shows the no-data alert instead.
                                    Equipment.setCurrEquipment((Equipment) respObj.Content());
                                    Intent equipPage = new Intent(context, EquipmentDetailActivity.class);
                                    context.startActivity(equipPage);
                                } else {
                                    DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.lbl_no_data_equipment));
                                }
                            } catch (Exception ex) {
                                // A failure inside the tap is logged only and does not reach the
                                // panel's own catch, which has long since run.
                                DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
                            }
                        }
                    });

                    //Open map
                    eqpExternalMapLink.setClickable(true);
                    eqpExternalMapLink.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The map search for the equipment id is built on each tap by
                            // ShowOnMaps.searchUsingSAPID.
                            context.startActivity(ShowOnMaps.searchUsingSAPID(context, wo.getEquipNum()));
                        }
                    });

                } else {
                    // No equipment: empty text, map link unclickable, and a tap on the text shows
                    // the no-equipment alert.
                    txtEqp.setText("");
                    eqpExternalMapLink.setClickable(false);
                    txtEqp.setClickable(true);
                    txtEqp.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.lbl_no_equipment_available));
                        }
                    });
                }

                ((TextView) view.findViewById(R.id.txtLocationandaccountassignmentfortechnicalobject)).setText(wo.getTruncated(wo.getTechObjLocAndAssgnmnt()));
                // The system condition shows the code alone, or "code - text" when a condition
                // text exists; code C with text T reads "C - T".
                TextView txtTechObjCondition = ((TextView) view.findViewById(R.id.txtSyst_Condition));
                txtTechObjCondition.setText(wo.getSysCondition());
                if(wo.getSysContitionText() != null && !wo.getSysContitionText().isEmpty() )
                    txtTechObjCondition.setText(wo.getSysCondition() + " - " + wo.getSysContitionText());

                ((TextView) view.findViewById(R.id.txtDescriptionoftechnicalobject)).setText(wo.getTechObjDescription());


                final TextView txtFL = ((TextView) view.findViewById(R.id.txtFunctionalLocation));
                //FL Link
                View flExternalMapLink = view.findViewById(R.id.flExternalMapLink);
                // The location map link follows the same rule as the equipment one: GONE when no
                // asset map is configured.
                if(ConfigManager.DEFAULT_ASSET_MAP == null || ConfigManager.DEFAULT_ASSET_MAP.isEmpty())
                    flExternalMapLink.setVisibility(View.GONE);

                // A non-empty location id links to FLDetailActivity through
                // FunctionalLocation.setCurrFl; an empty one blanks the text and shows the
                // no-location alert on tap.
                if(wo.getFuncLocation()!= null && !wo.getFuncLocation().isEmpty()) {

                    txtFL.setText(wo.getFuncLocation() );
                    txtFL.setClickable(true);
                    txtFL.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ResponseObject respObj = FunctionalLocation.getFuncLocation(wo.getFuncLocation(), false);
                            if (!respObj.isError()) {
                                FunctionalLocation.setCurrFl((FunctionalLocation) respObj.Content());
                                Intent fldPage = new Intent(context, FLDetailActivity.class);
                                context.startActivity(fldPage);
                            } else {
                                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.lbl_no_data_funcLoc));
                            }
                        }
                    });

                    //Open map
                    flExternalMapLink.setClickable(true);
                    flExternalMapLink.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The location's map search uses the id read from wo at tap time.
                            context.startActivity(ShowOnMaps.searchUsingSAPID(context, wo.getFuncLocation()));
                        }
                    });
                } else {
                    // Without a location the text is cleared and the map link made unclickable,
                    // mirroring the equipment case.
                    txtFL.setText("");
                    flExternalMapLink.setClickable(false);
                    txtFL.setClickable(true);
                    txtFL.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.lbl_no_funcLoc));
                        }
                    });
                }

                ((TextView) view.findViewById(R.id.txtBasiStart)).setText(Common.getFormattedDate(wo.getBasicStrtDate().getTime()) + " " + Common.getFormattedTime(wo.getBasicStrtTime()));
                ((TextView) view.findViewById(R.id.txtBasicFinish)).setText(Common.getFormattedDate(wo.getBasicFnshDate().getTime()) + " " + Common.getFormattedTime(wo.getBasicFnshTime()));
                ((TextView) view.findViewById(R.id.txtScheduleStart)).setText(Common.getFormattedDate(timeOf(wo.getSchdStrtDate())));
                ((TextView) view.findViewById(R.id.txtScheduleFinish)).setText(Common.getFormattedDate(timeOf(wo.getSchdFnshDate())));
                ((TextView) view.findViewById(R.id.txtActualStart)).setText(Common.getFormattedDate(timeOf(wo.getActlStrtDate())));
            }
        } catch (Exception e) {
            // A null basic start or finish date throws at getTime() and leaves the scheduled and
            // actual start fields unset; those three dates go through timeOf and show no date when
            // missing. Basic dates join date and time with a space, date D and time T reading "D
            // T".
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, e.getMessage());
        }

        // The view is returned in every case, partly filled if something threw.
        return view;
    }

    /**
     * Fills the customer panel of a work order, with speak buttons for address and description and
     * links to the notification and inspection lot. tts must be usable when a speak button is
     * tapped, and mTwoPane chooses which notification screen opens.
     */
    public static View getWOCustomerInfoPanel(final Context context, final TextToSpeech tts, final WorkOrder wo , View view, final boolean mTwoPane)
    {
        try {
            if (view==null)
                view = View.inflate(context, R.layout.overview_cust_pnl, null);
            if(wo != null) {

                TextView txtCustName = ((TextView) view.findViewById(R.id.txtCustName));
                TextView txtCustAdd = ((TextView) view.findViewById(R.id.txtCustAdd));
                TextView txtCustContact = ((TextView) view.findViewById(R.id.txtCustContact));
                final View readAddressView = view.findViewById(R.id.readAddress);
                View readWODescView = view.findViewById(R.id.readWODesc);

                // The customer strings start empty so that a local order, which skips the block
                // below, shows blank name, address and contact.
                String custName = "";
                String custAdd = "";
                String custPhone = "";

                //check if WO is Local
                if(wo.getTempID() != null && !wo.getTempID().isEmpty())
                {
                }
                else {
                    //Sync'd with Server
                    custName = wo.getName() != null ? wo.getName() : "";
                    
                    // The address reads "address, postal code", so address A with postal code P
                    // gives "A, P"; with no address the whole field stays empty, even when a
                    // postal code exists.
                    if(wo.getAddress() != null && !wo.getAddress().isEmpty() )
                    {
                        custAdd = wo.getAddress()+ ", " + wo.getPostalCode();
                    }

                    // A null phone number becomes empty text rather than being passed to setText.
                    custPhone = wo.getPhoneNumber()  != null ? wo.getPhoneNumber() : "";

                }

                // All three fields are set in every case, so a reused view never keeps the
                // previous order's customer.
                txtCustName.setText(custName);
                txtCustAdd.setText(custAdd);
                txtCustContact.setText(custPhone);

                // custAdd is assigned more than once above, so the anonymous listener cannot
                // capture it; this final copy is what the address speak button reads.
                final String strAddress = custAdd;
                // No speak listener is attached when there is no address; a reused view drops the
                // earlier order's one.
                if(!strAddress.isEmpty()) {
                    readAddressView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Speaks only when the engine is idle, so a tap during speech is
                            // ignored, and only on API 21 or later, where this four-argument speak
                            // exists; on older devices the tap does nothing. QUEUE_FLUSH drops
                            // anything still queued.
                            if(!tts.isSpeaking())
                                if(Build.VERSION.SDK_INT >= 21)
                                    tts.speak(strAddress, TextToSpeech.QUEUE_FLUSH, null, null);
                        }
                    });

                } else
                    readAddressView.setOnClickListener(null);

                ((TextView) view.findViewById(R.id.txtOrderType)).setText(wo.getOrderType()+ " - " + OrderControlKey.getOrderTypeDescription(wo.getOrderType()));
                // The category shows the code alone, or "code - text" when a category text exists;
                // category C with text T reads "C - T".
                TextView txtOrderCategory = ((TextView) view.findViewById(R.id.txtOrderCategory));

                txtOrderCategory.setText(wo.getCategory());
                if(wo.getCategoryText() != null && !wo.getCategoryText().isEmpty() )
                {
                    txtOrderCategory.setText(wo.getCategory() + " - " + wo.getCategoryText());
                }

                ((TextView) view.findViewById(R.id.txtDescription)).setText(wo.getShortText());
                // The description speak button follows the same rules as the address one but reads
                // wo.getShortText() when tapped; with no description its listener is cleared.
                if(wo.getShortText() != null && !wo.getShortText().isEmpty() ) {
                    readWODescView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!tts.isSpeaking())
                                if(Build.VERSION.SDK_INT >= 21)
                                    tts.speak(wo.getShortText(), TextToSpeech.QUEUE_FLUSH, null, null);
                        }
                    });
                } else
                    readWODescView.setOnClickListener(null);

                ((TextView) view.findViewById(R.id.txtPlant)).setText(wo.getPlant());
                ((TextView) view.findViewById(R.id.txtMaintPlant)).setText(wo.getMaintPlanningPlant());

                // The activity type is the raw code, or "<truncated code> - <text>" when a text
                // exists; with no text the code is shown untruncated.
                TextView txtMaintenanceactivitytype = ((TextView) view.findViewById(R.id.txtMaintenanceactivitytype));
                txtMaintenanceactivitytype.setText(wo.getMaintActivityType());

                if(wo.getMaintActivityTypeText() != null && !wo.getMaintActivityTypeText().isEmpty() )
                    txtMaintenanceactivitytype.setText(wo.getTruncated(wo.getMaintActivityType()) + " - " + wo.getMaintActivityTypeText());

                ((TextView) view.findViewById(R.id.txtWorkOrderStatus)).setText(wo.getStatusDetail().woOprStatus != null ? wo.getStatusDetail().woOprStatus.getMobileStatusDesc() : wo.getStatusDetail().getStatusCode());

                // The start date is set only when present, so on a reused view a missing date
                // leaves the text from the previous binding.
                TextView txtStartDate = ((TextView) view.findViewById(R.id.txtStartDate));
                if(wo.getBasicStrtDate() != null) {
                    txtStartDate.setText(Common.getFormattedDate(wo.getBasicStrtDate().getTime()));
                }

                final TextView txtNotificationNo = ((TextView) view.findViewById(R.id.txtNotificationNo));
                // A notification number gets a link; a null or empty one clears both the text and
                // any listener from a previous binding.
                if(wo.getNotificationNum() != null && !(wo.getNotificationNum().isEmpty())) {
                    txtNotificationNo.setText(wo.getNotificationNum());

                    txtNotificationNo.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            try {
                                // On tap the notification is fetched at Single level by its
                                // number; only when that fetch succeeds does a screen open,
                                // otherwise a fixed alert says no notification is available
                                // offline.
                                ResponseObject respObj = Notification.getNotifications(AppSettings.FetchLevel.Single, null, wo.getNotificationNum(), null, true);
                                if (!respObj.isError()) {

                                    Intent notificationLinkIntent;
                                    // In two-pane mode the list activity opens with the number as
                                    // "WoDetail"; otherwise the detail activity opens with the
                                    // same extra plus isFromWONotification set to true.
                                    if(mTwoPane) {
                                        notificationLinkIntent = new Intent(context, NotificationListActivity.class);
                                        notificationLinkIntent.putExtra("WoDetail", wo.getNotificationNum());
                                    }
                                    else {
                                        notificationLinkIntent = new Intent(context, NotificationDetailActivity.class);
                                        notificationLinkIntent.putExtra("WoDetail", wo.getNotificationNum());
                                        notificationLinkIntent.putExtra("isFromWONotification", true);
                                    }

                                    context.startActivity(notificationLinkIntent);
                                }
                                else
                                    DialogsUtility.showAlertPopup(context, "Alert Message ", "No Notification is available in Offline");
                            }
                            catch (Exception ex) {
                                // Failures in the fetch or launch are logged only.
                                DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
                            }
                        }
                    });
                }
                else {
                    txtNotificationNo.setText("");
                    txtNotificationNo.setOnClickListener(null);
                }

                final TextView txtInspLotNo = ((TextView) view.findViewById(R.id.txtInspLotNo));
                txtInspLotNo.setText(wo.getInspectionLot());
                // The lot list is fetched once, at bind time, by the work order number rather than
                // by the lot number shown, and the tap handler uses that captured list, so lots
                // stored later are not seen until the panel is bound again.
                if(wo.getInspectionLot()!= null && !wo.getInspectionLot().isEmpty()) {
                    final ArrayList inspectionLotList=InspectionLot.getInspectionLot(wo.getWorkOrderNum());
                    txtInspLotNo.setOnClickListener(new OnClickListener(){
                        public void onClick(View v){
                            try{
                                // Only the first lot is shown, in a
                                // DLiteAlertDialogInspLotOverview whose positive button just
                                // dismisses it; an empty list shows a short toast instead.
                                if(inspectionLotList.size()>0) {
                                    DLiteAlertDialogInspLotOverview inspLotDetailPopup =
                                            new DLiteAlertDialogInspLotOverview(context,
                                                    (InspectionLot) inspectionLotList.get(0));
                                    OnPositiveBtnClickListener onPositiveBtnClickListener = new OnPositiveBtnClickListener() {
                                        @Override
                                        public void onPositiveBtnClick(Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    };
                                    inspLotDetailPopup.setOnPositiveBtnClickListener(onPositiveBtnClickListener);
                                    inspLotDetailPopup.show();
                                }else{
                                    Toast.makeText(context, "Inspection Lot is not available", Toast.LENGTH_SHORT).show();
                                }
                            }catch (Exception ex) {
                                DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
                            }
                        }
                    });
                }
                else {
                    // With no lot number the field is emptied and its listener cleared, so nothing
                    // from an earlier order stays tappable.
                    txtInspLotNo.setText("");
                    txtInspLotNo.setOnClickListener(null);
                }

                ((TextView) view.findViewById(R.id.txtPriority)).setText(wo.getPriorityText()) ;
                ((TextView) view.findViewById(R.id.txtWorkOrderUserStatus)).setText(wo.getUserStatus());
            }
        } catch (Exception e) {
            // Logged only; fields after the failing one, such as priority and user status, keep
            // their earlier text.
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, e.getMessage());
        }

        return view;
    }

    /**
     * Supervisor version of the additional panel. The created-on date is read directly with
     * getTime(), so a null date throws before any other field is filled; the business area is
     * joined with its text untruncated, and the technician is shown as given with no name lookup.
     */
    public static View getSupervisorWOAdditionalInfoPanel(Context context, SupervisorWorkOrder wo , View view)
    {
        try {
            if (view==null)
                view = View.inflate(context, R.layout.overview_additional_pnl, null);
            if(wo != null)
            {
                ((TextView) view.findViewById(R.id.txtCreatedon)).setText(Common.getFormattedDate(wo.getCreatedOn().getTime()));

                TextView txtBusinessArea = ((TextView) view.findViewById(R.id.txtBusinessArea));
                txtBusinessArea.setText(wo.getBusArea());
                // Business area B with text T reads "B - T"; with no text only B is shown.
                if(wo.getBusAreaText() != null && !wo.getBusAreaText().isEmpty() )
                {
                    txtBusinessArea.setText(wo.getBusArea() + " - " + wo.getBusAreaText());
                }
                ((TextView) view.findViewById(R.id.txtControllingArea)).setText(wo.getControllingArea());
                ((TextView) view.findViewById(R.id.txtWorkbreakdownstructureelementWBSelement)).setText(wo.getWBSElem());
                ((TextView) view.findViewById(R.id.txtMainworkcenterformaintenancetasks)).setText(wo.getMainWorkCtr());
                ((TextView) view.findViewById(R.id.txtPlantassociatedwithmainworkcenter)).setText(wo.getPlantMainWorkCtr());
                ((TextView) view.findViewById(R.id.txtNameofPersonResponsibleforTechnicalInspection)).setText(wo.getTechnician());
                ((TextView) view.findViewById(R.id.txtMaintenanceplant)).setText(wo.getMaintPlant());
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, e.getMessage());
        }

        return view;
    }

    /**
     * Supervisor version of the asset panel. It shows no system condition, leaves the technical
     * object location untruncated, reads both scheduled dates directly with getTime(), and joins
     * basic dates to their times with ":", so date D and time T read "D:T".
     */
    public static View getSupervisorWOAssetInfoPanel(final Context context, final SupervisorWorkOrder wo , View view)
    {
        try {
            if (view==null)
                view = View.inflate(context, R.layout.overview_asset_pnl, null);
            if(wo != null) {

                final TextView txtEqp = ((TextView) view.findViewById(R.id.txtEquipmentNumber));

                View eqpExternalMapLink = view.findViewById(R.id.eqpExternalMapLink);
                // Hidden with GONE when no default asset map is configured, as in the work order
                // version.
                if(ConfigManager.DEFAULT_ASSET_MAP == null || ConfigManager.DEFAULT_ASSET_MAP.isEmpty())
                    eqpExternalMapLink.setVisibility(View.GONE);

                //Check if Equipment is assigned to WO
                if(wo.getEquipNum()!= null && !wo.getEquipNum().isEmpty()) {
                    txtEqp.setText(wo.getEquipNum());
                    txtEqp.setClickable(true);
                    txtEqp.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The tap reads the equipment number from wo, stores the fetched
                            // equipment and opens EquipmentDetailActivity; an error response shows
                            // the no-data alert.
                            ResponseObject respObj = Equipment.getEquipment(wo.getEquipNum(), false);
                            if (!respObj.isError()) {
                                Equipment.setCurrEquipment((Equipment) respObj.Content());
                                Intent equipPage = new Intent(context, EquipmentDetailActivity.class);
                                context.startActivity(equipPage);
                            } else {
                                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.lbl_no_data_equipment));
                            }
                        }
                    });

                    //Open map
                    eqpExternalMapLink.setClickable(true);
                    eqpExternalMapLink.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each tap starts a map search for the equipment id.
                            context.startActivity(ShowOnMaps.searchUsingSAPID(context, wo.getEquipNum()));
                        }
                    });
                } else {

                    // No equipment: empty text, unclickable map link, and a tap shows the
                    // no-equipment alert.
                    txtEqp.setText("");
                    eqpExternalMapLink.setClickable(false);
                    txtEqp.setClickable(true);
                    txtEqp.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.lbl_no_equipment_available));
                        }
                    });

                }

                ((TextView) view.findViewById(R.id.txtLocationandaccountassignmentfortechnicalobject)).setText(wo.getTechObjLocAndAssgnmnt());
                   ((TextView) view.findViewById(R.id.txtDescriptionoftechnicalobject)).setText(wo.getTechObjDescription());

               // The location map link is hidden under the same asset map rule as the equipment
               // link above.
               View flExternalMapLink = view.findViewById(R.id.flExternalMapLink);
                if(ConfigManager.DEFAULT_ASSET_MAP == null || ConfigManager.DEFAULT_ASSET_MAP.isEmpty())
                    flExternalMapLink.setVisibility(View.GONE);


                final TextView txtFL = ((TextView) view.findViewById(R.id.txtFunctionalLocation));
                // A non-empty location id opens FLDetailActivity after
                // FunctionalLocation.setCurrFl; an empty one shows the no-location alert on tap.
                if(wo.getFuncLocation()!= null && !wo.getFuncLocation().isEmpty()) {
                    txtFL.setText(wo.getFuncLocation() );
                    txtFL.setClickable(true);
                    txtFL.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            ResponseObject respObj = FunctionalLocation.getFuncLocation(wo.getFuncLocation(), false);
                            if (!respObj.isError()) {
                                FunctionalLocation.setCurrFl((FunctionalLocation) respObj.Content());
                                Intent fldPage = new Intent(context, FLDetailActivity.class);
                                context.startActivity(fldPage);
                            } else {
                                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.lbl_no_data_funcLoc));
                            }
                        }
                    });

                    //Open map
                    flExternalMapLink.setClickable(true);
                    flExternalMapLink.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(ShowOnMaps.searchUsingSAPID(context, wo.getFuncLocation()));
                        }
                    });
                } else {
                    // Without a location the text is cleared and the map link made unclickable.
                    txtFL.setText("");
                    flExternalMapLink.setClickable(false);
                    txtFL.setClickable(true);
                    txtFL.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.lbl_no_funcLoc));
                        }
                    });
                }

                ((TextView) view.findViewById(R.id.txtBasiStart)).setText(Common.getFormattedDate(wo.getBasicStrtDate().getTime()) + ":" + Common.getFormattedTime(wo.getBasicStrtTime()));
                ((TextView) view.findViewById(R.id.txtBasicFinish)).setText(Common.getFormattedDate(wo.getBasicFnshDate().getTime()) + ":" + Common.getFormattedTime(wo.getBasicFnshTime()));
                ((TextView) view.findViewById(R.id.txtScheduleStart)).setText(Common.getFormattedDate(wo.getSchdStrtDate().getTime()));
                ((TextView) view.findViewById(R.id.txtScheduleFinish)).setText(Common.getFormattedDate(wo.getSchdFnshDate().getTime()));
                ((TextView) view.findViewById(R.id.txtActualStart)).setText(Common.getFormattedDate(timeOf(wo.getActlStrtDate())));
            }
        } catch (Exception e) {
            // A null basic or scheduled date throws at getTime() and stops the dates that follow
            // it; only the actual start goes through timeOf and can be missing.
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, e.getMessage());
        }

        return view;
    }

    /**
     * Supervisor version of the customer panel. It does not check for a local order, joins
     * category and category text without checking the text, takes the status from
     * getDisplayableMobileObjStatus, shows the notification number as plain text and turns the
     * priority code into a string resource.
     */
    public static View getSupervisorWOCustomerInfoPanel(Context context,final TextToSpeech tts, final SupervisorWorkOrder wo , View view, boolean mTwoPane)
    {
        try {
            if (view==null)
                view = View.inflate(context, R.layout.overview_cust_pnl, null);
            if(wo != null) {

                TextView txtCustName = ((TextView) view.findViewById(R.id.txtCustName));
                TextView txtCustAdd = ((TextView) view.findViewById(R.id.txtCustAdd));
                TextView txtCustContact = ((TextView) view.findViewById(R.id.txtCustContact));
                final View readAddressView = view.findViewById(R.id.readAddress);
                View readWODescView = view.findViewById(R.id.readWODesc);

                String custName="";
                String custAdd = "";
                String custPhone = "";

                //Sync'd with Server
                custName = wo.getName() != null ? wo.getName() : "";

                // The address reads "address, postal code"; with no address the field stays empty.
                if(wo.getAddress() != null && !wo.getAddress().isEmpty() )
                {
                    custAdd = wo.getAddress()+ ", " + wo.getPostalCode();
                }

                custPhone = wo.getPhoneNumber()  != null ? wo.getPhoneNumber() : "";

                txtCustName.setText(custName);
                txtCustAdd.setText(custAdd);
                txtCustContact.setText(custPhone);

                final String strAddress = custAdd;
                // The address speak listener is attached only when an address exists; speaking
                // follows the same idle and API 21 rules as the work order panel.
                if(!strAddress.isEmpty()) {
                readAddressView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!tts.isSpeaking())
                            if(Build.VERSION.SDK_INT >= 21)
                                tts.speak(strAddress, TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                });
                }

                ((TextView) view.findViewById(R.id.txtOrderType)).setText(wo.getOrderType());

                // Category and its text are always joined with " - ", for category C and text T
                // giving "C - T", with no check on the text.
                TextView txtOrderCategory = ((TextView) view.findViewById(R.id.txtOrderCategory));
                txtOrderCategory.setText(wo.getCategory() + " - " + wo.getCategoryText());
                ((TextView) view.findViewById(R.id.txtDescription)).setText(wo.getShortText());
                // The description speak button reads wo.getShortText() when tapped; with no
                // description its listener is cleared.
                if(wo.getShortText() != null && !wo.getShortText().isEmpty() ) {
                    readWODescView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!tts.isSpeaking())
                                if(Build.VERSION.SDK_INT >= 21)
                                    tts.speak(wo.getShortText(), TextToSpeech.QUEUE_FLUSH, null, null);
                        }
                    });
                } else
                    readWODescView.setOnClickListener(null);

                ((TextView) view.findViewById(R.id.txtPlant)).setText(wo.getPlant());
                ((TextView) view.findViewById(R.id.txtMaintPlant)).setText(wo.getMaintPlanningPlant());

                // The maintenance activity type is shown raw, with no text appended.
                TextView txtMaintenanceactivitytype = ((TextView) view.findViewById(R.id.txtMaintenanceactivitytype));
                txtMaintenanceactivitytype.setText(wo.getMaintActivityType());

                ((TextView) view.findViewById(R.id.txtWorkOrderStatus)).setText(wo.getDisplayableMobileObjStatus().getMobileStatusDesc());

                // The basic start date is read directly, so a null date throws here and leaves the
                // notification and priority fields unfilled.
                TextView txtStartDate = ((TextView) view.findViewById(R.id.txtStartDate));
                txtStartDate.setText(Common.getFormattedDate(wo.getBasicStrtDate().getTime()));

                // The linked notification view is hidden and the plain-text one shown instead, so
                // for a supervisor the notification number is display only and no link opens from
                // this panel.
                TextView txtNotificationNo = ((TextView) view.findViewById(R.id.txtNotificationNo));
                txtNotificationNo.setVisibility(View.GONE);

                TextView txtNotificationNoLink = ((TextView) view.findViewById(R.id.txtNotificationNotext));
                txtNotificationNoLink.setVisibility(View.VISIBLE);

                // A non-empty notification number is shown as text; otherwise the plain field is
                // emptied.
                if(wo.getNotificationNum() != null && !wo.getNotificationNum().isEmpty())
                    txtNotificationNoLink.setText(wo.getNotificationNum());
                else{
                    txtNotificationNoLink.setText("");
                    txtNotificationNo.setOnClickListener(null);
                }

                ((TextView) view.findViewById(R.id.txtPriority)).setText(context.getString(wo.getPriority().equals("1") ?
                        R.string.priority_1 : wo.getPriority().equals("2") ?
                        R.string.priority_2 : wo.getPriority().equals("3") ?
                        R.string.priority_3 : R.string.priority_4) ) ;

            }
        } catch (Exception e) {
            // The priority set just above maps "1", "2" and "3" to their own strings and any other
            // code, such as "4", to priority_4; a null priority throws at equals and ends up
            // logged here.
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, e.getMessage());
        }

        return view;
    }

    /**
     * Always inflates a new dates layout and reads every date directly with getTime(); the first
     * null date throws and leaves it and all later dates at layout defaults. Basic start and
     * finish join date and time with ":", so date D and time T read "D:T".
     */
    public static View getWODatesPanel(Context context, WorkOrder wo)
    {
        View view = null;
        try
        {
            view = View.inflate(context, R.layout.overview_date_pnl, null);

            if(wo != null) {
                ((TextView) view.findViewById(R.id.txtBasiStart)).setText(Common.getFormattedDate(wo.getBasicStrtDate().getTime()) + ":" + Common.getFormattedTime(wo.getBasicStrtTime()));
                ((TextView) view.findViewById(R.id.txtBasicFinish)).setText(Common.getFormattedDate(wo.getBasicFnshDate().getTime()) + ":" + Common.getFormattedTime(wo.getBasicFnshTime()));
                ((TextView) view.findViewById(R.id.txtScheduleStart)).setText(Common.getFormattedDate(wo.getSchdStrtDate().getTime()));
                ((TextView) view.findViewById(R.id.txtScheduleFinish)).setText(Common.getFormattedDate(wo.getSchdFnshDate().getTime()));
                ((TextView) view.findViewById(R.id.txtActualStart)).setText(Common.getFormattedDate(wo.getActlStrtDate().getTime()));
                ((TextView) view.findViewById(R.id.txtActualFinish)).setText(Common.getFormattedDate(wo.getActlFnshDate().getTime()));
                ((TextView) view.findViewById(R.id.txtConfirmedOrderFinishDate)).setText(Common.getFormattedDate(wo.getCnfOrderFinishDate().getTime()));
            }


        }
        catch (Exception e){
            // On failure the fresh view is still returned with the dates set so far; it is null
            // only when inflation failed.
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, e.getMessage());
        }
        return view;
    }

    public static View getWOSiteRiskInfoPanel(Context context, WorkOrder wo)
    {
        View view = null;
        try{
            view = View.inflate(context, R.layout.overview_siterisk_pnl, null);

            if(wo!=null) {
                //TODO: Need to retrieve Site Risk info from WO
                ((TextView) view.findViewById(R.id.txtRiskDate)).setText("Todo: Pending");
                ((TextView) view.findViewById(R.id.txtRiskInfo)).setText("Todo: Pending");
            }

        }
        catch (Exception e){

            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, e.getMessage());
        }

        return view;
    }

    public static View getWOVulnerableInfoPanel(Context context, WorkOrder wo)
    {
        View view = null;
        try{
            view = View.inflate(context, R.layout.overview_vulnerable_pnl, null);

            if(wo!=null) {
                //TODO: Need to retrieve Vulnerable info from WO
                ((TextView) view.findViewById(R.id.txtVulnerableDate)).setText("Todo: Pending");
                ((TextView) view.findViewById(R.id.txtVulnerableInfo)).setText("Todo: Pending");
            }

        }
        catch (Exception e){
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, e.getMessage());
        }

        return view;
    }

    /**
     * Fills the component header. A null quantity shows as empty. Quantities go
     * through floatValue first, so digits beyond float precision (about seven significant digits)
     * are rounded before the two-decimal formatting.
     */
    public static View getComponentHeaderPanel(Context context, Components comp , View view)
    {
        // Reuses the given view or inflates the component header layout; a null component returns
        // the view untouched.
        try {
            if (view==null)
                view = View.inflate(context, R.layout.components_header_pnl, null);
            // Reservation and item numbers pass through the component's getTruncated, the material
            // number is shown raw, and the final issue flag is set by resource id to the yes or no
            // string.
            if(comp != null) {
                ((TextView) view.findViewById(R.id.txtNumberofReservationDependentRequirement)).setText(comp.getTruncated(comp.getReservation()));
                ((TextView) view.findViewById(R.id.txtItemNumberofReservationDependentRequirement)).setText(comp.getTruncated(comp.getItem()));
                ((TextView) view.findViewById(R.id.txtMaterialNumber)).setText(comp.getMaterial());
                ((TextView) view.findViewById(R.id.txtFinalIssueforThisReservation)).setText(comp.isFinalIssue() ? R.string.yes : R.string.no);
                TextView txtRequirementQuantity =((TextView) view.findViewById(R.id.txtRequirementQuantity));
                if(comp.getReqmtQty() != null)
                    txtRequirementQuantity.setText(Common.getTwoDecimalPlacesStr(comp.getReqmtQty().floatValue()));
                else
                    txtRequirementQuantity.setText("");
                ((TextView) view.findViewById(R.id.txtBaseUnitofMeasure)).setText(comp.getBaseUnit());
                TextView txtQuantityWithdrawn = ((TextView) view.findViewById(R.id.txtQuantityWithdrawn));
                if(comp.getWithdrawalQty() != null)
                    txtQuantityWithdrawn.setText(Common.getTwoDecimalPlacesStr(comp.getWithdrawalQty().floatValue()));
                else
                    txtQuantityWithdrawn.setText("");
                ((TextView) view.findViewById(R.id.txtItemText)).setText(comp.getText());
                // As wired here, the quantity in unit of entry fills the SKU confirmed quantity
                // field, and the movement type is shown in the object type field below.
                TextView txtQuantityinSKU = ((TextView) view.findViewById(R.id.txtConfirmedquantityforavailabilitycheckinSKU));
                if(comp.getQuantityinUnE() != null)
                    txtQuantityinSKU.setText(Common.getTwoDecimalPlacesStr(comp.getQuantityinUnE().floatValue()));
                else
                    txtQuantityinSKU.setText("");
                ((TextView) view.findViewById(R.id.txtComponentMaterialGroup)).setText(comp.getMaterialGroup());
                ((TextView) view.findViewById(R.id.txtObjectType)).setText(comp.getMovementType());
                ((TextView) view.findViewById(R.id.txtMaterialDescriptionShortText)).setText(comp.getMaterialDescription());
            }
        } catch (Exception e) {
            // Logged only; quantities and texts after the failing field keep their earlier text.
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, e.getMessage());
        }

        return view;
    }

    /**
     * Fills the component's additional fields; business area, storage location and
     * operation/activity number pass through getTruncated, while plant and batch are shown raw.
     */
    public static View getComponentAdditionalInfoPanel(Context context,Components comp , View view)
    {
        try {
            if (view==null)
                view = View.inflate(context, R.layout.components_addtional_pnl, null);
            if(comp != null) {
                LinearLayout businessAreaLayout=(LinearLayout) view.findViewById(R.id.layoutbusinessArea);
                ((TextView) view.findViewById(R.id.txtComponentsBusinessArea)).setText(comp.getTruncated(comp.getBusinessArea()));
                ((TextView) view.findViewById(R.id.txtComponentPlant)).setText(comp.getPlant());
                ((TextView) view.findViewById(R.id.txtStorageLocation)).setText(comp.getTruncated(comp.getStorLocation()));
                ((TextView) view.findViewById(R.id.txtBatchNumber)).setText(comp.getBatch());
                ((TextView) view.findViewById(R.id.txtComponentOprActivityNumber)).setText(comp.getTruncated(comp.getOperAct()));
            }
        }catch (Exception e)
        {
            // The view is returned even after a failure, filled up to that point.
            DliteLogger.WriteLog(PanelUtil.class,AppSettings.LogLevel.Error,e.getMessage());
        }
        return view;
    }

    /**
     * Fills the notification header: number, type, text, priority, breakdown duration and
     * indicator, catalog coding, equipment and location links, and status, reusing view when
     * given.
     */
    public static View getNotificationOverviewHeaderPanel(Context context,Notification notification,View view)
    {
        try{
            if(view == null)
                view = View.inflate(context, R.layout.notification_overview_header_pnl, null);
            if(notification != null){

                TextView notificationNumText = ((TextView) view.findViewById(R.id.txtNotificationNum));
                TextView notificationTypeText = ((TextView) view.findViewById(R.id.txtNotificationType));
                TextView notificationShortText = ((TextView) view.findViewById(R.id.txtShortText));
                TextView notificationPriorityText = ((TextView) view.findViewById(R.id.txtPriority));
                TextView notificationBreakdownDurText = ((TextView) view.findViewById(R.id.txtBreakdownDur));
                TextView notificationCatalogTypeText = ((TextView) view.findViewById(R.id.txtCatalogType));
                TextView notificationCodeGroupText = ((TextView) view.findViewById(R.id.txtCodeGroup));
                TextView notificationFunctionalLocText = ((TextView) view.findViewById(R.id.txtFunctionalLoc));
                TextView notificationEquipmentText = ((TextView) view.findViewById(R.id.txtEquipment));
                TextView notificationCodingText = ((TextView) view.findViewById(R.id.txtCoding));
                ImageView breakdownIconView = (ImageView) view.findViewById((R.id.breakdown_icon));

                // This lookup is checked for null further down, since findViewById returns null
                // when the layout has no view with that id.
                TextView notificationStatusText = ((TextView) view.findViewById(R.id.txtNotificationStatus));


                // The number shown is the displayable form from the notification, and the priority
                // goes through Priority.getPriorityText rather than the raw code.
                notificationNumText.setText(notification.getDisplayableNotificationNum());
                notificationTypeText.setText(notification.getNotificationType());
                notificationShortText.setText(notification.getShortText());
                notificationPriorityText.setText(Priority.getPriorityText(notification.getPriority()));

                // The breakdown duration is shown as "<two decimals> <unit>", and empty when it is
                // not set.
                if(notification.getBreakdownDur() != null)
                    notificationBreakdownDurText.setText(Common.getTwoDecimalPlacesStr(notification.getBreakdownDur().floatValue()) + " " +
                            notification.getUnit());
                else
                    notificationBreakdownDurText.setText("");

                notificationCatalogTypeText.setText(notification.getCatalogType());
                notificationCodeGroupText.setText(notification.getCodeGroup());
                notificationCodingText.setText(notification.getCoding());

                // The breakdown indicator shows only when the breakdown flag equals
                // ConfigManager.STATUS_SET_FLAG, ignoring case; a null flag or any other value
                // hides it, so a reused view never keeps a stale indicator.
                if(notification.getBreakdown() != null && notification.getBreakdown().equalsIgnoreCase(ConfigManager.STATUS_SET_FLAG))
                    view.findViewById(R.id.breakDownIndicator).setVisibility(View.VISIBLE);
                else
                    view.findViewById(R.id.breakDownIndicator).setVisibility(View.GONE);

                //Check if Equipment is assigned to the notification
                if(notification.getEquipment() != null && !notification.getEquipment().isEmpty()) {
                    // Unlike the work order panels, the header offers no map link; equipment only
                    // opens its detail screen.
                    notificationEquipmentText.setText(notification.getEquipment());
                    notificationEquipmentText.setClickable(true);
                    notificationEquipmentText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The tap fetches the equipment by id, stores it through
                            // setCurrEquipment and then starts EquipmentDetailActivity; an error
                            // response shows the no-data alert.
                            ResponseObject respObj = Equipment.getEquipment(notification.getEquipment(), false);
                            if (!respObj.isError() ) {
                                Equipment.setCurrEquipment((Equipment) respObj.Content());
                                Intent equipPage = new Intent(context, EquipmentDetailActivity.class);
                                context.startActivity(equipPage);
                            } else {
                                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.lbl_no_data_equipment));
                            }
                        }
                    });
                } else {
                    // Empty equipment still leaves the text clickable, and a tap shows the
                    // no-equipment alert.
                    notificationEquipmentText.setText("");
                    notificationEquipmentText.setClickable(true);
                    notificationEquipmentText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.lbl_no_equipment_available));
                        }
                    });
                }
                // The functional location follows the same pattern: fetch, store through
                // setCurrFl, open FLDetailActivity, or an alert when none is assigned.
                if(notification.getFunctionalLoc() != null && !notification.getFunctionalLoc().isEmpty()) {

                    notificationFunctionalLocText.setText(notification.getFunctionalLoc() );
                    notificationFunctionalLocText.setClickable(true);
                    notificationFunctionalLocText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            ResponseObject respObj = FunctionalLocation.getFuncLocation(notification.getFunctionalLoc(), false);
                            if (!respObj.isError()) {
                                FunctionalLocation.setCurrFl((FunctionalLocation) respObj.Content());
                                Intent fldPage = new Intent(context, FLDetailActivity.class);
                                context.startActivity(fldPage);
                            } else {
                                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.lbl_no_data_funcLoc));
                            }
                        }
                    });


                } else {
                    notificationFunctionalLocText.setText("");
                    notificationFunctionalLocText.setClickable(true);
                    notificationFunctionalLocText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.lbl_no_funcLoc));
                        }
                    });
                }



                // The status detail itself is not null-checked: a notification without one throws
                // here, after every other field has been set. A mobile status gives its
                // description, otherwise the raw status code is shown.
                if(notificationStatusText!=null){
                    if(notification.getStatusDetail().notificationStatus !=null)
                        notificationStatusText.setText(notification.getStatusDetail().notificationStatus.getMobileStatusDesc());
                    else
                        notificationStatusText.setText(notification.getStatusDetail().getStatusCode());
                }

            }
        }
        catch (Exception ex)
        {
            // Logged only; as status is the last field, a failure here leaves the rest of the
            // header filled.
            DliteLogger.WriteLog(PanelUtil.class,AppSettings.LogLevel.Error,ex.getMessage());
        }

        return view;
    }

    /**
     * Copies the notification's work order number, work center, plants, business and controlling
     * area, location assignment, cost center and batch into the material panel one to one, with no
     * formatting.
     */
    public static View getNotificationOverviewMaterialPanel(Context context,Notification notification,View view)
    {
        try{
            if(view == null)
                view=View.inflate(context,R.layout.notification_overview_material_pnl,null);
            if(notification != null){
                TextView workOrderNumText=((TextView) view.findViewById(R.id.txtWorkOrderNum));
                TextView notificationWorkCenterText=((TextView) view.findViewById(R.id.txtNotificationWorkCenter));
                TextView pltForWorkCtrText=((TextView) view.findViewById(R.id.txtPltforWorkCtr));
                TextView planningPlantText=((TextView) view.findViewById(R.id.txtPlanningPlant));
                TextView maintPlantText=((TextView) view.findViewById(R.id.txtMaintPlant));
                TextView notificationBusinessAreaText=((TextView) view.findViewById(R.id.txtNotificationBusinessArea));
                TextView notificationControllingAreaText=((TextView) view.findViewById(R.id.txtNotificationControllingArea));
                TextView locAccAssmtText=((TextView) view.findViewById(R.id.txtLocAccAssmt));
                TextView costCenterText=((TextView) view.findViewById(R.id.txtCostCenter));
                TextView batchText=((TextView) view.findViewById(R.id.txtBatch));

                workOrderNumText.setText(notification.getCreatedWorkOrder());
                notificationWorkCenterText.setText(notification.getWorkCenter());
                pltForWorkCtrText.setText(notification.getPltforWorkCtr());
                planningPlantText.setText(notification.getPlanningPlant());
                maintPlantText.setText(notification.getMaintPlant());
                notificationBusinessAreaText.setText(notification.getBusinessArea());
                notificationControllingAreaText.setText(notification.getControllingArea());
                locAccAssmtText.setText(notification.getLocAccAssmt());
                costCenterText.setText(notification.getCostCenter());
                batchText.setText(notification.getBatch());
            }
        }
        catch (Exception ex) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return view;
    }

    /**
     * Fills the online notification's other-details view in place and returns nothing, so callers
     * pass the view they display.
     */
    public static void getOnlineNotificationOthersInfoPanel(Context context,Notification notification,View view)
    {
        try{
            if(view == null)
                view=View.inflate(context,R.layout.online_notification_other_details_panel,null);
            if(notification != null){

                TextView workOrderNumText=((TextView) view.findViewById(R.id.txtWorkOrderNum));
                TextView planningPlantText=((TextView) view.findViewById(R.id.txtPlanningPlant));
                TextView notificationWorkCenterText=((TextView) view.findViewById(R.id.txtNotificationWorkCenter));
                TextView pltForWorkCtrText=((TextView) view.findViewById(R.id.txtPltforWorkCtr));
                TextView createdOnText=((TextView) view.findViewById(R.id.txtCreatedOn));
                TextView notifDateText=((TextView) view.findViewById(R.id.txtNotifDate));
                TextView malfunctStartText=((TextView) view.findViewById(R.id.txtMalfunctStart));
                TextView malfunctEndText=((TextView) view.findViewById(R.id.txtMalfunctEnd));
                TextView custNameText=((TextView) view.findViewById(R.id.txtCustName));
                TextView custContactText=((TextView) view.findViewById(R.id.txtCustContact));
                TextView custAddText=((TextView) view.findViewById(R.id.txtCustAdd));
                TextView reportedByText=((TextView) view.findViewById(R.id.txtReportedBy));
                TextView customerText=((TextView) view.findViewById(R.id.txtCustomer));
                TextView partnerText=((TextView) view.findViewById(R.id.txtPartner));


                // Work order, planning plant, work center and its plant are copied as they are.
                workOrderNumText.setText(notification.getCreatedWorkOrder());
                planningPlantText.setText(notification.getPlanningPlant());
                notificationWorkCenterText.setText(notification.getWorkCenter());
                pltForWorkCtrText.setText(notification.getPltforWorkCtr());
                // A null created-on date throws here, before the notification date and everything
                // after it are filled.
                createdOnText.setText(Common.getFormattedDate(notification.getCreatedOn().getTime()));
                // A null notification date throws here and leaves the customer, reported-by and
                // partner fields unfilled; a malfunction start or end not given leaves its field empty.
                notifDateText.setText( Common.getFormattedDate(notification.getNotifDate().getTime()) + " " + Common.getFormattedTime(notification.getNotifTime()));
                malfunctStartText.setText( Common.getFormattedDate(timeOf(notification.getMalfunctStart()))+ " " + Common.getFormattedTime(notification.getMalFunctStartTime()));
                malfunctEndText.setText( Common.getFormattedDate(timeOf(notification.getMalfunctEnd()))+ " " + Common.getFormattedTime(notification.getMalfunctEndTime()));
                // The customer block follows the same rules as the work order panels: null name
                // and phone become empty, and the address reads "address, postal code" only when
                // an address exists.
                String custName = notification.getName() != null ? notification.getName() : "";
                String custAdd = "";
                if(notification.getAddress() != null && !notification.getAddress().isEmpty() )
                {
                    custAdd = notification.getAddress()+ ", " + notification.getPostalCode();
                }
                String custPhone = notification.getPhoneNumber()  != null ? notification.getPhoneNumber() : "";

                custNameText.setText(custName);
                custContactText.setText(custPhone);
                custAddText.setText(custAdd);
                customerText.setText(notification.getCustomer());

                // Reported-by is shown as the employee name when PersonResponsible.getLabour finds
                // it, otherwise as the raw id; the id is used as stored, without the zero padding
                // the malfunction panel applies.
                ResponseObject personresponsible=PersonResponsible.getLabour(notification.getReportedBy(),"");
                if(personresponsible != null && !personresponsible.isError()){
                    PersonResponsible pResObj=(PersonResponsible) personresponsible.Content();
                    reportedByText.setText(pResObj.getEmplApplName());
                }else{
                    reportedByText.setText(notification.getReportedBy());
                }
                // The partner goes through the same lookup, showing the name when found and the
                // raw partner id otherwise.
                personresponsible=PersonResponsible.getLabour(notification.getPartner(),"");
                if(!personresponsible.isError()){
                    PersonResponsible pResObj=(PersonResponsible) personresponsible.Content();
                    partnerText.setText(pResObj.getEmplApplName());
                }else{
                    partnerText.setText(notification.getPartner());
                }

            }
        }
        catch (Exception ex) {
            // Logged only; since nothing is returned, the caller's view shows whatever was set
            // before the failure.
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Fills the malfunction panel: customer and vendor, the customer contact block, and
     * reported-by and partner shown by employee name when a lookup finds them.
     */
    public static View getNotificationOverviewMalfunctionPanel(Context context,Notification notification,View view)
    {
        try{
            if(view == null)
                view=View.inflate(context,R.layout.notification_overview_malfunction_pnl,null);
            if(notification != null){

                TextView reportedByText=((TextView) view.findViewById(R.id.txtReportedBy));
                TextView customerText=((TextView) view.findViewById(R.id.txtCustomer));
                TextView vendorText=((TextView) view.findViewById(R.id.txtVendor));
                TextView partnerText=((TextView) view.findViewById(R.id.txtPartner));
                TextView custNameText=((TextView) view.findViewById(R.id.txtCustName));
                TextView custAddText=((TextView) view.findViewById(R.id.txtCustAdd));
                TextView custContactText=((TextView) view.findViewById(R.id.txtCustContact));

                // Customer and vendor are copied as they are; the customer contact block below
                // uses the same empty-string fallbacks as the other panels.
                customerText.setText(notification.getCustomer());
                vendorText.setText(notification.getVendor());
                String custName = notification.getName() != null ? notification.getName() : "";
                String custAdd = "";
                if(notification.getAddress() != null && !notification.getAddress().isEmpty() )
                {
                    custAdd = notification.getAddress()+ ", " + notification.getPostalCode();
                }
                String custPhone = notification.getPhoneNumber()  != null ? notification.getPhoneNumber() : "";

                custNameText.setText(custName);
                custContactText.setText(custPhone);
                custAddText.setText(custAdd);

                // A reported-by id shorter than eight characters is zero-padded to eight, so
                // "4711" becomes "00004711", and written back through setReportedBy, which changes
                // the notification passed in. A non-numeric id makes Integer.valueOf throw,
                // skipping the reported-by and partner fields.
                if (notification.getReportedBy() != null && notification.getReportedBy().length() < 8 && !notification.getReportedBy().isEmpty())
                    notification.setReportedBy(Common.getFormattedInt(8, Integer.valueOf(notification.getReportedBy())));

                // The lookup uses the padded id; a found employee shows by name, otherwise the id
                // itself is shown.
                ResponseObject personresponsible = PersonResponsible.getLabour(notification.getReportedBy(), "");
                if (personresponsible != null && !personresponsible.isError()) {
                    PersonResponsible pResObj = (PersonResponsible) personresponsible.Content();
                    reportedByText.setText(pResObj.getEmplApplName());
                } else {
                    reportedByText.setText(notification.getReportedBy());
                }
                // A partner id shorter than 8 digits is padded with zeros; an empty partner (no one
                // assigned) stays empty.
                if(notification.getPartner() != null && notification.getPartner().length() < 8 && !notification.getPartner().isEmpty())
                    notification.setPartner(Common.getFormattedInt(8, notification.getPartner().isEmpty() ? 0 : Integer.valueOf(notification.getPartner())));

                // The partner id, padded and written back the same way, is looked up next; a hit
                // shows the employee name, a miss the id.
                personresponsible=PersonResponsible.getLabour(notification.getPartner(),"");
                if(!personresponsible.isError()){
                    PersonResponsible pResObj=(PersonResponsible) personresponsible.Content();
                    partnerText.setText(pResObj.getEmplApplName());
                }else{
                    partnerText.setText(notification.getPartner());
                }

            }
        }
        catch (Exception ex) {
            // Logged only; the customer fields set before a failure stay filled.
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return view;
    }

    /**
     * Fills the notification dates. A date the notification does not have (an open one has no
     * completion date) is left empty, and the dates after it are still filled.
     */
    public static View getNotificationOverviewDatesPanel(Context context,Notification notification,View view)
    {
        // Inflates the dates layout only when no view is passed, like the other reusable panels.
        try{
            if(view == null)
                view=View.inflate(context,R.layout.notification_overview_dates_panel,null);
            if(notification != null){
                TextView createdOnText=((TextView) view.findViewById(R.id.txtCreatedOn));
                TextView changedOnText=((TextView) view.findViewById(R.id.txtChangedOn));
                TextView notifDateText=((TextView) view.findViewById(R.id.txtNotifDate));
                TextView completionDateText=((TextView) view.findViewById(R.id.txtCompletionDate));
                TextView malfunctStartText=((TextView) view.findViewById(R.id.txtMalfunctStart));
                TextView malfunctEndText=((TextView) view.findViewById(R.id.txtMalfunctEnd));
                TextView requiredStartText=((TextView) view.findViewById(R.id.txtRequiredStart));
                TextView requiredEndText=((TextView) view.findViewById(R.id.txtRequiredEnd));

                // Created and changed on show the date only; the other six fields join date and
                // time with a space, so date D and time T read "D T".
                createdOnText.setText(Common.getFormattedDate(timeOf(notification.getCreatedOn())));
                changedOnText.setText(Common.getFormattedDate(timeOf(notification.getChangedOn())));

                notifDateText.setText( Common.getFormattedDate(timeOf(notification.getNotifDate())) + " " + Common.getFormattedTime(notification.getNotifTime()));
                completionDateText.setText( Common.getFormattedDate(timeOf(notification.getCompletionDate()))+" " + Common.getFormattedTime(notification.getCompletionTime()));
                malfunctStartText.setText( Common.getFormattedDate(timeOf(notification.getMalfunctStart())) + " " + Common.getFormattedTime(notification.getMalFunctStartTime()));
                malfunctEndText.setText( Common.getFormattedDate(timeOf(notification.getMalfunctEnd())) + " " + Common.getFormattedTime(notification.getMalfunctEndTime()));
                requiredStartText.setText( Common.getFormattedDate(timeOf(notification.getRequiredStartDate())) + " " + Common.getFormattedTime(notification.getRequiredStartTime()));
                requiredEndText.setText( Common.getFormattedDate(timeOf(notification.getRequiredEndDate())) + " " + Common.getFormattedTime(notification.getRequiredEndTime()));

            }
        }
        catch (Exception ex) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return view;
    }

    /** A system status in words, as an equipment's status is shown; the code itself when no status has it. */
    private static String statusWords(String code) {
        // Walks MobileStatus in declaration order and returns the first description whose code
        // matches ignoring case; statuses with an empty code are skipped so they never match. A
        // null code matches nothing, as equalsIgnoreCase(null) is false, and comes back as null.
        for (AppSettings.MobileStatus status : AppSettings.MobileStatus.values())
            if (!status.getMobileStatusCode().isEmpty() && status.getMobileStatusCode().equalsIgnoreCase(code)) return status.getMobileStatusDesc();
        // A code no status carries is shown as it is.
        return code;
    }

    /** The date of the calendar, or null (shown as no date) when there is none. */
    private static java.util.Date timeOf(java.util.Calendar calendar) {
        return calendar == null ? null : calendar.getTime();
    }

    /**
     * Copies object number, assembly and ABC indicator into the additional panel with no
     * formatting.
     */
    public static View getNotificationOverviewAdditionPanel(Context context,Notification notification,View view)
    {
        try{
            if(view == null)
                view=View.inflate(context,R.layout.notification_overview_additional_pnl,null);
            if(notification != null){
                TextView objectNumText=((TextView) view.findViewById(R.id.txtObjectNumber));
                TextView assemblyText=((TextView) view.findViewById(R.id.txtAssembly));
                TextView abcIndicatorText=((TextView) view.findViewById(R.id.txtABCIndicator));

                objectNumText.setText(notification.getObjectNumber());
                assemblyText.setText(notification.getAssembly());
                abcIndicatorText.setText(notification.getABCIndicator());
            }
        }
        catch (Exception ex) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return view;
    }

    /**
     * Fills the activity header. Start and end are shown as "<date> <time>", a null date as no date.
     */
    public static View getNotificationActivityHeaderPanel(Context context,NotificationActivity notActivity,View view)
    {
        // Inflates the activity header layout only when no view is passed.
        try{
            if(view == null){
                view=View.inflate(context,R.layout.notification_activity_header_pnl,null);
            }
            if(notActivity != null){
                TextView activityNumberText=((TextView) view.findViewById(R.id.txtActivity));
                TextView activityCodeText=((TextView) view.findViewById(R.id.txtActivityCode));
                TextView activityTextText=((TextView) view.findViewById(R.id.txtActivityText));
                TextView activityCauseText=((TextView) view.findViewById(R.id.txtActivityCause));
                TextView activityCatalogTypeText=((TextView) view.findViewById(R.id.txtActivityCatalogType));
                TextView activityCodeGroupText=((TextView) view.findViewById(R.id.txtActivityCodeGroup));
                TextView activitySortNumberText=((TextView) view.findViewById(R.id.txtActivitSortNumber));
                TextView activitywoNumText=((TextView) view.findViewById(R.id.txtActivityWorkOrderNum));
                TextView operActText=((TextView) view.findViewById(R.id.txtOperAct));
                TextView taskClassText=((TextView) view.findViewById(R.id.txtTaskClass));
                TextView classificatnText=((TextView) view.findViewById(R.id.txtClassificatn));
                TextView startText=((TextView) view.findViewById(R.id.txtStart));
                TextView endText=((TextView) view.findViewById(R.id.txtEnd));

                // The activity number shown is the displayable form, not the stored value.
                activityNumberText.setText(notActivity.getDisplayableActivityNumber());
                activityCodeText.setText(notActivity.getActivityCode());
                // With a code text the field reads "code - text", so code C and text T give "C -
                // T"; otherwise the bare code stays.
                if(notActivity.getActivityCodeText() != null && !notActivity.getActivityCodeText().isEmpty() )
                {
                    activityCodeText.setText(notActivity.getActivityCode() + " - " + notActivity.getActivityCodeText());
                }
                activityTextText.setText(notActivity.getActivityText());
                activityCauseText.setText(notActivity.getCause());
                activityCatalogTypeText.setText(notActivity.getCatalogType());
                activityCodeGroupText.setText(notActivity.getCodeGroup());
                // The sort number passes through the activity's getTruncated; the remaining fields
                // are copied as they are.
                activitySortNumberText.setText(notActivity.getTruncated(notActivity.getSortNumber()));
                activitywoNumText.setText(notActivity.getWorkOrderNum());
                operActText.setText(notActivity.getOperAct());
                taskClassText.setText(notActivity.getTaskClass());
                classificatnText.setText(notActivity.getClassificatn());
                startText.setText(Common.getFormattedDate(timeOf(notActivity.getStartDate())) + " " + Common.getFormattedTime(notActivity.getStartTime()));
                endText.setText(Common.getFormattedDate(timeOf(notActivity.getEndDate())) + " " + Common.getFormattedTime(notActivity.getEndTime()));
            }
        }
        catch (Exception ex) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return view;
    }

    /**
     * Fills the task header from a notification task, reusing view when given.
     */
    public static View getNotificationTaskHeaderPanel(Context context,NotificationTask task,View view)
    {
        try{
            if(view == null){
                view=View.inflate(context,R.layout.notification_task_header_pnl,null);
            }
            if(task != null){
                TextView taskText=((TextView) view.findViewById(R.id.txtTask));
                TextView taskCatalogTypeText=((TextView) view.findViewById(R.id.txtTaskCatalogType));
                TextView taskCodeGroupText=((TextView) view.findViewById(R.id.txtTaskCodeGroup));
                TextView taskCodeText=((TextView) view.findViewById(R.id.txtTaskCode));
                TextView taskTextText=((TextView) view.findViewById(R.id.txtTaskText));
                TextView plannedStartText=((TextView) view.findViewById(R.id.txtPlannedStart));
                TextView plannedFinishText=((TextView) view.findViewById(R.id.txtPlannedFinish));
                TextView causeText=((TextView) view.findViewById(R.id.txtCause));
                TextView taskwoNumText=((TextView) view.findViewById(R.id.txtTaskNotificationNum));
                TextView taskClassText=((TextView) view.findViewById(R.id.txtTaskClass));

                ImageView taskStatusIcon = (ImageView) view.findViewById(R.id.task_status_icon);

                // Task and notification numbers use their displayable getters, and the task code
                // passes through getTruncated.
                taskText.setText(task.getDisplayableTaskNumber());
                taskCatalogTypeText.setText(task.getCatalogType());
                taskCodeGroupText.setText(task.getCodeGroup());
                taskCodeText.setText(task.getTruncated(task.getTaskCode()));
                taskTextText.setText(task.getTaskText());

                // Planned start and finish show the date only, empty when there is none.
                plannedStartText.setText( Common.getFormattedDate(timeOf(task.getPlannedStart())));
                plannedFinishText.setText( Common.getFormattedDate(timeOf(task.getPlannedFinish())));
                causeText.setText(task.getCause());
                taskwoNumText.setText(task.getDisplayableNotificationNum());
                // Fails here when the task has no user status
                task.getUserStatus().getClass();
            }
        }
        catch (Exception ex) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return view;
    }

    /**
     * Fills an item's description, sort number, part and damage coding, reusing view when given.
     */
    public static View getNotificationItemsDetailPanel(Context context,NotificationItem notItem,View view)
    {
        try{
            if(view == null){
                view=View.inflate(context,R.layout.notification_items_detail_pnl,null);
            }
            if(notItem != null){

                TextView itemShortText=((TextView) view.findViewById(R.id.txtItemDescription));
                TextView sortNumberText=((TextView) view.findViewById(R.id.txtItemSortNumber));
                TextView partGroupText=((TextView) view.findViewById(R.id.txtItemPartGroup));
                TextView partCatalogText=((TextView) view.findViewById(R.id.txtItemPartCatalog));
                TextView partCodeText=((TextView) view.findViewById(R.id.txtItemPart));
                TextView damageGroupText=((TextView) view.findViewById(R.id.txtItemDamageGroup));
                TextView damageCatalogText=((TextView) view.findViewById(R.id.txtItemDamageCatalog));
                TextView damageCodeText=((TextView) view.findViewById(R.id.txtItemDamage));

                // The description falls back to the object part code text when the item has no
                // short text of its own.
                if(notItem.getShortText() != null && !(notItem.getShortText().isEmpty())){
                    itemShortText.setText(notItem.getShortText());
                }else{
                    itemShortText.setText(notItem.getObjectPartCodeText());
                }


                // The sort number is truncated through the item's getTruncated, as is the damage
                // code below.
                sortNumberText.setText(notItem.getTruncated(notItem.getSortNumber()));
                partGroupText.setText(notItem.getCodeGroupParts());
                partCodeText.setText(notItem.getObjectPartCode());

                // With a part code text the part field reads "code - text", so code C and text T
                // give "C - T"; otherwise the bare code.
                if(notItem.getObjectPartCodeText()!= null && !notItem.getObjectPartCodeText().isEmpty() )
                {
                    partCodeText.setText(notItem.getObjectPartCode() + " - " + notItem.getObjectPartCodeText());
                }

                damageGroupText.setText(notItem.getDamageCodeGroup());
                damageCodeText.setText(notItem.getTruncated(notItem.getDamageCode()));
                // Both the part and the damage catalog fields show the item's single catalog type.
                partCatalogText.setText(notItem.getCatalogType());
                damageCatalogText.setText(notItem.getCatalogType());
            }
        }
        catch (Exception ex) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return view;
    }

    public static View getNotificationItemsAdditionalPanel(Context context,NotificationItem notItem,View view)
    {
        try{
            if(view == null){
                view=View.inflate(context,R.layout.notification_items_additional_pnl,null);
            }
        }
        catch (Exception ex) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return view;
    }

    /**
     * Fills a cause row: number, item, notification number, code group, catalog type and text,
     * reusing view when given.
     */
    public static View getNotificationItemCausesDetailPanel(Context context,NotificationItemCauses notCauses,View view)
    {
        try{
            if(view == null){
                view=View.inflate(context,R.layout.notification_itemcauses_detail_pnl,null);
            }
            if(notCauses != null){
                TextView causeNumberText =((TextView) view.findViewById(R.id.txtItemCause));
                TextView causeItemNumberText =((TextView) view.findViewById(R.id.txtItemCauseNumber));
                TextView causeNotificationNumText =((TextView) view.findViewById(R.id.txtItemCauseNotificationNum));
                TextView causeCodeText =((TextView) view.findViewById(R.id.txtItemCauseCode));
                TextView causeTextText =((TextView) view.findViewById(R.id.txtItemCauseDescription));
                TextView causeCodeGroupText =((TextView) view.findViewById(R.id.txtItemCauseCatalog));


                causeNumberText.setText(notCauses.getDisplayableCauseNumber());
                causeNotificationNumText.setText(notCauses.getDisplayableNotificationNum());
                // As wired here, the code field shows the code group and the catalog field shows
                // the catalog type.
                causeCodeText.setText(notCauses.getCodeGroup());
                causeCodeGroupText.setText(notCauses.getCatalogType());
                causeItemNumberText.setText(notCauses.getItem());
                causeTextText.setText(notCauses.getCauseText());
            }
        }
        catch (Exception ex) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return view;
    }

    /**
     * Fills the equipment header with descriptive fields, a status, and a map link when one can be
     * offered, reusing view when given.
     */
    public static View getEquipmentOverviewHeaderPanel(final Context context, final Equipment equipment,View view)
    {
        try {
            if (view == null)
                view = View.inflate(context, R.layout.equipment_overview_header_pnl, null);

            if (equipment != null) {

                TextView txtEquipmentDescription = ((TextView) view.findViewById(R.id.txtEquipmentDescription));
                TextView txtEquipmentStatus = ((TextView) view.findViewById(R.id.txtEquipmentStatus));
                TextView txtEquipmentPlant = ((TextView) view.findViewById(R.id.txtEquipmentPlant));
                TextView txtEquipmentType = ((TextView) view.findViewById(R.id.txtEquipmentType));
                TextView txtEquipmentWorkCenter = ((TextView) view.findViewById(R.id.txtEquipmentWorkCenter));
                TextView txtEquipmentCategory = ((TextView) view.findViewById(R.id.txtEquipmentCategory));
                TextView txtEquipmentFL = ((TextView) view.findViewById(R.id.txtEquipmentFL));
                TextView txtEquipmentManufacturer = ((TextView) view.findViewById(R.id.txtEquipmentManufacturer));
                TextView txtEquipmentSuperior = ((TextView) view.findViewById(R.id.txtEquipmentSuperior));
                TextView txtEquipmentModelNum = ((TextView) view.findViewById(R.id.txtEquipmentModelNum));
                TextView txtEquipmentPartNum = ((TextView) view.findViewById(R.id.txtEquipmentPartNum));
                TextView txtEquipmentLocation = ((TextView) view.findViewById(R.id.txtEquipmentLocation));
                TextView txtEquipmentSection = ((TextView) view.findViewById(R.id.txtEquipmentSection));
                TextView txtEquipmentSerialNum = ((TextView) view.findViewById(R.id.txtEquipmentSerialNum));

                txtEquipmentDescription.setText(equipment.getEquipDescription());
                // The raw system status is set first so it remains when the equipment has no
                // mobile status.
                txtEquipmentStatus.setText(equipment.getSystemStatus());
                // A status the app sets itself reads in words, as in the asset tree's panel.
                if (equipment.getEquipmentStatus() != AppSettings.MobileStatus.NotSet)
                    txtEquipmentStatus.setText(equipment.getEquipmentStatus().getMobileStatusDesc());
                txtEquipmentPlant.setText(equipment.getMaintPlant());
                txtEquipmentWorkCenter.setText(equipment.getWorkCenter());
                // The category is turned into text with String.valueOf, as its getter does not
                // return a String directly here.
                txtEquipmentCategory.setText(String.valueOf(equipment.getEquipCategory()));
                txtEquipmentFL.setText(equipment.getFuncLocation());
                txtEquipmentManufacturer.setText(equipment.getManufacturer());
                txtEquipmentSuperior.setText(equipment.getSuperiorEquipment());
                txtEquipmentModelNum.setText(equipment.getModelNumber());
                txtEquipmentLocation.setText(equipment.getLocation());
                txtEquipmentPartNum.setText(equipment.getManufPartNo());
                txtEquipmentSection.setText(equipment.getPlantSection());
                txtEquipmentSerialNum.setText(equipment.getManufSerialNo());
                txtEquipmentType.setText(equipment.getObjectType());

                // The map link works only for a configured asset map and an equipment that is not
                // local; in every other case the whole link row is hidden, so a local equipment
                // never offers a map search by its id.
                if(ConfigManager.DEFAULT_ASSET_MAP != null && !ConfigManager.DEFAULT_ASSET_MAP.isEmpty() && !equipment.isLocal()) {
                    View assetMapLink = view.findViewById(R.id.assetMapLink);
                    assetMapLink.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(ShowOnMaps.searchUsingSAPID(context, equipment.getEquipment()));
                        }
                    });
                } else
                    view.findViewById(R.id.assetMapLinkLayout).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

        return view;
    }

    /**
     * Fills warranty fields without a try and without inflating: view and equipment must both be
     * non-null, or the exception reaches the caller. Text fields fall back to empty for null
     * values, while the four dates are set only when present, so on a reused view a missing date
     * keeps its previous text.
     */
    public static View getEquipmentOverviewWarrantyInfoPanel(Context context, Equipment equipment, View view)
    {
        TextView txtCusWarrantyType = ((TextView) view.findViewById(R.id.txtCusWarrantyType));
        TextView txtCusWarrantyStartDate = ((TextView) view.findViewById(R.id.txtCusWarrantyStartDate));
        TextView txtCusWarrantyEnd = ((TextView) view.findViewById(R.id.txtCusWarrantyEnd));
        TextView txtCusMasterWarranty = ((TextView) view.findViewById(R.id.txtCusMasterWarranty));
        TextView txtCusWarrantyStatus = ((TextView) view.findViewById(R.id.txtCusWarrantyStatus));

        TextView txtVenWarrantyType = ((TextView) view.findViewById(R.id.txtVenWarrantyType));
        TextView txtVenWarrantyStartDate = ((TextView) view.findViewById(R.id.txtVenWarrantyStartDate));
        TextView txtVenWarrantyEndDate = ((TextView) view.findViewById(R.id.txtVenWarrantyEndDate));
        TextView txtVenMasterWarranty = ((TextView) view.findViewById(R.id.txtVenMasterWarranty));
        TextView txtVenWarrantyStatus = ((TextView) view.findViewById(R.id.txtVenWarrantyStatus));

        txtCusWarrantyType.setText(equipment.getCusWarrantyType() != null ? equipment.getCusWarrantyType() : "");
        txtCusMasterWarranty.setText(equipment.getCusMasterWarranty() != null ? equipment.getCusMasterWarranty() : "");
        txtCusWarrantyStatus.setText(equipment.getCusWarrantyStatus() != null ? equipment.getCusWarrantyStatus() : "");

        txtVenWarrantyType.setText(equipment.getVenWarrantyType() != null ? equipment.getVenWarrantyType() : "");
        txtVenMasterWarranty.setText(equipment.getVenMasterWarranty() != null ? equipment.getVenMasterWarranty() : "");
        txtVenWarrantyStatus.setText(equipment.getVenWarrantyStatus() != null ? equipment.getVenWarrantyStatus() : "");
        ((TextView) view.findViewById(R.id.txtCompanyCode)).setText(equipment.getCompanyCode());
        ((TextView) view.findViewById(R.id.txtCurCustomer)).setText(equipment.getCurCustomer());

        if(equipment.getCusWarrantyStartDate() != null)
            txtCusWarrantyStartDate.setText(Common.getFormattedDate(equipment.getCusWarrantyStartDate().getTime()));
        if(equipment.getCusWarrantyEndDate() != null)
            txtCusWarrantyEnd.setText(Common.getFormattedDate(equipment.getCusWarrantyEndDate().getTime()));

        if(equipment.getVenWarrantyStartDate() != null)
            txtVenWarrantyStartDate.setText(Common.getFormattedDate(equipment.getVenWarrantyStartDate().getTime()));
        if(equipment.getVenWarrantyEndDate() != null)
            txtVenWarrantyEndDate.setText(Common.getFormattedDate(equipment.getVenWarrantyEndDate().getTime()));

        return view;
    }

    /**
     * Fills the equipment's additional fields, reusing view when given; all but weight are copied
     * as they are.
     */
    public static View getEquipmentOverviewAdditionalPanel(final Context context, final Equipment equipment,View view)
    {
        try {
            if (view == null)
                view = View.inflate(context, R.layout.equipment_overview_additional_pnl, null);

            if (equipment != null) {
                TextView txtEquipmentObjectType = ((TextView) view.findViewById(R.id.txtEquipmentObjectType));
                TextView txtSizeDimens = ((TextView) view.findViewById(R.id.txtSizeDimens));
                TextView txtWeight = ((TextView) view.findViewById(R.id.txtWeight));
                TextView txtUnitofWeight = ((TextView) view.findViewById(R.id.txtUnitofWeight));

                TextView txtEquipmentVendor = ((TextView) view.findViewById(R.id.txtEquipmentVendor));
                TextView txtDrawingno = ((TextView) view.findViewById(R.id.txtDrawingno));
                TextView txtConstructYear = ((TextView) view.findViewById(R.id.txtConstructYear));
                TextView txtConstructMth = ((TextView) view.findViewById(R.id.txtConstructMth));
                TextView txtEquipmentStorLocation = ((TextView) view.findViewById(R.id.txtEquipmentStorLocation));
                TextView txtCurCustomer = ((TextView) view.findViewById(R.id.txtCurCustomer));
                TextView txtMaintenancePlan = ((TextView) view.findViewById(R.id.txtMaintenancePlan));
                TextView txtPosition = ((TextView) view.findViewById(R.id.txtPosition));
                TextView txtEquipmentABCIndicator = ((TextView) view.findViewById(R.id.txtEquipmentABCIndicator));
                TextView txtEquipmentMaintPlant = ((TextView) view.findViewById(R.id.txtEquipmentMaintPlant));
                TextView txtEquipmentBusinessArea = ((TextView) view.findViewById(R.id.txtEquipmentBusinessArea));
                TextView txtEquipmentCostCenter = ((TextView) view.findViewById(R.id.txtEquipmentCostCenter));
                TextView txtCompanyCode = ((TextView) view.findViewById(R.id.txtCompanyCode));
                TextView txtAddNumber = ((TextView) view.findViewById(R.id.txtAddNumber));
                TextView txtStockType = ((TextView) view.findViewById(R.id.txtStockType));
                TextView txtStockBatch = ((TextView) view.findViewById(R.id.txtStockBatch));

                txtEquipmentObjectType.setText(equipment.getObjectType());
                txtSizeDimens.setText(equipment.getSizeDimens());
                // Weight is shown with two decimals only when present; a null weight leaves the
                // field's earlier text.
                if(equipment.getWeight() != null)
                    txtWeight.setText(Common.getTwoDecimalPlacesStr(equipment.getWeight().floatValue()));
                txtUnitofWeight.setText(equipment.getUnitofWeight());
                txtEquipmentVendor.setText(equipment.getVendor());
                txtDrawingno.setText(equipment.getDrawingno());
                txtConstructYear.setText(equipment.getConstructYear());
                txtConstructMth.setText(equipment.getConstructMth());
                txtEquipmentStorLocation.setText(equipment.getStorLocation());
                txtCurCustomer.setText(equipment.getCurCustomer());
                txtMaintenancePlan.setText(equipment.getMaintenancePlan());
                txtPosition.setText(equipment.getPosition());
                txtEquipmentABCIndicator.setText(equipment.getABCIndicator());
                txtEquipmentMaintPlant.setText(equipment.getMaintPlant());
                txtEquipmentBusinessArea.setText(equipment.getBusinessArea());
                txtEquipmentCostCenter.setText(equipment.getCostCenter());
                txtCompanyCode.setText(equipment.getCompanyCode());
                txtAddNumber.setText(equipment.getAddNumber());
                txtStockType.setText(equipment.getStockType());
                txtStockBatch.setText(equipment.getStockBatch());
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

        return view;
    }

    /**
     * Fills classification rows into a view the caller supplies; nothing is inflated, and a null
     * view or null characteristics returns the view untouched. The class type is read from
     * classificationSet first, so a null set throws and no characteristic field is filled.
     */
    public static View getEquipmentClassificationsValuesDetailPanel(final Context context,final EquipmentCharacteristics equipmentCharacteristics,final EquipmentClassificationSet classificationSet ,View view){

        try {
            if(equipmentCharacteristics != null && view != null)
            {
                TextView txtClassificationName = ((TextView) view.findViewById(R.id.txtEquipmentClassificationName));
                TextView txtClassificationType = ((TextView) view.findViewById(R.id.txtEquipmentClassificationType));
                TextView txtClassificationDesc = ((TextView) view.findViewById(R.id.txtEquipmentClassificationDesc));
                TextView txtCharacteristicsName = ((TextView) view.findViewById(R.id.txtEquipmentCharacteristicsName));
                TextView txtCharacteristicsValue = ((TextView) view.findViewById(R.id.txtEquipmentCharacteristicsValue));
                TextView txtCharacteristicsDesc = ((TextView) view.findViewById(R.id.txtEquipmentCharacteristicsDesc));
                TextView txtCharacteristicsCharacters = ((TextView) view.findViewById(R.id.txtEquipmentCharacteristicsCharacters));
                TextView txtCharacteristicsUOM = ((TextView) view.findViewById(R.id.txtEquipmentCharacteristicsUOM));
                TextView txtCharacteristicsDecimals = ((TextView) view.findViewById(R.id.txtEquipmentCharacteristicsDecimals));
                TextView txtCharacteristicsDataType = ((TextView) view.findViewById(R.id.txtEquipmentCharacteristicsDataType));
                TextView txtCharacteristicsRequired = ((TextView) view.findViewById(R.id.txtEquipmentCharacteristicsRequired));
                TextView txtEquipmentSerialNum = ((TextView) view.findViewById(R.id.txtEquipmentSerialNum));

                //TODO: set Classification Name and Classification Desc
                txtClassificationType.setText(classificationSet.getClassType());
                // Characteristic name, value, description, unit, data type and required flag are
                // copied as they are; characters and decimals go through String.valueOf.
                txtCharacteristicsName.setText(equipmentCharacteristics.getCharacteristicName());
                txtCharacteristicsValue.setText(equipmentCharacteristics.getValue1());
                txtCharacteristicsDesc.setText(equipmentCharacteristics.getDescription());
                txtCharacteristicsCharacters.setText(String.valueOf(equipmentCharacteristics.getCharacters()));
                txtCharacteristicsUOM.setText(equipmentCharacteristics.getUnitofMeasure());
                txtCharacteristicsDecimals.setText(String.valueOf(equipmentCharacteristics.getDecimals()));
                txtCharacteristicsDataType.setText(equipmentCharacteristics.getDataType());
                txtCharacteristicsRequired.setText(equipmentCharacteristics.getRequired());

            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

        return view;
    }

    /**
     * Builds the measuring point panel for an equipment point or, when that is null, a location
     * point: master data and last reading, the current reading for the current work order,
     * valuation codes when the point needs them, and a save button that records a new reading.
     * Always inflates a fresh layout.
     */
    public static View getEquipmentMeasuringPointsDetailPanel(Context context, EquipmentMeasurementPoint equipMPnt, FLMeasurementPoint flPnt   ){
        View view = null;
        try {
            view = View.inflate(context, R.layout.equipment_measuringpoints_detail_pnl, null);

            final TextView txtEquipmentMPoint = ((TextView) view.findViewById(R.id.txtEquipmentMPoint));
            final TextView txtEquipmentMPointUOM = ((TextView) view.findViewById(R.id.txtEquipmentMPointUOM));
            final TextView txtEquipmentMPointDesc = ((TextView) view.findViewById(R.id.txtEquipmentMPointDesc));
            final TextView txtEquipmentMPointCharacteristics = ((TextView) view.findViewById(R.id.txtEquipmentMPointCharacteristics));
            final TextView txtEquipmentMPointSText = ((TextView) view.findViewById(R.id.txtEquipmentMPointSText));
            final TextView txtEquipmentMPointCurrReading = ((TextView) view.findViewById(R.id.txtEquipmentMPointCurrReading));
            final TextView txtEquipmentMPointCurrReadingDate = ((TextView) view.findViewById(R.id.txtEquipmentMPointCurrReadingDate));
            final TextView txtEquipmentMPointCurrValuationCode = ((TextView) view.findViewById(R.id.txtEquipmentMPointCurrValuationCode));
            final TextView txtEquipmentMPointCurrReadingTime = ((TextView) view.findViewById(R.id.txtEquipmentMPointCurrReadingTime));
            final TextView txtEquipmentMPointCurrReadingStext = ((TextView) view.findViewById(R.id.txtEquipmentMPointCurrReadingStext));
            final TextView txtEquipmentMPointReading = ((TextView) view.findViewById(R.id.txtEquipmentMPointReading));
            final TextView txtEquipmentMPointDate = ((TextView) view.findViewById(R.id.txtEquipmentMPointDate));
            final TextView txtEquipmentMPointValuationCode = ((TextView) view.findViewById(R.id.txtEquipmentMPointValuationCode));
            final TextView txtEquipmentMPointTime = ((TextView) view.findViewById(R.id.txtEquipmentMPointTime));
            final TextView txtEquipmentMPointPReadingStext = ((TextView) view.findViewById(R.id.txtEquipmentMPointPReadingStext));
            final TextView txtEquipmentMPointUpper = ((TextView) view.findViewById(R.id.txtEquipmentMPointUpper));
            final TextView txtEquipmentMPointLower = ((TextView) view.findViewById(R.id.txtEquipmentMPointLower));
            final EditText readingEditTxt = (EditText) view.findViewById(R.id.readingEditTxt);
            final EditText descEditTxt = (EditText) view.findViewById(R.id.descEditTxt);
            final View readingNotTakenTxt =  view.findViewById(R.id.readingNotTakenTxt);
            View captureReading =  view.findViewById(R.id.captureReading);
            final View currReadingDetailLayout =  view.findViewById(R.id.currReadingDetailLayout);
            final Spinner valuationCodeSpinner = (Spinner) view.findViewById(R.id.valuationCodeSpinner);
            final View saveBtn =  view.findViewById(R.id.saveBtn);
            View cancelBtn =  view.findViewById(R.id.cancelBtn);
            final View resetBtn =  view.findViewById(R.id.resetBtn);
            // The panel starts with reset hidden, the current-reading block hidden and capture
            // reading invisible; the block is shown only once a current reading is found or saved,
            // which also hides the not-taken text.
            resetBtn.setVisibility(View.GONE);

            currReadingDetailLayout.setVisibility(View.GONE);
            captureReading.setVisibility(View.INVISIBLE);

            // These carry the chosen point and its valuation settings out of the branch below to
            // the lookups after it; when both points are null they keep these starting values.
            boolean isValCodeSuff = false;
            String codeGroup = "";
            String catalogType = "";
            EquipmentMeasurementPoint currEqpPnt = null;
            FLMeasurementPoint currFlPnt = null;

            if (equipMPnt != null) {
                // The point is read again from the store at Single fetch level by equipment and
                // point number; the first result replaces the passed point, which stays as the
                // fallback when the read fails or finds nothing.
                ResponseObject respObj = EquipmentMeasurementPoint.getEquipmentMeasurementPoint(equipMPnt.getEquipment(), AppSettings.FetchLevel.Single,
                        equipMPnt.getMeasuringPoint(), null);

                currEqpPnt = equipMPnt; //Initialize Measuring Point
                if (!respObj.isError())
                {
                    ArrayList<EquipmentMeasurementPoint> mPntList = (ArrayList<EquipmentMeasurementPoint>)respObj.Content();
                    if(mPntList.size() > 0) {
                        currEqpPnt = mPntList.get(0);
                    }
                }

                txtEquipmentMPoint.setText(currEqpPnt.getMeasuringPoint());
                txtEquipmentMPointUOM.setText(currEqpPnt.getMeasRangeUnit());
                txtEquipmentMPointDesc.setText(currEqpPnt.getDescription());
                txtEquipmentMPointCharacteristics.setText(currEqpPnt.getCharacteristic());
                txtEquipmentMPointSText.setText(currEqpPnt.getMeasDescription());
                // The last reading is turned into text by Common.convertDoubleToString; its date
                // and time are set only when present.
                txtEquipmentMPointReading.setText(Common.convertDoubleToString(currEqpPnt.getMeasReading()));

                if(currEqpPnt.getMeasDocumentDate() != null)
                    txtEquipmentMPointDate.setText(Common.getFormattedDate(currEqpPnt.getMeasDocumentDate().getTime()));

                txtEquipmentMPointValuationCode.setText(currEqpPnt.getMeasValuationCode());

                if(currEqpPnt.getMeasDocumentTime() != null)
                    txtEquipmentMPointTime.setText(Common.getFormattedTime(currEqpPnt.getMeasDocumentTime()));


                txtEquipmentMPointPReadingStext.setText(currEqpPnt.getMeasText());
                // Upper and lower limits pass through convertStrWithCommaToProperDoubleStr before
                // display.
                txtEquipmentMPointUpper.setText(Common.convertStrWithCommaToProperDoubleStr(currEqpPnt.getLimitMaxChar()));
                txtEquipmentMPointLower.setText(Common.convertStrWithCommaToProperDoubleStr(currEqpPnt.getLimitMinChar()));

                // Only a point that needs a valuation code passes on its code group and catalog
                // type, which decide below whether the spinner is loaded.
                isValCodeSuff =  currEqpPnt.isValCodeSuff();
                if(isValCodeSuff) {
                    codeGroup = currEqpPnt.getCodeGroup();
                    catalogType = currEqpPnt.getCatalogType();
                }

            } else if (flPnt != null) {

                // The location point is read again the same way, with the passed point as
                // fallback.
                ResponseObject respObj = FLMeasurementPoint.getFLMeasurementPoint(flPnt.getEquipment(), AppSettings.FetchLevel.Single,
                        flPnt.getMeasuringPoint(), null);

                currFlPnt = flPnt;
                if (!respObj.isError())
                {
                    ArrayList<FLMeasurementPoint> mPntList = (ArrayList<FLMeasurementPoint>)respObj.Content();
                    if(mPntList.size() > 0) {
                        currFlPnt = mPntList.get(0);
                    }
                }
                txtEquipmentMPoint.setText(currFlPnt.getMeasuringPoint());
                txtEquipmentMPointUOM.setText(currFlPnt.getMeasRangeUnit());
                txtEquipmentMPointDesc.setText(currFlPnt.getDescription());
                txtEquipmentMPointCharacteristics.setText(currFlPnt.getCharacteristic());
                // In this branch the short text field takes the point's description rather than a
                // separate measurement description.
                txtEquipmentMPointSText.setText(currFlPnt.getDescription());
                txtEquipmentMPointReading.setText(Common.convertDoubleToString(currFlPnt.getMeasReading()));

                if(currFlPnt.getMeasDocumentDate() != null)
                    txtEquipmentMPointDate.setText(Common.getFormattedDate(currFlPnt.getMeasDocumentDate().getTime()));

                txtEquipmentMPointValuationCode.setText(currFlPnt.getMeasValuationCode());

                if(currFlPnt.getMeasDocumentTime() != null)
                    txtEquipmentMPointTime.setText(Common.getFormattedTime(currFlPnt.getMeasDocumentTime()));

                txtEquipmentMPointPReadingStext.setText(currFlPnt.getMeasText());
                txtEquipmentMPointUpper.setText(Common.convertStrWithCommaToProperDoubleStr(currFlPnt.getLimitMaxChar()));
                txtEquipmentMPointLower.setText(Common.convertStrWithCommaToProperDoubleStr(currFlPnt.getLimitMinChar()));

                // As for equipment, code group and catalog type are kept only when the point needs
                // a valuation code.
                isValCodeSuff =  currFlPnt.isValCodeSuff();
                if(isValCodeSuff){
                    codeGroup = currFlPnt.getCodeGroup();
                    catalogType = currFlPnt.getCatalogType();
                }
            }

            // the last reading's text row is left out when that reading has no text
            if (txtEquipmentMPointPReadingStext.getText().length() == 0)
                ((View) txtEquipmentMPointPReadingStext.getParent()).setVisibility(View.GONE);
            // a point never read has no last reading: its heading and rows are left out
            if (txtEquipmentMPointReading.getText().length() == 0)
                for (View lastReading : new View[]{view.findViewById(R.id.subtitleEquipmentMPointPreviousReading), (View) txtEquipmentMPointReading.getParent(),
                        (View) txtEquipmentMPointDate.getParent(), (View) txtEquipmentMPointTime.getParent(), (View) txtEquipmentMPointValuationCode.getParent()})
                    lastReading.setVisibility(View.GONE);

            // An empty point number means neither point was given, so the lookup is skipped. When
            // it is not empty, one branch above ran, so currFlPnt is non-null whenever currEqpPnt
            // is null in the condition below. Opened from the asset screens with no current
            // work order, readings are looked up and saved without an order.
            final String woObjectNum = WorkOrder.getCurrWo() != null ? WorkOrder.getCurrWo().getObjectNumber() : "";
            if (txtEquipmentMPoint.getText() != null && !(txtEquipmentMPoint.getText().toString().isEmpty())){
                ResponseObject currMeasDocRespObj = MeasurementPointReading.getPointReading(txtEquipmentMPoint.getText().toString(),
                        woObjectNum,
                        currEqpPnt != null ? currEqpPnt.getOperationNum() : currFlPnt.getOperationNum(),
                        null, null);
                // Only the first reading returned is shown; its date and time both come from the
                // measurement document date through the reading's own formatters.
                ArrayList<MeasurementPointReading>  currMeasRead = (ArrayList<MeasurementPointReading>) currMeasDocRespObj.Content();
                if (currMeasRead != null && currMeasRead.size() > 0) {
                    MeasurementPointReading measRead = currMeasRead.get(0);
                    txtEquipmentMPointCurrReading.setText(Common.convertDoubleToString(measRead.getMeasReading()));

                    if(measRead.getMeasDocumentDate() != null)
                        txtEquipmentMPointCurrReadingDate.setText(measRead.getFormattedDate(measRead.getMeasDocumentDate().getTimeInMillis()));

                    if (measRead.getMeasDocumentDate() != null)
                        txtEquipmentMPointCurrReadingTime.setText(measRead.getFormattedTime(measRead.getMeasDocumentDate().getTimeInMillis()));

                    txtEquipmentMPointCurrReadingStext.setText(measRead.getMeasText());
                    txtEquipmentMPointCurrValuationCode.setText(measRead.getMeasValuationCode());

                    // Finding a current reading swaps the not-taken text for the current-reading
                    // block.
                    readingNotTakenTxt.setVisibility(View.GONE);
                    currReadingDetailLayout.setVisibility(View.VISIBLE);
                }
            }

            // The spinner is filled only when the point needs a code and has a code group; codes
            // come from CatalogCode.getCodes by catalog type and group, and an empty or failed
            // lookup leaves it without an adapter. Otherwise the row is made INVISIBLE, which
            // keeps its space in the layout.
            if(isValCodeSuff && codeGroup != null && !codeGroup.isEmpty())
            {
                ResponseObject vCodeRespObj = CatalogCode.getCodes(catalogType, codeGroup);
                if (!vCodeRespObj.isError()) {
                    ArrayList datasource = (ArrayList) vCodeRespObj.Content();
                    if(datasource != null && datasource.size() > 0) {
                        valuationCodeSpinner.setAdapter(new SpinnerDDItemAdapter(datasource, context, true));
                    }
                }
            } else {
                view.findViewById(R.id.valuationCodeRowLayout).setVisibility(View.INVISIBLE);
            }

            // Save the entered reading
            final EditText reading = readingEditTxt;
            final EditText description = descEditTxt;
            final Spinner valuationCode = valuationCodeSpinner;
            // Each tap with a non-empty reading builds a new entity in Create mode and saves it,
            // so two taps record two readings; an empty reading does nothing.
            saveBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    ResponseObject respObj = null;
                    MeasurementPointReading entity = null;
                    if (!(reading.getText() == null) && !(reading.getText().length()  == 0)) {
                        entity = new MeasurementPointReading();
                        entity.setEntityType("ODS_SAP_WM_DLITE_SRV.MeasurementPointReading");
                        entity.setEntitySetName("MeasurementPointReadingSet");
                        entity.setEntityResourcePath("MeasurementPointReadingSet");
                        try {
                            // The text passes through convertStrWithCommaToProperDoubleStr before
                            // Double.valueOf; anything still not a number shows a toast and ends
                            // the tap without saving.
                            entity.setMeasReading(Double.valueOf(Common.convertStrWithCommaToProperDoubleStr(reading.getText().toString())));
                        } catch (NumberFormatException nfe) {
                            Toast.makeText(view.getContext(), "Reading is not a valid number", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        entity.setMeasText(description.getText().toString());
                        // The reading is tied to the work order object number taken at bind time,
                        // empty when there was no current order, and to the point number shown;
                        // its date is the device's current date and time.
                        entity.setWOObjectNum(woObjectNum);
                        entity.setMeasuringPoint(txtEquipmentMPoint.getText().toString());
                        entity.setMeasDocumentDate(Common.getDeviceDateTime());

                        // The valuation code is taken only when the selected item's class is
                        // exactly SpinnerItem; a subclass or no selection leaves it unset.
                        if(valuationCode.getSelectedItem() != null && valuationCode.getSelectedItem().getClass() == SpinnerItem.class) {
                            entity.setMeasValuationCode(((SpinnerItem) valuationCode.getSelectedItem()).getId());
                        }

                        entity.setMode(AppSettings.EntityMode.Create);
                        // SaveToStore is called with true; its response decides whether the screen
                        // is updated.
                        respObj = entity.SaveToStore(true);
                    }

                    // After a successful save the current-reading block is refreshed from the
                    // saved entity, not read again from the store; a failed or skipped save
                    // changes nothing on screen.
                    if (!(respObj== null) && !respObj.isError()) {
                        txtEquipmentMPointCurrReading.setText(Common.convertDoubleToString(entity.getMeasReading()));

                        if (entity.getMeasDocumentDate() != null)
                            txtEquipmentMPointCurrReadingDate.setText(Common.getFormattedDate(entity.getMeasDocumentDate().getTime()));

                        if (entity.getMeasDocumentDate() != null)
                            txtEquipmentMPointCurrReadingTime.setText(Common.getFormattedTime(entity.getMeasDocumentDate().getTime()));

                        txtEquipmentMPointCurrReadingStext.setText(entity.getMeasText());
                        txtEquipmentMPointCurrValuationCode.setText(entity.getMeasValuationCode());

                        readingNotTakenTxt.setVisibility(View.GONE);
                        currReadingDetailLayout.setVisibility(View.VISIBLE);
                    }
                }

            });

        } catch (Exception ex) {
            // Logged only; the inflated view is returned with whatever was set, and is null only
            // when inflation itself failed.
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

        return view;
    }

    public static View getEquipmentMeasuringPointsHistoryPanel(final Context context, final EquipmentMeasurementPoint equipMPnt){

        View view = null;
        try {
            view = View.inflate(context, R.layout.equipment_measuringpoints_history_pnl, null);
        } catch (Exception ex) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

        return view;
    }

    /**
     * Fills the functional location header, reusing flView when given.
     */
    public static View getFLOverviewHeaderPanel(Context context, FunctionalLocation curFL,View flView)
    {
        try {

            if (flView == null)
                flView = View.inflate(context, R.layout.fl_overview_header_pnl, null);

            if (curFL != null) {

                TextView txtFLDescription = ((TextView) flView.findViewById(R.id.txtFLDescription));
                TextView txtFLStatus = ((TextView) flView.findViewById(R.id.txtFLStatus));
                TextView txtFLPlant = ((TextView) flView.findViewById(R.id.txtFLPlant));
                TextView txtFLType = ((TextView) flView.findViewById(R.id.txtFLType));
                TextView txtFLWorkCenter = ((TextView) flView.findViewById(R.id.txtFLWorkCenter));
                TextView txtFLCategory = ((TextView) flView.findViewById(R.id.txtFLCategory));
                TextView txtFLManufacturer = ((TextView) flView.findViewById(R.id.txtFLManufacturer));
                TextView txtFLSuperior = ((TextView) flView.findViewById(R.id.txtFLSuperior));
                TextView txtFLModelNum = ((TextView) flView.findViewById(R.id.txtFLModelNum));
                TextView txtFLLocation = ((TextView) flView.findViewById(R.id.txtFLLocation));
                TextView txtFLPartNum = ((TextView) flView.findViewById(R.id.txtFLPartNum));
                TextView txtFLSection = ((TextView) flView.findViewById(R.id.txtFLSection));
                TextView txtFLSerialNum = ((TextView) flView.findViewById(R.id.txtFLSerialNum));

                txtFLDescription.setText(curFL.getDescription());
                // The status is put into words through statusWords, falling back to the raw system
                // status code when no mobile status matches.
                txtFLStatus.setText(statusWords(curFL.getSystemStatus()));
                txtFLPlant.setText(curFL.getMaintPlant());
                txtFLWorkCenter.setText(curFL.getWorkCenter());
                txtFLManufacturer.setText(curFL.getManufacturer());
                txtFLSuperior.setText(curFL.getSupFunctLoc());
                txtFLModelNum.setText(curFL.getModelNumber());
                txtFLLocation.setText(curFL.getLocation());
                txtFLSerialNum.setText(curFL.getManufSerialNo());
                txtFLSection.setText(curFL.getPlantSection());
                txtFLPartNum.setText(curFL.getManufPartNo());
                txtFLType.setText(curFL.getObjectType());
                txtFLCategory.setText(curFL.getFunctLocCat());
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

        return flView;
    }

    /**
     * Fills the functional location's additional fields, reusing flView when given.
     */
    public static View getFLOverviewAdditionalPanel(Context context, FunctionalLocation curFL,View flView)
    {
        try {

            if (flView == null)
                flView = View.inflate(context, R.layout.fl_overview_additional_pnl, null);

            if (curFL != null) {
                TextView txtFLObjectType = ((TextView) flView.findViewById(R.id.txtFLObjectType));
                TextView txtFLSizeDimens = ((TextView) flView.findViewById(R.id.txtFLSizeDimens));
                TextView txtFLWeight = ((TextView) flView.findViewById(R.id.txtFLWeight));
                TextView txtFLUnitofWeight = ((TextView) flView.findViewById(R.id.txtFLUnitofWeight));

                TextView txtFLVendor = ((TextView) flView.findViewById(R.id.txtFLVendor));
                TextView txtFLWarrantyEnd = ((TextView) flView.findViewById(R.id.txtFLWarrantyEnd));

                TextView txtFLDrawingno = ((TextView) flView.findViewById(R.id.txtFLDrawingno));
                TextView txtFLConstructYear = ((TextView) flView.findViewById(R.id.txtFLConstructYear));
                TextView txtFLConstructMth = ((TextView) flView.findViewById(R.id.txtFLConstructMth));
                TextView txtFLStorLocation = ((TextView) flView.findViewById(R.id.txtFLStorLocation));
                TextView txtFLCurCustomer = ((TextView) flView.findViewById(R.id.txtFLCurCustomer));
                TextView txtFLMaintenancePlan = ((TextView) flView.findViewById(R.id.txtFLMaintenancePlan));
                TextView txtFLPosition = ((TextView) flView.findViewById(R.id.txtFLPosition));
                TextView txtFLABCIndicator = ((TextView) flView.findViewById(R.id.txtFLABCIndicator));
                TextView txtFLMaintPlant = ((TextView) flView.findViewById(R.id.txtFLMaintPlant));
                TextView txtFLBusinessArea = ((TextView) flView.findViewById(R.id.txtFLBusinessArea));
                TextView txtFLCostCenter = ((TextView) flView.findViewById(R.id.txtFLCostCenter));
                TextView txtFLCompanyCode = ((TextView) flView.findViewById(R.id.txtFLCompanyCode));
                TextView txtFLSortField = ((TextView) flView.findViewById(R.id.txtFLSortField));
                TextView txtFLStockType = ((TextView) flView.findViewById(R.id.txtFLStockType));
                TextView txtFLStockBatch = ((TextView) flView.findViewById(R.id.txtFLStockBatch));

                txtFLObjectType.setText(curFL.getObjectType());
                txtFLSizeDimens.setText(curFL.getSizeDimens());
                // The gross weight is shown through toString() with no formatting; a null weight
                // throws here and leaves the fields after it unset.
                txtFLWeight.setText(curFL.getGrossWeight().toString());
                txtFLUnitofWeight.setText(curFL.getWeightUnit());
                txtFLConstructYear.setText(curFL.getConstructYear());
                txtFLConstructMth.setText(curFL.getConstructMth());
                txtFLPosition.setText(curFL.getPosition());
                txtFLABCIndicator.setText(curFL.getABCIndicator());
                txtFLMaintPlant.setText(curFL.getMaintPlant());
                txtFLBusinessArea.setText(curFL.getBusinessArea());
                txtFLCostCenter.setText(curFL.getCostCenter());
                txtFLCompanyCode.setText(curFL.getCompanyCode());
                txtFLSortField.setText(curFL.getSortfield());
                // A functional location carries no stock type, so its field is left empty.
                txtFLStockType.setText("");
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

        return flView;
    }

    /**
     * Like the equipment version, it fills a view the caller supplies and inflates nothing; flSet
     * must be non-null for the class type.
     */
    public static View getFLClassificationsValuesDetailPanel(final Context context,final FLCharacteristics flChars,final FLClassificationSet flSet ,View view){

        try {
            if(flChars != null && view != null)
            {
                TextView txtClassificationName = ((TextView) view.findViewById(R.id.txtClassificationName));
                TextView txtClassificationType = ((TextView) view.findViewById(R.id.txtClassificationType));
                TextView txtClassificationDesc = ((TextView) view.findViewById(R.id.txtClassificationDesc));
                TextView txtCharacteristicsName = ((TextView) view.findViewById(R.id.txtCharacteristicsName));
                TextView txtCharacteristicsValue = ((TextView) view.findViewById(R.id.txtCharacteristicsValue));
                TextView txtCharacteristicsDesc = ((TextView) view.findViewById(R.id.txtCharacteristicsDesc));
                TextView txtCharacteristicsCharacters = ((TextView) view.findViewById(R.id.txtCharacteristicsCharacters));
                TextView txtCharacteristicsUOM = ((TextView) view.findViewById(R.id.txtCharacteristicsUOM));
                TextView txtCharacteristicsDecimals = ((TextView) view.findViewById(R.id.txtCharacteristicsDecimals));
                TextView txtCharacteristicsDataType = ((TextView) view.findViewById(R.id.txtCharacteristicsDataType));
                TextView txtCharacteristicsRequired = ((TextView) view.findViewById(R.id.txtCharacteristicsRequired));

                // Classification name and description are cleared so a reused row never keeps text
                // from an earlier characteristic.
                txtClassificationName.setText("");
                txtClassificationType.setText(flSet.getClassType());
                txtClassificationDesc.setText("");
                txtCharacteristicsName.setText(flChars.getCharacteristicName());
                txtCharacteristicsValue.setText(flChars.getValue1());
                txtCharacteristicsDesc.setText(flChars.getDescription());
                txtCharacteristicsCharacters.setText(String.valueOf(flChars.getCharacters()));
                txtCharacteristicsUOM.setText(flChars.getUnitofMeasure());
                txtCharacteristicsDecimals.setText(String.valueOf(flChars.getDecimals()));
                txtCharacteristicsDataType.setText(flChars.getDataType());
                txtCharacteristicsRequired.setText(flChars.getRequired());

            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

        return view;
    }

    public static View getFLMeasuringPointsDetailPanel(Context context,FLMeasurementPoint fMeasPnt){
        View view = null;
        try {
            // Always inflates a fresh layout and returns it, even when fMeasPnt is null.
            view = View.inflate(context, R.layout.fl_measuringpoints_detail_pnl, null);
            if(fMeasPnt != null)
            {
                TextView txtFLMPoint = ((TextView) view.findViewById(R.id.txtFLMPoint));
                TextView txtFLMPointUOM = ((TextView) view.findViewById(R.id.txtFLMPointUOM));
                TextView txtFLMPointDesc = ((TextView) view.findViewById(R.id.txtFLMPointDesc));
                TextView txtFLMPointCharacteristics = ((TextView) view.findViewById(R.id.txtFLMPointCharacteristics));
                TextView txtFLMPointSText = ((TextView) view.findViewById(R.id.txtFLMPointSText));
                TextView txtFLMPointReading = ((TextView) view.findViewById(R.id.txtFLMPointReading));
                TextView txtFLMPointDate = ((TextView) view.findViewById(R.id.txtFLMPointDate));
                TextView txtFLMPointValuationCode = ((TextView) view.findViewById(R.id.txtFLMPointValuationCode));
                TextView txtFLMPointTime = ((TextView) view.findViewById(R.id.txtFLMPointTime));
                TextView txtFLMPointPReadingStext = ((TextView) view.findViewById(R.id.txtFLMPointPReadingStext));
                TextView txtFLMPointUpper = ((TextView) view.findViewById(R.id.txtFLMPointUpper));
                TextView txtFLMPointLower = ((TextView) view.findViewById(R.id.txtFLMPointLower));

            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

        return view;
    }

    public static View getFLMeasuringPointsHistoryPanel(Context context,FLMeasurementPoint fMeasPnt){
        View view = null;
        try {
            view = View.inflate(context, R.layout.fl_measuringpoints_history_pnl, null);
        } catch (Exception ex) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

        return view;
    }

    /**
     * Fills the asset tree's equipment overview, reusing equipView when given.
     */
    public static View getAssetOverviewPanel(Context context, Equipment curEqp, View equipView)
    {
        try {

            if (equipView == null)
                equipView = View.inflate(context, R.layout.asset_overview_pnl, null);

            if (curEqp != null) {

                TextView txtEquipmentDescription = ((TextView) equipView.findViewById(R.id.txtEquipmentDescription));
                TextView txtEquipmentStatus = ((TextView) equipView.findViewById(R.id.txtEquipmentStatus));
                TextView txtEquipmentPlant = ((TextView) equipView.findViewById(R.id.txtEquipmentPlant));
                TextView txtEquipmentType = ((TextView) equipView.findViewById(R.id.txtEquipmentType));
                TextView txtEquipmentWorkCenter = ((TextView) equipView.findViewById(R.id.txtEquipmentWorkCenter));
                TextView txtEquipmentCategory = ((TextView) equipView.findViewById(R.id.txtEquipmentCategory));
                TextView txtEquipmentFL = ((TextView) equipView.findViewById(R.id.txtEquipmentFL));
                TextView txtEquipmentManufacturer = ((TextView) equipView.findViewById(R.id.txtEquipmentManufacturer));
                TextView txtEquipmentSuperior = ((TextView) equipView.findViewById(R.id.txtEquipmentSuperior));
                TextView txtEquipmentModelNum = ((TextView) equipView.findViewById(R.id.txtEquipmentModelNum));
                TextView txtEquipmentPartNum = ((TextView) equipView.findViewById(R.id.txtEquipmentPartNum));
                TextView txtEquipmentLocation = ((TextView) equipView.findViewById(R.id.txtEquipmentLocation));
                TextView txtEquipmentSection = ((TextView) equipView.findViewById(R.id.txtEquipmentSection));
                TextView txtEquipmentSerialNum = ((TextView) equipView.findViewById(R.id.txtEquipmentSerialNum));

                txtEquipmentDescription.setText(curEqp.getEquipDescription());
                // The status here is always the mobile status description, whereas the equipment
                // header keeps the system status when no mobile status is set.
                txtEquipmentStatus.setText(curEqp.getEquipmentStatus().getMobileStatusDesc());
                txtEquipmentPlant.setText(curEqp.getMaintPlant());
                txtEquipmentWorkCenter.setText(curEqp.getWorkCenter());
                txtEquipmentCategory.setText(String.valueOf(curEqp.getEquipCategory()));
                txtEquipmentFL.setText(curEqp.getFuncLocation());
                txtEquipmentManufacturer.setText(curEqp.getManufacturer());
                txtEquipmentSuperior.setText(curEqp.getSuperiorEquipment());
                txtEquipmentModelNum.setText(curEqp.getModelNumber());
                txtEquipmentLocation.setText(curEqp.getLocation());
                txtEquipmentPartNum.setText(curEqp.getManufPartNo());
                txtEquipmentSection.setText(curEqp.getPlantSection());
                txtEquipmentSerialNum.setText(curEqp.getManufSerialNo());
                txtEquipmentType.setText(curEqp.getObjectType());

                // The map row is hidden when no asset map is configured or the equipment is local.
                if(ConfigManager.DEFAULT_ASSET_MAP == null || ConfigManager.DEFAULT_ASSET_MAP.isEmpty() || curEqp.isLocal())
                {
                    //Map not configured or equipment is local: hide map link
                    equipView.findViewById(R.id.assetMapLinkLayout).setVisibility(View.GONE);
                }

                // Non-local equipment hides the local note and gets a map listener, which starts a
                // search by its id; local equipment keeps the note as the layout shows it and gets
                // no listener.
                if (!curEqp.isLocal()) {
                    equipView.findViewById(R.id.localNoteLayout).setVisibility(View.GONE);

                    View assetMapLink = equipView.findViewById(R.id.assetMapLink);
                    assetMapLink.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(ShowOnMaps.searchUsingSAPID(context, curEqp.getEquipment()));
                        }
                    });
                }
            }
        } catch (Exception ex) {
            // Logged only; the view is returned filled up to the failing field.
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

        return equipView;
    }


    /**
     * Fills the asset tree's functional location overview, reusing flView when given; the fields
     * match the functional location header.
     */
    public static View getAssetFLOverviewPanel(Context context, FunctionalLocation curFL,View flView)
    {
        try {

            if (flView == null)
                flView = View.inflate(context, R.layout.asset_fl_overview_pnl, null);

            if (curFL != null) {

                TextView txtFLDescription = ((TextView) flView.findViewById(R.id.txtFLDescription));
                TextView txtFLStatus = ((TextView) flView.findViewById(R.id.txtFLStatus));
                TextView txtFLPlant = ((TextView) flView.findViewById(R.id.txtFLPlant));
                TextView txtFLType = ((TextView) flView.findViewById(R.id.txtFLType));
                TextView txtFLWorkCenter = ((TextView) flView.findViewById(R.id.txtFLWorkCenter));
                TextView txtFLCategory = ((TextView) flView.findViewById(R.id.txtFLCategory));
                TextView txtFLManufacturer = ((TextView) flView.findViewById(R.id.txtFLManufacturer));
                TextView txtFLSuperior = ((TextView) flView.findViewById(R.id.txtFLSuperior));
                TextView txtFLModelNum = ((TextView) flView.findViewById(R.id.txtFLModelNum));
                TextView txtFLLocation = ((TextView) flView.findViewById(R.id.txtFLLocation));
                TextView txtFLPartNum = ((TextView) flView.findViewById(R.id.txtFLPartNum));
                TextView txtFLSection = ((TextView) flView.findViewById(R.id.txtFLSection));
                TextView txtFLSerialNum = ((TextView) flView.findViewById(R.id.txtFLSerialNum));

                txtFLDescription.setText(curFL.getDescription());
                // The status is put into words through statusWords, showing the raw code when no
                // mobile status matches.
                txtFLStatus.setText(statusWords(curFL.getSystemStatus()));
                txtFLPlant.setText(curFL.getMaintPlant());
                txtFLWorkCenter.setText(curFL.getWorkCenter());
                txtFLManufacturer.setText(curFL.getManufacturer());
                txtFLSuperior.setText(curFL.getSupFunctLoc());
                txtFLModelNum.setText(curFL.getModelNumber());
                txtFLLocation.setText(curFL.getLocation());
                txtFLSerialNum.setText(curFL.getManufSerialNo());
                txtFLSection.setText(curFL.getPlantSection());
                txtFLPartNum.setText(curFL.getManufPartNo());
                txtFLType.setText(curFL.getObjectType());
                txtFLCategory.setText(curFL.getFunctLocCat());
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(PanelUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

        return flView;
    }
}
