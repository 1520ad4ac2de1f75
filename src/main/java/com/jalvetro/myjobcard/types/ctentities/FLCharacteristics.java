/*
 * Represents one characteristic value of a functional location within a class. It reads the
 * characteristics of a location and writes an edited value back to the store. getCharacteristics
 * filters by FunctionalLoc and, when a classification is given, also by its ClassType and
 * ClassNum, ordering by CharacteristicName. SaveToStore chooses the resource path from the entity
 * mode and then hands over to BaseEntity.SaveToStore: the set name for a create, or the four-key
 * path from getLocalEntityResourcePath otherwise. The four key fields must therefore be filled
 * before any save that is not a create.
 */
package com.jalvetro.myjobcard.types.ctentities;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.sap.smp.client.odata.ODataEntity;
import java.util.ArrayList;

/**
 * A characteristic of a functional location in one of its classifications (FLCharacteristicsSet), with its value (Value1), editable.
 */
public class FLCharacteristics extends BaseEntity {
    public static final String ENTITY_SET = "FLCharacteristicsSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_HV_SRV.FLCharacteristics";

    private String FunctionalLoc;
    private String ClassType;
    private String ClassNum;
    private String CharacteristicName;
    private String Description;
    private String DataType;
    private String SingleValue;
    /**
     * Boxed; getCharacters maps null to 0, while setCharacters still accepts null.
     */
    private Integer Characters;
    private Integer Decimals;
    private String Required;
    private String UnitofMeasure;
    private String Value1;
    private String CharValue;

    public FLCharacteristics() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Calls this() first, so the set name and type exist before create fills the fields at the
     * given fetch level.
     */
    public FLCharacteristics(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /** The characteristics of a functional location in a classification. */
    public static ArrayList<FLCharacteristics> getCharacteristics(FLClassificationSet classification, String funcLoc) {
        String filter = "FunctionalLoc eq " + StoreQuery.q(funcLoc);
        // With a null classification only the location filter remains, so the characteristics of
        // every class of the location come back. Otherwise, for example, class type 001 and class
        // C1 add ClassType eq q(001) and ClassNum eq q(C1).
        if (classification != null) filter += " and ClassType eq " + StoreQuery.q(classification.getClassType()) + " and ClassNum eq " + StoreQuery.q(classification.getClassNum());
        return StoreQuery.items(StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "CharacteristicName"), e -> new FLCharacteristics(e, AppSettings.FetchLevel.List)));
    }

    /** One value only (a text field), else a choice of the allowed values. */
    public boolean isSingleValue() {
        return StoreQuery.flag(SingleValue);
    }

    public int getCharacters() {
        // Unboxing a null Integer would throw, so a missing length reads as 0.
        return Characters == null ? 0 : Characters;
    }

    public String getLocalEntityResourcePath() {
        // Builds the keyed address from all four key fields in this order, each passed through
        // StoreQuery.q. For example, FL1, 001, C1 and TEMP give
        // FLCharacteristicsSet(FunctionalLoc=q(FL1),ClassType=q(001),ClassNum=q(C1),CharacteristicName=q(TEMP)).
        return ENTITY_SET + "(FunctionalLoc=" + StoreQuery.q(FunctionalLoc) + ",ClassType=" + StoreQuery.q(ClassType) + ",ClassNum=" + StoreQuery.q(ClassNum)
                + ",CharacteristicName=" + StoreQuery.q(CharacteristicName) + ")";
    }

    public ResponseObject SaveToStore(boolean flush) {
        // Create mode targets the set itself, because no keyed row exists yet for a new entity.
        // Every other mode targets the existing row by its four keys. The path must be set here,
        // before the base save runs.
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : getLocalEntityResourcePath());
        return super.SaveToStore(flush);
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

    public String getCharacteristicName() {
        return CharacteristicName;
    }

    public void setCharacteristicName(String characteristicName) {
        this.CharacteristicName = characteristicName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String dataType) {
        this.DataType = dataType;
    }

    public String getSingleValue() {
        return SingleValue;
    }

    public void setSingleValue(String singleValue) {
        this.SingleValue = singleValue;
    }

    public void setCharacters(Integer characters) {
        this.Characters = characters;
    }

    public Integer getDecimals() {
        return Decimals;
    }

    public void setDecimals(Integer decimals) {
        this.Decimals = decimals;
    }

    public String getRequired() {
        return Required;
    }

    public void setRequired(String required) {
        this.Required = required;
    }

    public String getUnitofMeasure() {
        return UnitofMeasure;
    }

    public void setUnitofMeasure(String unitofMeasure) {
        this.UnitofMeasure = unitofMeasure;
    }

    public String getValue1() {
        return Value1;
    }

    public void setValue1(String value1) {
        this.Value1 = value1;
    }

    public String getCharValue() {
        return CharValue;
    }

    public void setCharValue(String charValue) {
        this.CharValue = charValue;
    }

}
