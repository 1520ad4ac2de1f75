package com.jalvetro.myjobcard.UI.assetTree;

import java.util.ArrayList;

/**
 * One row of the asset tree: an equipment or functional location with its level. The children list is null for a
 * leaf. The expanded flag holds GlobalVariables.TRUE or FALSE (the screens compare it by text).
 */
public class TreeViewNode {

    private String nodeId;
    private String nodeName;
    private int nodeLevel;
    private boolean equipment;
    private String isExpanded = GlobalVariables.FALSE;
    private ArrayList<TreeViewNode> nodeChildren;

    public TreeViewNode(String nodeId, String nodeName, int nodeLevel, boolean equipment) {
        this.nodeId = nodeId;
        this.nodeName = nodeName;
        this.nodeLevel = nodeLevel;
        this.equipment = equipment;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public int getNodeLevel() {
        return nodeLevel;
    }

    public boolean isEquipment() {
        return equipment;
    }

    public String getIsExpanded() {
        return isExpanded;
    }

    public void setIsExpanded(String isExpanded) {
        this.isExpanded = isExpanded;
    }

    public ArrayList<TreeViewNode> getNodeChildren() {
        return nodeChildren;
    }

    public void setNodeChildren(ArrayList<TreeViewNode> nodeChildren) {
        this.nodeChildren = nodeChildren;
    }
}
