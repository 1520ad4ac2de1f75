/*
 * Number value kept as its original text and never converted, with type code 2 and a shared zero
 * instance.
 */
package com.sap.client.odata.v4.json;

public class JsonNumber extends JsonElement
{
  public int getType()
  {
    return 2;
  }

  public String getValue()
  {
    return value_;
  }

  public String toString()
  {
    return getValue();
  }

  public static final JsonNumber zero = createNumber("0");
  public static JsonNumber of(String value)
  {
    return createNumber(value);
  }

  /**
   * The private constructor starts from empty text, so value_ is always set here.
   */
  private static JsonNumber createNumber(String value)
  {
    JsonNumber index = new JsonNumber();
    {
      index.value_ = value;
    }
    return index;
  }

  private String value_;
  private JsonNumber()
  {
    value_ = "";
  }
}
