/*
 * Describes an expansion step along a PropertyPath that carries at most one further part. No
 * setters exist: the private constructor leaves creation to three factories, each of which sets
 * propertyPath and at most one of a nested ExpandTransform or a FilterTransform. Nesting
 * withExpand calls builds a chain of expansions along successive paths.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

public class ExpandTransform extends TransformValue {
  private ExpandTransform expandItem;
  private FilterTransform filter;
  private PropertyPath propertyPath;
  private ExpandTransform() {
  }
  public static ExpandTransform create(final PropertyPath value) {
    return ofPath(value);
  }
  public ExpandTransform getExpandItem() {
    return expandItem;
  }
  public FilterTransform getFilter() {
    return filter;
  }
  public PropertyPath getPropertyPath() {
    // The path is checked with CheckProperty.isDefined. getExpandItem and getFilter return null
    // when their factory did not set them.
    return (PropertyPath) CheckProperty.isDefined(this, "propertyPath", propertyPath);
  }
  public static ExpandTransform withExpand(final PropertyPath value, final ExpandTransform item) {
    return ofExpand(value, item);
  }
  public static ExpandTransform withFilter(final PropertyPath value, final FilterTransform filter) {
    return ofFilter(value, filter);
  }
  private static ExpandTransform ofPath(final PropertyPath value) {
    ExpandTransform v = new ExpandTransform();
    v.propertyPath = value;
    return v;
  }
  /**
   * Sets the path and the nested expansion only, leaving filter null.
   */
  private static ExpandTransform ofExpand(final PropertyPath value0, final ExpandTransform value1) {
    ExpandTransform v = new ExpandTransform();
    v.propertyPath = value0;
    v.expandItem = value1;
    return v;
  }
  private static ExpandTransform ofFilter(final PropertyPath value0, final FilterTransform value1) {
    ExpandTransform v = new ExpandTransform();
    v.propertyPath = value0;
    v.filter = value1;
    return v;
  }
}
