// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

/** A list of geography values. */
public class GeographyValueList extends ListBase {
    public static final GeographyValueList empty = new GeographyValueList(Integer.MIN_VALUE);

    public GeographyValueList() { this(4); }

    public GeographyValueList(int initialCapacity) { super(initialCapacity); }

    public void add(GeographyValue value) { getUntypedList().add(value); }

    public GeographyValue get(int index) { return (GeographyValue)getUntypedList().get(index); }

    public DataType getDataType() { return BasicType.LIST; }
}
