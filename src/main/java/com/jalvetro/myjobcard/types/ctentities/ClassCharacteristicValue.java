/*
 * Reads the allowed values of one characteristic from ClassCharacteristicValueSet and turns them
 * into spinner items. The rows are read first as ClassCharacteristicValue objects and then mapped
 * one by one to items, so callers get a ready-made choice list.
 */
package com.jalvetro.myjobcard.types.ctentities;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.sap.smp.client.odata.ODataEntity;
import java.util.ArrayList;

/**
 * An allowed value of a characteristic (ClassCharacteristicValueSet), offered when the characteristic is not free text.
 */
public class ClassCharacteristicValue extends BaseEntity {
    public static final String ENTITY_SET = "ClassCharacteristicValueSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_HV_SRV.ClassCharacteristicValue";

    private String CharacteristicName;
    private String CharValue;
    private String CharValueDesc;

    public ClassCharacteristicValue() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Chains to the no-argument constructor so the set name and type are in place before the
     * fields are filled.
     */
    public ClassCharacteristicValue(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /** Content: the allowed values of the characteristic as SpinnerItems (id = the value stored in Value1). */
    public static ResponseObject getClassCharacteristicValues(String characteristicName) {
        ResponseObject response = StoreQuery.list(ENTITY_SET, StoreQuery.query("CharacteristicName eq " + StoreQuery.q(characteristicName), "CharValue"),
                e -> new ClassCharacteristicValue(e, AppSettings.FetchLevel.List));
        // A failed read is handed back as it is, status and message included, instead of an empty
        // list.
        if (response.isError()) return response;
        ArrayList<SpinnerItem> items = new ArrayList<>();
        for (ClassCharacteristicValue value : StoreQuery.<ClassCharacteristicValue>items(response)) {
            // The label falls back to the value itself when the description is null or empty: a
            // row with CharValue "A" and CharValueDesc "" gives an item whose id and label are
            // both "A".
            items.add(new SpinnerItem(value.CharValue, value.CharValueDesc == null || value.CharValueDesc.isEmpty() ? value.CharValue : value.CharValueDesc));
        }
        // A new Success response carries the items; the message of the original read is not kept.
        return new ResponseObject(ConfigManager.Status.Success, "", items);
    }

    public String getCharacteristicName() {
        return CharacteristicName;
    }

    public void setCharacteristicName(String characteristicName) {
        this.CharacteristicName = characteristicName;
    }

    public String getCharValue() {
        return CharValue;
    }

    public void setCharValue(String charValue) {
        this.CharValue = charValue;
    }

    public String getCharValueDesc() {
        return CharValueDesc;
    }

    public void setCharValueDesc(String charValueDesc) {
        this.CharValueDesc = charValueDesc;
    }

}
