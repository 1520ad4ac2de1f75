/*
 * Holds one partner address row of an order or notification and moves it to and from the offline
 * store through BaseEntity's copying by name. BaseEntity matches the capitalised fields below to
 * OData property names. Rows are read with getAddresses, and each row becomes an Address in Update
 * mode. Coordinates are tidied with parsePoint or setPoint, and updateAddress writes the row back
 * to its keyed path. SaveToStore sets that path before BaseEntity chooses between the set and the
 * path, so ObjectNum and Counter must be filled before any update.
 */
package com.jalvetro.myjobcard.types;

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
 * A partner address of an order or notification (ETPartnerAddressSet), with its position.
 */
public class Address extends BaseEntity implements Serializable {
    /**
     * Every constructor gives this set name and type to BaseEntity; because the type is already
     * set, create does not take the store entity's own type.
     */
    public static final String ENTITY_SET = "ETPartnerAddressSet";
    public static final String ENTITY_TYPE = "ODS_SAP_WM_DLITE_SRV.ETPartnerAddress";

    /**
     * Field names match the OData property names exactly, because BaseEntity finds them by name;
     * renaming one breaks loading and saving of that property.
     */
    private String ObjectNum;
    private String Counter;
    private String PartnerFunction;
    private String Name;
    private String Street;
    private String City;
    private String PostalCode;
    private String Country;
    private String Telephone;
    private BigDecimal Latitude;
    private BigDecimal Longitude;

    public Address() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Loaded rows get Update mode, so a later save addresses the existing row by its key instead
     * of creating a new one.
     */
    public Address(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public Address(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** The partner addresses of an object (ETPartnerAddressSet), sorted by counter. */
    public static ResponseObject getAddresses(String objectNum) {
        return StoreQuery.list(ENTITY_SET, StoreQuery.query("ObjectNum eq " + StoreQuery.q(objectNum), "Counter"), e -> new Address(e, AppSettings.FetchLevel.List));
    }

    /** Makes the coordinates usable: a 0,0 pair (no position) is cleared. */
    public void parsePoint() {
        // signum is used instead of equals so that scale does not matter: 0 and 0.000000 both
        // clear the pair, while a single zero coordinate such as 0 with 18.4 is kept.
        if (Latitude != null && Longitude != null && Latitude.signum() == 0 && Longitude.signum() == 0) {
            Latitude = null;
            Longitude = null;
        }
    }

    void setPoint(String lat, String lon) {
        try {
            // Null or blank text gives no coordinate, and surrounding spaces are trimmed, so "
            // -33.9 " becomes -33.9.
            Latitude = lat == null || lat.trim().isEmpty() ? null : new BigDecimal(lat.trim());
            Longitude = lon == null || lon.trim().isEmpty() ? null : new BigDecimal(lon.trim());
        } catch (NumberFormatException ex) {
            // A bad number in either value clears both, so the pair is never half set: "-33.9"
            // with "abc" leaves Latitude and Longitude null.
            Latitude = null;
            Longitude = null;
        }
    }

    /**
     * BaseEntity reads the Latitude field itself, not this getter, so the store still gets the
     * BigDecimal; the Double only serves callers.
     */
    public Double getLatitude() {
        return Latitude == null ? null : Latitude.doubleValue();
    }

    public Double getLongitude() {
        return Longitude == null ? null : Longitude.doubleValue();
    }

    public void setLatitude(BigDecimal latitude) {
        Latitude = latitude;
    }

    public void setLongitude(BigDecimal longitude) {
        Longitude = longitude;
    }

    /** Saves the address with its (geocoded) coordinates. */
    public ResponseObject updateAddress() {
        // Forcing Update makes SaveToStore use the keyed path, even for an object built with the
        // no-argument constructor.
        setMode(AppSettings.EntityMode.Update);
        return SaveToStore(true);
    }

    /** The address in one line; with the name first when withName. */
    public String toString(boolean withName) {
        StringBuilder text = new StringBuilder();
        // Null or empty parts are skipped, and a comma goes only between kept parts: name "Depot",
        // street "Main St 1", no city, code "7441" and no country give "Depot, Main St 1, 7441".
        for (String part : new String[]{withName ? Name : null, Street, City, PostalCode, Country}) {
            if (part != null && !part.isEmpty()) text.append(text.length() > 0 ? ", " : "").append(part);
        }
        return text.toString();
    }

    @Override
    public String toString() {
        return toString(false);
    }
    public String getLocalEntityResourcePath() {
        return ENTITY_SET + "(" + "ObjectNum=" + StoreQuery.q(ObjectNum) + "," + "Counter=" + StoreQuery.q(Counter) + ")";
    }

    @Override
    public ResponseObject SaveToStore(boolean isLastRequest) {
        // Create posts to the entity set; any other mode uses the key path, which BaseEntity then
        // takes because the path is no longer null.
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : getLocalEntityResourcePath());
        return super.SaveToStore(isLastRequest);
    }

    public String getObjectNum() {
        return ObjectNum;
    }

    public void setObjectNum(String objectNum) {
        this.ObjectNum = objectNum;
    }

    public String getCounter() {
        return Counter;
    }

    public void setCounter(String counter) {
        this.Counter = counter;
    }

    public String getPartnerFunction() {
        return PartnerFunction;
    }

    public void setPartnerFunction(String partnerFunction) {
        this.PartnerFunction = partnerFunction;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String street) {
        this.Street = street;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        this.PostalCode = postalCode;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        this.Country = country;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        this.Telephone = telephone;
    }

}
