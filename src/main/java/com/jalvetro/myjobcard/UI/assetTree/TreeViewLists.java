package com.jalvetro.myjobcard.UI.assetTree;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.ctentities.AssetHierarchy;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the asset tree from the stored hierarchy rows: a row whose parent is empty (or not in the store) is a root;
 * every other row hangs under its parent, at its stored level. Nodes without children keep a null children list.
 */
public class TreeViewLists {

    public static ArrayList<AssetHierarchy> loadingInitialAssetData() {
        ArrayList<AssetHierarchy> list = null;
        try {
            list = AssetHierarchy.getAssetHierarchies();
        } catch (Exception e) {
            DliteLogger.WriteLog(TreeViewLists.class, AppSettings.LogLevel.Error, e.getMessage());
        }
        return list == null ? new ArrayList<>() : list;
    }

    public static ArrayList<TreeViewNode> loadInitialNodes(ArrayList<AssetHierarchy> assetHierarchies) {
        ArrayList<TreeViewNode> roots = new ArrayList<>();
        HashMap<String, TreeViewNode> byId = new HashMap<>();
        for (AssetHierarchy ah : assetHierarchies) {
            byId.put(ah.getObjectId(), new TreeViewNode(ah.getObjectId(), ah.getDescription(), ah.getHierLevel(), ah.isEquipment()));
        }
        for (AssetHierarchy ah : assetHierarchies) {
            TreeViewNode node = byId.get(ah.getObjectId());
            TreeViewNode parent = ah.getParentId() == null ? null : byId.get(ah.getParentId());
            if (parent == null || parent == node) {
                roots.add(node);
            } else {
                if (parent.getNodeChildren() == null)
                    parent.setNodeChildren(new ArrayList<>());
                parent.getNodeChildren().add(node);
            }
        }
        return roots;
    }
}
