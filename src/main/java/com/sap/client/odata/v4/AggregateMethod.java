/*
 * Names aggregation methods. The five shared constants and custom() all build instances through
 * the private withName, so getName returns exactly the string that was passed in; minimum, for
 * example, yields "min".
 */
package com.sap.client.odata.v4;

public class AggregateMethod
{
  public static final AggregateMethod                   sum = withName("sum");

  public static final AggregateMethod                   average = withName("average");

  public static final AggregateMethod                   minimum = withName("min");

  public static final AggregateMethod                   maximum = withName("max");

  public static final AggregateMethod                   countDistinct = withName("countdistinct");

  private String                name_ = "";

  public static AggregateMethod custom(String methodName)
  {
    // Each call creates a new instance, so two custom methods with the same name are distinct
    // objects.
    return  withName(methodName);
  }

  public String getName()
  {
    return  name_;
  }

  private AggregateMethod()
  {
  }

  private static AggregateMethod withName(String name)
  {
    AggregateMethod _this = new AggregateMethod();

    _this.name_ = name;

    return  _this;
  }
}
