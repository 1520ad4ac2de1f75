/*
 * Wraps one BigInteger as a DataValue of type INTEGER with type code 9; instances come only from
 * the private factory, so value_ is fixed once created. Equality and ordering compare the numbers
 * through IntegerOperator, and unwrap is the common way to get the number back out of an untyped
 * list item.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.IntegerFunction;
import com.sap.client.odata.v4.core.IntegerOperator;
import com.sap.client.odata.v4.core.NullableInteger;
import com.sap.client.odata.v4.core.PearsonHashing;
import com.sap.client.odata.v4.core.SchemaFormat;

import java.math.BigInteger;

public class IntegerValue extends DataValue
{
  /* constructors */

  private IntegerValue()
  {
  }

  /* methods */

  @Override
  public int getTypeCode()
  {
    return 9;
  }

  public static int compare(IntegerValue left, IntegerValue right)
  {
    // Both arguments must be non-null; the result is always -1, 0 or 1 rather than a difference of
    // the values.
    BigInteger leftValue = left.getValue();
    BigInteger rightValue = right.getValue();
    return IntegerOperator.equal(leftValue, rightValue) ? 0 : (IntegerOperator.lessThan(leftValue, rightValue) ? -1 : 1);
  }

  public static boolean equal(IntegerValue left, IntegerValue right)
  {
    // Two nulls count as equal, and exactly one null as unequal.
    if (left == null || right == null) {
      return ((left == null) == (right == null));
    }
    else {
      return IntegerOperator.equal(left.getValue(), right.getValue());
    }
  }

  @Override
  public boolean equals(Object other)
  {
    return (other instanceof IntegerValue) && (IntegerOperator.equal(IntegerValue.unwrap(other), this.getValue()));
  }

  @Override
  public DataType getDataType()
  {
    return BasicType.INTEGER;
  }

  public BigInteger getValue()
  {
    return value_;
  }

  @Override
  public int hashCode()
  {
    // Hashes the text produced by toString with PearsonHashing, so the hash follows the formatted
    // number.
    return PearsonHashing.hashString(toString());
  }

  public static IntegerValue of(BigInteger value)
  {
    return IntegerValue._new1(value);
  }

  public static IntegerValue ofNullable(BigInteger nullable)
  {
    // Null stays null; otherwise the value goes through NullableInteger.getValue before it is
    // boxed.
    return (nullable == null) ? (null) : IntegerValue._new1(NullableInteger.getValue(nullable));
  }

  public static BigInteger toNullable(Object value)
  {
    return (value == null) ? (null) : NullableInteger.withValue(IntegerValue.unwrap(value));
  }

  @Override
  public String toString()
  {
    return SchemaFormat.formatInteger(getValue());
  }

  public static BigInteger unwrap(Object value)
  {
    // Any other item, null included, throws a CastException naming the expected "integer" kind.
    if (value instanceof IntegerValue) {
      return ((IntegerValue)value).getValue();
    }
    else {
      throw CastException.cannotCast(value, "integer");
    }
  }

  private static IntegerValue _new1(BigInteger value)
  {
    IntegerValue self = new IntegerValue();
    self.value_ = value;
    return self;
  }

  /* dynamic data */

  private BigInteger value_ = new BigInteger("0");

  /* static data */

  public static final IntegerValue zero = IntegerValue.of(IntegerFunction.fromInt(0));
}
