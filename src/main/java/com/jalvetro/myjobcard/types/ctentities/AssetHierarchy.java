/*
 * Reads nodes of the asset tree from the store, either one node by id or all of them. Both go
 * through one private query sorted by HierLevel and then ObjectId, so lower levels come first.
 * SaveToStore picks the resource path from the mode: the bare set for a create, the ObjectId-keyed
 * path otherwise.
 */
package com.jalvetro.myjobcard.types.ctentities;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.sap.smp.client.odata.ODataEntity;
import java.util.ArrayList;

/**
 * A node of the asset tree (AssetHierarchySet): an equipment or functional location (ObjectCategory EQUI / FUNCLOC),
 * its parent node ("" for a root) and its level (0 for a root).
 */
public class AssetHierarchy extends BaseEntity {
    public static final String ENTITY_SET = "AssetHierarchySet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_HV_SRV.AssetHierarchy";

    private String ObjectId;
    private String ParentId;
    private String Description;
    private String ObjectCategory;
    /**
     * May be null; getHierLevel reads null as 0, the root level.
     */
    private Integer HierLevel;

    public AssetHierarchy() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Chains to the no-argument constructor for the set name and type, and sets no mode itself.
     */
    public AssetHierarchy(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /** The node of an equipment or functional location, or null. */
    public static AssetHierarchy getAssetHierarchy(String objectId) {
        // Filters on ObjectId; if several rows match, the first one in level-then-id order is
        // returned.
        return StoreQuery.first(read("ObjectId eq " + StoreQuery.q(objectId)));
    }

    /** Every node of the tree, by level. */
    public static ArrayList<AssetHierarchy> getAssetHierarchies() {
        // The empty filter reads every row.
        return StoreQuery.items(read(""));
    }

    /**
     * Shared by both readers, so both get the same sort order.
     */
    private static ResponseObject read(String filter) {
        return StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "HierLevel, ObjectId"), e -> new AssetHierarchy(e, AppSettings.FetchLevel.List));
    }

    /**
     * For example, a row with no level reads as 0, like a root.
     */
    public int getHierLevel() {
        return HierLevel == null ? 0 : HierLevel;
    }

    public void setHierLevel(int hierLevel) {
        HierLevel = hierLevel;
    }

    public boolean isEquipment() {
        // Compared case-insensitively, and a null category counts as "", so it gives false.
        return AppSettings.ObjectCategory.EQUI.getObjCategory().equalsIgnoreCase(ObjectCategory == null ? "" : ObjectCategory);
    }

    public String getLocalEntityResourcePath() {
        return ENTITY_SET + "(ObjectId=" + StoreQuery.q(ObjectId) + ")";
    }

    public ResponseObject SaveToStore(boolean flush) {
        // The path has to be set before the base save, which writes to it.
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : getLocalEntityResourcePath());
        return super.SaveToStore(flush);
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        this.ObjectId = objectId;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        this.ParentId = parentId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getObjectCategory() {
        return ObjectCategory;
    }

    public void setObjectCategory(String objectCategory) {
        this.ObjectCategory = objectCategory;
    }

}
