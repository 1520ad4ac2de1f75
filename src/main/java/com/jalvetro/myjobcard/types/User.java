/*
 * Maps a backend user row and supplies the resource path the base save needs: the bare set name
 * for a create, or the row keyed by SystemID otherwise. The no-argument SaveToStore first removes
 * stored error records in the user set's store whose request URL begins with the set name. It then
 * saves as the last request of the batch. Rows read through the ODataEntity constructor come back
 * in Update mode, so saving them targets the keyed path.
 */
package com.jalvetro.myjobcard.types;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.appsettings.TableConfigSet;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.EntityValue;
import com.sap.smp.client.odata.ODataEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * A user of the backend (UserSet of the user store); PinCode is the password. Saving one with CurrentPinCode
 * and PinCode asks the backend to change the password.
 */
public class User extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "UserSet";
    public static final String ENTITY_TYPE = "ODS_SAP_APPSETTINGS_SRV.User";

    private String SystemID;
    private Integer RecordID;
    private String PinCode;
    private String CurrentPinCode;
    private String FirstName;
    private String LastName;

    public User() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    /**
     * Set to Update after loading, so a later save addresses the existing row by SystemID instead
     * of posting a new one.
     */
    public User(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    /**
     * Unlike the ODataEntity constructor, this one sets no mode.
     */
    public User(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    @Override
    public ResponseObject SaveToStore(boolean isLastRequest) {
        // Example: in Update mode with SystemID ABC the path is UserSet(SystemID=...), with the
        // value quoted by StoreQuery.q. In Create mode the path is just UserSet.
        setEntityResourcePath(getMode() == AppSettings.EntityMode.Create ? ENTITY_SET : ENTITY_SET + "(SystemID=" + StoreQuery.q(SystemID) + ")");
        return super.SaveToStore(isLastRequest);
    }

    /**
     * A password change: queued in the user store and sent with the next flush. It replaces a refused
     * one, whose error (and with it the refused create) is cleared first.
     */
    public ResponseObject SaveToStore() {
        // Reads the error logs of the single store that TableConfigSet maps this entity set to.
        ResponseObject errors = DataHelper.getInstance().getErrorLogs(new ArrayList<>(Collections.singletonList(TableConfigSet.getStore(ENTITY_SET))));
        // Cleanup runs only when the result is an error response whose content is a list; any
        // other shape skips it, and the save still runs. Each logged error whose request URL
        // starts with UserSet is deleted by its store id and resource path, so errors of other
        // sets in the same store stay.
        if (errors != null && errors.isError() && errors.Content() instanceof List)
            for (ErrorObject error : (List<ErrorObject>) errors.Content())
                if (error.getRequestURL().startsWith(ENTITY_SET))
                    DataHelper.getInstance().DeleteErrorEntity(error.getAppStoreId(), error.getEntityResourcePath());
        // Passes true, so the change is queued as the last request of its batch.
        return SaveToStore(true);
    }

    public String getSystemID() {
        return SystemID;
    }

    public void setSystemID(String systemID) {
        this.SystemID = systemID;
    }

    public Integer getRecordID() {
        return RecordID;
    }

    public void setRecordID(Integer recordID) {
        this.RecordID = recordID;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        this.PinCode = pinCode;
    }

    public String getCurrentPinCode() {
        return CurrentPinCode;
    }

    public void setCurrentPinCode(String currentPinCode) {
        this.CurrentPinCode = currentPinCode;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName;
    }

}
