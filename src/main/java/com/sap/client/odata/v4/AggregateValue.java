/*
 * Wraps a list of aggregate expressions as a transform value. count and create each build a fresh
 * list holding one expression and pass it to createWithExpressionList, the only path to the
 * private constructor.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

public class AggregateValue extends TransformValue
{
  private  AggregateExpressionList           aggregateExpressionList_;

  public static AggregateValue count(String alias)
  {
    AggregateExpressionList list = new AggregateExpressionList();

    list.add(AggregateExpression.count(alias));

    return  createWithExpressionList(list);
  }

  public static AggregateValue create(DataValue value, AggregateMethod method, String alias)
  {
    AggregateExpressionList list = new AggregateExpressionList();

    list.add(AggregateExpression.create(value, method, alias));

    return  createWithExpressionList(list);
  }

  public static AggregateValue createWithExpressionList(AggregateExpressionList list)
  {
    return  newWithList(list);
  }

  public AggregateExpressionList getAggregateExpressionList()
  {
    // The stored list is returned through CheckProperty.isDefined under the name
    // aggregateExpressionList.
    return (AggregateExpressionList) CheckProperty.isDefined(this, "aggregateExpressionList", aggregateExpressionList_);
  }

  private AggregateValue()
  {
  }

  private static AggregateValue newWithList(AggregateExpressionList list)
  {
    AggregateValue _this = new AggregateValue();

    _this.aggregateExpressionList_ = list;

    return  _this;
  }
}
