/*
 * Pairs a required entity set, checked on each read by CheckProperty.isDefined, with an optional
 * derived structure type that stays null until it is set.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

public class ExpectedItem {
  private EntitySet entitySet;
  private StructureType derivedType;
  public StructureType getDerivedType() {
    return derivedType;
  }
  public EntitySet getEntitySet() {
    return (EntitySet) CheckProperty.isDefined(this, "entitySet", entitySet);
  }
  public void setDerivedType(final StructureType value) {
    derivedType = value;
  }
  public void setEntitySet(final EntitySet value) {
    entitySet = value;
  }
}
