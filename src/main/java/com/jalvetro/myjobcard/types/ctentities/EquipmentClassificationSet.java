/*
 * Holds one classification row (class type, class number and description) of an equipment as a
 * store entity, and reads every such row for one equipment. The static getClassifications builds a
 * filter on the Equipment property and orders by ClassType, then ClassNum. Each returned
 * ODataEntity becomes an instance through the two-argument constructor at List fetch level, and
 * StoreQuery.items takes the instances out of the response.
 */
package com.jalvetro.myjobcard.types.ctentities;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.sap.smp.client.odata.ODataEntity;
import java.util.ArrayList;

/**
 * A classification (class type and class) of an equipment (EquipmentClassificationSet).
 */
public class EquipmentClassificationSet extends BaseEntity {
    public static final String ENTITY_SET = "EquipmentClassificationSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_HV_SRV.EquipmentClassification";

    private String Equipment;
    private String ClassType;
    private String ClassNum;
    private String ClassDesc;

    public EquipmentClassificationSet() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Runs the no-argument constructor first, so the set name and type are set before create fills
     * the fields from the entity.
     */
    public EquipmentClassificationSet(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /** The classifications of an equipment. */
    public static ArrayList<EquipmentClassificationSet> getClassifications(String equipment) {
        // The equipment id passes through StoreQuery.q before it is joined to the filter; for
        // example, equipment E1 gives Equipment eq q(E1).
        return StoreQuery.items(StoreQuery.list(ENTITY_SET, StoreQuery.query("Equipment eq " + StoreQuery.q(equipment), "ClassType, ClassNum"),
                e -> new EquipmentClassificationSet(e, AppSettings.FetchLevel.List)));
    }

    public String getEquipment() {
        return Equipment;
    }

    public void setEquipment(String equipment) {
        this.Equipment = equipment;
    }

    public String getClassType() {
        return ClassType;
    }

    public void setClassType(String classType) {
        this.ClassType = classType;
    }

    public String getClassNum() {
        return ClassNum;
    }

    public void setClassNum(String classNum) {
        this.ClassNum = classNum;
    }

    public String getClassDesc() {
        return ClassDesc;
    }

    public void setClassDesc(String classDesc) {
        this.ClassDesc = classDesc;
    }

}
