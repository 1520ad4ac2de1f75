/*
 * A data value whose data type is unknown, with type code 0, printed as "undefined".
 */
package com.sap.client.odata.v4;

class UndefinedValue extends DataValue
{
    public DataType
getDataType()
{
    return DataType.unknown;
}

    public int
getTypeCode()
{
    return 0;
}

    public String
toString()
{
    return "undefined";
}

} // UndefinedValue
