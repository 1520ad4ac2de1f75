package com.sap.client.odata.v4;

/**
 * Defines the sort direction of a sort item in a sort expression.
 */
public enum SortOrder {
	/**
	 * Ascending order.
	 */
	ASCENDING(1),

	/**
	 * Descending order.
	 */
	DESCENDING(2);

	/**
	 * The code is 1 for ASCENDING and 2 for DESCENDING, and of() maps these codes back.
	 */
	private int value;

	private SortOrder(int value) {
		this.value = value;
	} // SortOrder()

	/**
	 * Retrieves the code representation of this enumerator.
	 * @return the code representation.
	 */
	public int value() {
		return value;
	} // value()

	/**
	 * Constructs a value of this enumeration from the int representation.
	 * @param value the value to convert.
	 * @return the enumerated value.
	 * @throws IllegalArgumentException if the value is not in the domain.
	 */
	public static SortOrder of(int value) {
		SortOrder result;
		// This is the inverse of value(). Any other code, such as 0 or 3, throws
		// IllegalArgumentException.
		switch (value) {
		case 1: result = SortOrder.ASCENDING; break;
		case 2: result = SortOrder.DESCENDING; break;
		default: throw new IllegalArgumentException("SortOrder.of(" + value + ")");
		}
		return result;
	} // of()
} // enum SortOrder
