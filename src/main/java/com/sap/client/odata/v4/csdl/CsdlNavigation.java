/*
 * Navigation property that also carries three strings, relName, fromRole and toRole; the
 * constructor sets each to the empty string, and they are otherwise only read and replaced through
 * plain getters and setters.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.NavigationProperty;

class CsdlNavigation extends NavigationProperty {
  private String relName_;
  private String fromRole_;
  private String toRole_;

  public CsdlNavigation() {
    relName_ = "";
    fromRole_ = "";
    toRole_ = "";
  }

  public String getFromRole() {
    return fromRole_;
  }

  public String getRelName() {
    return relName_;
  }

  public String getToRole() {
    return toRole_;
  }

  public void setFromRole(String fromRole) {
    this.fromRole_ = fromRole;
  }

  public void setRelName(String relName) {
    this.relName_ = relName;
  }

  public void setToRole(String toRole) {
    this.toRole_ = toRole;
  }
}
