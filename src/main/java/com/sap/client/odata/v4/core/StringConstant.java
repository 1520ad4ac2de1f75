package com.sap.client.odata.v4.core;

public abstract class StringConstant {
    /**
     * The empty string: "".
     */
    public static final String empty = "";

    /**
     * Concatenates all of the elements of the array.
     * @param args An object of type [string].
     * @return A string containing all of the elements of the array in order and without separators.
     */
    public static String concat(final String[] args) {
        // The first pass sums the lengths so the builder is allocated once at its final size. A
        // null element throws NullPointerException, and an empty array yields "".
        int size = 0;

        for (String arg : args) {
            size += arg.length();
        }

        StringBuilder buffer = new StringBuilder(size);

        for (String arg : args) {
            buffer.append(arg);
        }

        return buffer.toString();
    }

}
