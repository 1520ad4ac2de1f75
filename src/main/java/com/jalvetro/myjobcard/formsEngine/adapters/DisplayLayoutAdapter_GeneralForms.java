/*
 * Abstract RecyclerView adapter for general form rows that reuses the work-order row layout with
 * the mandatory and multiple-submission marks hidden. Binding shows the name, version and filled
 * count. A tap first passes through onClickAnyActionCheckPermission. Then, only in filled-list
 * mode, it starts DisplayInsideFormList for the tapped form through the fragment. In both modes it
 * then calls onClickItem with the row's position.
 */
package com.jalvetro.myjobcard.formsEngine.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.formsEngine.activity.DisplayFormList_GeneralForms;
import com.jalvetro.myjobcard.formsEngine.activity.DisplayInsideFormList;

import java.util.ArrayList;

/**
 * Rows of general forms (not tied to an order): the templates, or (filled list) the forms that have filled
 * instances, where a tap opens the instance list.
 */
public abstract class DisplayLayoutAdapter_GeneralForms extends RecyclerView.Adapter<DisplayLayoutAdapter_GeneralForms.FormViewHolder> {

    /** One general form, with the number of filled instances. */
    public static class FormListObject {
        private final String formname;
        private final String formid;
        private final String version;
        private final boolean gridTheme;
        private final int filledForm;

        public FormListObject(String formname, String formid, String version, boolean gridTheme, int filledForm) {
            this.formname = formname;
            this.formid = formid;
            this.version = version;
            this.gridTheme = gridTheme;
            this.filledForm = filledForm;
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

        public boolean isGridTheme() {
            return gridTheme;
        }

        public int getFilledForm() {
            return filledForm;
        }
    }

    private final Context context;
    private final Fragment fragment;
    private final ArrayList<FormListObject> items;
    /**
     * Chooses what a tap does: true opens the instance list before onClickItem, false only calls
     * onClickItem.
     */
    private final boolean filledList;

    public DisplayLayoutAdapter_GeneralForms(Context context, Fragment fragment, ArrayList<FormListObject> items) {
        // Defaults to the template list, so filledList is false.
        this(context, fragment, items, false);
    }

    public DisplayLayoutAdapter_GeneralForms(Context context, Fragment fragment, ArrayList<FormListObject> items, boolean filledList) {
        this.context = context;
        this.fragment = fragment;
        this.items = items;
        this.filledList = filledList;
    }

    @Override
    public FormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FormViewHolder(LayoutInflater.from(context).inflate(R.layout.display_listview_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(FormViewHolder holder, int position) {
        FormListObject item = items.get(position);
        holder.formname.setText(item.getFormname());
        holder.version.setText(item.getVersion());
        // The count is turned into text because setText(int) would look it up as a resource id.
        holder.noOfForm.setText(String.valueOf(item.getFilledForm()));
        holder.itemView.setOnClickListener(v -> {
            // A denied check returns before any activity starts or any callback runs.
            if (!onClickAnyActionCheckPermission()) return;
            // The item is fetched by its position at tap time, not at bind time, so a recycled or
            // shifted row opens the right form.
            FormListObject clicked = items.get(holder.getAdapterPosition());
            if (filledList) {
                // The extras carry the form's name, id, version and grid theme. isGeneralForm is
                // always true here because this adapter lists only forms that are not tied to an
                // order.
                Intent intent = new Intent(context, DisplayInsideFormList.class);
                intent.putExtra("formname", clicked.getFormname());
                intent.putExtra("formid", clicked.getFormid());
                intent.putExtra("version", clicked.getVersion());
                intent.putExtra("formTheme", clicked.isGridTheme());
                intent.putExtra("isGeneralForm", true);
                // Starting through the fragment rather than the context makes the fragment the
                // requester, under the request code FILL_FORM_REQ_CODE.
                fragment.startActivityForResult(intent, DisplayFormList_GeneralForms.FILL_FORM_REQ_CODE);
            }
            // Runs in both modes; in filled mode this happens after the instance list has been
            // started.
            onClickItem(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class FormViewHolder extends RecyclerView.ViewHolder {
        final TextView formname, version, noOfForm;

        FormViewHolder(View view) {
            super(view);
            formname = view.findViewById(R.id.formname);
            version = view.findViewById(R.id.version);
            noOfForm = view.findViewById(R.id.no_of_form);
            // These two marks are hidden once, when the holder is created, and binding never shows
            // them, so recycled rows keep them hidden.
            view.findViewById(R.id.mandatory_txt).setVisibility(View.GONE);
            view.findViewById(R.id.msa).setVisibility(View.GONE);
        }
    }

    /**
     * Receives the tapped row's adapter position, read at click time.
     */
    public abstract void onClickItem(int position);

    /**
     * Gate checked before every tap; false ignores the tap.
     */
    public abstract boolean onClickAnyActionCheckPermission();
}
