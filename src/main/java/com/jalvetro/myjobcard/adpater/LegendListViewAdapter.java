/*
 * Shows a legend in a RecyclerView: each row pairs a description with a colour swatch whose colour
 * is parsed from the item's id string. Taps are passed to onLegendClick with the row's current
 * adapter position; that method does nothing here and can be overridden by a subclass. Errors
 * while inflating or binding are caught and logged.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class LegendListViewAdapter extends RecyclerView.Adapter<LegendListViewAdapter.LegendViewHolder> {

    private ArrayList<SpinnerItem> legends;
    private Context context;


    public LegendListViewAdapter(Context context, ArrayList<SpinnerItem> items) {
        this.context = context;
        this.legends = items;
    }

    @NonNull
    @Override
    public LegendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = null;
        try {
            // Inflates with the parent's context rather than the constructor's, so rows take the
            // parent's theme.
            Context parentContext = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(parentContext);

            // attachToRoot is false so RecyclerView adds the view itself while the parent's layout
            // params still apply.
            view = inflater.inflate(R.layout.item_legends, parent, false);

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

        return new LegendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LegendViewHolder holder, int i) {

        try {

            holder.itemTxt.setText(this.legends.get(i).getDescription());
            // The id must be a colour string Color.parseColor accepts, such as #RRGGBB; an
            // unparseable one throws IllegalArgumentException, which is logged, and the swatch
            // keeps whatever colour it had.
            holder.itemColor.setBackgroundColor(Color.parseColor(this.legends.get(i).getId()));

            // The position is read when the tap happens, not when the row is bound, so it stays
            // correct if rows move after binding.
            holder.mView.setOnClickListener(view -> onLegendClick(view,holder.getAdapterPosition()));

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return this.legends.size();
    }

    /**
     * Empty hook; a subclass overrides it to react to a legend tap.
     */
    public void onLegendClick(View view,int position) {

    }

    public class LegendViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView itemTxt;
        public final View itemColor;

        public LegendViewHolder(View view) {

            super(view);
            mView = view;
            itemTxt =  view.findViewById(R.id.priorityText);
            itemColor =  view.findViewById(R.id.priorityColor);
        }
    }
}
