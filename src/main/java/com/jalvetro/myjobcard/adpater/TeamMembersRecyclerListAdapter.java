/*
 * Shows team members in a RecyclerView, one row per member with name, technician value and
 * work-order count, and tracks one selected row when the screen runs in two-pane mode. The list,
 * the selected position and the two-pane flag are passed in at construction and shared with
 * subclasses, which decide what a selection means by implementing onSelectListItem. bindView fills
 * each row and installs its click listener. Both binding and clicks can fire the selection
 * callback, and clicks also move the highlight through the stored currentSelectedView.
 */
package com.jalvetro.myjobcard.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.TeamMember;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public abstract class TeamMembersRecyclerListAdapter extends RecyclerView.Adapter<TeamMembersRecyclerListAdapter.ViewHolder> {

    protected ArrayList<TeamMember> teamMembers;
    /**
     * Row position treated as selected. It only takes effect in two-pane mode and is updated by
     * clicks.
     */
    protected int currentSelectedPos;
    protected boolean mTwoPane;
    /**
     * View currently drawn as selected, kept so a click can clear its highlight before
     * highlighting the new row. It is null until a selected row is bound or clicked.
     */
    protected View currentSelectedView;

    public TeamMembersRecyclerListAdapter() {
    }

    public TeamMembersRecyclerListAdapter(ArrayList<TeamMember> teamMembers, int currentSelectedPos, boolean mTwoPane) {
        try {
            this.teamMembers = teamMembers;
            this.currentSelectedPos = currentSelectedPos;
            this.mTwoPane = mTwoPane;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_member_list_content, parent, false);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            bindView(holder, position);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    protected void bindView(final ViewHolder holder, int position) {
        try {
            holder.mItem = teamMembers.get(position);
            holder.mView.setSelected(position == currentSelectedPos && mTwoPane);

            /* If current configuration is 2 pane and the position == currentSelectedPosition
             * then select that item in the list
             */
            if (position == currentSelectedPos && mTwoPane) {
                currentSelectedView = holder.mView;
                // Because the callback fires during binding, the selected member is reported again
                // each time its row is bound, for example when it is first shown or scrolled back
                // into view.
                onSelectListItem(position);
            }

            holder.nameTxt.setText(holder.mItem.getName());
            holder.memberIdTxt.setText(holder.mItem.getTechnician());
            // Appending "" turns the int count into a String, so setText treats it as text and not
            // as a string resource id.
            holder.woCountTxt.setText(holder.mItem.getWorkOrdersCount() + "");

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not captured at bind time, so it stays
                    // correct if rows have shifted since binding.
                    int pos = holder.getAdapterPosition();
                    // Example: in two-pane mode with row 2 selected, clicking row 5 sets
                    // currentSelectedPos to 5, unselects row 2's view, selects row 5's and reports
                    // 5.
                    if (pos != currentSelectedPos && mTwoPane) {
                        currentSelectedPos = pos;
                        if (currentSelectedView != null)
                            currentSelectedView.setSelected(false);
                        currentSelectedView = view;
                        view.setSelected(true);
                        onSelectListItem(pos);
                    } else {
                        // Clicking the already selected row in two-pane mode does nothing. In
                        // single-pane mode every click is reported.
                        if (mTwoPane)
                            return;
                        onSelectListItem(pos);
                    }
                }
            });
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list shows as zero rows, because the NullPointerException is caught and 0 is
            // returned below.
            return teamMembers.size();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return 0;
    }

    public abstract void onSelectListItem(int position);

    public void onUnSelectWOListItem(int position) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView nameTxt;
        public final TextView memberIdTxt;
        public final TextView woCountTxt;

        public TeamMember mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            nameTxt = view.findViewById(R.id.memberName);
            memberIdTxt = view.findViewById(R.id.memberId);
            woCountTxt = view.findViewById(R.id.workOrderCount);
        }
    }
}
