/*
 * Renders each measurement point reading of a work order as a list row and lets the user capture,
 * edit and save readings from that row. getView inflates or reuses a row, caches its child views
 * in a ViewHolder kept as the row's tag, and hands the point to setEqpMPointFields, which fills
 * the fields, picks the capture or read-only layout and attaches the button listeners. The save
 * and update buttons check the form, copy the point into an MPointHelper and call saveReading or
 * updateReading. Those test limits and counter rules before submitReading or updatedSubmitReading
 * writes a new reading through SaveToStore. Subclasses supply onClickReportFault and
 * onSaveSuccess.
 */
package com.jalvetro.myjobcard.adpater;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.measurementPoints.ReadingHistoryDialog;
import com.jalvetro.myjobcard.types.MeasurementPointReading;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.ctentities.CatalogCode;
import com.jalvetro.myjobcard.types.ctentities.OrderTypeFeature;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

/**
 * Abstract because reporting a fault and reacting to a successful save are left to subclasses
 * through onClickReportFault and onSaveSuccess.
 */
public abstract class MeasuringPointListAdapter extends BaseAdapter {

	/**
	 * Features that the work order's order type marks as mandatory; replaced on each
	 * setIncompleteIndicator call and read only there to pick the incomplete indicator colour.
	 */
	private ArrayList<String> orderTypeMandatoryFeatures =  new ArrayList<>();
	Context context;
	/**
	 * Backing list for the rows: position n in this list is row n, and getItemId returns the
	 * position itself as the id.
	 */
	ArrayList<MeasurementPointReading> mPoints;
	WorkOrder workOrder;
	/**
	 * True in two-pane layouts; a non-counter point then keeps its counter row INVISIBLE so the
	 * space stays reserved, instead of GONE.
	 */
	boolean mTwoPane;
	/**
	 * Built fresh on each save or update click and shared by all rows, so it holds only the values
	 * of the latest click.
	 */
	private MPointHelper pointHelper;
	/**
	 * Number of readings already taken on the work order, read once in the constructor and not
	 * refreshed after a save; with the single-point mandatory flag, a value above zero turns the
	 * incomplete indicator from red to orange.
	 */
	int totalReadingTaken;
	/**
	 * Point that getView is currently binding; overwritten on every getView call and read only
	 * right after being set.
	 */
	private Object mPoint;

	public MeasuringPointListAdapter(Context context, ArrayList<MeasurementPointReading> mPoints, WorkOrder workOrder, boolean mTwoPane) {

		this.context = context;
		this.mPoints = mPoints;
		this.workOrder = workOrder;
		this.totalReadingTaken = workOrder.getTotalNumReadingTaken();
		this.mTwoPane = mTwoPane;
	}

