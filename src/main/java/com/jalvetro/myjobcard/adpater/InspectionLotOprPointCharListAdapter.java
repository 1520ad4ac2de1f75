/*
 * Binds a list of inspection characteristics to rows where a result can be captured, shown or
 * edited, and saves that result to the local store. onBindViewHolder looks up a saved result by
 * characteristic, inspection point and operation. A match shows the read-only current section with
 * an edit button and is recorded in resultlist under the row position; no match shows the empty
 * capture section. isQualitative decides whether a row takes a numeric text field or a code
 * spinner. A save click runs getResulvalue, saveResultData, validateResult and then
 * saveResultDetails, which updates or creates a record and calls the subclass's onSaveSuccess.
 */
package com.jalvetro.myjobcard.adpater;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.ctentities.QmResultTableSet;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.types.qmentities.InspectionCharacteristic;
import com.jalvetro.myjobcard.types.qmentities.InspectionResultsGet;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Abstract so that a subclass supplies the row-click and save-success callbacks declared at the
 * end of the class.
 */
public abstract class InspectionLotOprPointCharListAdapter extends RecyclerView.Adapter<InspectionLotOprPointCharListAdapter.InsLotViewHolder> {
    private Context context;
    private ArrayList<InspectionCharacteristic> inspectionCharacteristics;
    private ArrayList<InspectionResultsGet> inspectionResultsGets;
    /**
     * Row position treated as selected, starting at the first row. When that row is bound, its
     * content layout is stored in selectedView so the holder's click handler can clear its
     * selected state when another row is tapped.
     */
    protected int selectedPos = 0;
    private boolean isMobileView;
    /**
     * Shared by all rows. Each save click overwrites it with whether the clicked row has a saved
     * result, so it only means something during that click.
     */
    boolean isExistOldResult;
    protected View selectedView;
    String equipmentNum;
    /**
     * Scratch values for the numeric check in saveResultData. They are overwritten on each save
     * and passed to validateResult, so they carry nothing from one click to the next.
     */
    Double charResult,lowLmt,upperLmt;
    /**
     * Maps an adapter position to the saved result bound to that row. Entries are put only when a
     * row with a matching saved result is bound. Whether a position has an entry decides two
     * things: getResulvalue, saveResultData and saveResultDetails read the current widgets instead
     * of the capture widgets, and the save updates a record instead of creating one.
     */
    HashMap<Integer,InspectionResultsGet> resultlist = new HashMap<>();
    /**
     * Keeps the given lists themselves, not copies, so the item count and the lookups follow
     * whatever the caller's lists hold when rows are bound.
     */
    public InspectionLotOprPointCharListAdapter(Context context,ArrayList<InspectionCharacteristic> inspectionCharacteristics
            ,ArrayList<InspectionResultsGet> inspectionResultsGets,boolean isMobileView,String equipmentNum) {
        this.context = context;
        this.inspectionCharacteristics = inspectionCharacteristics;
        this.inspectionResultsGets = inspectionResultsGets;
        this.isMobileView = isMobileView;
        this.equipmentNum = equipmentNum;
    }

