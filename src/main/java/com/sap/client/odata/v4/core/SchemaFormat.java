package com.sap.client.odata.v4.core;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Converts schema primitive values to and from strings. parse methods return null on bad input; to
 * methods throw FormatException instead.
 */
public abstract class SchemaFormat {
    /**
     * Format byte value.
     * @param value An object of type byte.
     * @return A string representing the byte.
     */
    public static String formatByte(byte value) {
        return SchemaFormat.formatInt(value);
    }

    /**
     * Format decimal value.
     * @param value An object of type BigDecimal.
     * @return A string representing the decimal value.
     */
    public static String formatDecimal(BigDecimal value) {
        return value.toPlainString();
    }

    /**
     * Format double value. @see Float (see also formatFloat).
     * @param value An object of type double.
     * @return A string representing the double.
     */
    public static String formatDouble(double value) {
        // Whole values in -999..999 print as plain integers, e.g. 42.0 gives "42" and -0.0 gives
        // "0". 999.5 falls through to exponential form. NaN fails this test, because every
        // comparison with NaN is false.
        if (value >= -999.0 && value <= 999.0) {
            int i = (int) value;

            if (i == value) return formatInt(i);
        }

        if (DoubleFunction.isNaN(value)) {
            return "NaN";
        } else if (DoubleFunction.isInfinite(value)) {
            return (value < 0.0) ? "-Infinity" : "Infinity";
        }

        // All remaining finite values use exponential form, and a trailing "e+0" is dropped so
        // only the mantissa remains.
        return StringFunction.removeSuffix(DoubleFunction.toExponential(value), "e+0");
    }

    /**
     * Format float value. @see Double (see also formatDouble).
     * @param value An object of type float.
     * @return A string representing the float.
     */
    public static String formatFloat(float value) {
        // Same rules as formatDouble, with the range test done in float.
        if (value >= -999.0f && value <= 999.0f) {
            int i = (int) value;

            if (i == value) return formatInt(i);
        }

        if (FloatFunction.isNaN(value)) {
            return "NaN";
        } else if (FloatFunction.isInfinite(value)) {
            return (value < 0.0f) ? "-Infinity" : "Infinity";
        }

        return StringFunction.removeSuffix(FloatFunction.toExponential(value), "e+0");
    }

    /**
     * Format int value.
     * @param value An object of type int.
     * @return A string representing the int.
     */
    public static String formatInt(int value) {
        return String.valueOf(value);
    }

    /**
     * Format integer value.
     * @param value An object of type BigInteger.
     * @return A string representing the integer.
     */
    public static String formatInteger(BigInteger value) {
        return value.toString();
    }

    /**
     * Format long value.
     * @param value An object of type long.
     * @return A string representing the long.
     */
    public static String formatLong(long value) {
        return String.valueOf(value);
    }

    /**
     * Format short value.
     * @param value An object of type short.
     * @return A string representing the short.
     */
    public static String formatShort(short value) {
        return SchemaFormat.formatInt(value);
    }

    /**
     * Format an int value to a one byte unsigned string.
     * @param value An object of type int.
     * @return A string representing the one byte unsigned value.
     * @throws FormatException If the input value is < 0 or > 0xFF.
     */
    public static String formatUnsignedByte(int value) {
        if (value < 0 || value > 0xFF) {
            throw FormatException.badFormat("unsignedByte", IntFunction.toString(value));
        }

        // Addition binds before the mask. Within the range checked above the result equals value,
        // e.g. 200 + 256 = 456 and 456 & 0xFF = 200.
        return SchemaFormat.formatInt(value + 0x100 & 0xFF);
    }

    /**
     * Format an int value to a two byte unsigned string.
     * @param value An object of type int.
     * @return A string representing the two byte unsigned value.
     * @throws FormatException If the input value is < 0 or > 0xFFFF.
     */
    public static String formatUnsignedShort(int value) {
        if (value < 0 || value > 0xFFFF) {
            throw FormatException.badFormat("unsignedShort", IntFunction.toString(value));
        }

        // As in formatUnsignedByte, e.g. 40000 + 65536 = 105536 and 105536 & 0xFFFF = 40000.
        return SchemaFormat.formatInt(value + 0x10000 & 0xFFFF);
    }

    /**
     * Parse boolean value.
     * @param value A string representing the boolean.
     * @return An object of type boolean on success or null otherwise.
     */
    public static Boolean parseBoolean(String value) {
        // Only the exact lowercase words are accepted. "TRUE", "1" or "yes" yield null.
        if (StringOperator.equal(value, "true")) return true;

        if (StringOperator.equal(value, "false")) return false;

        return null;
    }

    /**
     * Parse byte value.
     * @param value A string representing the byte.
     * @return An object of type byte on success or null otherwise.
     */
    public static Byte parseByte(String value) {
        return NumberParser.parseByte(value);
    }

