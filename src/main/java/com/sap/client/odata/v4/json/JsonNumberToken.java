/*
 * Token for a number that holds its text unchanged; toString goes through JsonNumber.of, which
 * stores the same text, so it prints that text.
 */
package com.sap.client.odata.v4.json;

public class JsonNumberToken extends JsonToken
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
    return JsonNumber.of(getValue()).toString();
  }

  public static JsonNumberToken of(String value)
  {
    return createToken(value);
  }

  private static JsonNumberToken createToken(String value)
  {
    JsonNumberToken index = new JsonNumberToken();
    {
      index.value_ = value;
    }
    return index;
  }

  private String value_;
  /**
   * Prebuilt package-visible tokens for the single-digit texts "0" through "9", created once when
   * the class loads; each is an ordinary token with that value.
   */
  static final JsonNumberToken ZERO = createToken("0");
  static final JsonNumberToken ONE = createToken("1");
  static final JsonNumberToken TWO = createToken("2");
  static final JsonNumberToken THREE = createToken("3");
  static final JsonNumberToken FOUR = createToken("4");
  static final JsonNumberToken FIVE = createToken("5");
  static final JsonNumberToken SIX = createToken("6");
  static final JsonNumberToken SEVEN = createToken("7");
  static final JsonNumberToken EIGHT = createToken("8");
  static final JsonNumberToken NINE = createToken("9");
  private JsonNumberToken()
  {
    value_ = "";
  }
}
