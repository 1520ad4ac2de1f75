/*
 * Maps LTAttachmentTypeSet rows, each of which ties an object category and object type to a class
 * name, and finds the row that applies to a given category and type. Constructors set the set and
 * type names before create fills the fields, and the ODataEntity form then sets Update mode.
 * getAttachmentTypeEntry reads all rows of the category and prefers an exact type match over a row
 * with no type, so one blank-type row can serve every type that has no row of its own.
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
 * The attachment class of an object category and type (LTAttachmentTypeSet).
 */
public class LTAttachmentType extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "LTAttachmentTypeSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.LTAttachmentType";

    private String ObjectCategory;
    private String ObjectType;
    private String ClassName;

    public LTAttachmentType() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public LTAttachmentType(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public LTAttachmentType(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /** The entry of the category for the object type, else the category's entry with a blank type, else null. */
    public static LTAttachmentType getAttachmentTypeEntry(String objectCategory, String objectType) {
        // Holds the first row seen with a null or empty object type. It is returned only if the
        // loop ends without an exact match.
        LTAttachmentType blank = null;
        // Only the category goes into the filter. The type is compared here in Java, so the
        // blank-type fallback rows arrive in the same read.
        for (LTAttachmentType entry : StoreQuery.<LTAttachmentType>items(StoreQuery.list(ENTITY_SET, StoreQuery.query("ObjectCategory eq " + StoreQuery.q(objectCategory), null),
                e -> new LTAttachmentType(e, AppSettings.FetchLevel.List)))) {
            // A case-insensitive match returns at once, even if a blank row came earlier: rows (A,
            // ''), (A, 'pm') queried with 'PM' give the 'pm' row. A null objectType argument never
            // matches, so in that case only the blank row can come back.
            if (entry.getObjectType() != null && entry.getObjectType().equalsIgnoreCase(objectType)) return entry;
            // The blank == null test keeps the first blank row when there are several.
            if (blank == null && (entry.getObjectType() == null || entry.getObjectType().isEmpty())) blank = entry;
        }
        return blank;
    }

    public String getObjectCategory() {
        return ObjectCategory;
    }

    public void setObjectCategory(String objectCategory) {
        this.ObjectCategory = objectCategory;
    }

    public String getObjectType() {
        return ObjectType;
    }

    public void setObjectType(String objectType) {
        this.ObjectType = objectType;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        this.ClassName = className;
    }

}
