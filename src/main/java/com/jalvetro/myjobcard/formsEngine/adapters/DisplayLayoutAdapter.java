/*
 * Abstract RecyclerView adapter that shows a list of FormListObject items in
 * display_listview_layout rows and leaves tap handling to a subclass. onBindViewHolder copies each
 * item's name, version, filled count and flags into the holder's views. A row tap first calls
 * onClickAnyActionCheckPermission, and only when that returns true passes the row's current
 * adapter position to onClickItem. The list is kept by reference, so a caller that changes it must
 * notify the adapter itself.
 */
package com.jalvetro.myjobcard.formsEngine.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.R;

import java.util.ArrayList;

/**
 * Rows of the forms assigned to a work order: name, version, mandatory mark, whether multiple submissions are
 * allowed and how many were filled. A tap goes to onClickItem.
 */
public abstract class DisplayLayoutAdapter extends RecyclerView.Adapter<DisplayLayoutAdapter.FormViewHolder> {

    /** One form of the list, with its assignment settings and filled count. */
    public static class FormListObject {
        private final String formname;
        private final String formid;
        private final String version;
        private final String multipleSub;
        private final int occur;
        private final int filledForm;
        private final boolean gridTheme;
        private final boolean mandatory;
        private final String instanceId;

        public FormListObject(String formname, String formid, String version, String multipleSub, int occur,
                              int filledForm, boolean gridTheme, boolean mandatory, String instanceId) {
            this.formname = formname;
            this.formid = formid;
            this.version = version;
            // A null becomes the empty string so that the equalsIgnoreCase call in
            // onBindViewHolder never meets null; an empty value hides the multiple-submission
            // mark.
            this.multipleSub = multipleSub == null ? "" : multipleSub;
            this.occur = occur;
            this.filledForm = filledForm;
            this.gridTheme = gridTheme;
            this.mandatory = mandatory;
            this.instanceId = instanceId;
        }

        public String getFormname() {
            return formname;
        }

        public String getFormid() {
            return formid;
        }

        public String getVersion() {
            return version;
        }

        /** "X" when the form may be filled more than once. */
        public String getMultipleSub() {
            return multipleSub;
        }

        /** Most submissions allowed (0 = no limit). */
        public int getOccur() {
            return occur;
        }

        /** Number of filled instances. */
        public int getFilledForm() {
            return filledForm;
        }

        public boolean isGridTheme() {
            return gridTheme;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        /** The filled instance (when the form was filled once). */
        public String getInstanceId() {
            return instanceId;
        }
    }

    private final Context context;
    private final Fragment fragment;
    /**
     * Row i shows items.get(i), and the same list is what onClickItem's index points into.
     */
    private final ArrayList<FormListObject> items;

    public DisplayLayoutAdapter(Context context, Fragment fragment, ArrayList<FormListObject> items) {
        this.context = context;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public FormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, so the RecyclerView adds
        // the view itself and the row still gets the parent's layout params.
        return new FormViewHolder(LayoutInflater.from(context).inflate(R.layout.display_listview_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(FormViewHolder holder, int position) {
        FormListObject item = items.get(position);
        holder.formname.setText(item.getFormname());
        holder.version.setText(item.getVersion());
        // Both branches set the visibility because holders are recycled; otherwise a reused row
        // would keep the previous item's mark. GONE also removes the mark's space from the row.
        holder.mandatory.setVisibility(item.isMandatory() ? View.VISIBLE : View.GONE);
        // The check ignores case, so "x" and "X" both show the mark, and any other value hides it.
        holder.msa.setVisibility(item.getMultipleSub().equalsIgnoreCase("X") ? View.VISIBLE : View.GONE);
        // The int is turned into a String because setText(int) would read the number as a string
        // resource id.
        holder.noOfForm.setText(String.valueOf(item.getFilledForm()));
        // The listener is replaced on every bind, and the position is read when the tap happens,
        // so it stays right after rows are inserted or removed without a rebind.
        holder.itemView.setOnClickListener(v -> {
            if (onClickAnyActionCheckPermission())
                onClickItem(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    static class FormViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per holder, so binding never repeats findViewById.
         */
        final TextView formname, version, mandatory, msa, noOfForm;

        FormViewHolder(View view) {
            super(view);
            formname = view.findViewById(R.id.formname);
            version = view.findViewById(R.id.version);
            mandatory = view.findViewById(R.id.mandatory_txt);
            msa = view.findViewById(R.id.msa);
            noOfForm = view.findViewById(R.id.no_of_form);
        }
    }

    /**
     * Gate run before every tap; returning false drops the tap.
     */
    public abstract boolean onClickAnyActionCheckPermission();

    /**
     * Receives the tapped row's adapter position at click time.
     */
    public abstract void onClickItem(int index);
}
