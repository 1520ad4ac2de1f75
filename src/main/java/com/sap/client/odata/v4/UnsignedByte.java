/*
 * Wraps an int as a data value of type BasicType.UNSIGNED_BYTE with type code 13. The constructor
 * is private, so instances come only from of and ofNullable, both of which build through ofValue.
 * value_ is set only there, and no method here changes it afterwards. equals, hashCode and compare
 * all work on getValue, and unwrap and toNullable turn objects back into ints.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.NullableInt;
import com.sap.client.odata.v4.core.PearsonHashing;
import com.sap.client.odata.v4.core.SchemaFormat;

public
class UnsignedByte extends DataValue
{
public static final UnsignedByte zero = UnsignedByte.of(0);
public static final int MAX_VALUE = 0xFF;

private int value_ = 0;

private
UnsignedByte()
{
}

public static
int compare(UnsignedByte f, UnsignedByte g)
{
    int fv = f.getValue(), gv = g.getValue();
    // The result is three-way: compare(of(3), of(7)) gives -1 and equal values give 0. A null
    // argument fails on getValue.
    return (fv == gv ? 0 : ((fv < gv) ? -1 : 1));
}

public
boolean equals(Object other)
{
    // The instanceof test runs first, so unwrap never throws here; a non-UnsignedByte is simply
    // unequal.
    return (other instanceof UnsignedByte && UnsignedByte.unwrap(other) == getValue());
}

/** Returns true if the given arguments have the same primitive value
    or if they are both null. */

public static
boolean equal(UnsignedByte f, UnsignedByte g)
{
    return (f != null && g != null ? (f.getValue() == g.getValue()) :
        (f == null) == (g == null));
}

public
DataType getDataType()
{
    return BasicType.UNSIGNED_BYTE;
}

public
int getValue()
{
    return value_;
}

public
int hashCode()
{
    // The hash comes from the formatted text of getValue, so any two instances that equals treats
    // as equal hash alike.
    return PearsonHashing.hashString(this.toString());
}

public static
UnsignedByte of(int value)
{
    return ofValue(validate(value));
}

public static
UnsignedByte ofNullable(Integer wrappedValue)
{
    return (wrappedValue == null ? null :
        ofValue(validate(NullableInt.getValue(wrappedValue))));
}

public static
Integer toNullable(Object xValue)
{
    return (xValue == null ? null : NullableInt.withValue(UnsignedByte.unwrap(xValue)));
}

public
String toString()
{
    return SchemaFormat.formatInt(getValue());
}

public static
int unwrap(Object xValue)
{
    if (!(xValue instanceof UnsignedByte)) {
        throw CastException.cannotCast(xValue, "int");
    }
    return ((UnsignedByte) xValue).getValue();
}

private static
UnsignedByte ofValue(int value)
{
    UnsignedByte result = new UnsignedByte();
    result.value_ = value;
    return result;
}

/** Converts byte b (an 8-bit unsigned value stored in a signed
    container) into an int (32-bit value). */

public static
int toInt(byte b)
{
    // Masking keeps the low eight bits: the byte -1 (0xFF) becomes 255, and -128 becomes 128.
    return (0xFF & (int) b);
}

public static
int validate(int value)
{
    return value;
}

public int
getTypeCode()
{
    return 13;
}

} // UnsignedByte
