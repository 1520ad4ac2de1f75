/*
 * Wraps a BigDecimal as a data value of type DECIMAL so it can be stored in untyped lists.
 * Ordering and equality use DecimalOperator on the wrapped values, and hashing uses the
 * SchemaFormat text. unwrap and toNullable get the BigDecimal back and reject any object that is
 * not a DecimalValue.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.DecimalFunction;
import com.sap.client.odata.v4.core.DecimalOperator;
import com.sap.client.odata.v4.core.NullableDecimal;
import com.sap.client.odata.v4.core.PearsonHashing;
import com.sap.client.odata.v4.core.SchemaFormat;

import java.math.BigDecimal;

public class DecimalValue extends DataValue {
  private BigDecimal value = new BigDecimal("0");

  private DecimalValue() { }

  public static int compare(DecimalValue left, DecimalValue right) {
    final BigDecimal leftValue = left.getValue();
    final BigDecimal rightValue = right.getValue();
    // Returns exactly -1, 0 or 1, testing equality first and then lessThan.
    return DecimalOperator.equal(leftValue, rightValue) ? 0 : DecimalOperator.lessThan(leftValue, rightValue) ? -1 : 1;
  }

  /**
   * Two nulls are equal and a single null is unequal.
   */
  public static boolean equal(DecimalValue left, DecimalValue right) {
    if (left == null || right == null) {
      return (left == null) == (right == null);
    }
    else {
      return DecimalOperator.equal(left.getValue(), right.getValue());
    }
  }

  @Override
  public boolean equals(final Object other) {
    // The instanceof test runs first, so unwrap cannot throw here, and null gives false.
    return other instanceof DecimalValue && DecimalOperator.equal(DecimalValue.unwrap(other), this.getValue());
  }

  public DataType getDataType() {
    return BasicType.DECIMAL;
  }

  public BigDecimal getValue() {
    return this.value;
  }

  @Override
  public int hashCode() {
    return PearsonHashing.hashString(this.toString());
  }

  public static DecimalValue of(BigDecimal value) {
    return DecimalValue.create(value);
  }

  public static DecimalValue ofNullable(BigDecimal value) {
    // null gives null rather than a wrapper around null.
    return value == null ? null : DecimalValue.create(NullableDecimal.getValue(value));
  }

  public static BigDecimal toNullable(Object value) {
    // null gives null; any other object that is not a DecimalValue makes unwrap throw
    // CastException.
    return value == null ? null : NullableDecimal.withValue(DecimalValue.unwrap(value));
  }

  public String toString() {
    return SchemaFormat.formatDecimal(this.getValue());
  }

  public static BigDecimal unwrap(Object value) {
    // null also fails this test, so unwrap(null) throws CastException instead of returning null.
    if (!(value instanceof DecimalValue)) {
      throw CastException.cannotCast(value, "decimal");
    }
    return ((DecimalValue)value).getValue();
  }

  /**
   * The initial zero in value is always replaced here.
   */
  private static DecimalValue create(BigDecimal value) {
    DecimalValue result = new DecimalValue();

    result.value = value;
    return result;
  }

  public final static DecimalValue zero = DecimalValue.of(DecimalFunction.fromInt(0));

  @Override
  public int getTypeCode() {
    return 10;
  }
}
