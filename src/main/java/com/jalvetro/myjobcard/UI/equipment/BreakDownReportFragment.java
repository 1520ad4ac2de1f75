/*
 * Lets the user pick a from/to date range for the current equipment, builds an OData-style
 * `$filter` query from it, and asks `BreakDownReportViewModel` to fetch breakdown reports online.
 * The equipment comes from the activity-scoped `EquipmentDetailViewModel`. Its number is written
 * into `txtEqNum` and read back from that view when the query is built. `onCreateView` binds the
 * views and creates both date dialogs, `onViewCreated` gets the report view model, and
 * `onActivityCreated` attaches the observers. A tap on apply calls `getBreakDownReport`, which
 * shows a progress dialog that the reports observer dismisses when results arrive.
 */
package com.jalvetro.myjobcard.UI.equipment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.viewmodels.equipment.BreakDownReportViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.equipment.EquipmentDetailViewModel;
import com.jalvetro.myjobcard.adpater.BreakDownListAdapter;
import com.jalvetro.myjobcard.types.ctentities.BreakdownReport;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.myjobcard.databinding.BreakdownReportBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class BreakDownReportFragment extends BaseFragment implements View.OnClickListener
{

    // ============================== Initialize-Start===========================================================

    protected View rootView;
    /**
     * The dialogs write the picked day into these calendars. `validateDates` and
     * `getBreakDownReport` later read the calendars. The text views only decide whether a date was
     * chosen at all.
     */
    private DatePickerDialog ToDate, FromDate;
    private Calendar FromDateCal, ToDateCal;

    /**
     * This default-locale format is only for the text shown to the user. The query text uses
     * `QUERIABLE_DATE_FORMAT` instead.
     */
    private static DateFormat dateFormat = DateFormat.getDateInstance();
    /**
     * The quoted part is literal, so every formatted value ends in T00:00:00 whatever the
     * calendar's hour. The query therefore compares whole days only.
     */
    public static String QUERIABLE_DATE_FORMAT = "yyyy-MM-dd'T'00:00:00";

    private EquipmentDetailViewModel mViewModel;
    protected BreakDownReportViewModel mBreakDownViewModel;
    private RecyclerView breakpoints_list;
    private ProgressDialog pDialog;
    /**
     * Rebuilt from empty on every apply, so filters from earlier taps never pile up.
     */
    private StringBuilder filterQueryBDR;


    String baseQuery = "";
    private BreakdownReportBinding mBinding;

    private static final String TAG = "BreakDownReportFragment";
    // ==========================================Initialize-End=============================================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        try
        {
            mBinding = BreakdownReportBinding.inflate(inflater, container, false);
            rootView =  mBinding.getRoot();

            mBinding.txtFromDate.setOnClickListener(this);
            mBinding.txtToDate.setOnClickListener(this);
            mBinding.applyBtn.setOnClickListener(this);

            // Both the summary header and the list stay hidden until a non-empty report list
            // arrives in `populateBreakDownList`.
            mBinding.breakpointsList.setVisibility(View.GONE);
            mBinding.equipmentHeader.setVisibility(View.GONE);

            // Both calendars must exist before the dialogs are built, because each dialog's
            // initial year, month and day are read from them. Both therefore open on today.
            FromDateCal = GregorianCalendar.getInstance();
            ToDateCal = GregorianCalendar.getInstance();

            FromDate = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
                {

                    if (FromDateCal == null)
                        FromDateCal = GregorianCalendar.getInstance();

                    // `set` changes only the year, month and day, so the time of day captured by
                    // `getInstance` stays in the calendar.
                    FromDateCal.set(year, month, dayOfMonth);
                    // This text is what later emptiness checks look at. Leaving it empty counts as
                    // "no From date".
                    mBinding.txtFromDate.setText(dateFormat.format(FromDateCal.getTime()));
                    // Clears any error mark on the field now that a date is present.
                    mBinding.txtFromDate.setError(null);
                }
            }, FromDateCal.get(Calendar.YEAR), FromDateCal.get(Calendar.MONTH), FromDateCal.get(Calendar.DATE));


            ToDate = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
                {
                    if (ToDateCal == null)
                        ToDateCal = GregorianCalendar.getInstance();

                    ToDateCal.set(year, month, dayOfMonth);
                    mBinding.txtToDate.setText(dateFormat.format(ToDateCal.getTime()));
                    mBinding.txtToDate.setError(null);
                }
            }, ToDateCal.get(Calendar.YEAR), ToDateCal.get(Calendar.MONTH), ToDateCal.get(Calendar.DATE));

        }
        catch (Exception ex)
        {
            // If inflation fails, `rootView` may still be null and is returned as is.
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so fetched reports belong to this screen only. This call must
        // run before `onActivityCreated` observes the report data.
        mBreakDownViewModel = ViewModelProviders.of(this).get(BreakDownReportViewModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try
        {
            // Scoped to the activity, so it is the same instance other fragments of the activity
            // use for the current equipment.
            mViewModel = ViewModelProviders.of(requireActivity()).get(EquipmentDetailViewModel.class);

            /**
             * LiveData
             * Observe changes in equipment
             */
            mViewModel.getmCurrentEquipment().observe(getViewLifecycleOwner(), new Observer<Equipment>() {
                @Override
                public void onChanged(Equipment Equipment)
                {
                    // Also stores the equipment number in `txtEqNum`, which `getBreakDownReport`
                    // reads back to filter by equipment.
                    setEquipmentInfo(Equipment);
                }
            });

            /**Observe the reports fetched from the server */

            mBreakDownViewModel.getOnlineBreakDownReports().observe(getViewLifecycleOwner(), new Observer<ArrayList<BreakdownReport>>() {
                @Override
                public void onChanged(ArrayList<BreakdownReport> breakdownReports)
                {
                    // Closes the dialog opened in `getBreakDownReport`, also when the result is
                    // empty, so the user is never left on "Downloading...".
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                    populateBreakDownList(breakdownReports);
                }
            });

        }
        catch (Exception ex)
        {
            DliteLogger.WriteLog((Class<?>) this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void setEquipmentInfo(Equipment equipment)
    {
        try
        {
            mBinding.lblEquipment.setText(getString(R.string.lblEquipment));
            mBinding.txtEqNum.setText(equipment.getEquipment());
            mBinding.txtEqDes.setText(equipment.getEquipDescription());
        }
        catch (Exception ex)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void populateBreakDownList(ArrayList<BreakdownReport> breakdownReports)
    {
        try
        {
            // A null or empty result hides the header and the list, then shows the "No Data
            // Available!" snackbar.
            if(breakdownReports!=null && breakdownReports.size()>0)
            {
                // The three summary figures are taken from the first report only. The full list
                // goes to the adapter below.
                BreakdownReport breakdownReport = breakdownReports.get(0);
                // Null figures show as empty text instead of the string "null".
                mBinding.txtEqMtbr.setText(breakdownReport.getMeanTimeBetweenRepairs()!=null?breakdownReport.getMeanTimeBetweenRepairs().toString():"");
                mBinding.txtEqTbr.setText(breakdownReport.getTimeBetweenRepairs()!=null?breakdownReport.getTimeBetweenRepairs().toString():"");
                mBinding.txtEqMtr.setText(breakdownReport.getMeanTimeToRepair()!=null?breakdownReport.getMeanTimeToRepair().toString():"");
                mBinding.equipmentHeader.setVisibility(View.VISIBLE);
                mBinding.breakpointsList.setVisibility(View.VISIBLE);
                // A new adapter per result replaces any earlier one, so rows from a previous query
                // do not remain.
                BreakDownListAdapter  breakDownListAdapter  = new BreakDownListAdapter(getContext(), breakdownReports);
                mBinding.breakpointsList.setAdapter(breakDownListAdapter);
            }
            else
            {
                mBinding.equipmentHeader.setVisibility(View.GONE);
                mBinding.breakpointsList.setVisibility(View.GONE);
                showSnackBar();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            DliteLogger.WriteLog((Class<?>) this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


    @Override
    public void onDestroyView() {
        // Dismissing before the view goes away keeps a visible progress dialog from outliving its
        // window.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        try {
            // Views are matched by reference against the bound fields, so only these three views
            // are handled.
            if (v == mBinding.txtFromDate)
            {
                Calendar cal = Calendar.getInstance();
                // Setting hour 23 on today makes today the last day that can be picked. Future
                // days are disabled, while the whole of today stays selectable.
                cal.set(Calendar.HOUR_OF_DAY, 23);
                FromDate.getDatePicker().setMaxDate(cal.getTimeInMillis());
                FromDate.show();
            }

            else if (v == mBinding.txtToDate)
            {
                // The To picker opens only after a From date exists. So whenever a To date is set,
                // a From date is set too.
                if(mBinding.txtFromDate.getText().toString().isEmpty())
                    DialogsUtility.showAlertPopup(getActivity(), getActivity().getString(R.string.errorTitle), getActivity().getString(R.string.lbl_fromdate_alert));
                else
                    ToDate.show();

                v.setClickable(true);
            }
            else if (v == mBinding.applyBtn)
            {
                getBreakDownReport();
            }
        }
        catch (Exception ex) {
            DliteLogger.WriteLog((Class<?>) this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void getBreakDownReport() {

        try
        {
            // Starts a fresh query on each apply.
            filterQueryBDR = new StringBuilder();

            // When offline, only the red snackbar is shown. Dates are not validated and nothing is
            // fetched.
            if (Common.isNetworkAvailable(getActivity()))
            {
                // If validation fails, no query is sent and no progress dialog appears. The alert
                // comes from `validateDates`.
                if (validateDates())
                {
                    // Only a chosen From date opens the filter, and it adds the opening
                    // parenthesis. With both dates and equipment E, the result is `?$filter=(Date
                    // ge datetime'...T00:00:00' and Date le datetime'...T00:00:00' and Equipment
                    // eq 'E')`.
                    if (!mBinding.txtFromDate.getText().toString().isEmpty())
                    {
                        String sFromDate = new SimpleDateFormat(QUERIABLE_DATE_FORMAT).format(new Date(FromDateCal.getTimeInMillis()));
                        filterQueryBDR.append("?$filter=(Date ge datetime'").append(sFromDate).append("'");
                    }
                    if (!mBinding.txtToDate.getText().toString().isEmpty())
                    {
                        // The To bound is also midnight, so `le` compares against the start of
                        // that day.
                        String sToDate = new SimpleDateFormat(QUERIABLE_DATE_FORMAT).format(new Date(ToDateCal.getTimeInMillis()));
                        filterQueryBDR.append(" and Date le datetime'").append(sToDate).append("'");
                    }

                    filterQueryBDR.append(" and Equipment eq '").append(mBinding.txtEqNum.getText().toString()).append("')");

                    // Dismissed by the reports observer in `onActivityCreated`, or by
                    // `onDestroyView`.
                    pDialog = new ProgressDialog(getContext());
                    pDialog.setMessage("Downloading...");
                    pDialog.show();

                    Log.d(TAG, "getBreakDownReport: Query "+filterQueryBDR.toString());

                    // The result arrives through `getOnlineBreakDownReports`, not as a return
                    // value.
                    mBreakDownViewModel.fetchBDROnlineData(filterQueryBDR.toString());


                }
            }
            else
            {
                showSnackBar("No Internet Available", rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false, after an alert, when both dates are empty or when a To date is set and
     * `FromDateCal` is after `ToDateCal`. It returns true otherwise, including after a logged
     * exception.
     */
    private boolean validateDates() {
        try {

            if (mBinding.txtFromDate.getText().toString().isEmpty() && mBinding.txtToDate.getText().toString().isEmpty())
            {
                DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), "Please select Date!");
                return false;
            }
            else if (!mBinding.txtToDate.getText().toString().trim().isEmpty() && FromDateCal.after(ToDateCal))
            {
                DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), "From Date should not be greaterthan ToDate");
                return false;
            }
        }
        catch (Exception ex) {
            DliteLogger.WriteLog((Class<?>) this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return true;
    }

    /**
     * Red "No Data Available!" snackbar whose OK action dismisses it. Only a missing colour
     * resource is caught.
     */
    private void showSnackBar() {
        try {
            Snackbar snackbar = Snackbar.make(rootView, "No Data Available!", Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.YELLOW);
            View snackbarView = snackbar.getView();
            int snackbarColor = getContext().getResources().getColor(R.color.ods_dark_red);
            snackbarView.setBackgroundColor(snackbarColor);
            snackbar.setAction("OK", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackbar.dismiss();
                }
            });
            snackbar.show();
        } catch (Resources.NotFoundException ex) {
            DliteLogger.WriteLog((Class<?>) this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Red snackbar with white text. The text view is found through the Material snackbar's own
     * `snackbar_text` id.
     */
    public void showSnackBar(String msg, View view) {
        try {

            Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG).setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            snackbar.setActionTextColor(Color.YELLOW);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(Color.RED);
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } catch (Exception ex) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }
}
