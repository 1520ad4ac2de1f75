/*
 * Generic RecyclerView adapter that holds a list of items with a two-pane flag, a selected
 * position and a check-all flag. Each bind goes to one of two bindItemView overloads: the one that
 * also takes the check-all state when the adapter was built as a component, otherwise the
 * two-argument one. Both overloads have empty bodies, so rows get content only from a subclass
 * that overrides them. checkedAll and unCheckedAll flip the flag and rebind every row.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class TabRecordPointsListAdapter<E> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View selectedView;
    private boolean mTwoPane;
    private Context context;
    private ArrayList<E> items;
    private int selectedItemPos;
    private RecyclerView.ViewHolder viewHolder;
    /**
     * Reaches binding only in component mode, through the three-argument overload.
     */
    private boolean isCheckedAll;
    /**
     * Set only by the six-argument constructor; chooses which bindItemView overload runs.
     */
    private boolean isComponent;

    public TabRecordPointsListAdapter(Context context,
                                      ArrayList<E> items,
                                      int selectedPos,
                                      boolean mTwoPane) {
        this.context = context;
        this.items = items;
        this.selectedItemPos = selectedPos;
        this.mTwoPane = mTwoPane;
    }

    /**
     * Leaves mTwoPane, isCheckedAll and isComponent false, so every bind takes the two-argument
     * overload.
     */
    public TabRecordPointsListAdapter(Context context,
                                      ArrayList<E> items,
                                      int selectedPos) {
        this.context = context;
        this.items = items;
        this.selectedItemPos = selectedPos;
    }

    public TabRecordPointsListAdapter(Context context,
                                      ArrayList<E> items,
                                      int selectedPos,
                                      boolean mTwoPane,
                                      boolean isCheckedAll,
                                      boolean isComponent) {
        this.context = context;
        this.items = items;
        this.selectedItemPos = selectedPos;
        this.mTwoPane = mTwoPane;
        this.isCheckedAll = isCheckedAll;
        this.isComponent = isComponent;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return viewHolder;
    }

    /**
     * Empty body: binding does nothing unless a subclass overrides this.
     */
    public void bindItemView(final RecyclerView.ViewHolder holder,
                             final int position) {

    }

    /**
     * Gets the current check-all flag on each bind; empty here, like the two-argument overload.
     */
    public void bindItemView(final RecyclerView.ViewHolder holder,
                             final int position, boolean checkedAll) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isComponent) {
            bindItemView(holder, position, isCheckedAll);
        } else {
            bindItemView(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // items must be non-null before the adapter is attached; the count follows the caller's
        // list.
        return items.size();
    }

    public void checkedAll() {
        isCheckedAll = true;
        // Rebinds all rows so component rows see the new flag; non-component binds ignore it.
        notifyDataSetChanged();
    }

    public void unCheckedAll() {
        isCheckedAll = false;
        notifyDataSetChanged();
    }
}
