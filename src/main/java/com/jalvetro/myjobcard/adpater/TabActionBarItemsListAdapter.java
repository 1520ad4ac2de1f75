/*
 * Supplies the icon views for a row of tab action-bar buttons from a list of TabActions. getView
 * reuses or inflates a view, sets the action's icon and spoken description, applies UIUtil's
 * feature visibility and forwards clicks to the abstract TabMenuItemClick. When an operation has
 * been supplied, the complete and incomplete actions are enabled or dimmed from that operation's
 * state. When their feature is active, only one of those two actions is usable.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.appsettings.AppFeature;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;

/**
 * This adapter class provides views for  required  action bar  items
 */
public abstract class TabActionBarItemsListAdapter extends BaseAdapter {

    Context context;
    ArrayList<AppSettings.TabActions> tabActions;
    /**
     * Static, so every instance shares it. The three-argument constructor overwrites it; the
     * two-argument one leaves the last value in place, and that value still drives the
     * complete/incomplete state.
     */
    public static Operation currSelectedOpr;

    public TabActionBarItemsListAdapter(Context context, ArrayList<AppSettings.TabActions> actionItems) {
        try {
            this.context = context;
            tabActions = actionItems;

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());

        }
    }

    public TabActionBarItemsListAdapter(Context context, ArrayList<AppSettings.TabActions> actionItems, Operation opr) {
        try {
            this.context = context;
            tabActions = actionItems;

            currSelectedOpr = opr;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public int getCount() {
        try {
            return tabActions.size();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return 0;

    }

    @Override
    public Object getItem(int position) {
        try {
            // An out-of-range position is logged and yields null.
            return tabActions.get(position);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return null;

    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id follows the position, not the action, when
        // the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        try {


            // Reuses the convertView the list passes in, inflating only when there is none.
            if (view == null) {
                view = View.inflate(context, R.layout.tab_action_bar_item, null);
            }

            ImageView imgBar = (ImageView) view.findViewById(R.id.icon_tabAction);

            // The description below puts a space at each lowercase-to-uppercase boundary, so
            // OperationInComplete reads "Operation In Complete".
            imgBar.setImageResource(tabActions.get(position).ActiveIcon());
            // Each icon is named by its own action, in words ("Operation Add"), not one shared word.
            imgBar.setContentDescription(tabActions.get(position).name().replaceAll("(?<=[a-z])(?=[A-Z])", " "));

            UIUtil.setTabViewVisibility(AppSettings.getFeatureByTabAction(tabActions.get(position)), view);

            // A new listener is set on every call, so a reused view reports the action at its
            // current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabMenuItemClick(tabActions.get(position));

                }
            });


            // Enable or disable the complete / incomplete actions according to the operation's state
            if (currSelectedOpr != null) {

                boolean isCompleted = currSelectedOpr.isComplete();

                // Only the two completion actions get state-driven styling; every other action
                // just has its feature visibility reapplied.
                if (tabActions.get(position).equals(AppSettings.TabActions.OperationComplete) || tabActions.get(position).equals(AppSettings.TabActions.OperationInComplete)) {

                    // When the matching feature is inactive, these two views keep whatever
                    // setTabViewVisibility made of them.
                    if (AppFeature.isFeatureActive(AppSettings.getFeatureByTabAction(tabActions.get(position)))) {
                        // A completed operation dims Complete to alpha 0.6 and enables Incomplete;
                        // an open operation does the reverse. Example: with isComplete() true,
                        // OperationComplete is disabled at 0.6 and OperationInComplete is enabled
                        // and selected at full alpha.
                        if (isCompleted && tabActions.get(position).equals(AppSettings.TabActions.OperationComplete)) {

                            view.setEnabled(false);
                            view.setClickable(false);
                            view.setSelected(false);
                            view.setAlpha(0.6f);
                        } else if (isCompleted && tabActions.get(position).equals(AppSettings.TabActions.OperationInComplete)) {
                            view.setEnabled(true);
                            view.setClickable(true);
                            view.setSelected(true);
                            view.setAlpha(1f);

                        } else if (!isCompleted && tabActions.get(position).equals(AppSettings.TabActions.OperationComplete)) {
                            view.setEnabled(true);
                            view.setClickable(true);
                            view.setSelected(true);
                            view.setAlpha(1f);

                        } else if (!isCompleted && tabActions.get(position).equals(AppSettings.TabActions.OperationInComplete)) {
                            view.setEnabled(false);
                            view.setClickable(false);
                            view.setSelected(false);
                            view.setAlpha(0.6f);
                        }
                    }
                } else {
                    UIUtil.setTabViewVisibility(AppSettings.getFeatureByTabAction(tabActions.get(position)), view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return view;
    }

    /**
     * Receives the action of the clicked view.
     */
    protected abstract void TabMenuItemClick(AppSettings.TabActions tabActions);

}
