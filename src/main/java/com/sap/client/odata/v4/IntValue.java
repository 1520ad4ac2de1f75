package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.NullableInt;
import com.sap.client.odata.v4.core.PearsonHashing;
import com.sap.client.odata.v4.core.SchemaFormat;

/**
 * Represents a signed, 32-bit integer value.
*/
public class IntValue extends DataValue {

private IntValue()
{
}


public static int compare(IntValue a, IntValue b)
{
  int num0 = a.getValue();
  int num1 = b.getValue();
  // Comparing avoids subtraction, which would overflow: Integer.MIN_VALUE - 1 wraps to
  // Integer.MAX_VALUE and would give the wrong order. A null argument throws NullPointerException.
  return (num0 == num1) ? 0 : (num0 < num1 ? -1 : 1);
}

public static boolean equal(IntValue a, IntValue b)
{
  if (a != null && b != null)
  {
    return a.getValue() == b.getValue();
  }
  
  // Equal only if both are null.
  
  return (a == null) == (b == null);
}

/**
 * Determines whether this instance is equal to another object.
 * @param obj
 * An object to compare with this object.
 * @return
 * true if the current object is equal to the other parameter;
 * otherwise,
 * {@code false}.
*/
@Override
public boolean equals(Object obj)
{
  // && stops before unwrap when obj is not an IntValue, so unwrap cannot throw here.
  return obj instanceof IntValue && IntValue.unwrap(obj) == this.getValue();
}

@Override
public DataType getDataType()
{
  return BasicType.INT;
}

public int getValue()
{
  return this.value_;
}

/**
 * Returns a hash code for this object.
 * @return
 * A 32-bit signed integer hash code.
*/
@Override
public int hashCode()
{
  // Equal values format to the same string, so the hash stays consistent with equals.
  return PearsonHashing.hashString(this.toString());
}

public static IntValue of(int value)
{
  IntValue result = IntValue.create(
    value
  );
  
  return result;
}

public static IntValue ofNullable(Integer value)
{
  // null maps to null; any other value gets a new instance.
  return value == null ? null : IntValue.create(
    NullableInt.getValue(
      value
    )
  );
}

public static Integer toNullable(Object value)
{
  // A non-null value that is not an IntValue makes unwrap throw CastException.
  return value == null ? null : NullableInt.withValue(
    IntValue.unwrap(
      value
    )
  );
}

@Override
public int getTypeCode()
{
  return 7;
}

/**
 * Returns a string that represents the current object.
 * @return
 * A string that represents the current object.
*/
@Override
public String toString()
{
  return SchemaFormat.formatInt(this.getValue());
}

public static int unwrap(Object value)
{
  if (!(value instanceof IntValue))
  {
    throw CastException.cannotCast(
      value,
      "int"
    );
  }
  
  IntValue instance = (IntValue)value;
  return instance.getValue();
}

/**
 * A value of zero.
*/
public static final IntValue zero = IntValue.of(
  0
);


/**
 * Every call allocates a new instance, even for 0, so instances must be compared with equals
 * rather than ==.
 */
private static IntValue create(
  int value
)
{
  IntValue instance = new IntValue();
  
  instance.value_ = value;
  
  return instance;
}

private int value_ = 0;

}
