/*
 * Binds the inspection points of an operation to a RecyclerView, one row per point showing its
 * number and description, and passes taps to the subclass through onInsOprPointItemClick. The
 * highlight is drawn only in two-pane mode, where selectedPos and selectedView track the one
 * selected row and move on a tap of a different row. Unlike the operations list, a tap on the row
 * already selected is still forwarded, so the subclass is called on every tap in both modes.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.qmentities.InspectionPoint;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

/**
 * Adapter implementation to bind inspection points list to recyclerview.
 */
public abstract class InspectionLotOprPointsListAdapter extends RecyclerView.Adapter<InspectionLotOprPointsListAdapter.InsLotViewHolder> {

    /**
     * Starts at 0, so in two-pane mode the first point is highlighted when the list first appears.
     */
    protected int selectedPos = 0;
    /**
     * Keeps the current selected view
     */
    protected View selectedView;
    private ArrayList<InspectionPoint> inspectionPoints;
    private Context context;
    private boolean mTwoPane;

    public InspectionLotOprPointsListAdapter(Context context, ArrayList<InspectionPoint> operationPoints, boolean isTwoPane) {

        this.context = context;
        this.inspectionPoints = operationPoints;
        this.mTwoPane = isTwoPane;

    }

    @NonNull
    @Override
    public InsLotViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.ins_oprpoint_list_content, viewGroup, false);
        return new InsLotViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InsLotViewHolder insLotViewHolder, int position) {

        try {

            // In single-pane mode every row binds unselected, even the one at selectedPos.
            insLotViewHolder.itemContentLayout.setSelected(mTwoPane && selectedPos == position);
            // The view is recorded in both modes, though only the two-pane click path reads it.
            if(selectedPos == position){
                selectedView  = insLotViewHolder.itemContentLayout;

            }
            insLotViewHolder.txtOprPointNum.setText(inspectionPoints.get(position).getInspPoint());
            insLotViewHolder.txtOprPointDescription.setText(inspectionPoints.get(position).getPointDesc());

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return this.inspectionPoints.size();
    }



    public abstract void onInsOprPointItemClick(View view, int position);

    /**
     * Holds the views of one inspection point row.
     */
    public class InsLotViewHolder extends RecyclerView.ViewHolder {

        public View itemView, errorIndicator;
        TextView txtOprPointNum, txtOprPointDescription;
        public View itemContentLayout;

        public InsLotViewHolder(@NonNull View itemView) {
            super(itemView);
            try {

                txtOprPointNum = itemView.findViewById(R.id.txtOprPointNum);
                txtOprPointDescription = itemView.findViewById(R.id.txtOprPointDescription);
                itemContentLayout = itemView.findViewById(R.id.itemContentLayout);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Single pane forwards the tap and returns at once, leaving selectedPos
                        // unchanged.
                        if (!mTwoPane) {
                            onInsOprPointItemClick(view, getLayoutPosition());
                            return;
                        } else {
                            // A different row moves the highlight from the stored view to this
                            // row's layout, forwards the new position and returns.
                            if(selectedPos != getLayoutPosition()){
                                selectedView.setSelected(false);
                                selectedPos = getLayoutPosition();
                                selectedView = view.findViewById(R.id.itemContentLayout);
                                selectedView.setSelected(true);
                                onInsOprPointItemClick(view, selectedPos);
                                return;
                            }
                        }
                        // Reached only in two-pane mode when the tapped row is already selected:
                        // the tap is forwarded again using the adapter position, so the subclass
                        // can reopen the same point.
                        onInsOprPointItemClick(view, getAdapterPosition());

                    }
                });


            } catch (Exception ex) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            }

        }
    }

}
