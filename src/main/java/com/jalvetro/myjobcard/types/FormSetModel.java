/*
 * Models a FormSet row: a form's id, version, name and HTML body. It has no queries of its own.
 * Rows come in through the ODataEntity constructor, which fills the fields through the inherited
 * create and marks them Update, through the EntityValue constructor, which leaves the mode alone,
 * or empty from the default constructor. Every constructor sets the entity set and type before
 * create runs.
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
 * A form of the forms store (FormSet).
 */
public class FormSetModel extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "FormSet";
    public static final String ENTITY_TYPE = "ODS_SAP_FORMENGINE_SRV.Form";

    private String FormID;
    private String Version;
    private String FormName;
    /**
     * The whole HTML of the form, held as a single string.
     */
    private String FormHtml;

    public FormSetModel() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public FormSetModel(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public FormSetModel(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    public String getFormID() {
        return FormID;
    }

    public void setFormID(String formID) {
        this.FormID = formID;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        this.Version = version;
    }

    public String getFormName() {
        return FormName;
    }

    public void setFormName(String formName) {
        this.FormName = formName;
    }

    public String getFormHtml() {
        return FormHtml;
    }

    public void setFormHtml(String formHtml) {
        this.FormHtml = formHtml;
    }

}
