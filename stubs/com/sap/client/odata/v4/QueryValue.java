// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

/** A value used in queries (paths, transforms, calls); it may wrap another data value. */
public class QueryValue extends DataValue {
    private DataValue value_;

    /** The wrapped value, or null. */
    public DataValue unwrap() { return value_; }

    public void setValue(DataValue value) { value_ = value; }

    public DataType getDataType() { return value_ != null ? value_.getDataType() : BasicType.OBJECT; }

    public String toString() { return ConvertDataValue.toJSON(value_); }
}
