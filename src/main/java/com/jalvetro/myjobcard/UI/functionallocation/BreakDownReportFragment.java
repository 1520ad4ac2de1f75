/*
 * Shows breakdown statistics for a functional location, fetched online over a date range the user
 * picks. onCreateView inflates the binding and builds two date pickers that fill FromDateCal,
 * ToDateCal and their text fields. onActivityCreated observes the location from the
 * activity-scoped FLDetailViewModel and the report list from BreakDownReportViewModel. The apply
 * button validates the dates, builds an OData $filter from both calendars and the displayed
 * location number, shows a progress dialog and starts the fetch. The report observer then
 * dismisses the dialog and either fills the header and list or hides them and shows a "No Data"
 * snackbar.
 */
package com.jalvetro.myjobcard.UI.functionallocation;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.viewmodels.equipment.BreakDownReportViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.functionalLocation.FLDetailViewModel;
import com.jalvetro.myjobcard.adpater.BreakDownListAdapter;
import com.jalvetro.myjobcard.types.ctentities.BreakdownReport;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;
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

public class BreakDownReportFragment extends BaseFragment implements View.OnClickListener {

    protected View rootView;
    private FLDetailViewModel mViewModel;
    private BreakDownReportViewModel mBreakDownViewModel;
    /**
     * Rebuilt from empty on each apply, so filters from earlier requests never carry over.
     */
    private StringBuilder filterQueryBDR;
    /**
     * Locale default date style, used only for the text shown in the date fields, never for the
     * query.
     */
    private static DateFormat dateFormat = DateFormat.getDateInstance();
    /**
     * The time part is a literal, so the calendar's hour is dropped and each picked day is sent as
     * that day at 00:00:00.
     */
    public static String QUERIABLE_DATE_FORMAT = "yyyy-MM-dd'T'00:00:00";
    /**
     * Both calendars start at the current moment and keep that time of day, because the pickers
     * only set year, month and day. FromDateCal is created first, so picking the same day for both
     * never makes FromDateCal.after(ToDateCal) true.
     */
    private Calendar FromDateCal, ToDateCal;
    private DatePickerDialog FromDate, ToDate;
    private BreakdownReportBinding mBinding;
    /**
     * Shown while a fetch runs and dismissed by the report observer or by onDestroyView.
     */
    private ProgressDialog pDialog;

    public BreakDownReportFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mBinding = BreakdownReportBinding.inflate(inflater, container, false);
            rootView = mBinding.getRoot();
            mBinding.txtFromDate.setOnClickListener(this);
            mBinding.txtToDate.setOnClickListener(this);
            mBinding.applyBtn.setOnClickListener(this);
            // List and header stay hidden until a non-empty report list arrives.
            mBinding.breakpointsList.setVisibility(View.GONE);
            mBinding.equipmentHeader.setVisibility(View.GONE);
            FromDateCal = GregorianCalendar.getInstance();
            ToDateCal = GregorianCalendar.getInstance();

