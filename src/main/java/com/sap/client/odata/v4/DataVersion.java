package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.DoubleFunction;
import com.sap.client.odata.v4.core.SchemaFormat;
import com.sap.client.odata.v4.core.StringFunction;

/**
 * Versions are integers equal to the version times 100. For example, 4.01 is 401 and 4.0 is 400.
 */
public abstract class DataVersion
{
    /** OData version 1.0. */
    public static final int ODATA_V1 = 100;

    /** OData version 2.0. */
    public static final int ODATA_V2 = 200;

    /** OData version 3.0. */
    public static final int ODATA_V3 = 300;

    /** OData version 4.0. */
    public static final int ODATA_V4 = 400;

    /** OData version 4.01. */
    public static final int ODATA_V4_01 = 401;

    // Methods

    /**
     * Returns what a version number should look like when converted to text.
     */
    public static String asText(int value)
    {
        // 401 becomes "4.01". 400 becomes "4.00" and then "4.0" once the trailing "0" is removed.
        return StringFunction.removeSuffix(DoubleFunction.toFixed(value / 100.0, 2), "0");
    }

    /**
     * Returns the version number that a textual representation denotes, for example, 1.2 becomes 120.
     */
    public static int parse(String text)
    {
        // The cast truncates toward zero and does not round.
        return (int)(SchemaFormat.toDouble(text) * 100.0);
    }
}
