package com.jalvetro.myjobcard.UI.assetTree;

/**
 * An id and description pair of the asset tree.
 */
public class TreeViewData {

    public String id;
    public String description;
}