	@Override
	public int getCount()
	{
		return mPoints.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the MeasurementPointReading at that position, typed as Object as BaseAdapter
		// requires.
		return this.mPoints.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Builds the row in two guarded stages, view lookup and then field binding, and each stage
	 * logs its own exception instead of throwing it to the list.
	 */
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		try {
			// A fresh row looks up every child view once and caches it in a new ViewHolder; a
			// recycled row reuses the holder stored in its tag at the end of the earlier call.
			if (convertView == null) {
				convertView = View.inflate(this.context, R.layout.mpoint_list_content, null);

				holder = new ViewHolder();
				holder.completeInd = convertView.findViewById(R.id.completeInd);
				holder.oprFieldLayout = convertView.findViewById(R.id.oprFieldLayout);
				holder.captureReadingLayout = convertView.findViewById(R.id.captureReadingLayout);
				holder.readingEditTxtLayout = convertView.findViewById(R.id.readingEditTxtLayout);
				holder.currReadingLayout = convertView.findViewById(R.id.currReadingLayout);
				holder.valuationCodeSpinnerLayout = convertView.findViewById(R.id.valuationCodeSpinnerLayout);
				holder.currvaluationCodeSpinnerLayout = convertView.findViewById(R.id.currvaluationCodeSpinnerLayout);
				holder.txtMPointCurrReadingLayout = convertView.findViewById(R.id.txtMPointCurrReadingLayout);
				holder.incompleteIndicator = convertView.findViewById(R.id.incompleteIndicator);
				holder.errorIndicator = convertView.findViewById(R.id.errorIndicator);
				holder.counterReadingLayout = convertView.findViewById(R.id.counterReadingLayout);

				holder.mPoint = (TextView) convertView.findViewById(R.id.mPoint);
				holder.description = (TextView) convertView.findViewById(R.id.description);
				holder.lblEquipmentFL = (TextView) convertView.findViewById(R.id.lblEquipmentFL);
				holder.fLocation = (TextView) convertView.findViewById(R.id.fLocation);
				holder.operationNum = (TextView) convertView.findViewById(R.id.operationNum);
				holder.measuringUnit = (TextView) convertView.findViewById(R.id.measuringUnit);
				holder.limit = (TextView) convertView.findViewById(R.id.limit);
				holder.lblLastReading = (TextView) convertView.findViewById(R.id.lblLastReading);
				holder.lastReading = (TextView) convertView.findViewById(R.id.lastReading);
				holder.lblROReading = (TextView) convertView.findViewById(R.id.lblROReading);
				holder.txtMPointCurrReading = (EditText) convertView.findViewById(R.id.txtMPointCurrReading);
				holder.txtMPointCurrReadingStext = (EditText) convertView.findViewById(R.id.txtMPointCurrReadingStext);
				holder.counterReading = (TextView) convertView.findViewById(R.id.counterReading);
				holder.readingEditTxt = (EditText) convertView.findViewById(R.id.readingEditTxt);
				holder.descEditTxt = (EditText) convertView.findViewById(R.id.descEditTxt);
				holder.valuationCodeSpinner = (Spinner) convertView.findViewById(R.id.valuationCodeSpinner);
				holder.currvaluationCodeSpinner = (Spinner) convertView.findViewById(R.id.currvaluationCodeSpinner);
				holder.viewHistoryBtn = convertView.findViewById(R.id.viewHistoryBtn);
				holder.viewEditBtn = convertView.findViewById(R.id.viewEditBtn);
				holder.reportFaultBtn = convertView.findViewById(R.id.reportFaultBtn);
				holder.saveBtn = convertView.findViewById(R.id.saveBtn);
				holder.updateBtn = convertView.findViewById(R.id.updateBtn);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			// A recycled row may still show text typed for another point, so the capture fields
			// are cleared before binding.
			holder.readingEditTxt.setText("");
			holder.descEditTxt.setText("");

			// Stored in the mPoint field and cast back to MeasurementPointReading for binding.
			mPoint = mPoints.get(position);

		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		try {
			setEqpMPointFields(holder, (MeasurementPointReading) mPoint);

		} catch (Exception ex) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
		}

		// Storing the holder as the tag is what lets the recycled branch above find it on the next
		// call for this view.
		convertView.setTag(holder);

		return convertView;
	}

	/**
	 * Unchecked because catalog codes arrive as the untyped Content of a ResponseObject and are
	 * cast to ArrayList<SpinnerItem>.
	 */
	@SuppressWarnings("unchecked")
	private void setEqpMPointFields(ViewHolder holder, final MeasurementPointReading point){


		ResponseObject responseObj;
		ArrayList<SpinnerItem> valcode;

		try {

			// Set on every bind, in both directions, because a recycled row may carry the
			// indicator state of another point.
			holder.errorIndicator.setVisibility(point.isError() ? View.VISIBLE : View.GONE);
			holder.mPoint.setText(point.getMeasuringPoint());
			holder.description.setText(point.getDescription());

			// Equipment takes precedence: when it is non-empty the row shows it under the
			// equipment label, otherwise it shows the functional location under its own label.
			if(!point.getEquipment().isEmpty()){
				holder.lblEquipmentFL.setText(context.getString(R.string.lblListEquipment));
				holder.fLocation.setText(point.getEquipment());
			}else{
				holder.fLocation.setText(point.getFunctionalLocation());
				holder.lblEquipmentFL.setText(context.getString(R.string.lblListFLocation));
			}

			String oprNum = point.getOperationNum();
			WorkOrder.getCurrWo().getObjectNumber();
			String catalogType = point.getCatalogType();
			String codeGroup = point.getCodeGroup();

            /* set the counter reading field true or false
             */
			if (point.isRefCounter())
			{
				// Counter points show the yes text in the counter row; the other points hide the
				// row as described for mTwoPane.
				holder.counterReadingLayout.setVisibility(View.VISIBLE);
				holder.counterReading.setText(context.getString(R.string.valListCounterYes));
			}
			else
				holder.counterReadingLayout.setVisibility(mTwoPane ? View.INVISIBLE : View.GONE);

			// A point without an operation number shows the not-applicable text rather than an
			// empty field.
			if (oprNum == null || oprNum.isEmpty())
			{
				holder.operationNum.setText(context.getString(R.string.valListNA));

			}
			else
				holder.operationNum.setText(oprNum);

			holder.measuringUnit.setText(point.getMeasRangeUnit());

			// The limit text is built when at least one bound is set, and a missing side is filled
			// with Not Defined; e.g. minimum 10 and no maximum passes 10 and Not Defined to the
			// valListLimit format.
			if ((point.getLimitMaxChar() != null && !point.getLimitMaxChar().isEmpty()) || (point.getLimitMinChar() != null && !point.getLimitMinChar().isEmpty())) {

				holder.limit.setText(
						context.getString(R.string.valListLimit, point.getLimitMinChar() != null && !point.getLimitMinChar().isEmpty() ?
										point.getLimitMinChar() : "Not Defined",
								point.getLimitMaxChar() != null && !point.getLimitMaxChar().isEmpty() ?
										point.getLimitMaxChar() : "Not Defined"
								)
				);
			}
			else {
				holder.limit.setText("Not Defined");
			}

			/* A point with a reading already taken is shown as completed and read-only,
			 * otherwise the capture fields are shown. */

			try
			{
				if (point.getPointReading() != null)
				{
					holder.incompleteIndicator.setVisibility(View.GONE);
					holder.completeInd.setVisibility(View.VISIBLE);

					holder.currReadingLayout.setVisibility(View.VISIBLE);
					holder.captureReadingLayout.setVisibility(View.GONE);

					// Valuation-code points show the taken code in a disabled spinner; numeric
					// points show the value in a disabled text field instead.
					if(point.isValCodeSuff()){
						holder.txtMPointCurrReadingLayout.setVisibility(View.GONE);
						holder.currvaluationCodeSpinnerLayout.setVisibility(View.VISIBLE);
						// The adapter is cleared first so a recycled row never keeps the code list
						// of another point when the catalog lookup below yields nothing.
						holder.currvaluationCodeSpinner.setAdapter(null);

						holder.lblLastReading.setText(context.getString(R.string.lblListLastValuationCode));
						holder.lastReading.setText(point.getPointReading().getMeasValuationCode() + " - " + point.getPointReading().getValuationCodeText());

						/* Populate the valuation code Spinner
							 */
						if (catalogType != null && !catalogType.isEmpty() && codeGroup != null && !codeGroup.isEmpty()) {
							// Codes come from the catalog for this point's catalog type and code
							// group; the lookup is skipped when either is null or empty, which
							// leaves the spinner empty.
							responseObj = CatalogCode.getCodes(catalogType, codeGroup);

							if (!responseObj.isError()) {
								valcode = (ArrayList<SpinnerItem>) responseObj.Content();

								if(valcode != null && valcode.size()>0) {

									SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(valcode, context, true);
									holder.currvaluationCodeSpinner.setAdapter(adapter);
									// Preselects the code already recorded, then disables the
									// spinner and gives it the read-only background until
									// View/Edit unlocks it.
									holder.currvaluationCodeSpinner.setSelection( SpinnerItem.getItemPosition(valcode, point.getPointReading().getMeasValuationCode()) );

									holder.currvaluationCodeSpinner.setEnabled(false);
									holder.currvaluationCodeSpinner.setBackgroundResource(R.drawable.readonly_drawable);
								}
							}
						}

					}else{
						holder.lblLastReading.setText(context.getString(R.string.lblListLastReading));
						holder.lastReading.setText(point.getPointReading().getMeasReading().toString());

						holder.txtMPointCurrReadingLayout.setVisibility(View.VISIBLE);
						holder.currvaluationCodeSpinnerLayout.setVisibility(View.GONE);

						// The disabled field holds the stored value because the update path later
						// reads the reading from this field.
						holder.txtMPointCurrReading.setText(Common.convertDoubleToString(point.getPointReading().getMeasReading()));
						holder.txtMPointCurrReading.setBackgroundResource(R.drawable.readonly_drawable);
						holder.txtMPointCurrReading.setEnabled(false);
					}

					// The stored text is shown disabled as well; View/Edit enables it and Update
					// requires it to be non-empty.
					holder.txtMPointCurrReadingStext.setText(point.getPointReading().getMeasText());

					holder.txtMPointCurrReadingStext.setBackgroundResource(R.drawable.readonly_drawable);
					holder.txtMPointCurrReadingStext.setEnabled(false);

					// Update stays hidden until View/Edit is pressed, which makes it visible.
					holder.updateBtn.setVisibility(View.GONE);
					holder.viewEditBtn.setVisibility(View.VISIBLE);

				}else {

					// No reading yet: the row shows the capture layout, the incomplete indicator
					// and the last reading or code held on the point itself rather than on a taken
					// reading.
					holder.incompleteIndicator.setVisibility(View.VISIBLE);
					holder.completeInd.setVisibility(View.GONE);

					if(point.isValCodeSuff()){
						holder.lblLastReading.setText(context.getString(R.string.lblListLastValuationCode));
						holder.lastReading.setText(point.getMeasValuationCode() + " - " + point.getValuationCodeText());

						holder.readingEditTxtLayout.setVisibility(View.GONE);
						holder.valuationCodeSpinnerLayout.setVisibility(View.VISIBLE);
						// Cleared for the same recycling reason as the read-only spinner; unlike
						// that spinner, nothing is preselected here.
						holder.valuationCodeSpinner.setAdapter(null);

						/* Populate the valuation code Spinner
					 */
						if (catalogType != null && !catalogType.isEmpty() && codeGroup != null && !codeGroup.isEmpty()) {
							responseObj = CatalogCode.getCodes(catalogType, codeGroup);

							if (!responseObj.isError()) {
								valcode = (ArrayList<SpinnerItem>) responseObj.Content();

								if(valcode != null && valcode.size()>0) {

									SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(valcode, context, true);
									holder.valuationCodeSpinner.setAdapter(adapter);
								}
							}
						}

					}else{
						holder.lblLastReading.setText(context.getString(R.string.lblListLastReading));
						holder.lastReading.setText(point.getMeasReadingChar());

						holder.readingEditTxtLayout.setVisibility(View.VISIBLE);
						holder.valuationCodeSpinnerLayout.setVisibility(View.GONE);
					}

					// Colours the incomplete indicator from the order type's mandatory features;
					// see setIncompleteIndicator.
					setIncompleteIndicator(holder);
					holder.captureReadingLayout.setVisibility(View.VISIBLE);
					holder.updateBtn.setVisibility(View.GONE);
					holder.currReadingLayout.setVisibility(View.GONE);
					holder.viewEditBtn.setVisibility(View.GONE);
				}
			}catch (Exception e)
			{
				DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
			}

		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
			return;
		}
		try {

			// History opens only when the point carries a previous document; otherwise an alert
			// says no reading is available.
			holder.viewHistoryBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {

						if (point.isPrevDoc()) {

							ReadingHistoryDialog mDialog = new ReadingHistoryDialog(context, point);
							mDialog.show();
							mDialog.setWindowSize();

						} else {
							DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertNoReadingAvailable));
						}

					} catch (Exception e) {
						DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
					}
				}
			});

			holder.reportFaultBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes both identifiers, one of which may be empty; the subclass decides how
					// the fault is reported.
					onClickReportFault(point.getEquipment(), point.getFunctionalLocation());
				}
			});

			holder.viewEditBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {

						// Edits are blocked on an inactive work order, and the alert wording
						// depends on whether assignment is at operation level.
						if (!workOrder.isActive()) {
							if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED)
								DialogsUtility.showAlertPopup(context, context.getString(R.string.alertInActiveWOActionTitle), context.getString(R.string.alertInActiveWOActionMsg));
							else
								DialogsUtility.showAlertPopup(context, context.getString(R.string.alertInActiveOperationActionTitle), context.getString(R.string.alertInActiveOperationActionMsg));

						} else {

							// Unlocking a valuation-code point rebuilds the spinner from the
							// catalog, preselects the stored code and enables it; a numeric point
							// has its reading field enabled instead.
							if(point.isValCodeSuff()){
                            /* Populate the valuation code Spinner
                             */
								if (point.getCatalogType() != null && !point.getCatalogType().isEmpty() && point.getCodeGroup() != null && !point.getCodeGroup().isEmpty()) {
									ResponseObject responseObj = CatalogCode.getCodes(point.getCatalogType(), point.getCodeGroup());

									if (!responseObj.isError()) {
										ArrayList<SpinnerItem> valcode = (ArrayList<SpinnerItem>) responseObj.Content();

										if(valcode != null && valcode.size()>0) {

											SpinnerDDItemAdapter adapter = new SpinnerDDItemAdapter(valcode, context, true);
											holder.currvaluationCodeSpinner.setAdapter(adapter);
											holder.currvaluationCodeSpinner.setSelection( SpinnerItem.getItemPosition(valcode, point.getPointReading().getMeasValuationCode()) );

											holder.currvaluationCodeSpinner.setEnabled(true);
											holder.currvaluationCodeSpinner.setBackgroundResource(R.drawable.edittext_drawable);
										}
									}
								}

							}else{
								holder.txtMPointCurrReading.setBackgroundResource(R.drawable.edittext_drawable);
								holder.txtMPointCurrReading.setEnabled(true);

								holder.txtMPointCurrReadingStext.setBackgroundResource(R.drawable.edittext_drawable);
								holder.txtMPointCurrReadingStext.setEnabled(true);
							}

							// The text field is enabled in both branches, then Update is revealed
							// so the changed values can be submitted.
							holder.txtMPointCurrReadingStext.setBackgroundResource(R.drawable.edittext_drawable);
							holder.txtMPointCurrReadingStext.setEnabled(true);
							holder.updateBtn.setVisibility(View.VISIBLE);
						}

					} catch (Exception e) {
						DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
					}
				}
			});

			holder.saveBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					try {
						// Same inactive-order guard as View/Edit, checked before any form
						// validation.
						if (!workOrder.isActive()) {
							if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED)
								DialogsUtility.showAlertPopup(context, context.getString(R.string.alertInActiveWOActionTitle), context.getString(R.string.alertInActiveWOActionMsg));
							else
								DialogsUtility.showAlertPopup(context, context.getString(R.string.alertInActiveOperationActionTitle), context.getString(R.string.alertInActiveOperationActionMsg));

						} else {

                            /* Check if reading edittext is blank.
                             */
							 if(holder.readingEditTxtLayout.getVisibility() == View.VISIBLE && holder.readingEditTxt.getText().toString().equalsIgnoreCase("")){

								// First of four checks tried in order, stopping at the first
								// failure: blank reading (only while the numeric input is
								// visible), blank description, description too long, then blank
								// reading for a numeric point.
								holder.readingEditTxt.setError(context.getString(R.string.alertReadingPointsMsg));
								holder.readingEditTxt.requestFocus();

                            } else if(holder.descEditTxt.getText().toString().equalsIgnoreCase("")){

								holder.descEditTxt.setError(context.getString(R.string.alertDescriptionMsg));
								holder.descEditTxt.requestFocus();

                            } else if(!Common.validateTextLength(holder.descEditTxt.getText().toString().trim(), ConfigManager.TEXT_MAX_LENGTH_MEDIUM)) {

								// When validateTextLength rejects the trimmed description against
								// TEXT_MAX_LENGTH_MEDIUM, the alert names that limit and the field
								// is cleared so the user types it again.
								DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
										context.getString(R.string.alertDescriptionOutOfRange,String.valueOf(ConfigManager.TEXT_MAX_LENGTH_MEDIUM)));

								holder.descEditTxt.setText("");

                            } else if(holder.readingEditTxt.getText().toString().isEmpty() && !point.isValCodeSuff()) {

								DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertEmptyReadingField));

                            }else {
								// Copies the point's fields into a fresh MPointHelper; with
								// operation-level assignment the current operation's object number
								// is recorded, otherwise an empty string.
								pointHelper = new MPointHelper();
								pointHelper.equipment = point.getEquipment();
								pointHelper.functionalLoc = point.getFunctionalLocation();
								pointHelper.measeDocument = point.getMeasDocument();
								if(ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED)
									pointHelper.opObjNumber = workOrder.getCurrentOperation().getOpObjectNum();
								else
									pointHelper.opObjNumber = "";

								pointHelper.isCounter = point.isRefCounter();
								pointHelper.isValuationCode = point.isValCodeSuff();
								pointHelper.lowerLimit = point.getLimitMinChar();
								pointHelper.upperLimit = point.getLimitMaxChar();
								pointHelper.mPoint = point.getMeasuringPoint();
								pointHelper.oprNum = point.getOperationNum();
								// The point's own last reading, which saveReading uses for the
								// counter checks.
								pointHelper.prevReading = point.getMeasReading();
								pointHelper.catalogType = point.getCatalogType();
								pointHelper.codeGroup = point.getCodeGroup();
								pointHelper.eqPoint = point;

								saveReading(pointHelper, holder);

							}
						}

					} catch (Exception e) {
						DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
					}
				}
			});

			holder.updateBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {

						if (!workOrder.isActive()) {
							if (!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED)
								DialogsUtility.showAlertPopup(context, context.getString(R.string.alertInActiveWOActionTitle), context.getString(R.string.alertInActiveWOActionMsg));
							else
								DialogsUtility.showAlertPopup(context, context.getString(R.string.alertInActiveOperationActionTitle), context.getString(R.string.alertInActiveOperationActionMsg));

						} else {

                            /* Check if description edittext is blank.
                             */
							if (holder.txtMPointCurrReadingStext.getText().toString().isEmpty()) {

								// Update requires the reading text; an empty text field is marked
								// with an error and focused, and nothing else runs.
								holder.txtMPointCurrReadingStext.setError(context.getString(R.string.alertDescriptionMsg));
								holder.txtMPointCurrReadingStext.requestFocus();

							} else {
								// For numeric points an update that repeats the stored value and
								// the same text, ignoring case, is refused as unchanged; e.g.
								// stored 12.5 with text OK against a form showing 12.5 and ok.
								// Valuation-code points skip this check.
								boolean isValid = false;
								if(!point.isValCodeSuff()){

									Double prevReading = point.getPointReading().getMeasReading();
									Double currReading = Common.convertStringToDouble(holder.txtMPointCurrReading.getText().toString());
									String currReadingTxt = point.getPointReading().getMeasText();
									if (!holder.txtMPointCurrReading.getText().toString().isEmpty() && currReading.equals(prevReading) && holder.txtMPointCurrReadingStext.getText().toString().equalsIgnoreCase(currReadingTxt)) {

										DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertUpdateReadingField));
									}else{

										isValid = true;

									}
								}else{
									isValid = true;
								}

								if(isValid) {
									// Unlike the save path, the helper is filled from the stored
									// reading rather than the point, so limits, document,
									// operation object number and previous value all come from
									// that reading.
									pointHelper = new MPointHelper();
									pointHelper.equipment = point.getPointReading().getEquipment();
									pointHelper.functionalLoc = point.getPointReading().getFunctionalLocation();
									pointHelper.measeDocument = point.getPointReading().getMeasDocument();
									pointHelper.opObjNumber = point.getPointReading().getOpObjectNumber();

									pointHelper.isCounter = point.isRefCounter();
									pointHelper.isValuationCode = point.isValCodeSuff();
									pointHelper.lowerLimit = point.getPointReading().getLimitMinChar();
									pointHelper.upperLimit = point.getPointReading().getLimitMaxChar();
									pointHelper.mPoint = point.getPointReading().getMeasuringPoint();
									pointHelper.oprNum = point.getPointReading().getOperationNum();
									pointHelper.prevReading = point.getPointReading().getMeasReading();
									pointHelper.catalogType = point.getPointReading().getCatalogType();
									pointHelper.codeGroup = point.getPointReading().getCodeGroup();
									pointHelper.eqPoint = point.getPointReading();

									updateReading(pointHelper, holder);
								}

							}
						}

					} catch (Exception e) {
						DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
					}
				}
			});
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	/**
	 * Called with the row's equipment and functional location when its report-fault button is
	 * pressed.
	 */
	public abstract void onClickReportFault(String equipmentNum, String functionalLoc);

	/**
	 * Red when recording points is mandatory for the order type, orange otherwise; with the Single
	 * mandatory flag, red turns orange once the work order already has a reading. E.g. mandatory,
	 * Single flag and totalReadingTaken 2 give orange.
	 */
	private void setIncompleteIndicator(ViewHolder holder){
		try {
			orderTypeMandatoryFeatures = OrderTypeFeature.getOrderTypeFeatures(workOrder.getOrderType());

			if (orderTypeMandatoryFeatures.contains(AppSettings.Features.RECORDPOINTS.getFeatureValue())) {
				holder.incompleteIndicator.setBackgroundResource(android.R.color.holo_red_dark);

				if (ConfigManager.RECORDS_POINT_MANDATORY_FLAG.equals(AppSettings.RecordPointMandatoryFlag.Single.getId()) && totalReadingTaken > 0)
					holder.incompleteIndicator.setBackgroundResource(android.R.color.holo_orange_dark);

			} else
				holder.incompleteIndicator.setBackgroundResource(android.R.color.holo_orange_dark);

		}catch (Exception ex){

			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
		}

	}
	/**
	 * Method to save measurement point reading
	 * @param pointHelper , measurement point helper class reference
	 * @return always null
	 */
	private MeasurementPointReading saveReading(final MPointHelper pointHelper, ViewHolder holder){

		try {
			// Final so the confirmation dialog's listener can fill and submit the same object
			// later.
			final MeasurementPointReading reading = new MeasurementPointReading();

			// Numeric path: the string limits are converted, and a null bound is treated as not
			// set by every check below.
			if(!pointHelper.isValuationCode) {
				final Double lowerLimitDouble = Common.convertStringToDouble(pointHelper.lowerLimit);
				final Double upperLimitDouble = Common.convertStringToDouble(pointHelper.upperLimit);
				final Double prevReading = pointHelper.prevReading;
				final Double readingVal = Common.convertStringToDouble(holder.readingEditTxt.getText().toString());

				// When the entry converts to null, the else branch shows the empty-reading alert
				// and nothing is saved.
				if (readingVal != null) {

					String warningMsg = "";
					// Non-counter points, or counters without a previous reading, only get a
					// warning when outside the limits and may still continue; e.g. limits 0 to 100
					// with entry 120 sets the out-of-range warning.
					if (((prevReading == null) || !pointHelper.isCounter) &&
							(((lowerLimitDouble != null && readingVal < lowerLimitDouble) ||
									(upperLimitDouble != null && readingVal > upperLimitDouble)))) {

						// This branch runs only when at least one bound is set and broken, so the
						// bound each message unwraps is non-null.
						if (upperLimitDouble == null)
							warningMsg = context.getString(R.string.alertReadingBelowLowerLimit, String.valueOf(lowerLimitDouble.floatValue()));
						else if (lowerLimitDouble == null)
							warningMsg = context.getString(R.string.alertReadingExtendsUpperLimit, String.valueOf(upperLimitDouble.floatValue()));
						else
							warningMsg = context.getString(R.string.alertReadingOutOfRange, String.valueOf(lowerLimitDouble.floatValue()), String.valueOf(upperLimitDouble.floatValue()));

					} else if (prevReading != null && pointHelper.isCounter) {
						// Counters with a previous reading are stricter: a drop below the previous
						// reading or a value outside the limits is rejected outright, the field
						// cleared and nothing saved; e.g. previous 500, no limits and entry 480
						// show the below-previous alert.
						if (lowerLimitDouble == null && upperLimitDouble == null && readingVal < prevReading) {

							DialogsUtility.showAlertPopup(context,
									context.getString(R.string.alertTitle),
									context.getString(R.string.alertCounterReadingBelowPrev, String.valueOf(prevReading.floatValue())));
							holder.readingEditTxt.setText("");
							return null;

						} else if ((lowerLimitDouble != null && readingVal < lowerLimitDouble) ||
								(upperLimitDouble != null && readingVal > upperLimitDouble) ||
								(readingVal < prevReading)) {

							// The no-limit drop was handled above, so at least one bound is set
							// whenever this runs and each message unwraps only a non-null bound.
							if (upperLimitDouble == null)
								DialogsUtility.showAlertPopup(context,
										context.getString(R.string.alertTitle),
										context.getString(R.string.alertCounterReadingBelowLowerLimit, String.valueOf(lowerLimitDouble.floatValue()), String.valueOf(prevReading.floatValue())));
							else if (lowerLimitDouble == null)
								DialogsUtility.showAlertPopup(context,
										context.getString(R.string.alertTitle),
										context.getString(R.string.alertCounterReadingExtendsUpperLimit, String.valueOf(upperLimitDouble.floatValue()), String.valueOf(prevReading.floatValue())));
							else
								DialogsUtility.showAlertPopup(context,
										context.getString(R.string.alertTitle),
										context.getString(R.string.alertCounterReadingNotValid, String.valueOf(lowerLimitDouble.floatValue()), String.valueOf(upperLimitDouble.floatValue()), String.valueOf(prevReading.floatValue())));

							holder.readingEditTxt.setText("");
							return null;
						}

					}

					// Without a warning the value is stored and submitted at once; with one,
					// Continue submits the same value and Cancel clears the field.
					if (warningMsg.isEmpty()) {

						reading.setMeasReading(readingVal);

						submitReading(reading, pointHelper, holder);

					} else {
						DialogsUtility.showAlertPopupWithTwoOpt(context,
								context.getString(R.string.warningTitle),
								warningMsg,
								context.getString(R.string.txtContinueBtn),
								context.getString(R.string.cancel),
								new DialogsUtility.OnPositiveBtnClickListener() {
									@Override
									public void onPositiveBtnClick(Dialog dialog) {
										dialog.dismiss();

										reading.setMeasReading(readingVal);

										submitReading(reading, pointHelper, holder);
									}
								}, new DialogsUtility.OnNegativeBtnClickListener() {

									@Override
									public void onNegativeBtnClick(Dialog dialog) {
										holder.readingEditTxt.setText("");
										dialog.dismiss();
									}
								});
					}

				} else {
					DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertEmptyReadingField));
				}

			}else{

				// Valuation-code path: a spinner without a selection (e.g. no catalog codes) is
				// refused as an empty reading; otherwise the selected item's id and description
				// become the code and its text.
				if (holder.valuationCodeSpinner.getSelectedItem() == null) {
					DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertEmptyReadingField));
					return null;
				}
				final String valCode = ((SpinnerItem )holder.valuationCodeSpinner.getSelectedItem()).getId();
				final String valDesc = ((SpinnerItem )holder.valuationCodeSpinner.getSelectedItem()).getDescription();

				reading.setMeasValuationCode(valCode);
				reading.setValuationCodeText(valDesc);

				submitReading(reading, pointHelper, holder);
			}

		}catch (Exception e){

			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}

		return null;
	}

	/**
	 * Method to update measurement point reading
	 * @param pointHelper , measurement point helper class reference
	 * @return always null
	 */
	private MeasurementPointReading updateReading(final MPointHelper pointHelper, final ViewHolder holder){

		try {
			// Mirrors saveReading, but reads the unlocked current-reading field and submits
			// through updatedSubmitReading.
			final MeasurementPointReading reading = new MeasurementPointReading();
			if(!pointHelper.isValuationCode) {
				final Double lowerLimitDouble = Common.convertStringToDouble(pointHelper.lowerLimit);
				final Double upperLimitDouble = Common.convertStringToDouble(pointHelper.upperLimit);
				// Here the previous value is the stored reading being edited, so a counter edit
				// may not go below the value it replaces.
				final Double prevReading = pointHelper.prevReading;
				final Double readingVal = Common.convertStringToDouble(holder.txtMPointCurrReading.getText().toString());

				if (readingVal != null) {

					String warningMsg = "";
					if (((prevReading == null) || !pointHelper.isCounter) &&
							(((lowerLimitDouble != null && readingVal < lowerLimitDouble) ||
									(upperLimitDouble != null && readingVal > upperLimitDouble)))) {

						if (upperLimitDouble == null)
							warningMsg = context.getString(R.string.alertReadingBelowLowerLimit, String.valueOf(lowerLimitDouble.floatValue()));
						else if (lowerLimitDouble == null)
							warningMsg = context.getString(R.string.alertReadingExtendsUpperLimit, String.valueOf(upperLimitDouble.floatValue()));
						else
							warningMsg = context.getString(R.string.alertReadingOutOfRange, String.valueOf(lowerLimitDouble.floatValue()), String.valueOf(upperLimitDouble.floatValue()));

					} else if (prevReading != null && pointHelper.isCounter) {
						if (lowerLimitDouble == null && upperLimitDouble == null && readingVal < prevReading) {

							DialogsUtility.showAlertPopup(context,
									context.getString(R.string.alertTitle),
									context.getString(R.string.alertCounterReadingBelowPrev, String.valueOf(prevReading.floatValue())));
							holder.txtMPointCurrReading.setText("");
							return null;

						} else if ((lowerLimitDouble != null && readingVal < lowerLimitDouble) ||
								(upperLimitDouble != null && readingVal > upperLimitDouble) ||
								(readingVal < prevReading)) {

							if (upperLimitDouble == null)
								DialogsUtility.showAlertPopup(context,
										context.getString(R.string.alertTitle),
										context.getString(R.string.alertCounterReadingBelowLowerLimit, String.valueOf(lowerLimitDouble.floatValue()), String.valueOf(prevReading.floatValue())));
							else if (lowerLimitDouble == null)
								DialogsUtility.showAlertPopup(context,
										context.getString(R.string.alertTitle),
										context.getString(R.string.alertCounterReadingExtendsUpperLimit, String.valueOf(upperLimitDouble.floatValue()), String.valueOf(prevReading.floatValue())));
							else
								DialogsUtility.showAlertPopup(context,
										context.getString(R.string.alertTitle),
										context.getString(R.string.alertCounterReadingNotValid, String.valueOf(lowerLimitDouble.floatValue()), String.valueOf(upperLimitDouble.floatValue()), String.valueOf(prevReading.floatValue())));

							holder.txtMPointCurrReading.setText("");
							return null;
						}

					}

					if (warningMsg.isEmpty()) {
						reading.setMeasReading(readingVal);
						// The character form comes from Double.toString; e.g. 12.5 gives 12.5 and
						// 12 gives 12.0.
						reading.setMeasReadingChar(readingVal.toString());

						updatedSubmitReading(reading, pointHelper,holder);

					} else {
						DialogsUtility.showAlertPopupWithTwoOpt(context,
								context.getString(R.string.warningTitle),
								warningMsg,
								context.getString(R.string.txtContinueBtn),
								context.getString(R.string.cancel),
								new DialogsUtility.OnPositiveBtnClickListener() {
									@Override
									public void onPositiveBtnClick(Dialog dialog) {
										dialog.dismiss();

										reading.setMeasReading(readingVal);

										updatedSubmitReading(reading, pointHelper,holder);
									}
								}, new DialogsUtility.OnNegativeBtnClickListener() {

									@Override
									public void onNegativeBtnClick(Dialog dialog) {
										holder.txtMPointCurrReading.setText("");
										dialog.dismiss();
									}
								});
					}

				} else {
					DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertEmptyReadingField));
				}

			}else{
				// Reads the unlocked current-code spinner rather than the capture spinner.
				if (holder.currvaluationCodeSpinner.getSelectedItem() == null) {
					DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertEmptyReadingField));
					return null;
				}
				final String valCode = ((SpinnerItem )holder.currvaluationCodeSpinner.getSelectedItem()).getId();
				final String valDesc = ((SpinnerItem )holder.currvaluationCodeSpinner.getSelectedItem()).getDescription();

				reading.setMeasValuationCode(valCode);
				reading.setValuationCodeText(valDesc);
				updatedSubmitReading(reading, pointHelper, holder);
			}

		}catch (Exception ex){

			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
		}

		return null;
	}
	/**
	 * Wrapper method to save a new measurement-point-reading to the store
	 * @param pointHelper , measurement point helper class reference
	 */
	private void submitReading(MeasurementPointReading reading, MPointHelper pointHelper, ViewHolder holder){

		// Completes the reading from the helper and the description field, marks it Create with an
		// empty document and the device time, and points it at itself through setPointReading
		// before saving.
		try {

			reading.setMeasText(holder.descEditTxt.getText().toString());
			reading.setWOObjectNum(workOrder.getObjectNumber());
			reading.setMeasuringPoint(pointHelper.mPoint);
			reading.setRefCounter(pointHelper.isCounter);
			reading.setValCodeSuff(pointHelper.isValuationCode);
			reading.setLimitMinChar(pointHelper.lowerLimit);
			reading.setLimitMaxChar(pointHelper.upperLimit);
			reading.setMeasDocumentDate(Common.getDeviceDateTime());
			// A null operation number is stored as an empty string.
			reading.setOperationNum(pointHelper.oprNum == null ? "" : pointHelper.oprNum);
			reading.setEquipment(pointHelper.equipment);
			reading.setFunctionalLocation(pointHelper.functionalLoc);
			reading.setCounter("1");
			reading.setMode(AppSettings.EntityMode.Create);
			reading.setMeasDocument("");
			reading.setOpObjectNumber(pointHelper.opObjNumber);
			reading.setPointReading(reading);
		
			/* Save the measurement point reading to the store
			 */
			ResponseObject rsObj = reading.SaveToStore(true);
			// A null response counts as failure just like an error response; success hands control
			// to the subclass through onSaveSuccess.
			if (rsObj != null && !rsObj.isError()) {
				onSaveSuccess();
			} else {
				DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, "Failed to save measurement point reading");
				DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle), context.getString(R.string.msgSaveFailed));
			}

		}catch (Exception ex){
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
		}
	}

	/**
	 * Wrapper method to save an updated measurement-point-reading to the store
	 * @param pointHelper , measurement point helper class reference
	 */
	private void updatedSubmitReading(MeasurementPointReading reading, MPointHelper pointHelper, ViewHolder holder){

		try {

			// Differs from submitReading by taking the text from the current-reading text field,
			// using Update mode, marking the entity local and not copying the limits onto the
			// reading.
			reading.setMeasText(holder.txtMPointCurrReadingStext.getText().toString());
			reading.setWOObjectNum(workOrder.getObjectNumber());
			reading.setMeasuringPoint(pointHelper.mPoint);
			reading.setRefCounter(pointHelper.isCounter);
			reading.setValCodeSuff(pointHelper.isValuationCode);
			reading.setMeasDocumentDate(Common.getDeviceDateTime());
			reading.setOperationNum(pointHelper.oprNum == null ? "" : pointHelper.oprNum);
			reading.setEquipment(pointHelper.equipment);
			reading.setFunctionalLocation(pointHelper.functionalLoc);
			reading.setCounter("1");
			reading.setMode(AppSettings.EntityMode.Update);
			reading.setMeasDocument("");
			reading.setIsLocal(true);
			reading.setOpObjectNumber(pointHelper.opObjNumber);
			reading.setPointReading(reading);
            /* Save the updated reading to the store
			 */
		
			ResponseObject rsObj = reading.SaveToStore(true);
			if (rsObj != null && !rsObj.isError()) {
				onSaveSuccess();
			} else {
				DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, "Failed to save measurement point reading");
				DialogsUtility.showAlertPopup(context, context.getString(R.string.errorTitle), context.getString(R.string.msgSaveFailed));
			}

		}catch (Exception ex){
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
		}
	}

	/**
	 * Called after a reading has been saved successfully
	 */
	public abstract void onSaveSuccess();
	/**
	 * Holder for the values copied from a point or its stored reading at click time, so validation
	 * and submission work from one snapshot.
	 */
	private class MPointHelper {
		public String equipment;
		public String functionalLoc;
		public String opObjNumber;
		public  String measeDocument;
		public  String oprNum;
		public  Double prevReading;
		public boolean isCounter;
		public boolean isValuationCode;
		public String lowerLimit;
		public String upperLimit;
		public String mPoint;
		public String catalogType;
		public String codeGroup;
		public MeasurementPointReading eqPoint;
	}

	/**
	 * Caches a row's child views so recycled rows skip findViewById; one instance per inflated
	 * row, kept in that row's tag.
	 */
	private class ViewHolder
	{
		public View completeInd;
		public View errorIndicator;
		public View updateBtn;
		public TextView measuringUnit;
		public TextView lblLastReading;
		public TextView counterReading;
		public TextView upperLimit;
		public TextView description;
		public View captureReadingLayout;
		public View readingEditTxtLayout;
		public View currReadingLayout;
		public EditText descEditTxt;
		public TextView operationNum;
		public EditText readingEditTxt;
		public EditText txtMPointCurrReading;
		public Spinner valuationCodeSpinner;
		public View valuationCodeSpinnerLayout;
		public TextView lblROReading;
		public TextView lblEquipmentFL;
		public View oprFieldLayout;
		public View txtMPointCurrReadingLayout;
		public Spinner currvaluationCodeSpinner;
		public View currvaluationCodeSpinnerLayout;
		public TextView fLocation;
		public View incompleteIndicator;
		public TextView lowerLimit;
		public EditText txtMPointCurrReadingStext;
		public View counterReadingLayout;
		public TextView lastReading;
		public View saveBtn;
		public View reportFaultBtn;
		public TextView limit;
		public TextView mPoint;
		public View viewEditBtn;
		public View viewHistoryBtn;
	}
}
