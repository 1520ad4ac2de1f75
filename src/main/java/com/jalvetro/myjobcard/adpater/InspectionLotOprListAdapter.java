/*
 * Binds inspection operations to a RecyclerView, one row per operation showing its number and
 * short text, and passes row taps to the subclass through onInsOprItemClick. In single-pane mode
 * every tap is forwarded as is. In two-pane mode the adapter keeps one selected row in selectedPos
 * and selectedView: a tap on a different row moves the highlight and is forwarded, and a tap on
 * the row already selected is ignored. onBindViewHolder records which bound view belongs to
 * selectedPos, so the click handler can unselect it later without a full redraw.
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
import com.jalvetro.myjobcard.types.qmentities.InspectionOperation;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

/**
 * Adapter implementation to bind inspection operations list to recyclerview.
 */
public abstract class InspectionLotOprListAdapter extends RecyclerView.Adapter<InspectionLotOprListAdapter.InsLotViewHolder> {

    /**
     * Starts at 0, so the first operation is the selected one when the list first appears.
     */
    protected int selectedPos = 0;
    /**
     * Keeps the current selected view
     */
    protected View selectedView;
    private ArrayList<InspectionOperation> inspectionOperations;
    private Context context;
    private boolean mTwoPane;

    public InspectionLotOprListAdapter(Context context, ArrayList<InspectionOperation> operations, boolean isTwoPane) {

        this.context = context;
        this.inspectionOperations = operations;
        this.mTwoPane = isTwoPane;

    }

    @NonNull
    @Override
    public InsLotViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.ins_opr_list_content, viewGroup, false);
        return new InsLotViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InsLotViewHolder insLotViewHolder, int position) {

        try {

            // Set on every bind so a recycled row never keeps a selected state from its previous
            // position.
            insLotViewHolder.itemContentLayout.setSelected((selectedPos == position));
            if(selectedPos == position){
                // Stores the selected row's layout so a later tap on another row can clear its
                // highlight directly.
                selectedView  = insLotViewHolder.itemContentLayout;
            }
            insLotViewHolder.txtOprNum.setText(inspectionOperations.get(position).getOperation());
            insLotViewHolder.txtOprDescription.setText(inspectionOperations.get(position).getShortText());
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return this.inspectionOperations.size();
    }



    /**
     * Receives the tapped row view and its layout position; the subclass decides what a tap opens.
     */
    public abstract void onInsOprItemClick(View view, int position);

    /**
     * Holds the views of one operation row.
     */
    public class InsLotViewHolder extends RecyclerView.ViewHolder {

        public View itemView, errorIndicator;
        public View itemContentLayout;
        TextView txtOprNum,  txtOprDescription;

        public InsLotViewHolder(@NonNull View itemView) {
            super(itemView);
            try {

                txtOprNum = itemView.findViewById(R.id.txtOprNum);
                txtOprDescription = itemView.findViewById(R.id.txtOprDescription);
                itemContentLayout = itemView.findViewById(R.id.itemContentLayout);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Single pane keeps no highlight and forwards every tap.
                        if (!mTwoPane) {
                            onInsOprItemClick(view, getLayoutPosition());
                        } else {
                            // Example: with selectedPos 0, tapping row 2 unselects row 0's layout,
                            // stores 2, selects row 2's layout and then forwards position 2.
                            // Tapping row 0 again does nothing, so the same detail is not
                            // reloaded.
                            if(selectedPos != getLayoutPosition()){
                                selectedView.setSelected(false);
                                selectedPos = getLayoutPosition();
                                // Looked up from the tapped row, which is the same layout
                                // onBindViewHolder would store for this position.
                                selectedView = view.findViewById(R.id.itemContentLayout);
                                selectedView.setSelected(true);
                                onInsOprItemClick(view, selectedPos);
                            }
                        }

                    }
                });


            } catch (Exception ex) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            }

        }
    }

}
