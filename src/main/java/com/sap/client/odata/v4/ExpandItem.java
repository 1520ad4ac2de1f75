/*
 * Describes one expanded path with an optional nested DataQuery and a hidden flag. toProperty
 * resolves the path to a Property only when it has no parent path. toRequiredProperty turns that
 * null into a DataQueryException whose message includes this item's toString.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.ObjectFunction;

public class ExpandItem {
  private boolean isHidden = false;
  private DataPath path;
  private DataQuery query;
  public DataPath getPath() {
    return (DataPath) CheckProperty.isDefined(this, "path", path);
  }
  public DataQuery getQuery() {
    return query;
  }
  /**
   * Creates and stores an empty DataQuery on first use, so later getQuery calls return that same
   * object.
   */
  public DataQuery getRequiredQuery() {
    DataQuery value = getQuery();
    if (value == null) {
      value = new DataQuery();
      setQuery(value);
    }
    return value;
  }
  public boolean isHidden() {
    return isHidden;
  }
  public static ExpandItem of(final PropertyPath propertyPath) {
    return withPath(propertyPath.toPath());
  }
  public void setHidden(final boolean value) {
    isHidden = value;
  }
  public void setPath(final DataPath value) {
    path = value;
  }
  public void setQuery(final DataQuery value) {
    query = value;
  }
  public Property toProperty() {
    DataPath path = getPath();
    // A path that has a parent path is not treated as a simple property and yields null.
    if (path.getParentPath() == null) {
      return path.getDefinedProperty();
    }
    else {
      return null;
    }
  }
  public Property toRequiredProperty() {
    Property property = toProperty();
    if (property == null) {
      throw DataQueryException.withMessage(CharBuffer.join2("Expand item does not reference a simple property path: ", ObjectFunction.toString(this)));
    }
    return property;
  }
  public String toString() {
    AnyMap map = new AnyMap();
    map.set("@type", StringValue.of("ExpandItem"));
    DataPath path = getPath();
    map.set("path", StringValue.of(path.toString()));
    return map.toString();
  }
  public ExpandItem withQuery(final DataQuery query) {
    setQuery(query);
    return this;
  }
  private static ExpandItem withPath(final DataPath path) {
    ExpandItem expandItem = new ExpandItem();
    expandItem.setPath(path);
    return expandItem;
  }
}
