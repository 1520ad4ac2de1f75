/*
 * Maps MaterialStorageLocationSet rows, each giving the stock of one material at one storage
 * location of a plant, and offers the stock reads built on them. getMaterialStorage filters by
 * plant and material and turns each row into a pick-list item whose text shows location, stock and
 * unit. getPlantMaterialStorage and getPlantMaterialStorageNew share the private filter builder
 * and differ only in how they limit the result: a fixed top count, or a skip and top page chosen
 * by the caller. searchMaterialPlants works on a list that is already loaded, so it makes no store
 * read.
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
 * Stock of a material in a storage location (MaterialStorageLocationSet).
 */
public class MaterialStorageLocation extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "MaterialStorageLocationSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_HV_SRV.MaterialStorageLocation";

    private String Material;
    private String Plant;
    private String StorLocation;
    private String MaterialDescription;
    private String BaseUnit;
    private BigDecimal Stock;

    public MaterialStorageLocation() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public MaterialStorageLocation(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public MaterialStorageLocation(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** The storage locations holding the material in the plant (id: location, description: location and stock). */
    public static ResponseObject getMaterialStorage(String plant, String material) {
        // The filter joins plant and material with 'and', and StorLocation is the second query
        // argument.
        ResponseObject response = StoreQuery.list(ENTITY_SET, StoreQuery.query("Plant eq " + StoreQuery.q(plant) + " and Material eq " + StoreQuery.q(material), "StorLocation"),
                e -> new MaterialStorageLocation(e, AppSettings.FetchLevel.List));
        // An error response is returned unchanged, so the caller gets the store's status and not
        // an empty list.
        if (response.isError()) return response;
        ArrayList<SpinnerItem> items = new ArrayList<>();
        for (MaterialStorageLocation m : StoreQuery.<MaterialStorageLocation>items(response)) {
            // The text is location, stock and unit, so location 0001 with stock 12.500 in EA gives
            // '0001 (12.5 EA)'. Stock 100.000 prints as 100, because toPlainString avoids the 1E+2
            // form that stripTrailingZeros leaves. A null stock shows as 0.
            SpinnerItem item = new SpinnerItem(m.getStorLocation(), m.getStorLocation() + " (" + (m.getStock() == null ? "0" : m.getStock().stripTrailingZeros().toPlainString()) + " " + m.getBaseUnit() + ")");
            // Carries the row's plant on the item next to the location id.
            item.setPlantId(m.getPlant());
            items.add(item);
        }
        // A new Success response replaces the store response, with the item list as its content in
        // place of the entities.
        return new ResponseObject(ConfigManager.Status.Success, "", items);
    }

    /** Stock of the plant (and storage location, material when given); inStockOnly leaves out empty stock. */
    public static ResponseObject getPlantMaterialStorage(String plant, String storLocation, String material, boolean topOnly, boolean inStockOnly) {
        // When topOnly is set, an OData $top of ConfigManager.MATERIALSTOCK_TOP is appended after
        // the built query string, so no more than that many rows come back.
        String query = StoreQuery.query(filter(plant, storLocation, material, inStockOnly), "Material");
        if (topOnly) query += "&$top=" + ConfigManager.MATERIALSTOCK_TOP;
        return StoreQuery.list(ENTITY_SET, query, e -> new MaterialStorageLocation(e, AppSettings.FetchLevel.List));
    }

    /** One page (skip, top) of the stock of the plant. */
    public static ResponseObject getPlantMaterialStorageNew(String plant, String storLocation, String material, int skip, int top, boolean inStockOnly) {
        // Pages the same filter: skip rows are passed over and at most top rows are returned, so
        // skip 40 with top 20 gives rows 41 to 60 in the query's order.
        String query = StoreQuery.query(filter(plant, storLocation, material, inStockOnly), "Material") + "&$skip=" + skip + "&$top=" + top;
        return StoreQuery.list(ENTITY_SET, query, e -> new MaterialStorageLocation(e, AppSettings.FetchLevel.List));
    }

    /**
     * The plant is always part of the filter, even when it is null or empty. Location and material
     * are added only when non-empty, and inStockOnly adds 'Stock gt 0'. With plant P1, location
     * '', material M1 and inStockOnly, the result is Plant eq <q(P1)> and Material eq <q(M1)> and
     * Stock gt 0.
     */
    private static String filter(String plant, String storLocation, String material, boolean inStockOnly) {
        String filter = "Plant eq " + StoreQuery.q(plant);
        if (storLocation != null && !storLocation.isEmpty()) filter += " and StorLocation eq " + StoreQuery.q(storLocation);
        if (material != null && !material.isEmpty()) filter += " and Material eq " + StoreQuery.q(material);
        if (inStockOnly) filter += " and Stock gt 0";
        return filter;
    }

    /** The stock entries whose material number or description (as the option says) contain the text. */
    public static ArrayList<MaterialStorageLocation> searchMaterialPlants(String text, String option, ArrayList<MaterialStorageLocation> list) {
        // A null list gives an empty result, never null.
        ArrayList<MaterialStorageLocation> result = new ArrayList<>();
        if (list == null) return result;
        // The search text is trimmed and lower-cased; null or blank text matches every entry.
        String search = text == null ? "" : text.trim().toLowerCase();
        // An option containing 'desc' or 'name', in any case, searches the description. Any other
        // option, and null, searches the material number.
        boolean byDescription = option != null && (option.toLowerCase().contains("desc") || option.toLowerCase().contains("name"));
        for (MaterialStorageLocation m : list) {
            String value = byDescription ? m.getMaterialDescription() : m.getMaterial();
            // This is a case-insensitive substring test, so text 'bolt' with a description option
            // keeps 'Hex BOLT M8'. Entries whose field is null are left out unless the search text
            // is empty.
            if (search.isEmpty() || (value != null && value.toLowerCase().contains(search))) result.add(m);
        }
        return result;
    }

    /**
     * A second getter for StorLocation that returns the same value as getStorLocation.
     */
    public String getMaterialStorageLocation() {
        return StorLocation;
    }

    public String getMaterial() {
        return Material;
    }

    public void setMaterial(String material) {
        this.Material = material;
    }

    public String getPlant() {
        return Plant;
    }

    public void setPlant(String plant) {
        this.Plant = plant;
    }

    public String getStorLocation() {
        return StorLocation;
    }

    public void setStorLocation(String storLocation) {
        this.StorLocation = storLocation;
    }

    public String getMaterialDescription() {
        return MaterialDescription;
    }

    public void setMaterialDescription(String materialDescription) {
        this.MaterialDescription = materialDescription;
    }

    public String getBaseUnit() {
        return BaseUnit;
    }

    public void setBaseUnit(String baseUnit) {
        this.BaseUnit = baseUnit;
    }

    public BigDecimal getStock() {
        return Stock;
    }

    public void setStock(BigDecimal stock) {
        this.Stock = stock;
    }

}
