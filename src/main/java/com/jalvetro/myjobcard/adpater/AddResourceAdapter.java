/*
 * Shows a list of UserTimeSheet entries in a RecyclerView, one row per entry, with the person's
 * name looked up from the personnel number, the number itself, and either start and end date-times
 * or the captured hours. The choice between those two layouts is made on each bind from
 * ConfigManager.ENABLE_CAPTURE_DURATION. The adapter reads the caller's list directly and keeps no
 * copy, and each row's delete button calls deleteEntry with the position the row was bound at.
 */
package com.jalvetro.myjobcard.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.UserTimeSheet;
import com.jalvetro.myjobcard.types.ctentities.PersonResponsible;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public class AddResourceAdapter extends RecyclerView.Adapter<AddResourceAdapter.ViewHolder> {

    /**
     * Shared by reference with whoever built the adapter; getItemCount calls size() on it outside
     * any try block, so it must not be null.
     */
    public ArrayList<UserTimeSheet> usersTimesheet;

    public AddResourceAdapter( ArrayList<UserTimeSheet> usersTimesheet) {
        this.usersTimesheet = usersTimesheet;
    }

    @NonNull
    @Override
    public AddResourceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View resourceView = null;

        try
        {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            resourceView = LayoutInflater.from(parent.getContext()).inflate(R.layout.resource_timesheet_list_item, parent, false);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return new ViewHolder(resourceView);
    }

    @Override
    public void onBindViewHolder(@NonNull AddResourceAdapter.ViewHolder holder, int position) {

        // Any exception ends binding early and is only logged, so views not yet reached keep
        // whatever text they held before.
        try {
            UserTimeSheet timeSheet = usersTimesheet.get(position);


            // The name is set only when the lookup succeeds without error; otherwise the name
            // field is left empty.
            holder.name.setText("");
            // The second argument is passed as an empty string, and Content() is cast to
            // PersonResponsible only after the error check.
            ResponseObject labourResponse = PersonResponsible.getLabour(timeSheet.getPersonnelNo(),"");

            if(labourResponse != null && !labourResponse.isError())
            {
                PersonResponsible labour = (PersonResponsible)labourResponse.Content();
                holder.name.setText(labour.getEmplApplName());
            }

            holder.resourceID.setText(timeSheet.getPersonnelNo());


            // With duration capture off, start and end are each shown as date and time joined by a
            // space; if the date is null only the time shows, and if both are null the text is
            // empty.
            if (!ConfigManager.ENABLE_CAPTURE_DURATION) {
                holder.endLayout.setVisibility(View.VISIBLE);
                holder.lblStart.setText("Start : ");

                String strStart = (timeSheet.getDate() != null) ? Common.getFormattedDate( timeSheet.getDate().getTime()) : "";

                // The space is added only when a date part exists, so a null date with a start
                // time gives just the formatted time, with no leading space.
                strStart = (timeSheet.getStartTime() != null) ? (strStart + (strStart.isEmpty() ? "" : " ") + Common.getFormattedTime(timeSheet.getStartTime() )): strStart;

                holder.start.setText(strStart);

                String strEnd = (timeSheet.getDate() != null) ? Common.getFormattedDate( timeSheet.getDate().getTime()) : "";

                strEnd = (timeSheet.getEndTime() != null) ? (strEnd + (!strEnd.isEmpty() ? " " : "") + Common.getFormattedTime(timeSheet.getEndTime() )): strEnd;

                holder.end.setText(strEnd);

            } else {
                // In duration mode the end row is hidden and the start label shows the CATS hours,
                // converted to float before formatting.
                holder.endLayout.setVisibility(View.GONE);
                holder.lblStart.setText("Duration : ");
                holder.start.setText(Common.getTwoDecimalPlacesStr(timeSheet.getCatsHours().floatValue()) + " hr");
            }


            // A new listener replaces the old one on every bind; it captures the position passed
            // to this bind call.
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteEntry(position);
                }
            });

        }catch (Exception ex)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());

        }
    }

    /**
     * The body is empty, so a delete tap has no effect unless a subclass overrides this method.
     */
    public void deleteEntry(int  position) { }

    @Override
    public int getItemCount() {
        return usersTimesheet.size();
    }


    /**
     * Each child view is looked up once when the holder is created, so onBindViewHolder only sets
     * values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView name;
        public TextView start;
        public TextView end;
        public TextView resourceID;

        public ImageButton btnDelete;
        public TextView lblStart;
        public LinearLayout endLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            start = itemView.findViewById(R.id.tv_start);
            end = itemView.findViewById(R.id.tv_end);
            resourceID = itemView.findViewById(R.id.tv_resource_person_number);

            btnDelete = itemView.findViewById(R.id.btn_delete);
            lblStart = itemView.findViewById(R.id.tv_lblStart);
            endLayout = itemView.findViewById(R.id.endDateLayout);
        }
    }

}
