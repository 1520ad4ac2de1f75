/*
 * Mutable record with paired fields suffixed 1 and 2, each pair holding a role, a type, a partner,
 * two flags and an onDelete code. It also holds principal and dependent role names, a local name,
 * a qualified name and a StringMap of referential constraints. Each of the 17 fields has one plain
 * getter and one plain setter with no validation or cross-field checks. Keeping the two sides
 * consistent is therefore left to whoever fills the object.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.StringMap;

class CsdlAssociation {
    /**
     * Has no constructor default, so it stays null until setDependentRole runs; the same holds for
     * the other role, type and partner strings.
     */
    private String dependentRole_;
    private String endRole1_;
    private String endRole2_;
    private String endType1_;
    private String endType2_;
    private String partner1_;
    private String partner2_;
    private String principalRole_;
    private String localName_;
    private String qualifiedName_;
    private boolean endMany1_;
    private boolean endZero1_;
    private boolean endMany2_;
    private boolean endZero2_;
    /**
     * Starts at 0; this class enforces no range on either onDelete code.
     */
    private int onDelete1_;
    private int onDelete2_;
    /**
     * Starts as the shared StringMap.empty reference rather than a map of its own.
     */
    private StringMap referentialConstraints_;
    
    public CsdlAssociation() {
        // Only the two names get empty-string defaults here; the remaining strings keep Java's
        // null default.
        localName_ = "";
        qualifiedName_ = "";
        endMany1_ = false;
        endZero1_ = false;
        endMany2_ = false;
        endZero2_ = false;
        onDelete1_ = 0;
        onDelete2_ = 0;
        // Every association that never calls setReferentialConstraints returns this same shared
        // object from getReferentialConstraints.
        referentialConstraints_ = StringMap.empty;
    }
    
    public String getDependentRole() {
        // May return null when setDependentRole was never called.
        return dependentRole_;
    }
    
    public boolean getEndMany1() {
        return endMany1_;
    }
    
    public boolean getEndMany2() {
        return endMany2_;
    }
    
    public String getEndRole1() {
        return endRole1_;
    }
    
    public String getEndRole2() {
        return endRole2_;
    }
    
    public String getEndType1() {
        return endType1_;
    }
    
    public String getEndType2() {
        return endType2_;
    }
    
    public boolean getEndZero1() {
        return endZero1_;
    }
    
    public boolean getEndZero2() {
        return endZero2_;
    }
    
    public String getLocalName() {
        return localName_;
    }
    
    public int getOnDelete1() {
        return onDelete1_;
    }
    
    public int getOnDelete2() {
        return onDelete2_;
    }
    
    public String getPartner1() {
        return partner1_;
    }
    
    public String getPartner2() {
        return partner2_;
    }
    
    public String getPrincipalRole() {
        return principalRole_;
    }
    
    public String getQualifiedName() {
        return qualifiedName_;
    }
    
    public StringMap getReferentialConstraints() {
        // Returns the stored reference itself, which may be the shared StringMap.empty.
        return referentialConstraints_;
    }
    
    public void setDependentRole(String dependentRole) {
        this.dependentRole_ = dependentRole;
    }
    
    public void setEndMany1(boolean endMany1) {
        this.endMany1_ = endMany1;
    }
    
    public void setEndMany2(boolean endMany2) {
        this.endMany2_ = endMany2;
    }
    
    public void setEndRole1(String endRole1) {
        this.endRole1_ = endRole1;
    }
    
    public void setEndRole2(String endRole2) {
        this.endRole2_ = endRole2;
    }
    
    public void setEndType1(String endType1) {
        this.endType1_ = endType1;
    }
    
    public void setEndType2(String endType2) {
        this.endType2_ = endType2;
    }
    
    public void setEndZero1(boolean endZero1) {
        this.endZero1_ = endZero1;
    }
    
    public void setEndZero2(boolean endZero2) {
        this.endZero2_ = endZero2;
    }
    
    public void setLocalName(String localName) {
        this.localName_ = localName;
    }
    
    public void setOnDelete1(int onDelete1) {
        this.onDelete1_ = onDelete1;
    }
    
    public void setOnDelete2(int onDelete2) {
        this.onDelete2_ = onDelete2;
    }
    
    public void setPartner1(String partner1) {
        this.partner1_ = partner1;
    }
    
    public void setPartner2(String partner2) {
        this.partner2_ = partner2;
    }
    
    public void setPrincipalRole(String principalRole) {
        this.principalRole_ = principalRole;
    }
    
    public void setQualifiedName(String qualifiedName) {
        this.qualifiedName_ = qualifiedName;
    }
    
    public void setReferentialConstraints(StringMap referentialConstraints) {
        // Stores the given reference as is, null included, replacing the shared empty default.
        this.referentialConstraints_ = referentialConstraints;
    }
}
