package com.sap.client.odata.v4.core;

public abstract class ShortDefault {
    /**
     * If the specified Short object is null return the specified default.
     * @param value An object of type Short.
     * @param _default An object of type short.
     * @return An object of type short.
     */
    public static short ifNull(Short value, short _default) {
        // Unboxes only when value is non-null, so null never reaches NullableShort.getValue.
        return (value == null) ? _default : NullableShort.getValue(value);
    }

    /**
     * If the specified Short object is null return zero.
     * @param value An object of type Short.
     * @return An object of type short.
     */
    public static short zeroIfNull(Short value) {
        return ifNull(value, (short) 0);
    }

}
