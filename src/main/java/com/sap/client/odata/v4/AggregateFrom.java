/*
 * Pairs a property path with an aggregate method. Instances come only from create, through the
 * private constructor, and getPropertyPath returns the stored path through CheckProperty.isDefined
 * under the name propertyPath.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

public class AggregateFrom
{
  private  AggregateMethod       method_;
  private  PropertyPath          propertyPath_;

  private AggregateFrom()
  {
  }

  public static AggregateFrom create(PropertyPath propertyPath, AggregateMethod method)
  {
    return  newFrom(propertyPath, method);
  }

  public AggregateMethod getMethod()
  {
    return  method_;
  }

  public PropertyPath getPropertyPath()
  {
    return (PropertyPath) CheckProperty.isDefined(this, "propertyPath", propertyPath_);
  }

  private static AggregateFrom newFrom(PropertyPath propertyPath, AggregateMethod method)
  {
    AggregateFrom _this = new AggregateFrom();

    _this.propertyPath_ = propertyPath;
    _this.method_ = method;

    return  _this;
  }
}
