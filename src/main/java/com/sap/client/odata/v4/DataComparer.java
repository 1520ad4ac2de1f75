/*
 * Orders two arbitrary objects through one shared Comparer instance. Nulls order before non-null
 * values. Two DataValues of the same or compatible types are compared by the static compare method
 * of the value class chosen by the left type's code. Any other pair is ordered by comparing the
 * two string forms. Differing DataValue types throw a UsageException unless both are lists with
 * the same item type, both are complex, or both are entity types.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.Comparer;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.UsageException;

public class DataComparer extends Comparer {
    /**
     * This is the only instance because the constructor is private, and it holds no state, so
     * every caller shares it.
     */
    public final static Comparer singleton = new DataComparer();

    private DataComparer() {
    }

    @Override
    public int compare(Object leftParam, Object rightParam) {
        if ((leftParam != null) && (rightParam != null)) {
            // The type-aware path runs only when both sides are DataValues; a DataValue paired
            // with any other object falls to the string comparison in the else branch.
            if ((leftParam instanceof DataValue) && (rightParam instanceof DataValue)) {
                DataValue left = (DataValue) leftParam;
                DataValue right = (DataValue) rightParam;
                DataType leftType = left.getDataType();
                DataType rightType = right.getDataType();
                // Stays false unless one of the rules below accepts two differing types.
                boolean compatible = false;
                // An identical DataType instance on both sides skips the compatibility check
                // entirely.
                if (leftType != rightType) {
                    if (leftType.isList() && rightType.isList()) {
                        // List types are compatible only when their item types are the same
                        // DataType instance, compared with ==.
                        compatible = (leftType.getItemType() == rightType.getItemType());
                    } else if ((leftType.isComplex() && rightType.isComplex()) || (leftType.isEntity() && rightType.isEntity())) {
                        compatible = true;
                    }
                    if (!compatible) {
                        // The message names both types, and throwing ends the comparison with no
                        // result.
                        throw UsageException.withMessage(CharBuffer.join5("DataComparer: cannot apply to types '", leftType.getName(), "' and '", rightType.getName(), "'."));
                    }
                }
                // Only the left type's code selects the case, so the right value is cast to the
                // class chosen for the left one.
                int code = leftType.getCode();
                int result;
                switch (code) {
                    // Each case casts both sides with the matching Any_as_data_ helper and returns
                    // that class's static compare result; for example, code 1 pairs two
                    // StringValues and hands them to StringValue.compare.
                    case 1: {
                        StringValue leftValue = Any_as_data_StringValue.cast(left);
                        StringValue rightValue = Any_as_data_StringValue.cast(right);
                        result = StringValue.compare(leftValue, rightValue);
                        break;
                    }

                    case 4: {
                        CharValue leftValue = Any_as_data_CharValue.cast(left);
                        CharValue rightValue = Any_as_data_CharValue.cast(right);
                        result = CharValue.compare(leftValue, rightValue);
                        break;
                    }

                    case 2: {
                        BinaryValue leftValue = Any_as_data_BinaryValue.cast(left);
                        BinaryValue rightValue = Any_as_data_BinaryValue.cast(right);
                        result = BinaryValue.compare(leftValue, rightValue);
                        break;
                    }

                    // Boolean values also use their own class's compare rather than the string
                    // fallback.
                    case 3: {
                        BooleanValue leftValue = Any_as_data_BooleanValue.cast(left);
                        BooleanValue rightValue = Any_as_data_BooleanValue.cast(right);
                        result = BooleanValue.compare(leftValue, rightValue);
                        break;
                    }

                    case 5: {
                        ByteValue leftValue = Any_as_data_ByteValue.cast(left);
                        ByteValue rightValue = Any_as_data_ByteValue.cast(right);
                        result = ByteValue.compare(leftValue, rightValue);
                        break;
                    }

                    // The order of cases in a switch does not matter. UnsignedByte (code 13) sits
                    // beside ByteValue (code 5) and UnsignedShort (14) beside ShortValue (6), and
                    // each is still compared by its own class.
                    case 13: {
                        UnsignedByte leftValue = Any_as_data_UnsignedByte.cast(left);
                        UnsignedByte rightValue = Any_as_data_UnsignedByte.cast(right);
                        result = UnsignedByte.compare(leftValue, rightValue);
                        break;
                    }

                    case 6: {
                        ShortValue leftValue = Any_as_data_ShortValue.cast(left);
                        ShortValue rightValue = Any_as_data_ShortValue.cast(right);
                        result = ShortValue.compare(leftValue, rightValue);
                        break;
                    }

                    case 14: {
                        UnsignedShort leftValue = Any_as_data_UnsignedShort.cast(left);
                        UnsignedShort rightValue = Any_as_data_UnsignedShort.cast(right);
                        result = UnsignedShort.compare(leftValue, rightValue);
                        break;
                    }

                    case 7: {
                        IntValue leftValue = Any_as_data_IntValue.cast(left);
                        IntValue rightValue = Any_as_data_IntValue.cast(right);
                        result = IntValue.compare(leftValue, rightValue);
                        break;
                    }

                    case 8: {
                        LongValue leftValue = Any_as_data_LongValue.cast(left);
                        LongValue rightValue = Any_as_data_LongValue.cast(right);
                        result = LongValue.compare(leftValue, rightValue);
                        break;
                    }

                    case 9: {
                        IntegerValue leftValue = Any_as_data_IntegerValue.cast(left);
                        IntegerValue rightValue = Any_as_data_IntegerValue.cast(right);
                        result = IntegerValue.compare(leftValue, rightValue);
                        break;
                    }

                    case 10: {
                        DecimalValue leftValue = Any_as_data_DecimalValue.cast(left);
                        DecimalValue rightValue = Any_as_data_DecimalValue.cast(right);
                        result = DecimalValue.compare(leftValue, rightValue);
                        break;
                    }

                    case 11: {
                        FloatValue leftValue = Any_as_data_FloatValue.cast(left);
                        FloatValue rightValue = Any_as_data_FloatValue.cast(right);
                        result = FloatValue.compare(leftValue, rightValue);
                        break;
                    }

                    // Float and double values delegate to their own classes, so the ordering of
                    // their special values follows FloatValue.compare and DoubleValue.compare.
                    case 12: {
                        DoubleValue leftValue = Any_as_data_DoubleValue.cast(left);
                        DoubleValue rightValue = Any_as_data_DoubleValue.cast(right);
                        result = DoubleValue.compare(leftValue, rightValue);
                        break;
                    }

                    case 18: {
                        GuidValue leftValue = Any_as_data_GuidValue.cast(left);
                        GuidValue rightValue = Any_as_data_GuidValue.cast(right);
                        result = GuidValue.compare(leftValue, rightValue);
                        break;
                    }

                    case 17: {
                        EnumValue leftValue = Any_as_data_EnumValue.cast(left);
                        EnumValue rightValue = Any_as_data_EnumValue.cast(right);
                        result = EnumValue.compare(leftValue, rightValue);
                        break;
                    }

                    case 26: {
                        DayTimeDuration leftValue = Any_as_data_DayTimeDuration.cast(left);
                        DayTimeDuration rightValue = Any_as_data_DayTimeDuration.cast(right);
                        result = DayTimeDuration.compare(leftValue, rightValue);
                        break;
                    }

                    case 27: {
                        YearMonthDuration leftValue = Any_as_data_YearMonthDuration.cast(left);
                        YearMonthDuration rightValue = Any_as_data_YearMonthDuration.cast(right);
                        result = YearMonthDuration.compare(leftValue, rightValue);
                        break;
                    }

                    case 22: {
                        LocalDate leftValue = Any_as_data_LocalDate.cast(left);
                        LocalDate rightValue = Any_as_data_LocalDate.cast(right);
                        result = LocalDate.compare(leftValue, rightValue);
                        break;
                    }

                    case 23: {
                        LocalTime leftValue = Any_as_data_LocalTime.cast(left);
                        LocalTime rightValue = Any_as_data_LocalTime.cast(right);
                        result = LocalTime.compare(leftValue, rightValue);
                        break;
                    }

                    case 24: {
                        LocalDateTime leftValue = Any_as_data_LocalDateTime.cast(left);
                        LocalDateTime rightValue = Any_as_data_LocalDateTime.cast(right);
                        result = LocalDateTime.compare(leftValue, rightValue);
                        break;
                    }

                    case 25: {
                        GlobalDateTime leftValue = Any_as_data_GlobalDateTime.cast(left);
                        GlobalDateTime rightValue = Any_as_data_GlobalDateTime.cast(right);
                        result = GlobalDateTime.compare(leftValue, rightValue);
                        break;
                    }

                    // Codes with no case, such as 15, 16 or 19 to 21, are ordered by the string
                    // forms from ObjectFunction.toString. This is the same fallback used for
                    // non-DataValue arguments.
                    default: {
                        String leftValue = ObjectFunction.toString(left);
                        String rightValue = ObjectFunction.toString(right);
                        result = StringFunction.compareTo(leftValue, rightValue);
                    }
                    
                }
                // Every case, including the default, assigns result, so it is always set here.
                return result;
            } else {
                // Reached when at least one side is not a DataValue; both sides are compared only
                // by their string forms.
                String leftValue = ObjectFunction.toString(leftParam);
                String rightValue = ObjectFunction.toString(rightParam);
                return StringFunction.compareTo(leftValue, rightValue);
            }
        } else {
            // Null maps to 0 and non-null to 1. A null left with a non-null right gives 0 - 1 =
            // -1, the reverse gives 1, and two nulls give 0, so nulls order first.
            int leftInt = (leftParam == null) ? 0 : 1;
            int rightInt = (rightParam == null) ? 0 : 1;
            return leftInt - rightInt;
        }
    }

}
