/*
 * Reads the component lines of one bill of material from WoBomItemSet and filters a loaded list
 * for a search box. getBomItemList returns the store's response as is, with rows ordered by
 * Component and built through the ODataEntity constructor. searchBomItems works only in memory, on
 * a list the caller has already taken out of that response.
 */
package com.jalvetro.myjobcard.types.ctentities;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.EntityValue;
import com.sap.smp.client.odata.ODataEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Time;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * An item of a bill of material (WoBomItemSet).
 */
public class WoBomItemSet extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "WoBomItemSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_HV_SRV.WoBomItem";

    private String BOMCategory;
    private String BOM;
    private String Component;
    private String MaterialDescription;
    private String ComponentUnit;
    private BigDecimal Quantity;

    public WoBomItemSet() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Fills the fields from a store row, then sets Update mode once create has run. The
     * EntityValue constructor sets no mode.
     */
    public WoBomItemSet(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public WoBomItemSet(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    public static ResponseObject getBomItemList(String bomCategory, String bom) {
        // Both keys always go into the filter, joined with "and". A null argument is passed to
        // StoreQuery.q as is.
        return StoreQuery.list(ENTITY_SET, StoreQuery.query("BOMCategory eq " + StoreQuery.q(bomCategory) + " and BOM eq " + StoreQuery.q(bom), "Component"),
                e -> new WoBomItemSet(e, AppSettings.FetchLevel.List));
    }

    public static ArrayList<WoBomItemSet> searchBomItems(String text, String option, ArrayList<WoBomItemSet> list) {
        ArrayList<WoBomItemSet> result = new ArrayList<>();
        // A null list yields an empty list, never null.
        if (list == null) return result;
        // The text is trimmed and lower-cased, and null or blank text matches every item.
        String search = text == null ? "" : text.trim().toLowerCase();
        // An option containing "desc" or "name", in any case, searches MaterialDescription; any
        // other option, null included, searches Component. For example, option "Material Name"
        // with text " bolt " matches the description "Hex BOLT M8".
        boolean byDescription = option != null && (option.toLowerCase().contains("desc") || option.toLowerCase().contains("name"));
        for (WoBomItemSet item : list) {
            String value = byDescription ? item.getMaterialDescription() : item.getComponent();
            // Items with a null value in the searched field never match a non-empty search, and
            // the result keeps the input order.
            if (search.isEmpty() || (value != null && value.toLowerCase().contains(search))) result.add(item);
        }
        return result;
    }

    public String getBOMCategory() {
        return BOMCategory;
    }

    public void setBOMCategory(String bOMCategory) {
        this.BOMCategory = bOMCategory;
    }

    public String getBOM() {
        return BOM;
    }

    public void setBOM(String bOM) {
        this.BOM = bOM;
    }

    public String getComponent() {
        return Component;
    }

    public void setComponent(String component) {
        this.Component = component;
    }

    public String getMaterialDescription() {
        return MaterialDescription;
    }

    public void setMaterialDescription(String materialDescription) {
        this.MaterialDescription = materialDescription;
    }

    public String getComponentUnit() {
        return ComponentUnit;
    }

    public void setComponentUnit(String componentUnit) {
        this.ComponentUnit = componentUnit;
    }

    public BigDecimal getQuantity() {
        return Quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.Quantity = quantity;
    }

}
