/*
 * Renders a flattened tree of asset nodes as RecyclerView rows. Each row is indented by its level,
 * shows an expand arrow only when the node has a children list, and uses an icon chosen by whether
 * the node is equipment. The caller owns the list of displayed nodes and all tree logic. Taps on a
 * row or on its arrow both go to the abstract setclickListener with the row position.
 * setSelectedItemPosition decides which position's bound view is recorded in currentSelectedView.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.assetTree.GlobalVariables;
import com.jalvetro.myjobcard.UI.assetTree.TreeViewNode;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

public abstract class TreeListRecyclerAdapter extends RecyclerView.Adapter<TreeListRecyclerAdapter.TreeViewHolder> implements View.OnClickListener{
    /**
     * Rows in display order. The list passed to the constructor replaces this empty one and is
     * read directly, so changes to it only show after the adapter is notified.
     */
    ArrayList<TreeViewNode> displayNodes = new ArrayList<>();
    protected View currentSelectedView;
    protected int currentSelectedWOPos;
    private Context mContext;

    public TreeListRecyclerAdapter(Context context, ArrayList<TreeViewNode> displayNodes){
        this.mContext = context;
        this.displayNodes = displayNodes;
    }

    @Override
    public TreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tree_view_item_content, parent, false);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return new TreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TreeViewHolder holder, final int position) {


        final TreeViewNode node = displayNodes.get(position);
        holder.content.setText(node.getNodeName());

        // Only records the view; the row's selected state is not changed here.
        if(position == currentSelectedWOPos) {

            currentSelectedView = holder.mView;
        }

        if(node.getNodeChildren() != null)
        {
            holder.arrow.setVisibility(View.VISIBLE);
            // Compared as GlobalVariables.TRUE.equals(...), so a null expansion flag counts as
            // collapsed.
            if(GlobalVariables.TRUE.equals(node.getIsExpanded()))
                holder.arrow.setImageResource(R.drawable.ic_arrow_down);
            else
                holder.arrow.setImageResource(R.drawable.ic_arrow_right);
        }
        else
            holder.arrow.setVisibility(View.INVISIBLE);

        if(!node.isEquipment())
            holder.icon.setImageResource(R.drawable.ic_asset_map);
        else
            holder.icon.setImageResource(R.drawable.components);

        int level = node.getNodeLevel();

        int spacerLength;
        // The indent grows by 20 px per level plus 1. For example, level 0 gives 1 and level 3
        // gives 61.
        spacerLength = level*20 + 1;
        holder.spacer.getLayoutParams().width = spacerLength;
        // requestLayout is needed because editing LayoutParams in place does not trigger a new
        // layout on its own.
        holder.spacer.requestLayout();

        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.arrow_hierarchy);
        // Arrow and row taps reach the same callback with the bind-time position. The View
        // argument is the tapped arrow or the tapped row.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TreeListRecyclerAdapter.this.setclickListener(position,view);
            }
        });

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    TreeListRecyclerAdapter.this.setclickListener(position,view);

            }
        });

    }
    public abstract void setclickListener(int position,View view);

    /**
     * Only stores the position. Rows pick it up the next time they are bound.
     */
    public void setSelectedItemPosition(int position){
        currentSelectedWOPos = position;
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }

    @Override
    public void onClick(View view) {

    }

    public static class TreeViewHolder extends RecyclerView.ViewHolder{

        public ImageView arrow;
        public ImageView icon;
        public TextView content;
        public TextView spacer;
        public View mView;

        public TreeViewHolder(View view) {
            super(view);
            mView = view;

            arrow = (ImageView) view.findViewById(R.id.arrow_hierarchy);
            icon = (ImageView) view.findViewById(R.id.icon);
            content = (TextView) view.findViewById(R.id.content);
            spacer = (TextView) view.findViewById(R.id.spacer);
        }
    }



}
