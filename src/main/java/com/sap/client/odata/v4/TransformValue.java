/*
 * Query value holding a list of transforms; chain appends one and returns this, so
 * a.chain(b).chain(c) leaves a with items [b, c].
 */
package com.sap.client.odata.v4;

public class TransformValue extends QueryValue {
  public TransformValue chain(TransformValue transform) {
    getItems().add(transform);
    return this;
  }

  public TransformValueList getItems() {
    return items_;
  }

  public void setItems(TransformValueList value) {
    items_ = value;
  }

  private TransformValueList items_ = new TransformValueList();
}
