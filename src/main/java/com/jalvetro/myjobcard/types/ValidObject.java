package com.jalvetro.myjobcard.types;

import com.jalvetro.myjobcard.AppSettings;
import com.sap.smp.client.odata.ODataEntity;

/** One row of ValidWoListSet / ValidWoOpListSet: a work order (and operation) still assigned to the user. */
public class ValidObject extends BaseEntity {

    private String WoNum;
    private String OperationNum;

    public ValidObject(ODataEntity entity) {
        create(entity, AppSettings.FetchLevel.All);
    }

    public String getWoNum() {
        return WoNum;
    }

    public String getOperationNum() {
        return OperationNum;
    }
}
