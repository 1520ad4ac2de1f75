/*
 * Mutable holder of one Object reference, which is null until setReference stores a value.
 */
package com.sap.client.odata.v4.csdl;

/**
 * Holds a generically typed reference.
 */
class CsdlOwner {
  private Object reference_;

  public CsdlOwner() {
  }

  public Object getReference() {
    return reference_;
  }

  public void setReference(Object reference) {
    this.reference_ = reference;
  }
}