    @Override
    public InsLotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is. The holder later finds the mobile
        // and tablet buttons by id, and any the layout lacks stay null.
        View view = LayoutInflater.from(context).inflate(R.layout.insp_char_content_new, parent, false);
        return new InspectionLotOprPointCharListAdapter.InsLotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final InsLotViewHolder insLotViewHolder, final int position) {
        try {
            // Remembers the selected row's layout so the holder's click handler can deselect it
            // later.
            if (selectedPos == position) {
                selectedView = insLotViewHolder.itemContentLayout;
            }
            insLotViewHolder.charDesc.setText(inspectionCharacteristics.get(position).getCharDescr());
            insLotViewHolder.charID.setText(inspectionCharacteristics.get(position).getInspChar());

            insLotViewHolder.charTagetlbl.setText(context.getString(R.string.lblTaget, inspectionCharacteristics.get(position).getMeasUnit()));
            // Shows the target and then the tolerance range: target "15", lower "10" and upper
            // "20" give "15 / 10 - 20". All three values must be non-null; otherwise the exception
            // is caught below and the rest of the row stays unbound.
            insLotViewHolder.charTaget.setText(inspectionCharacteristics.get(position).getTargetVal().trim() + " / " + inspectionCharacteristics.get(position).getLwTolLmt().trim() + " - " + inspectionCharacteristics.get(position).getUpTolLmt().trim());
            insLotViewHolder.currcharResultlbl.setText(context.getString(R.string.lblResult, inspectionCharacteristics.get(position).getMeasUnit()));
            insLotViewHolder.capturecharResultlbl.setText(context.getString(R.string.lblResult, inspectionCharacteristics.get(position).getMeasUnit()));

            // A non-null charSaveBtn means the inflated layout has the single save icon.
            // Otherwise, in mobile view, the separate mobile save and update buttons are wired
            // instead.
            if (insLotViewHolder.charSaveBtn != null) {
                insLotViewHolder.charSaveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isWoActive()) {
                            // Decides at click time, not bind time, whether this row has a saved
                            // result. In the same bind call, resultlist gains the entry only after
                            // this listener is attached.
                            isExistOldResult = resultlist.size() > 0 && resultlist.containsKey(position);
                            String value = getResulvalue(position, isExistOldResult, insLotViewHolder);
                            if (isExistOldResult) {
                                // Stored in the shared field so saveResultDetails can edit this
                                // same record on the update path. It must be set before
                                // saveResultData runs.
                                oldinspectionResultsGet = resultlist.get(position);
                                saveResultData(position, insLotViewHolder, value, insLotViewHolder.currRemarkEditTxt.getText().toString());
                            } else {
                                saveResultData(position, insLotViewHolder, value, insLotViewHolder.captureRemarkEditTxt.getText().toString());
                            }
                        } else {
                            Common.displayInactiveAlertmsg(context);
                        }
                    }
                });
            } else {
                if(isMobileView) {
                    insLotViewHolder.charMobileSaveBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isExistOldResult = resultlist.size() > 0 && resultlist.containsKey(position);
                            String value = getResulvalue(position, isExistOldResult, insLotViewHolder);
                            if (isExistOldResult) {
                                oldinspectionResultsGet = resultlist.get(position);
                                saveResultData(position, insLotViewHolder, value, insLotViewHolder.currRemarkEditTxt.getText().toString());
                            } else {
                                saveResultData(position, insLotViewHolder, value, insLotViewHolder.captureRemarkEditTxt.getText().toString());
                            }
                        }
                    });

                    insLotViewHolder.charUpdateBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(isWoActive()) {
                                isExistOldResult = resultlist.size() > 0 && resultlist.containsKey(position);
                                String value = getResulvalue(position, isExistOldResult, insLotViewHolder);
                                // Always passes the capture remark field. This button is made
                                // visible only by setCaptureResultDetails, so it is shown only
                                // while the capture section is active.
                                saveResultData(position, insLotViewHolder, value, insLotViewHolder.captureRemarkEditTxt.getText().toString());
                            } else {
                                Common.displayInactiveAlertmsg(context);
                            }
                        }
                    });
                }
            }

            // Switches a row that shows a saved result into editing. The save control appears, and
            // the remark plus either the numeric field or the code spinner are enabled. The row
            // stays in the current section, so the next save takes the update path.
            insLotViewHolder.char_EditBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isWoActive()) {
                        if (!isMobileView) {
                            insLotViewHolder.charSaveBtn.setVisibility(View.VISIBLE);
                        } else {
                            insLotViewHolder.charMobileSaveBtn.setVisibility(View.VISIBLE);
                            insLotViewHolder.charUpdateBtn.setVisibility(View.GONE);
                        }

                        insLotViewHolder.currRemarkEditTxt.setBackgroundResource(R.drawable.edittext_drawable);
                        insLotViewHolder.currRemarkEditTxt.setEnabled(true);
                        if (!isQualitative(position)) {
                            insLotViewHolder.currentCharResutEditTxtLayout.setVisibility(View.VISIBLE);
                            insLotViewHolder.currResultSpinnerLayout.setVisibility(View.GONE);
                            insLotViewHolder.currCharresultEditTxt.setBackgroundResource(R.drawable.edittext_drawable);
                            insLotViewHolder.currCharresultEditTxt.setEnabled(true);
                        } else {
                            insLotViewHolder.currentCharResutEditTxtLayout.setVisibility(View.GONE);
                            insLotViewHolder.currResultSpinnerLayout.setVisibility(View.VISIBLE);
                            insLotViewHolder.currResultSpinner.setEnabled(true);
                            insLotViewHolder.currResultSpinner.setBackgroundResource(R.drawable.edittext_drawable);
                        }
                    } else {
                        Common.displayInactiveAlertmsg(context);
                    }
                }
            });
            // Looks for the saved result of this characteristic; the first match in the list
            // drives the row.
            if (inspectionResultsGets.size() > 0) {
                List<InspectionResultsGet> inspectionResult = getInspectionResult(inspectionResultsGets, inspectionCharacteristics.get(position).getInspChar(),
                        inspectionCharacteristics.get(position).getInspPoint(), inspectionCharacteristics.get(position).getInspOper());
                if (inspectionResult.size() > 0) {
                    // Records the match so later save clicks on this position update it instead of
                    // creating a new record.
                    resultlist.put(position, inspectionResult.get(0));
                    insLotViewHolder.captureCharResultLayout.setVisibility(View.GONE);
                    insLotViewHolder.currCharResultLayout.setVisibility(View.VISIBLE);
                    if (!isQualitative(position)) {
                        insLotViewHolder.currentCharResutEditTxtLayout.setVisibility(View.VISIBLE);
                        insLotViewHolder.currResultSpinnerLayout.setVisibility(View.GONE);
                        insLotViewHolder.currCharresultEditTxt.setText(inspectionResult.get(0).getResValue());
                        insLotViewHolder.currCharresultEditTxt.setBackgroundResource(R.drawable.readonly_drawable);
                        insLotViewHolder.currCharresultEditTxt.setEnabled(false);
                        // Colours the status bar by comparing the saved numeric value with the
                        // tolerance limits.
                        setResultIndicator(position, insLotViewHolder, insLotViewHolder.currCharresultEditTxt.getText().toString());
                    } else {
                        insLotViewHolder.currentCharResutEditTxtLayout.setVisibility(View.GONE);
                        insLotViewHolder.currResultSpinnerLayout.setVisibility(View.VISIBLE);
                        insLotViewHolder.currResultSpinner.setEnabled(false);
                        insLotViewHolder.currResultSpinner.setBackgroundResource(R.drawable.readonly_drawable);
                        // Passes the saved code and code group. Unless both are empty, the current
                        // spinner is filled and preselected, not the capture spinner.
                        setQualitativeCharacteristicValues(insLotViewHolder, inspectionCharacteristics.get(position).getInspChar(), equipmentNum, inspectionResult.get(0).getCode1(), inspectionResult.get(0).getCodeGrp1(), inspectionCharacteristics.get(position).getSelectedSet());
                    }
                    insLotViewHolder.char_EditBtn.setVisibility(View.VISIBLE);
                    insLotViewHolder.currRemarkEditTxt.setEnabled(false);
                    insLotViewHolder.currRemarkEditTxt.setText(inspectionResult.get(0).getRemark());
                    insLotViewHolder.currRemarkEditTxt.setBackgroundResource(R.drawable.readonly_drawable);
                    insLotViewHolder.charStatusDesc.setText(inspectionCharacteristics.get(position).getStatusDesc());

                    if (isMobileView) {
                        insLotViewHolder.charMobileSaveBtn.setVisibility(View.GONE);
                        insLotViewHolder.charUpdateBtn.setVisibility(View.GONE);
                    } else {
                        insLotViewHolder.charSaveBtn.setVisibility(View.GONE);
                    }
                    // Skips setCaptureResultDetails so the read-only state just set is not
                    // replaced by the empty capture form.
                    return;
                }
            }
            setCaptureResultDetails(position, insLotViewHolder);
        } catch (Exception e) {
            // Only the message is logged; a failure partway leaves the row partly bound.
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,e.getMessage());
        }
    }

    /**
     * Reads the entered result from the section the row is showing: the current widgets when a
     * saved result exists, otherwise the capture widgets. Numeric rows return the field text as
     * typed. Qualitative rows return the id of the selected spinner item, which is what
     * saveResultDetails stores as code1.
     */
    private String getResulvalue(int position,boolean isExistOldResult,InsLotViewHolder insLotViewHolder) {
        String value = "";
        if (!isQualitative(position)) {
            if (isExistOldResult) {
                value = insLotViewHolder.currCharresultEditTxt.getText().toString();
            } else {
                value = insLotViewHolder.captureCharresultEditTxt.getText().toString();
            }

        } else {
            if (isExistOldResult) {
                value = ((SpinnerItem) insLotViewHolder.currResultSpinner.getSelectedItem()).getId();
            } else {
                value = ((SpinnerItem) insLotViewHolder.captureResultSpinner.getSelectedItem()).getId();
            }
        }
        return value;
    }

    /**
     * Gates editing and saving. It is true only when a current work order exists and is active or
     * local; with no current work order it is false, and callers show the inactive alert.
     */
    private boolean isWoActive() {
        boolean isActive = false;
        WorkOrder workOrder = WorkOrder.getCurrWo();
        if(workOrder != null) {
            isActive = workOrder.isActive() || workOrder.isLocal();
        }
        return isActive;
    }

    /**
     * Puts a row into capture mode. It shows the capture section, clears the result and remark
     * inputs so a recycled view does not carry another row's entry, and shows the save button on
     * tablet or the update button on mobile.
     */
    private void setCaptureResultDetails(int position, InsLotViewHolder insLotViewHolder) {
        insLotViewHolder.captureCharResultLayout.setVisibility(View.VISIBLE);
        insLotViewHolder.currCharResultLayout.setVisibility(View.GONE);
        if (!isQualitative(position)) {
            insLotViewHolder.captureCharResutEditTxtLayout.setVisibility(View.VISIBLE);
            insLotViewHolder.captureResultSpinnerLayout.setVisibility(View.GONE);

            insLotViewHolder.captureCharresultEditTxt.setEnabled(true);
            insLotViewHolder.captureCharresultEditTxt.setBackgroundResource(R.drawable.edittext_drawable);
            insLotViewHolder.captureCharresultEditTxt.setText("");
            // The field was just cleared, so the indicator here is always set to white.
            setResultIndicator(position, insLotViewHolder, insLotViewHolder.captureCharresultEditTxt.getText().toString());
        } else {
            insLotViewHolder.captureCharResutEditTxtLayout.setVisibility(View.GONE);
            insLotViewHolder.captureResultSpinnerLayout.setVisibility(View.VISIBLE);
            insLotViewHolder.captureResultSpinner.setEnabled(true);
            insLotViewHolder.captureResultSpinner.setBackgroundResource(R.drawable.edittext_drawable);
            setQualitativeCharacteristicValues(insLotViewHolder, inspectionCharacteristics.get(position).getInspChar(), equipmentNum, "", "", inspectionCharacteristics.get(position).getSelectedSet());
        }

        if (isMobileView) {
            insLotViewHolder.charMobileSaveBtn.setVisibility(View.GONE);
            insLotViewHolder.charUpdateBtn.setVisibility(View.VISIBLE);
        } else {
            insLotViewHolder.charSaveBtn.setVisibility(View.VISIBLE);
        }

        insLotViewHolder.char_EditBtn.setVisibility(View.GONE);
        insLotViewHolder.captureRemarkEditTxt.setText("");
        insLotViewHolder.captureRemarkEditTxt.setBackgroundResource(R.drawable.edittext_drawable);
        insLotViewHolder.captureRemarkEditTxt.setEnabled(true);
        insLotViewHolder.charStatusDesc.setText(inspectionCharacteristics.get(position).getStatusDesc());
    }


    // Empty code and code group fill the capture spinner; otherwise the current spinner is filled and preselected
    private void setQualitativeCharacteristicValues(InsLotViewHolder holder, String inspectionChar, String equipNum, String code1, String codeGrp1, String selectedSet) {
        SpinnerDDItemAdapter spinnerItemAdapter;
        try {
            // The allowed codes depend on the characteristic, the equipment and the selected set.
            // An error response or an empty list leaves the spinner's adapter as it was.
            ResponseObject response = QmResultTableSet.getQMResultValues(inspectionChar,equipNum,selectedSet);
            if(!response.isError()) {
                ArrayList<SpinnerItem> qmRResultvalues = (ArrayList<SpinnerItem>)response.Content();
                if(qmRResultvalues != null && qmRResultvalues.size() > 0) {
                    spinnerItemAdapter = new SpinnerDDItemAdapter(qmRResultvalues, context, true);
                    if (code1.isEmpty() && codeGrp1.isEmpty()) {
                        holder.captureResultSpinner.setAdapter(spinnerItemAdapter);
                    } else {
                        holder.currResultSpinner.setAdapter(spinnerItemAdapter);
                        // Preselects the entry that matches both the code and the code group.
                        holder.currResultSpinner.setSelection(SpinnerItem.getItemPosition(qmRResultvalues, code1, codeGrp1));
                    }
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,e.getMessage());
        }
    }

    /**
     * Colours the status bar. It is white when there are no saved results, no saved result for
     * this row, or no value. It is red when the value is above a non-null upper limit or below a
     * non-null lower limit, and green otherwise. For limits 10 and 20, "25" gives red and "15"
     * gives green. A value that Double.valueOf cannot parse throws NumberFormatException, which is
     * logged, and the colour stays as it was.
     */
    private void setResultIndicator(int position, InsLotViewHolder holder, String data) {
        try {
            Double upperTolLmt = Common.convertStringToDouble(inspectionCharacteristics.get(position).getUpTolLmt());
            Double lowTolLmt = Common.convertStringToDouble(inspectionCharacteristics.get(position).getLwTolLmt());

            if (inspectionResultsGets.size() == 0 || !resultlist.containsKey(position) || data.isEmpty()) {
                holder.charStatusIndicator.setBackgroundResource(android.R.color.white);
            } else if ((upperTolLmt != null && Double.valueOf(data) > Common.convertStringToDouble(inspectionCharacteristics.get(position).getUpTolLmt()))
                    || (lowTolLmt != null && (Double.valueOf(data) < Common.convertStringToDouble(inspectionCharacteristics.get(position).getLwTolLmt())))) {
                holder.charStatusIndicator.setBackgroundResource(android.R.color.holo_red_dark);
            } else {
                holder.charStatusIndicator.setBackgroundResource(android.R.color.holo_green_light);
            }
        } catch (NumberFormatException e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,e.getMessage());
        }
    }

    /**
     * First step of a save. An empty result or an empty remark shows the same alert and stops.
     * Qualitative rows go straight to saveResultDetails; numeric rows are parsed and passed to
     * validateResult.
     */
    private void saveResultData(int position,InsLotViewHolder insLotViewHolder,String data,String remark) {
        try {
            if (data.isEmpty() || remark.isEmpty()) {
                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertInspectionCharacteristics));
            } else if (!isQualitative(position)) {
                if (resultlist.size() > 0 && resultlist.containsKey(position)) {
                    // Reads the result again from the widget instead of using data. It picks the
                    // current or capture field by the same resultlist test as getResulvalue.
                    charResult = Common.convertStringToDouble(insLotViewHolder.currCharresultEditTxt.getText().toString());
                } else {
                    charResult = Common.convertStringToDouble(insLotViewHolder.captureCharresultEditTxt.getText().toString());
                }
                upperLmt = Common.convertStringToDouble(inspectionCharacteristics.get(position).getUpTolLmt());
                lowLmt = Common.convertStringToDouble(inspectionCharacteristics.get(position).getLwTolLmt());
                // A result that yields no number is rejected only when at least one limit exists.
                // With neither limit it passes to validateResult as null, and the row is saved
                // without any comparison.
                if (charResult == null && (upperLmt != null || lowLmt != null)) {
                    DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertInspectionCharacteristics));
                    return;
                }
                validateResult(position, insLotViewHolder, charResult, upperLmt, lowLmt);
            } else {
                saveResultDetails(position, insLotViewHolder);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,e.getMessage());
        }
    }

    /**
     * Saves at once when the result is within the limits; a null limit is not checked. Otherwise
     * it shows a dialog with the lower and upper limit texts and saves only on the positive
     * button. With lower 10 and upper 20, a result of 25 opens the dialog, while 15 is saved
     * directly. The comparisons unbox charResult, so it must be non-null whenever a limit is
     * non-null, which saveResultData ensures.
     */
    private void validateResult(int position,InsLotViewHolder insLotViewHolder, Double charResult, Double upperTolLmt, Double lowTolLmt) {
        if ((upperTolLmt != null && charResult > upperTolLmt)
                || (lowTolLmt != null && (charResult < lowTolLmt))) {
            DialogsUtility.showAlertPopupWithTwoOpt(context, context.getString(R.string.warningAlertCharResultMoreThanUpperLimitTitle),
                    context.getString(R.string.warningAlertCharResultMoreThanUpperLimitMsg, inspectionCharacteristics.get(position).getLwTolLmt().toString(), inspectionCharacteristics.get(position).getUpTolLmt().toString()),
                    context.getString(R.string.txtPositiveBtn), context.getString(R.string.txtNegativeBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(Dialog dialog) {
                            dialog.dismiss();
                            saveResultDetails(position,insLotViewHolder);
                        }
                    }, new DialogsUtility.OnNegativeBtnClickListener() {
                        @Override
                        public void onNegativeBtnClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
        } else {
            saveResultDetails(position,insLotViewHolder);
        }
    }

    /**
     * The record being edited and the record last created. oldinspectionResultsGet is set by the
     * save click handlers and read by saveResultDetails on the update path.
     */
    InspectionResultsGet oldinspectionResultsGet,newinspectionResultsGet;
    /**
     * Writes the row's result. With a resultlist entry, it edits the stored record from the
     * current widgets in Update mode. Otherwise it builds a new record in Create mode from the
     * characteristic's lot, operation, point and characteristic, with a result number from
     * Common.getReqTimeStamp(4). In both cases SaveToStore(true) is called, and onSaveSuccess runs
     * only for a non-error response.
     */
    private void saveResultDetails(int position,InsLotViewHolder insLotViewHolder) {
        try {
            ResponseObject response = null;
            if (resultlist.size() > 0 && resultlist.containsKey(position)) {
                if (isQualitative(position)) {
                    oldinspectionResultsGet.setCode1(((SpinnerItem) insLotViewHolder.currResultSpinner.getSelectedItem()).getId());
                    oldinspectionResultsGet.setDescription(((SpinnerItem) insLotViewHolder.currResultSpinner.getSelectedItem()).getDescription());
                    oldinspectionResultsGet.setCodeGrp1(((SpinnerItem) insLotViewHolder.currResultSpinner.getSelectedItem()).getSelectedCodeGrp());
                } else {
                    oldinspectionResultsGet.setResValue(insLotViewHolder.currCharresultEditTxt.getText().toString());
                }
                oldinspectionResultsGet.setRemark(insLotViewHolder.currRemarkEditTxt.getText().toString());
                oldinspectionResultsGet.setMode(AppSettings.EntityMode.Update);
                response = oldinspectionResultsGet.SaveToStore(true);
            } else {
                newinspectionResultsGet = new InspectionResultsGet();
                newinspectionResultsGet.setInspLot(inspectionCharacteristics.get(position).getInspLot());
                newinspectionResultsGet.setInspOper(inspectionCharacteristics.get(position).getInspOper());
                // The characteristic's inspection point is stored as the sample, the same pairing
                // getInspectionResult uses to match saved results to rows.
                newinspectionResultsGet.setInspSample(inspectionCharacteristics.get(position).getInspPoint());
                newinspectionResultsGet.setInspChar(inspectionCharacteristics.get(position).getInspChar());
                newinspectionResultsGet.setResNo(Common.getReqTimeStamp(4));
                if (isQualitative(position)) {
                    newinspectionResultsGet.setCode1(((SpinnerItem) insLotViewHolder.captureResultSpinner.getSelectedItem()).getId());
                    newinspectionResultsGet.setDescription(((SpinnerItem) insLotViewHolder.captureResultSpinner.getSelectedItem()).getDescription());
                    newinspectionResultsGet.setCodeGrp1(((SpinnerItem) insLotViewHolder.captureResultSpinner.getSelectedItem()).getSelectedCodeGrp());
                } else {
                    newinspectionResultsGet.setResValue(insLotViewHolder.captureCharresultEditTxt.getText().toString());
                }
                newinspectionResultsGet.setRemark(insLotViewHolder.captureRemarkEditTxt.getText().toString());
                newinspectionResultsGet.setMode(AppSettings.EntityMode.Create);
                response = newinspectionResultsGet.SaveToStore(true);
            }
            if (response != null && !response.isError()) {
                onSaveSuccess();
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,e.getMessage());
        }
    }


    /**
     * True only for the qualitative char type; MIC and any other type are treated as numeric. A
     * null char type throws here.
     */
    private boolean isQualitative(int position) {
        String charType = inspectionCharacteristics.get(position).getCharType();
        if (charType.equals(AppSettings.InspectionCharType.MIC.charType))
            return false;
        else if (charType.equals(AppSettings.InspectionCharType.Qualitative.charType))
            return true;
        else
            return false;
    }

    @Override
    public int getItemCount() {
        // One row per characteristic; saved results do not add rows.
        return inspectionCharacteristics.size();
    }

    /**
     * Holds every view a row may need. Views missing from the inflated layout stay null, and the
     * bind code checks for null only on charSaveBtn.
     */
    public class InsLotViewHolder extends RecyclerView.ViewHolder {
        public View errorIndicator,itemView;
        TextView charDesc, charID, charProperty1, charProperty2, charTagetlbl, charTaget, currcharResultlbl,capturecharResultlbl;
        EditText captureCharresultEditTxt,captureRemarkEditTxt,currCharresultEditTxt,currRemarkEditTxt;
        ImageButton charSaveBtn,char_AddBtn, char_HistoryBtn, char_EditBtn;
        Spinner captureResultSpinner,currResultSpinner;
        ImageView charCompleteInd;
        Button charUpdateBtn,charMobileSaveBtn;
        public  View charStatusIndicator,itemContentLayout,captureResultSpinnerLayout,currResultSpinnerLayout,captureCharResultLayout,currCharResultLayout,captureCharResutEditTxtLayout,currentCharResutEditTxtLayout;
        TextView charStatusDesc;
        public InsLotViewHolder(View itemView) {
            super(itemView);
            try {
                this.charDesc = (TextView) itemView.findViewById(R.id.charDesc);
                this.charID = (TextView) itemView.findViewById(R.id.charID);
                this.charProperty1 = (TextView) itemView.findViewById(R.id.charProperty1);
                this.charProperty2 = (TextView) itemView.findViewById(R.id.charProperty2);
                this.charTaget = (TextView) itemView.findViewById(R.id.charTaget);
                this.charStatusDesc = (TextView) itemView.findViewById(R.id.charStatusDesc);
                this.charTagetlbl = (TextView) itemView.findViewById(R.id.charTagetlbl);
                this.currcharResultlbl = (TextView) itemView.findViewById(R.id.currcharResultlbl);
                this.capturecharResultlbl = (TextView) itemView.findViewById(R.id.capturecharResultlbl);
                this.captureCharresultEditTxt = (EditText) itemView.findViewById(R.id.captureCharresultEditTxt);
                this.captureResultSpinner = (Spinner) itemView.findViewById(R.id.captureResultSpinner);
                this.captureRemarkEditTxt = (EditText) itemView.findViewById(R.id.captureRemarkEditTxt);
                this.charSaveBtn = (ImageButton) itemView.findViewById(R.id.charSaveBtn);
                this.currCharresultEditTxt = (EditText) itemView.findViewById(R.id.currCharresultEditTxt);
                this.currResultSpinner = (Spinner) itemView.findViewById(R.id.currResultSpinner);
                this.currRemarkEditTxt = (EditText) itemView.findViewById(R.id.currRemarkEditTxt);
                this.charUpdateBtn = (Button) itemView.findViewById(R.id.charUpdateBtn);
                this.char_AddBtn = (ImageButton) itemView.findViewById(R.id.char_AddBtn);
                this.char_HistoryBtn = (ImageButton) itemView.findViewById(R.id.char_HistoryBtn);
                this.char_EditBtn = (ImageButton) itemView.findViewById(R.id.char_EditBtn);
                this.charCompleteInd = (ImageView) itemView.findViewById(R.id.charCompleteInd);
                this.charStatusIndicator = itemView.findViewById(R.id.charStatusIndicator);
                this.itemContentLayout = itemView.findViewById(R.id.itemContentLayout);
                this.captureResultSpinnerLayout = itemView.findViewById(R.id.captureResultSpinnerLayout);
                this.currResultSpinnerLayout = itemView.findViewById(R.id.currResultSpinnerLayout);
                this.captureCharResultLayout = itemView.findViewById(R.id.captureCharResultLayout);
                this.currCharResultLayout = itemView.findViewById(R.id.currCharResultLayout);
                this.captureCharResutEditTxtLayout = itemView.findViewById(R.id.captureCharResutEditTxtLayout);
                this.currentCharResutEditTxtLayout = itemView.findViewById(R.id.currentCharResutEditTxtLayout);
                this.charMobileSaveBtn = (Button) itemView.findViewById(R.id.charMobileSaveBtn);
                // In mobile view, tapping a different row moves the selected state to it before
                // notifying the subclass. The callback runs once, with the layout position on such
                // a change and with the adapter position otherwise.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isMobileView) {
                            onInsOprPointCharItemClick(v, getLayoutPosition());
                        } else {
                            if (selectedPos != getLayoutPosition()) {
                                selectedView.setSelected(false);
                                selectedPos = getLayoutPosition();
                                selectedView = v.findViewById(R.id.itemContentLayout);
                                selectedView.setSelected(true);

                                onInsOprPointCharItemClick(v, selectedPos);
                            } else {
                                onInsOprPointCharItemClick(v, getAdapterPosition());
                            }
                        }
                    }
                });
            } catch (Exception e) {
                DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,e.getMessage());
            }
        }
    }

    /**
     * Called by the row click listener with the tapped row's position.
     */
    public abstract void onInsOprPointCharItemClick(View v, int position);

    /**
     * Called after a result is saved with a non-error response; the adapter itself does not reload
     * its lists.
     */
    public abstract void onSaveSuccess();

    /**
     * Returns the saved results whose characteristic, sample and operation equal the given ones.
     * Below API level N, the loop stops at the first match and returns at most one. From N on, the
     * stream keeps all matches in list order. The caller reads only the first element, so both
     * produce the same row state. If an exception is thrown, null is returned.
     */
    private List<InspectionResultsGet> getInspectionResult(List<InspectionResultsGet> inspectionResultsGets,String inspectionChar,String inspectionSample,String inspectionOpr) {
        List<InspectionResultsGet> inspectionResult = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                inspectionResult = new ArrayList<>();
                for (InspectionResultsGet item : inspectionResultsGets) {
                    if (item.getInspChar()
                            .equals(inspectionChar) &&
                            item.getInspSample()
                                    .equals(inspectionSample) &&
                            item.getInspOper()
                                    .equals(inspectionOpr)) {
                        inspectionResult.add(item);
                        break;
                    }
                }
            } else {
                inspectionResult = inspectionResultsGets
                        .stream()
                        .filter(c -> c.getInspChar()
                                .equals(inspectionChar) &&
                                c.getInspSample()
                                        .equals(inspectionSample) &&
                                c.getInspOper()
                                        .equals(inspectionOpr))
                        .collect(Collectors.toList());
            }
        } catch (Exception exception) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error,exception.getMessage());
        }
        return inspectionResult;
    }

}
