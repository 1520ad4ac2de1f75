/*
 * Adds navigation metadata to Property: whether the target is contained, integer codes for foreign
 * keys and the on-delete action, a partner path and referential constraints, each kept by a plain
 * getter and setter with no checks.
 */
package com.sap.client.odata.v4;

public class NavigationProperty extends Property {
	private boolean containsTarget = false;
	private int foreignKeys = 0;
	private int onDeleteAction = 0;
	private String partnerPath;
	/**
	 * Defaults to the shared StringMap.empty instance until a map is set.
	 */
	private StringMap referentialConstraints = StringMap.empty;
	public NavigationProperty() { }
	public boolean getContainsTarget() {
		return containsTarget;
	}
	public int getOnDeleteAction() {
		return onDeleteAction;
	}
	public String getPartnerPath() {
		return partnerPath;
	}
	public StringMap getReferentialConstraints() {
		return referentialConstraints;
	}
	/**
	 * Returns the int stored by setForeignKeys, not a boolean, despite the has prefix.
	 */
	public int hasForeignKeys() {
		return foreignKeys;
	}
	public void setContainsTarget(boolean value) {
		containsTarget = value;
	}
	public void setForeignKeys(int value) {
		foreignKeys = value;
	}
	public void setOnDeleteAction(int value) {
		onDeleteAction = value;
	}
	public void setPartnerPath(String value) {
		partnerPath = value;
	}
	public void setReferentialConstraints(StringMap value) {
		referentialConstraints = value;
	}
}
