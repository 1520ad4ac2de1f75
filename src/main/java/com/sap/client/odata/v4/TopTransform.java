/*
 * Creates AmountTransform instances named topcount, toppercent or topsum; count wraps its limit as
 * an IntValue, percent and sum as a DoubleValue, and the private constructor makes these factories
 * the only way to build one.
 */
package com.sap.client.odata.v4;

public class TopTransform extends AmountTransform {
  public static TopTransform count(int limit, DataValue criteria) {
    return new TopTransform("topcount", IntValue.of(limit), criteria);
  }

  public static TopTransform percent(double limit, DataValue criteria) {
    return new TopTransform("toppercent", DoubleValue.of(limit), criteria);
  }

  public static TopTransform sum(double limit, DataValue criteria) {
    return new TopTransform("topsum", DoubleValue.of(limit), criteria);
  }

  private TopTransform(String name, DataValue amount, DataValue criteria) {
    super(name, amount, criteria);
  }
}
