package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.NullableShort;
import com.sap.client.odata.v4.core.PearsonHashing;
import com.sap.client.odata.v4.core.SchemaFormat;

/**
 * An OData <code>Edm.Int16</code> value.
 *
 */
public class ShortValue extends DataValue {
	//---------------------------------------------------------------------------------------------
	// Attributes
	//---------------------------------------------------------------------------------------------

	/**
	 * The zero value.
	 */
	public static final ShortValue zero = ShortValue.of((short)0);

	/**
	 * Assigned only in the constructor and in create(); there is no setter, so an instance keeps
	 * its value once created.
	 */
	private short value_;

	//---------------------------------------------------------------------------------------------
	// Operations
	//---------------------------------------------------------------------------------------------

	/**
	 * Compares two <code>short</code> values.
	 * @param value the first value.
	 * @param other the second value.
	 * @return less than zero if <code>value</code> is less than <code>other</code>;
	 * zero if they are equal; greater than zero if <code>value</code> is greater than <code>other</code>.
	 */
	public static int compare(ShortValue value, ShortValue other) {
		// Both arguments must be non-null; a null argument fails here with a NullPointerException.
		short x = value.getValue();
		short y = other.getValue();

		// The result is always exactly -1, 0 or 1. For example, compare(3, 7) gives -1, not the
		// difference -4.
		return x == y ? 0 : x < y ? -1 : 1;
	} // compare()

	/**
	 * Compares for equality with another value.
	 * @param value the first value.
	 * @param other the second value.
	 * @return <code>true</code> if the values are equal.
	 */
	public static boolean equal(ShortValue value, ShortValue other) {
		boolean ret = true;

		// Two nulls are equal. A null and a non-null are not.
		if (value == null || other == null) {
			ret = (value == null) == (other == null);
		}
		else if (value.getValue() != other.getValue()) {
			ret = false;
		}

		return ret;
	} // equal()

	private ShortValue() {
		value_ = 0;
	}

	/**
	 * Compares for equality with another value.
	 * @param arg the other value.
	 * @return <code>true</code> if the values are equal.
	 */
	@Override
	public boolean equals(Object arg) {
		// Null or any other type gives false, so unwrap() is reached only for a ShortValue and
		// cannot throw here.
		return arg instanceof ShortValue ? unwrap(arg) == getValue() : false;
	} // equals()

	@Override
	public DataType getDataType() {
		return BasicType.SHORT;
	}

	/**
	 * Returns the <code>short</code> value.
	 * @return the value.
	 */
	public short getValue() {
		return value_;
	} // getValue()

	/**
	 * Returns the 32-bit hash code value for this object.
	 * @return the hash code value.
	 */
	@Override
	public int hashCode() {
		// The hash is taken from the schema string, so equal shorts format alike and hash alike,
		// which keeps hashCode() consistent with equals().
		return PearsonHashing.hashString(toString());
	} // hashCode()

	/**
	 * Constructor.
	 * Wraps a <code>Short</code> value within a <code>ShortValue</code>.
	 * The valid range for values is ({@value Short#MIN_VALUE}, {@value Short#MAX_VALUE}).
	 * @param value the <code>short</code> value.
	 * @return the value.
	 */
	public static ShortValue of(short value) {
		// validate() returns its argument unchanged, so every short from MIN_VALUE to MAX_VALUE is
		// accepted.
		return ShortValue.create(ShortValue.validate(value));
	}

	/**
	 * Constructor.
	 * Wraps a <code>Short</code> value within a <code>ShortValue</code>.
	 * The valid range for values is ({@value Short#MIN_VALUE}, {@value Short#MAX_VALUE}).
	 * @param value the <code>short</code> value.
	 * @return the value, <code>null</code> if value is <code>null</code>.
	 */
	public static ShortValue ofNullable(Short value) {
		// A null Short maps to a null ShortValue, not to zero.
		return value == null ? (ShortValue)null : ShortValue.create(ShortValue.validate(NullableShort.getValue(value)));
	} // ofNullable()

	/**
	 * Converts a general <code>Object</code> reference to a <code>Short</code> value.
	 * An argument value of <code>null</code> is allowed and returns <code>null</code>.
	 * At this time of writing, an argument of general type <code>Object</code> is accepted
	 * when the argument is of datatype <code>ShortValue</code>.
	 * @param value the <code>Object</code> to be converted.
	 * @return A Short value, null if the argument is null.
	 * @throws CastException if the argument datatype is unsupported.
	 */
	public static Short toNullable(Object value) {
		// Only null maps to null. Any non-ShortValue argument throws CastException from unwrap().
		return value == null ? (Short)null : NullableShort.withValue(ShortValue.unwrap(value));
	} // toNullable()

	/**
	 * Returns the string representation of the object.
	 * The string conforms to the OData schema format.
	 * @return a string representation of the object.
	 */
	@Override
	public String toString() {
		return SchemaFormat.formatShort(getValue());
	} // toString()

	/**
	 * Extracts the <code>short</code> value from a <code>ShortValue</code>.
	 * @param arg the argument.
	 * @return the value.
	 * @throws CastException if the argument is not a <code>ShortValue</code>.
	 */
	public static short unwrap(Object arg) {
		if (!(arg instanceof ShortValue)) {
			throw CastException.cannotCast(arg, "short");
		}
		return ((ShortValue)arg).getValue();
	} // unwrap()

	/**
	 * This is the only place, besides the constructor, that sets value_. Every factory goes
	 * through it.
	 */
	static private ShortValue create(short value) {
		ShortValue obj = new ShortValue();
		obj.value_ = value;
		return obj;
	} // create()

	/**
	 * Every short is in range, so this returns the value as given and never throws.
	 */
	public static short validate(short value) {
		return value;
	} // validate()

	@Override
	public int getTypeCode() {
		return 6;
	}
} // class ShortValue
