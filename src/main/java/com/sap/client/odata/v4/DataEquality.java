/*
 * Provides an Equality relation for OData data values. `equal` settles nulls and non-data objects
 * by reference identity. It then checks that the two values' data types can be compared. Finally
 * it dispatches on the first value's type code to the matching value class's static `equal`. Type
 * codes with no case fall back to comparing string forms.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.Equality;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.UsageException;

/**
 * The implementation of OData data value equality as a generic equality
 * relation.
 * <p>
 * Use the object {@link DataEquality#singleton} as a generic equality
 * relation that uses the specific logic of OData data value equality.
 */
public class DataEquality extends Equality {
   /**
    * Private, so `singleton` below is the only instance.
    */
   private DataEquality () {}

   /**
    * Compares two objects in terms of OData data values.
    * <p>
    * Values of incompatible types cause a usage exception.
    *
    * @param   x_  may be <code>null</code>.
    *          The first argument to check.
    *
    * @param   y_  may be <code>null</code>.
    *          The second argument to check.
    *
    * @return  <code>true</code> iff the arguments are equal in terms of OData
    *          data values.
    */
   @Override
   public boolean equal ( Object x_, Object y_ ) {
      // Two nulls are equal, and null against non-null is unequal, so equal(null, v) is false.
      if ( x_ == null || y_ == null ) return x_ == y_;
      // Objects that are not both DataValue instances compare by reference only, so two distinct
      // but equal Strings give false.
      if ( !(x_ instanceof DataValue) || !(y_ instanceof DataValue) ) return x_ == y_;
      DataValue x = ( DataValue )x_;
      DataValue y = ( DataValue )y_;
      DataType xt = x.getDataType();
      DataType yt = y.getDataType();
      // Types are compared by reference, so two distinct type objects count as different here even
      // if their names match.
      if ( xt != yt ) {
         boolean compatible = false;
         // Two list types are compatible only when their item types are the same object.
         if ( xt.isList() && yt.isList() ) {
            compatible = xt.getItemType() == yt.getItemType();
         } else {
            // different complex or entity types are never equal
            if ( xt.isComplex() && yt.isComplex() ) return false;
            // Two distinct complex types, or two distinct entity types, give false rather than an
            // exception. A complex type against an entity type, or any other mismatch, falls
            // through with compatible still false.
            if ( xt.isEntity() && yt.isEntity() ) return false;
         }
         if ( !compatible ) {
            // Every remaining type mismatch throws, naming both types in the message.
            throw UsageException.withMessage(CharBuffer.join5(
               "DataEquality: cannot apply to types '",
               xt.getName(),
               "' and '",
               yt.getName(),
               "'."
            ));
         }
      }
      // Only the first value's type code is read. After the check above, the second value's type
      // is either the same object or a list type with the same item type, so each case casts both
      // values with the same cast.
      switch ( xt.getCode() ) {
      case 1: return StringValue.equal(Any_as_data_StringValue.cast(x), Any_as_data_StringValue.cast(y));
      case 2: return BinaryValue.equal(Any_as_data_BinaryValue.cast(x), Any_as_data_BinaryValue.cast(y));
      case 3: return BooleanValue.equal(Any_as_data_BooleanValue.cast(x), Any_as_data_BooleanValue.cast(y));
      case 4: return CharValue.equal(Any_as_data_CharValue.cast(x), Any_as_data_CharValue.cast(y));
      case 5: return ByteValue.equal(Any_as_data_ByteValue.cast(x), Any_as_data_ByteValue.cast(y));
      case 6: return ShortValue.equal(Any_as_data_ShortValue.cast(x), Any_as_data_ShortValue.cast(y));
      case 7: return IntValue.equal(Any_as_data_IntValue.cast(x), Any_as_data_IntValue.cast(y));
      case 8: return LongValue.equal(Any_as_data_LongValue.cast(x), Any_as_data_LongValue.cast(y));
      case 9: return IntegerValue.equal(Any_as_data_IntegerValue.cast(x), Any_as_data_IntegerValue.cast(y));
      case 10: return DecimalValue.equal(Any_as_data_DecimalValue.cast(x), Any_as_data_DecimalValue.cast(y));
      case 11: return FloatValue.equal(Any_as_data_FloatValue.cast(x), Any_as_data_FloatValue.cast(y));
      case 12: return DoubleValue.equal(Any_as_data_DoubleValue.cast(x), Any_as_data_DoubleValue.cast(y));
      case 13: return UnsignedByte.equal(Any_as_data_UnsignedByte.cast(x), Any_as_data_UnsignedByte.cast(y));
      case 14: return UnsignedShort.equal(Any_as_data_UnsignedShort.cast(x), Any_as_data_UnsignedShort.cast(y));
      case 17: return EnumValue.equal(Any_as_data_EnumValue.cast(x), Any_as_data_EnumValue.cast(y));
      case 18: return GuidValue.equal(Any_as_data_GuidValue.cast(x), Any_as_data_GuidValue.cast(y));
      case 21: return StreamLink.equal(Any_as_data_StreamLink.cast(x), Any_as_data_StreamLink.cast(y));
      case 22: return LocalDate.equal(Any_as_data_LocalDate.cast(x), Any_as_data_LocalDate.cast(y));
      case 23: return LocalTime.equal(Any_as_data_LocalTime.cast(x), Any_as_data_LocalTime.cast(y));
      case 24: return LocalDateTime.equal(Any_as_data_LocalDateTime.cast(x), Any_as_data_LocalDateTime.cast(y));
      case 25: return GlobalDateTime.equal(Any_as_data_GlobalDateTime.cast(x), Any_as_data_GlobalDateTime.cast(y));
      case 26: return DayTimeDuration.equal(Any_as_data_DayTimeDuration.cast(x), Any_as_data_DayTimeDuration.cast(y));
      case 27: return YearMonthDuration.equal(Any_as_data_YearMonthDuration.cast(x), Any_as_data_YearMonthDuration.cast(y));
      case 51: return ComplexValue.equal(Any_as_data_ComplexValue.cast(x), Any_as_data_ComplexValue.cast(y));
      case 52: return EntityValue.equal(Any_as_data_EntityValue.cast(x), Any_as_data_EntityValue.cast(y));
      case 61: return DataValueList.equal(Any_as_data_DataValueList.cast(x), Any_as_data_DataValueList.cast(y));
      case 62: return ComplexValueList.equal(Any_as_data_ComplexValueList.cast(x), Any_as_data_ComplexValueList.cast(y));
      case 63: return EntityValueList.equal(Any_as_data_EntityValueList.cast(x), Any_as_data_EntityValueList.cast(y));
      }
      // Type codes with no case here compare the two values by their ObjectFunction.toString
      // forms.
      return StringOperator.equal(ObjectFunction.toString(x), ObjectFunction.toString(y));
   }

   /**
    * The class has no fields, so this one instance can be shared wherever an Equality is expected.
    */
   public static final Equality singleton = new DataEquality();
}
