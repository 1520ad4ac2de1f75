/*
 * Renders the flattened asset-node list in a ListView adapter and reuses row views through a
 * holder kept in each view's tag. Each row shows the node id and name, is indented by its level,
 * shows an expand arrow only for nodes with a children list, and highlights the selected position
 * in light blue. setSelectedPosition changes the highlighted row and redraws the list. Taps on a
 * row's arrow are forwarded with the position and node to the abstract onArrowClick.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.assetTree.GlobalVariables;
import com.jalvetro.myjobcard.UI.assetTree.TreeViewNode;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public abstract class TreeViewAdapter extends BaseAdapter {
    private static class TreeListViewHolder {
        public View mView;
        public TextView txtId;
        public TextView txtDescription;
        public ImageView arrow;
        public ImageView icon;

    }

    private ArrayList<TreeViewNode> displayNodes;
    private Context context;
    protected View currentSelectedView;
    /**
     * -1 means no row is highlighted, since no list position equals it.
     */
    int selectedPosition = -1;

    public TreeViewAdapter(Context context, ArrayList<TreeViewNode> displayNodes){

        this.context = context;
        this.displayNodes = displayNodes;
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
        // Redrawing lets getView move the highlight to the new row.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return displayNodes.size();
    }

    @Override
    public TreeViewNode getItem(int position){
        return displayNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View mView, ViewGroup parentView) {

        try {
            TreeListViewHolder mViewHolder;

            // A new row is inflated and its child views are looked up once, then kept in the tag
            // so recycled rows skip findViewById.
            if (mView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                mView = inflater.inflate(R.layout.tree_view_item_content, parentView, false);
                mViewHolder = new TreeListViewHolder();
                mViewHolder.txtId = (TextView) mView.findViewById(R.id.txtId);
                mViewHolder.txtDescription = (TextView) mView.findViewById(R.id.txtDescription);
                mViewHolder.arrow = (ImageView) mView.findViewById(R.id.arrow_hierarchy);
                mViewHolder.icon = (ImageView) mView.findViewById(R.id.icon);
                mViewHolder.mView = mView;
                mView.setTag(mViewHolder);

                mViewHolder.mView.setSelected(position == selectedPosition);
                mViewHolder.mView.setFocusable(selectedPosition == position);

            } else {
                mViewHolder = (TreeListViewHolder) mView.getTag();
            }

            final TreeViewNode node = displayNodes.get(position);

            final TreeListViewHolder finalMViewHolder = mViewHolder;
            // The background is reset on every bind, so a recycled view that was highlighted for
            // another position does not keep that colour.
            mView.setBackgroundColor(context.getResources().getColor(R.color.transparent));

            // Example: after setSelectedPosition(4), only the row at position 4 turns light blue
            // and becomes currentSelectedView.
            if (position == selectedPosition) {
                currentSelectedView = finalMViewHolder.mView;
                currentSelectedView.setSelected(true);
                currentSelectedView.setBackgroundColor(context.getResources().getColor(R.color.lightBlue));
            }

            mViewHolder.txtId.setText(node.getNodeId());
            mViewHolder.txtDescription.setText(node.getNodeName());

            // The listener is replaced on every bind, so it carries the current position and node.
            mViewHolder.arrow.setOnClickListener(v -> {
                onArrowClick(position, node);
            });


            // getIsExpanded is only checked for nodes that have a children list, because the null
            // test comes first in the &&.
            mViewHolder.arrow.setImageResource(node.getNodeChildren() != null && node.getIsExpanded().equalsIgnoreCase(GlobalVariables.TRUE) ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_right);

            mViewHolder.arrow.setVisibility((node.getNodeChildren() != null) ? View.VISIBLE : View.INVISIBLE);

            if (!node.isEquipment())
                mViewHolder.icon.setImageResource(R.drawable.ic_asset_map);
            else
                mViewHolder.icon.setImageResource(R.drawable.components);

            TextView spacer = mView.findViewById(R.id.spacer);
            // 20 px per level plus 1, so level 2 gives 41.
            int spacerLength = node.getNodeLevel() * 20 + 1;
            spacer.getLayoutParams().width = spacerLength;
            spacer.requestLayout();

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return mView;
    }

    public abstract void onArrowClick(int position, TreeViewNode node);
}
