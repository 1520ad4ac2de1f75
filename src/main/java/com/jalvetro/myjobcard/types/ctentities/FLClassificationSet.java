/*
 * Holds one classification row (class type, class number and description) of a functional location
 * as a store entity, and reads every such row for one location. The static getClassifications
 * filters on FunctionalLoc and orders by ClassType, then ClassNum. It turns each returned
 * ODataEntity into an instance at List fetch level, and StoreQuery.items takes the instances out
 * of the response. FLCharacteristics.getCharacteristics reads ClassType and ClassNum from an
 * instance of this class to narrow its own filter.
 */
package com.jalvetro.myjobcard.types.ctentities;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.sap.smp.client.odata.ODataEntity;
import java.util.ArrayList;

/**
 * A classification (class type and class) of a functional location (FLClassificationSet).
 */
public class FLClassificationSet extends BaseEntity {
    public static final String ENTITY_SET = "FLClassificationSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_HV_SRV.FLClassification";

    private String FunctionalLoc;
    private String ClassType;
    private String ClassNum;
    private String ClassDesc;

    public FLClassificationSet() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Runs this() first, so the set name and type are set before create fills the fields.
     */
    public FLClassificationSet(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /** The classifications of a functional location. */
    public static ArrayList<FLClassificationSet> getClassifications(String funcLoc) {
        // The location id passes through StoreQuery.q before it is joined; for example, FL1 gives
        // FunctionalLoc eq q(FL1).
        return StoreQuery.items(StoreQuery.list(ENTITY_SET, StoreQuery.query("FunctionalLoc eq " + StoreQuery.q(funcLoc), "ClassType, ClassNum"),
                e -> new FLClassificationSet(e, AppSettings.FetchLevel.List)));
    }

    public String getFunctionalLoc() {
        return FunctionalLoc;
    }

    public void setFunctionalLoc(String functionalLoc) {
        this.FunctionalLoc = functionalLoc;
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