            // Each picker opens on today's date because it reads its calendar just after creating
            // it.
            FromDate = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    if (BreakDownReportFragment.this.FromDateCal == null) {
                        BreakDownReportFragment.this.FromDateCal = GregorianCalendar.getInstance();
                    }
                    // monthOfYear comes from the picker zero-based, which matches Calendar.MONTH,
                    // so it is passed through unchanged.
                    FromDateCal.set(year, monthOfYear, dayOfMonth);
                    mBinding.txtFromDate.setText(dateFormat.format(FromDateCal.getTime()));
                    // Clears any error indicator left on the field from an earlier attempt.
                    mBinding.txtFromDate.setError(null);
                }
            }, FromDateCal.get(Calendar.YEAR), FromDateCal.get(Calendar.MONTH), FromDateCal.get(Calendar.DAY_OF_MONTH));
            ToDate = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    if (BreakDownReportFragment.this.ToDateCal == null) {
                        BreakDownReportFragment.this.ToDateCal = GregorianCalendar.getInstance();
                    }
                    ToDateCal.set(year, monthOfYear, dayOfMonth);
                    mBinding.txtToDate.setText(dateFormat.format(ToDateCal.getTime()));
                    mBinding.txtToDate.setError(null);
                }
            }, ToDateCal.get(Calendar.YEAR), ToDateCal.get(Calendar.MONTH), ToDateCal.get(Calendar.DAY_OF_MONTH));
        } catch (Exception ex){
            // On failure the error is only logged, and rootView may still be null when it is
            // returned.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,ex.getMessage());
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the report LiveData survives configuration changes of this
        // fragment alone.
        mBreakDownViewModel = ViewModelProviders.of(this).get(BreakDownReportViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try{
            super.onActivityCreated(savedInstanceState);
            // Scoped to the activity, so the location is the one the hosting activity and its
            // other fragments share.
            mViewModel = ViewModelProviders.of(getActivity()).get(FLDetailViewModel.class);
            // Observers use the view lifecycle, so they are removed when the view is destroyed and
            // re-added on the next onActivityCreated.
            mViewModel.getFlLiveData()
                    .observe(getViewLifecycleOwner(), new Observer<FunctionalLocation>() {
                        @Override
                        public void onChanged(FunctionalLocation FunctionalLocation) {
                            setEquipmentInfo(FunctionalLocation);
                        }
                    });
            // Receives the result of fetchBDROnlineData started in getBreakDownReport.
            mBreakDownViewModel.getOnlineBreakDownReports().observe(getViewLifecycleOwner(), new Observer<ArrayList<BreakdownReport>>() {
                @Override
                public void onChanged(@Nullable ArrayList<BreakdownReport> breakdownReports) {
                    if (pDialog!=null && pDialog.isShowing())
                        pDialog.dismiss();
                    populateBreakDownList(breakdownReports);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showSnackBar(){
        try{
            final Snackbar snackbar = Snackbar.make(rootView, "No Data Available!", Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.YELLOW);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getContext().getResources().getColor(R.color.ods_dark_red));
            snackbar.setAction("OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });
            snackbar.show();
        }catch (Resources.NotFoundException e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
        }
    }

    /**
     * txtEqNum is later read as the FuncLocation filter value, so the location must have arrived
     * before apply gives a useful query.
     */
    private void setEquipmentInfo(FunctionalLocation functionalLocation){
        try{
            mBinding.lblEquipment.setText(getString(R.string.lblFunctionalLoc));
            mBinding.txtEqNum.setText(functionalLocation.getFunctionalLoc());
            mBinding.txtEqDes.setText(functionalLocation.getDescription());
        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
        }
    }

    /**
     * The summary fields come only from the first report, and the whole list goes to the adapter.
     * A null list throws inside the try and is only logged.
     */
    private void populateBreakDownList(ArrayList<BreakdownReport> breakDownLixt) {
        try {
            if (breakDownLixt.size() > 0) {
                BreakdownReport breakdownReport = breakDownLixt.get(0);
                // A missing value shows an empty field rather than the text "null".
                mBinding.txtEqMtbr.setText(breakdownReport.getMeanTimeBetweenRepairs()!= null ? breakdownReport.getMeanTimeBetweenRepairs().toString() : "");
                mBinding.txtEqTbr.setText(breakdownReport.getTimeBetweenRepairs()!= null ? breakdownReport.getTimeBetweenRepairs().toString() : "");
                mBinding.txtEqMtr.setText(breakdownReport.getMeanTimeToRepair()!= null ? breakdownReport.getMeanTimeToRepair().toString() : "");
                mBinding.equipmentHeader.setVisibility(View.VISIBLE);
                mBinding.breakpointsList.setVisibility(View.VISIBLE);
                BreakDownListAdapter breakDownListAdapter = new BreakDownListAdapter(getContext(), breakDownLixt);
                mBinding.breakpointsList.setAdapter(breakDownListAdapter);
            } else {
                mBinding.txtEqMtbr.setText("");
                mBinding.txtEqTbr.setText("");
                mBinding.txtEqMtr.setText("");
                mBinding.equipmentHeader.setVisibility(View.GONE);
                mBinding.breakpointsList.setVisibility(View.GONE);
                showSnackBar();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissing here stops the dialog outliving the view when the fragment leaves before the
        // fetch returns.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        try {
            if (view == mBinding.txtFromDate) {
                // The latest selectable moment is today at hour 23, so today can be picked but no
                // later day.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY,23);
                FromDate.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                FromDate.show();
            } else if (view == mBinding.txtToDate) {
                // The to date can only be picked after a from date, so the query never has an end
                // bound without a start bound.
                if (mBinding.txtFromDate.getText().toString().isEmpty()) {
                    DialogsUtility.showAlertPopup(getActivity(), getActivity().getString(R.string.errorTitle), getActivity().getString(R.string.lbl_fromdate_alert));
                } else {
                    ToDate.show();
                }
                view.setClickable(true);
            } else if(view == mBinding.applyBtn){
                getBreakDownReport();
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    private void getBreakDownReport(){
        try {
            filterQueryBDR = new StringBuilder();
            // Network availability is checked before validation, so offline users see the snackbar
            // even with no dates picked.
            if (Common.isNetworkAvailable(getActivity())) {
                if(!validateDates()){
                    return;
                }
                if (!mBinding.txtFromDate.getText().toString().isEmpty()) {
                    SimpleDateFormat format= new SimpleDateFormat(QUERIABLE_DATE_FORMAT);
                    String date=format.format(new Date(FromDateCal.getTimeInMillis()));
                    // Opens the parenthesis that the FuncLocation clause closes. With both dates
                    // and location X picked the string becomes ?$filter=(Date ge
                    // datetime'<from>T00:00:00' and Date le datetime'<to>T00:00:00' and
                    // FuncLocation eq 'X').
                    filterQueryBDR.append("?$filter=(Date ge datetime'"+ date+"'");
                }
                if (!mBinding.txtToDate.getText().toString().isEmpty()) {
                    SimpleDateFormat format= new SimpleDateFormat(QUERIABLE_DATE_FORMAT);
                    String date=format.format(new Date(ToDateCal.getTimeInMillis()));
                    filterQueryBDR.append(" and Date le datetime'"+ date+"'");
                }
                // Single quotes in the OData string literal are escaped by doubling them
                filterQueryBDR.append(" and FuncLocation eq '"+mBinding.txtEqNum.getText().toString().replace("'", "''") +"')");
                // A new dialog is created on each apply, and pDialog keeps only the latest one.
                pDialog = new ProgressDialog(getContext());
                pDialog.setMessage("Downloading...");
                pDialog.show();
                mBreakDownViewModel.fetchBDROnlineData(filterQueryBDR.toString());
            } else {
                showSnackBar("No Internet Available", rootView);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Returns false after an alert when both fields are empty, or when a to date is set and
     * FromDateCal is after ToDateCal. If the check itself throws, the error is logged and true is
     * returned.
     */
    private boolean validateDates() {
        try {
            if (mBinding.txtFromDate.getText().toString().isEmpty()
                    && mBinding.txtToDate.getText().toString().isEmpty()) {
                DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), "Please select Date!");
                return false;
            } else if (!mBinding.txtToDate.getText().toString().trim().isEmpty() && FromDateCal.after(ToDateCal)) {
                DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), "From Date should not be greaterthan ToDate");
                return false;
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return true;
    }

    /**
     * Red background with white message text. getBreakDownReport uses it for the offline message,
     * with a RETRY action that does nothing when tapped.
     */
    public void showSnackBar(String message, View v) {
        try {
            Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG)
                    .setAction("RETRY", new View.OnClickListener() {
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
        } catch (Exception e) {
            DliteLogger.WriteLog(DashboardActivity.class, AppSettings.LogLevel.Error, e.getMessage());
        }

    }
}
