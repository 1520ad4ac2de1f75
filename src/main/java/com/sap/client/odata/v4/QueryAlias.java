package com.sap.client.odata.v4;

/**
 * Represents an alias to a column/property/navigation in a query result.
 */
public class QueryAlias extends DataValue {

    private static final DataType TYPE = DataType.getBasic(90, "QueryAlias");
    
    private String alias_ = "";
    
    /**
     * Alias value.
     */
    public String getAlias() {
        return alias_;
    }
    
    @Override
    public DataType getDataType() {
        // All instances share a single static DataType.
        return TYPE;
    }

    /**
     * Alias value.
     */
    public void setAlias(String value) {
        alias_ = value;
    }

    /**
     * Returns JSON for this instance.
     */
    @Override
    public String toString() {
        // The alias is encoded through StringFunction.toJSON, not inserted raw between quotes.
        return com.sap.client.odata.v4.core.CharBuffer.join3("{\"@type\":\"QueryAlias\",\"alias\":", com.sap.client.odata.v4.core.StringFunction.toJSON(getAlias()), "}");
    }
}