    /**
     * Parse decimal value.
     * @param value A string representing the decimal.
     * @return An object of type BigDecimal on success or null otherwise.
     */
    public static BigDecimal parseDecimal(String value) {
        // Text that NumberParser does not accept as a decimal returns null. Text it accepts but
        // BigDecimal rejects throws FormatException instead.
        if (!NumberParser.isDecimal(value)) return null;

        try {
            return new BigDecimal(value);
        } catch (Exception x) {
            Ignore.valueOf_any(x);

            throw FormatException.badFormat("decimal", value);
        }
    }

    /**
     * Parse double value.
     * @param value A string representing the double.
     * @return An object of type double on success or null otherwise.
     */
    public static Double parseDouble(String value) {
        try {
            // Double.parseDouble trims surrounding whitespace and accepts "NaN" and "Infinity".
            // Null input throws NullPointerException, which is caught here, so it returns null.
            return Double.parseDouble(value);
        } catch (Exception x) {
            Ignore.valueOf_any(x);
            return null;
        }
    }

    /**
     * Parse float value.
     * @param value A string representing the float.
     * @return An object of type float on success or null otherwise.
     */
    public static Float parseFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception x) {
            Ignore.valueOf_any(x);
            return null;
        }
    }

    /**
     * Parse int value.
     * @param value A string representing the int.
     * @return An object of type int on success or null otherwise, e.g. in case of an overflow.
     */
    public static Integer parseInt(String value) {
        return NumberParser.parseInt(value);
    }

    /**
     * Parse integer value.
     * @param value A string representing the integer.
     * @return An object of type BigInteger on success or null otherwise.
     */
    public static BigInteger parseInteger(String value) {
        // Same split as parseDecimal: rejected text returns null, and a BigInteger failure after
        // the check throws.
        if (!NumberParser.isInteger(value)) return null;

        try {
            return new BigInteger(value);
        } catch (Exception x) {
            Ignore.valueOf_any(x);

            throw FormatException.badFormat("integer", value);
        }
    }

    /**
     * Parse long value.
     * @param value A string representing the long.
     * @return An object of type long on success or null otherwise, e.g. in case of an overflow.
     */
    public static Long parseLong(String value) {
        return NumberParser.parseLong(value);
    }

    /**
     * Parse short value.
     * @param value A string representing the short.
     * @return An object of type short on success or null otherwise, e.g. in case of an overflow.
     */
    public static Short parseShort(String value) {
        return NumberParser.parseShort(value);
    }

    /**
     * Parse one byte unsigned value.
     * @param value A string representing a one byte unsigned value.
     * @return An object of type int on success or null otherwise.
     */
    public static Integer parseUnsignedByte(String value) {
        Integer parsed = SchemaFormat.parseInt(value);

        if (parsed != null) {
            int result = NullableInt.getValue(parsed);

            // Out-of-range values return null, just like text that is not an int.
            if (result >= 0x00 && result <= 0xFF) return result;
        }

        return null;
    }

    /**
     * Parse two byte unsigned value.
     * @param value A string representing a two byte unsigned value.
     * @return An object of type int on success or null otherwise.
     */
    public static Integer parseUnsignedShort(String value) {
        Integer parsed = SchemaFormat.parseInt(value);

        if (parsed != null) {
            int result = NullableInt.getValue(parsed);

            if (result >= 0x0000 && result <= 0xFFFF) return result;
        }

        return null;
    }

    /**
     * Normalises exponential text. The exponent gets an explicit sign with '+' and leading zeros
     * removed, and the mantissa loses trailing zeros. Example: "1.500e+05" becomes "1.5e+5", and
     * "2.0e-3" becomes "2e-3". At least one character must follow the 'e', or charAt throws.
     */
    static String prettyExponential(String exponential) {
        int size = exponential.length();
        int endMantissa = size;
        int startExponent = -1;
        String sign = "+";

        for (int i = 0; i < size; ++i) {
            char chr = exponential.charAt(i);

            if (chr == 'e' || chr == 'E') {
                endMantissa = i;
                startExponent = i + 1;
                char chr1 = exponential.charAt(startExponent);

                if (chr1 == '+') {
                    ++startExponent;
                } else if (chr1 == '-') {
                    ++startExponent;
                    sign = "-";
                }

                // An all-zero exponent is skipped entirely, and the later slice then writes "0",
                // e.g. "1e+00" gives "1e+0".
                while (startExponent < size && exponential.charAt(startExponent) == '0') {
                    ++startExponent;
                }

                break;
            }
        }

        // Drop trailing zeros of the mantissa, and the decimal point once it is reached.
        while (endMantissa > 1 && exponential.charAt(endMantissa - 1) == '0') {
            --endMantissa;

            // The decimal point is removed only once all digits after it are zeros: "2.0" becomes
            // "2", but "1.50" stops at "1.5".
            if (exponential.charAt(endMantissa - 1) == '.') {
                --endMantissa;
                break;
            }
        }

        // Rebuilds the text as mantissa, 'e', sign and exponent digits.
        return CharBuffer.join4(StringFunction.slice(exponential, 0, endMantissa),
            "e",
            sign,
            (startExponent < size) ? StringFunction.slice(exponential, startExponent) : "0");
    }

    /**
     * Convert string to boolean. @see SchemaFormat.parseBoolean()
     * @param value A string representing the boolean.
     * @return The boolean value.
     * @throws FormatException If the input string is not a boolean.
     */
    public static boolean toBoolean(String value) {
        Boolean parsed = SchemaFormat.parseBoolean(value);

        if (parsed == null) {
            // The message names only the target type, not the rejected text.
            throw FormatException.badFormat("boolean");
        }

        return NullableBoolean.getValue(parsed);
    }

    /**
     * Convert string to byte. @see SchemaFormat.parseByte()
     * @param value A string representing the byte.
     * @return The byte value.
     * @throws FormatException If the input string is not a byte.
     */
    public static byte toByte(String value) {
        Byte parsed = SchemaFormat.parseByte(value);

        if (parsed == null) {
            throw FormatException.badFormat("byte");
        }

        return NullableByte.getValue(parsed);
    }

    /**
     * Convert string to decimal. @see SchemaFormat.parseDecimal()
     * @param value A string representing the decimal.
     * @return The decimal value.
     * @throws FormatException If the input string is not a decimal.
     */
    public static BigDecimal toDecimal(String value) {
        BigDecimal parsed = SchemaFormat.parseDecimal(value);

        if (parsed == null) {
            throw FormatException.badFormat("decimal");
        }

        return parsed;
    }

    /**
     * Convert string to double. @see SchemaFormat.parseDouble()
     * @param value A string representing the double.
     * @return The double value.
     * @throws FormatException If the input string is not a double.
     */
    public static double toDouble(String value) {
        Double parsed = SchemaFormat.parseDouble(value);

        if (parsed == null) {
            throw FormatException.badFormat("double");
        }

        return NullableDouble.getValue(parsed);
    }

    /**
     * Convert string to float. @see SchemaFormat.parseFloat()
     * @param value A string representing the float.
     * @return The float value.
     * @throws FormatException If the input string is not a float.
     */
    public static float toFloat(String value) {
        Float parsed = SchemaFormat.parseFloat(value);

        if (parsed == null) {
            throw FormatException.badFormat("float");
        }

        return NullableFloat.getValue(parsed);
    }

    /**
     * Convert string to int. @see SchemaFormat.parseInt()
     * @param value A string representing the int.
     * @return The int value.
     * @throws FormatException If the input string is not an int.
     */
    public static int toInt(String value) {
        Integer parsed = SchemaFormat.parseInt(value);

        if (parsed == null) {
            throw FormatException.badFormat("int");
        }

        return NullableInt.getValue(parsed);
    }

    /**
     * Convert string to integer. @see SchemaFormat.parseInteger()
     * @param value A string representing the integer.
     * @return The integer value.
     * @throws FormatException If the input string is not an integer.
     */
    public static BigInteger toInteger(String value) {
        BigInteger parsed = SchemaFormat.parseInteger(value);

        if (parsed == null) {
            throw FormatException.badFormat("integer");
        }

        return parsed;
    }

    /**
     * Convert string to long. @see SchemaFormat.parseLong()
     * @param value A string representing the long.
     * @return The long value.
     * @throws FormatException If the input string is not a long.
     */
    public static long toLong(String value) {
        Long parsed = SchemaFormat.parseLong(value);

        if (parsed == null) {
            throw FormatException.badFormat("long");
        }

        return NullableLong.getValue(parsed);
    }

    /**
     * Convert string to short. @see SchemaFormat.parseShort()
     * @param value A string representing the short.
     * @return The short value.
     * @throws FormatException If the input string is not a short.
     */
    public static short toShort(String value) {
        Short parsed = SchemaFormat.parseShort(value);

        if (parsed == null) {
            throw FormatException.badFormat("short");
        }

        return NullableShort.getValue(parsed);
    }

    /**
     * Convert string to unsigned byte. @see SchemaFormat.parseUnsignedByte()
     * @param value A string representing the unsigned byte.
     * @return The unsigned byte value.
     * @throws FormatException If the input string is not an unsigned byte.
     */
    public static int toUnsignedByte(String value) {
        Integer parsed = SchemaFormat.parseUnsignedByte(value);

        if (parsed == null) {
            throw FormatException.badFormat("unsignedByte");
        }

        return NullableInt.getValue(parsed);
    }

    /**
     * Convert string to unsigned short. @see SchemaFormat.parseUnsignedShort()
     * @param value A string representing the unsigned short.
     * @return The unsigned short value.
     * @throws FormatException If the input string is not an unsigned short.
     */
    public static int toUnsignedShort(String value) {
        Integer parsed = SchemaFormat.parseUnsignedShort(value);

        if (parsed == null) {
            throw FormatException.badFormat("unsignedShort");
        }

        return NullableInt.getValue(parsed);
    }

    /**
     * Format boolean value.
     * @param value A boolean value.
     * @return A string representing the boolean.
     */
    public static String formatBoolean(boolean value) {
        // Lowercase output, which parseBoolean accepts back.
        return value ? "true" : "false";
    }
}
