/*
 * Abstract transform holding a name, an amount and a comparison value. The package-private
 * constructor stores all three through the setters. The public getters delegate to the underscore
 * accessors; amount and comparison value are returned through CheckProperty.isDefined, while the
 * name is returned as stored.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

public abstract class AmountTransform extends TransformValue
{

  private  DataValue                _amount_;
  private  DataValue                _compareValue_;
  private  String                   _name_            = "";

  /**
   * The constructor is package-private, so only classes in this package can subclass this type and
   * supply the three values.
   */
  AmountTransform(String name, DataValue amount, DataValue compareValue)
  {
    set_name(name);
    set_amount(amount);
    set_compareValue(compareValue);
  }

  /**
   * See {@link #get_amount}.
   * */
  public DataValue getAmount()
  {
    return  get_amount();
  }

  /**
   * See {@link #get_name}.
   * */
  public String getName()
  {
    return  get_name();
  }

  /**
   * See {@link #get_compareValue}.
   * */
  public DataValue getValue()
  {
    // Returns the comparison value, not the amount.
    return  get_compareValue();
  }

  DataValue get_amount()
  {
    return (DataValue) CheckProperty.isDefined(this, "_amount", _amount_);
  }

  DataValue get_compareValue()
  {
    return (DataValue) CheckProperty.isDefined(this, "_compareValue", _compareValue_);
  }

  String get_name()
  {
    return  _name_;
  }

  void set_amount(DataValue amount)
  {
    _amount_ = amount;
  }

  void set_compareValue(DataValue compareValue)
  {
    _compareValue_ = compareValue;
  }

  void set_name(String name)
  {
    _name_ = name;
  }

}
