/*
 * Wraps an int as a data value of type BasicType.UNSIGNED_SHORT with type code 14. The constructor
 * is private, so of and ofNullable create every instance through ofValue, the only place value_ is
 * written. Comparison, equality and hashing all go through getValue. unwrap and toNullable turn
 * objects back into ints and throw CastException for anything that is not an UnsignedShort.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.NullableInt;
import com.sap.client.odata.v4.core.PearsonHashing;
import com.sap.client.odata.v4.core.SchemaFormat;

public
class UnsignedShort extends DataValue
{
public static final UnsignedShort zero = UnsignedShort.of(0);
public static final int MAX_VALUE = 0xFFFF;

private int value_ = 0;

private
UnsignedShort()
{
}

public static
int compare(UnsignedShort f, UnsignedShort g)
{
    int fv = f.getValue(), gv = g.getValue();
    // The result is three-way: compare(of(300), of(20)) gives 1 and equal values give 0. A null
    // argument fails on getValue.
    return (fv == gv ? 0 : ((fv < gv) ? -1 : 1));
}

public
boolean equals(Object other)
{
    return (other instanceof UnsignedShort && UnsignedShort.unwrap(other) == getValue());
}

/** Returns true if the given arguments have the same primitive value
    or if they are both null. */

public static
boolean equal(UnsignedShort f, UnsignedShort g)
{
    return (f != null && g != null ? (f.getValue() == g.getValue()) :
        (f == null) == (g == null));
}

public
DataType getDataType()
{
    return BasicType.UNSIGNED_SHORT;
}

public
int getValue()
{
    return value_;
}

public
int hashCode()
{
    // The hash is taken from the formatted text of getValue, so instances that equals treats as
    // equal share a hash.
    return PearsonHashing.hashString(this.toString());
}

public static
UnsignedShort of(int value)
{
    return ofValue(validate(value));
}

public static
UnsignedShort ofNullable(Integer wrappedValue)
{
    return (wrappedValue == null ? null :
        ofValue(validate(NullableInt.getValue(wrappedValue))));
}

public static
Integer toNullable(Object xValue)
{
    // A null input gives null; any non-null object goes through unwrap and so must be an
    // UnsignedShort.
    return (xValue == null ? null : NullableInt.withValue(UnsignedShort.unwrap(xValue)));
}

public
String toString()
{
    return SchemaFormat.formatInt(getValue());
}

public static
int unwrap(Object xValue)
{
    if (!(xValue instanceof UnsignedShort)) {
        throw CastException.cannotCast(xValue, "unsignedShort");
    }
    return ((UnsignedShort) xValue).getValue();
}

private static
UnsignedShort ofValue(int value)
{
    UnsignedShort result = new UnsignedShort();
    result.value_ = value;
    return result;
}

/** Converts short s (a 16-bit unsigned value stored in a signed
    container) into an int (32-bit value) */

public static
int toInt(short s)
{
    // Masking keeps the low sixteen bits: (short) -1 becomes 65535, and -32768 becomes 32768.
    return (0xFFFF & (int) s);
}

public static
int validate(int value)
{
    return value;
}

public int
getTypeCode()
{
    return 14;
}

} // UnsignedShort
