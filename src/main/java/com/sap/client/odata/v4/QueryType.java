package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.ObjectFunction;

/**
 * Represents a query type reference.
 */

public class QueryType extends DataValue {

  /**
   * Gets the data type of this query type reference.
   */

  public DataType getDataType() { return this.get_type(); }

  /**
   * Gets the type represented by this query type reference.
   */

  private DataType get_type() {
    // Every read of the type passes through CheckProperty.isDefined under the name "_type". of()
    // is the only place shown that sets it.
    return (DataType)(CheckProperty.isDefined(this, "_type", this.type));
  }

  /**
   * Creates a query type reference representing the specified type.
   */

  public static QueryType of(DataType type) {
    final QueryType result = new QueryType();
    result.type = type;
    return result;
  }

  public String toString() {
    // The output is {"@type":"QueryType","type":"..."}, with the data type's string in place of
    // the dots.
    return CharBuffer.join2(CharBuffer.join2("{\"@type\":\"QueryType\",\"type\":\"",
        ObjectFunction.toString(this.getDataType())), "\"}");
  }

  private DataType type;

} // QueryType
