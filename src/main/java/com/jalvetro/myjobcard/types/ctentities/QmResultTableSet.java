/*
 * Reads the result codes of one QM selected set and turns them into pick-list entries.
 * getQMResultValues filters QmResultTableSet by SelectedSet, orders rows by code group and then
 * code, and builds each row through the ODataEntity constructor. It copies Code, CodeText and
 * CodeGroup into a SpinnerItem, so a code found in two groups stays as two entries told apart by
 * their group.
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
 * A result code allowed for a qualitative inspection characteristic (QM store, QmResultTableSet), by selected set.
 */
public class QmResultTableSet extends BaseEntity {
    public static final String ENTITY_SET = "QmResultTableSet";
    public static final String ENTITY_TYPE = "ODS_SAP_QM_SRV.QmResultTable";

    private String SelectedSet;
    private String CodeGroup;
    private String Code;
    private String CodeText;

    public QmResultTableSet() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Chains to the no-argument constructor for the set and type names, then fills the fields.
     * Unlike the other entity classes here, it sets no entity mode.
     */
    public QmResultTableSet(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        this();
        create(entity, fetchLevel);
    }

    /** Content: the codes of the characteristic's selected set as SpinnerItems (id = code, selected code group = CodeGroup). */
    public static ResponseObject getQMResultValues(String inspChar, String equipment, String selectedSet) {
        String filter = "SelectedSet eq " + StoreQuery.q(selectedSet);
        ResponseObject response = StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "CodeGroup, Code"), e -> new QmResultTableSet(e, AppSettings.FetchLevel.List));
        // A failed read is passed back unchanged, so the caller sees the store's error status
        // rather than an empty list.
        if (response.isError()) return response;
        ArrayList<SpinnerItem> items = new ArrayList<>();
        // The private fields are read directly, since this is the class's own code. An empty
        // result gives an empty list that still carries Success status.
        for (QmResultTableSet row : StoreQuery.<QmResultTableSet>items(response)) {
            SpinnerItem item = new SpinnerItem(row.Code, row.CodeText);
            item.setSelectedCodeGrp(row.CodeGroup);
            items.add(item);
        }
        return new ResponseObject(ConfigManager.Status.Success, "", items);
    }

    public String getSelectedSet() {
        return SelectedSet;
    }

    public void setSelectedSet(String selectedSet) {
        this.SelectedSet = selectedSet;
    }

    public String getCodeGroup() {
        return CodeGroup;
    }

    public void setCodeGroup(String codeGroup) {
        this.CodeGroup = codeGroup;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getCodeText() {
        return CodeText;
    }

    public void setCodeText(String codeText) {
        this.CodeText = codeText;
    }

}
