/*
 * Describes one aggregate expression: either a count under an alias, or a data value combined by
 * an aggregate method under an alias, optionally reached through a navigation path. Each of the
 * three public factories delegates to a private builder that sets only its own fields, so fields
 * it does not set stay null and isCount_ stays false. The from method appends source entries to a
 * list owned by the instance and returns the same object, so calls can be chained.
 */
package com.sap.client.odata.v4;

public class AggregateExpression
{
  private  String                alias_;
  private  AggregateMethod       method_;
  private  PropertyPath          navigationPath_;
  private  DataValue             value_;
  /**
   * Only count() passes true through newExpression, so every other factory leaves this false.
   */
  private  boolean               isCount_              = false;
  /**
   * Each instance gets its own list when it is constructed, so getAggregateFromList never returns
   * null and from can append right away.
   */
  private  AggregateFromList     aggregateFromList_    = new AggregateFromList();

  public static AggregateExpression count(String alias)
  {
    // A count carries no method and no value, so both are passed as null.
    return newExpression(true, alias, null, null);
  }

  public static AggregateExpression create(DataValue value, AggregateMethod method, String alias)
  {
    return newAliased(alias, method, value);
  }

  public static AggregateExpression createWithNavigationPath(DataValue value, AggregateMethod method, String alias,
                                                             PropertyPath navigationPath)
  {
    return newWithPath(navigationPath, alias, method, value);
  }

  /**
   * Returns this, so create(v, sum, "total").from(p1, m1).from(p2, m2) ends with two AggregateFrom
   * entries in call order.
   */
  public AggregateExpression from(PropertyPath from, AggregateMethod method)
  {
    getAggregateFromList().add(AggregateFrom.create(from, method));

    return this;
  }

  public AggregateFromList getAggregateFromList()
  {
    return  aggregateFromList_;
  }

  public String getAlias()
  {
    return  alias_;
  }

  public AggregateMethod getMethod()
  {
    return  method_;
  }

  public PropertyPath getNavigationPath()
  {
    return  navigationPath_;
  }

  public DataValue getValue()
  {
    return  value_;
  }

  public boolean isCount()
  {
    return  isCount_;
  }

  private static AggregateExpression newExpression(boolean isCount, String alias, AggregateMethod method, DataValue value)
  {
    AggregateExpression _this = new AggregateExpression();

    _this.isCount_ = isCount;
    _this.alias_ = alias;
    _this.method_ = method;
    _this.value_ = value;

    return  _this;
  }

  private static AggregateExpression newAliased(String alias, AggregateMethod method, DataValue value)
  {
    AggregateExpression _this = new AggregateExpression();

    _this.alias_ = alias;
    _this.method_ = method;
    _this.value_ = value;

    return  _this;
  }

  /**
   * This is the only builder that sets navigationPath_.
   */
  private static AggregateExpression newWithPath(PropertyPath path, String alias, AggregateMethod method, DataValue value)
  {
    AggregateExpression _this = new AggregateExpression();

    _this.navigationPath_ = path;
    _this.alias_ = alias;
    _this.method_ = method;
    _this.value_ = value;

    return  _this;
  }
}
