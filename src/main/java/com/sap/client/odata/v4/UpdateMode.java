/*
 * Two update modes with fixed int codes, MERGE 1 and REPLACE 2. of maps a code back and throws
 * IllegalArgumentException for any other code, e.g. of(3).
 */
package com.sap.client.odata.v4;

public
enum UpdateMode
{
    MERGE(1),
    REPLACE(2);

    private int value;

    UpdateMode(int value)
    {
        this.value = value;
    }

    public
    int value()
    {
        return value;
    }

    public static
    UpdateMode of(int value)
    {
        switch (value) {
            case 1:  return MERGE;
            case 2:  return REPLACE;
            default: throw new IllegalArgumentException("UpdateMode.of(" + value + ")");
        }
    }
}
