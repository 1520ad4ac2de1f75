package com.sap.client.odata.v4;

/** Represents a transformation for bottom application. */
public class BottomTransform extends AmountTransform {

    // * * * Fields and constructor * * *

    private BottomTransform(String transform, DataValue amount, DataValue selector) {
        // The transform name, amount and selector are all kept by AmountTransform.
        super(transform, amount, selector);
    }

    // * * * Static methods * * *

    /**
     * Returns the selection of a specified number of items from the bottom/end of the data set.
     * @param amount The number of elements to select from the end of the data set.
     * @param selector A value returned from the data-set, or a selector-expression.
     * @return The specified transformation.
     */
    public static BottomTransform count(int amount, DataValue selector) {
        // Uses the name "bottomcount" with the amount as an int value.
        return new BottomTransform("bottomcount", IntValue.of(amount), selector);
    }

    /**
     * Returns the selection of a specified percentage of items from the bottom/end of the data set.
     * @param amount The percent of elements to select (0.0 to 100.0) from the end of the data set.
     * @param selector A value returned from the data-set, or a selector-expression.
     * @return The specified transformation.
     */
    public static BottomTransform percent(double amount, DataValue selector) {
        // Uses the name "bottompercent". The amount is not checked against the 0.0 to 100.0 range
        // here.
        return new BottomTransform("bottompercent", DoubleValue.of(amount), selector);
    }

    /**
     * Returns the selection of a specified sum of values from the bottom/end of the data set.
     * @param amount The desired sum of elements to select from the end of the data set.
     * @param selector A value returned from the data-set, or a selector-expression.
     * @return The specified transformation.
     */
    public static BottomTransform sum(double amount, DataValue selector) {
        // Uses the name "bottomsum" with the amount as a double value.
        return new BottomTransform("bottomsum", DoubleValue.of(amount), selector);
    }
}
