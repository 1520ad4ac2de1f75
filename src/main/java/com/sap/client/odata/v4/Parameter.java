/*
 * Describes one parameter: its name, mode, length, precision, scale and SRID facets, nullability,
 * Unicode flag, type and optional value. Annotations live in a map that is created on first
 * access, and getAnnotation, getAnnotationList and getAnnotationMap all go through that accessor.
 * toString emits only the name as JSON.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.StringFunction;

public class Parameter {
	public static final int MODE_IN = 1;
	/**
	 * MODE_IN_OUT is 3, the bitwise OR of MODE_IN (1) and MODE_OUT (2); mode_ starts at 0, which
	 * matches none of them.
	 */
	public static final int MODE_IN_OUT = 3;
	public static final int MODE_OUT = 2;
	private AnnotationMap _annotations;
	private int flags_ = 0;
	private boolean isNullable_ = false;
	private boolean isUnicode_ = true;
	private int maxLength_ = 0;
	private int minLength_ = 0;
	private String name_ = "";
	private int mode_ = 0;
	private int precision_ = 0;
	private int scale_ = 0;
	private int srid_ = 0;
	private DataType type_;
	private DataValue value_;
	public Parameter() { }
	public Annotation getAnnotation(String term) {
		return getAnnotations().getRequiredForCaller(term, this);
	}
	public AnnotationList getAnnotationList() {
		return getAnnotations().values();
	}
	public AnnotationMap getAnnotationMap() {
		return getAnnotations();
	}
	public AnnotationMap getAnnotations() {
		// The map is built the first time it is asked for and stored, so every later call returns
		// the same instance.
		AnnotationMap result = _annotations;
		if (result == null) {
			result = new AnnotationMap();
			_annotations = result;
		}
		return result;
	}
	public boolean getFixedLength() {
		int minLength = getMinLength();
		// The length counts as fixed only when both bounds are equal and non-zero: min and max of
		// 10 give true, 0 and 0 give false, and 5 and 10 give false.
		return minLength == getMaxLength() && minLength != 0;
	}
	int getFlags() {
		return flags_;
	}
	public int getMaxLength() {
		return maxLength_;
	}
	public int getMinLength() {
		return minLength_;
	}
	public int getMode() {
		return mode_;
	}
	public String getName() {
		return name_;
	}
	public int getPrecision() {
		return precision_;
	}
	public int getScale() {
		return scale_;
	}
	public int getSrid() {
		return srid_;
	}
	public DataType getType() {
		// type_ has no default, so getType passes it through CheckProperty.isDefined under the
		// name "type".
		return (DataType)CheckProperty.isDefined(this, "type", type_);
	}
	public DataValue getValue() {
		return value_;
	}
	public boolean isNullable() {
		return isNullable_;
	}
	public boolean isUnicode() {
		return isUnicode_;
	}
	void setFlags(int value) {
		flags_ = value;
	}
	public void setMaxLength(int value) {
		maxLength_ = value;
	}
	public void setMinLength(int value) {
		minLength_ = value;
	}
	public void setMode(int value) {
		mode_ = value;
	}
	public void setName(String value) {
		name_ = value;
	}
	public void setNullable(boolean value) {
		isNullable_ = value;
	}
	public void setPrecision(int value) {
		precision_ = value;
	}
	public void setScale(int value) {
		scale_ = value;
	}
	public void setSrid(int value) {
		srid_ = value;
	}
	public void setType(DataType value) {
		type_ = value;
	}
	public void setUnicode(boolean value) {
		isUnicode_ = value;
	}
	public void setValue(DataValue value) {
		value_ = value;
	}
	public String toString() {
		// Only the name is written, encoded by StringFunction.toJSON between the "@type" prefix
		// and the closing brace.
		return CharBuffer.join3("{\"@type\":\"Parameter\",\"name\":", StringFunction.toJSON(getName()), "}");
	}
}
