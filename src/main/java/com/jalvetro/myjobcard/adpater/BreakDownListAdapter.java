/*
 * Shows BreakdownReport rows in a RecyclerView through view binding, each with a formatted period,
 * actual breakdowns, downtime, MTBR and MTTR. Null numeric values are shown as empty text rather
 * than "null". Each holder keeps its own binding, which onBindViewHolder writes into.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.types.ctentities.BreakdownReport;
import com.sap.myjobcard.databinding.ContentBreakpointPeriodBinding;

import java.util.ArrayList;

public class BreakDownListAdapter extends RecyclerView.Adapter<BreakDownListAdapter.BreakDownViewHolder> {
    /**
     * The empty list here is replaced by the constructor argument, so a null argument leaves this
     * field null.
     */
    private ArrayList<BreakdownReport> mBreakdownReportsList = new ArrayList<>();
    /**
     * Holds only the most recently inflated binding; binding uses the holder's own copy instead.
     */
    ContentBreakpointPeriodBinding mBinding;
    Context mContext;
    public BreakDownListAdapter(Context context,ArrayList<BreakdownReport> breakdownReportsList){
        this.mBreakdownReportsList = breakdownReportsList;
        this.mContext = context;
    }

    @Override
    public BreakDownListAdapter.BreakDownViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView can attach the root view itself.
        mBinding = ContentBreakpointPeriodBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new BreakDownViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(BreakDownViewHolder holder, int position) {
        // Fetched outside the try block, so an out-of-range position is not caught here.
        BreakdownReport report = mBreakdownReportsList.get(position);
        try {
            holder.mBinding.txtPeriod.setText(report.getFormattedPeriod());
            holder.mBinding.txtBreakDown.setText(
                    report.getActualBreakdns() != null ?
                    report.getActualBreakdns().toString() :
                    "");
            holder.mBinding.txtDownTime.setText(
                    report.getDowntime() != null ?
                    report.getDowntime().toString() :
                    "");
            holder.mBinding.txtMtbr.setText(
                    report.getMTBR() != null ?
                    report.getMTBR().toString() :
                    "");
            holder.mBinding.txtMttr.setText(
                    report.getMTTR() != null ?
                    report.getMTTR().toString() :
                    "");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mBreakdownReportsList.size();
    }

    /**
     * Static, so holders keep no reference to the adapter, only to their binding.
     */
    public static class BreakDownViewHolder extends RecyclerView.ViewHolder{
        ContentBreakpointPeriodBinding mBinding;
        public BreakDownViewHolder(ContentBreakpointPeriodBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

}
