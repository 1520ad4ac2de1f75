package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.UndefinedException;

/**
 * The <code>SortItem</code> type defines a sort item in the OData <code>OrderBy</code>
 * query option.
 * The two properties of a <code>SortItem</code> are the value to order by and the sort order.
 * Sort order is ascending when not specified.
 */
public class SortItem {
	/**
	 * This value is required. getValue() checks it through CheckProperty until setValue() runs.
	 */
	private QueryValue value_; // Required.
	/**
	 * Without setOrder(), an item sorts ascending.
	 */
	private SortOrder order_ = SortOrder.ASCENDING;

	/**
	 * Gets the SortOrder property.
	 * @return the sort order.
	 */
	public SortOrder getOrder() {
		return order_;
	} // getOrder()

	/**
	 * Gets the Path property of the sort item.
	 * @return the path the sort value references or <code>null</code> if the value is not a path.
	 */
	public DataPath getPath() {
		QueryValue value = getValue();
		// A DataPath is returned as it is, a Property is wrapped as a one-step path, and any other
		// value gives null.
		if (value instanceof DataPath) {
			return (DataPath)value;
		}
		if (value instanceof Property) {
			return DataPath.of((Property)value);
		}

		return null;
	} // getPath()

	/**
	 * Gets the Value property, specifying the value to sort by.
	 * @return the value to sort by.
	 */
	public QueryValue getValue() {
		return (QueryValue)CheckProperty.isDefined(this, "value", value_);
	} // getValue()

	/**
	 * Creates a new sort item.
	 * @param value the value to sort by.
	 * @return a new sort item.
	 */
	public static SortItem of(QueryValue value) {
		return SortItem.createItem(value);
	} // of()

	/**
	 * Sets the Order property.
	 * @param value The sort order.
	 */
	public void setOrder(SortOrder value) {
		order_ = value;
	} // setOrder()

	/**
	 * Sets the Value property.
	 * @param value the value to sort by.
	 */
	public void setValue(QueryValue value) {
		value_ = value;
	} // setValue()

	/**
	 * Represents the sort value as a property.
	 * @return the property for simple values without parameters or navigation;
	 * <code>null</code> if the value is not a simple property reference.
	 */
	public Property toProperty() {
		QueryValue value = getValue();

		if (value instanceof Property) {
			return (Property)value;
		}
		if (value instanceof DataPath) {
			DataPath path = (DataPath)value;

			// Only a path without a parent counts as a simple property. A navigation path such as
			// A/B gives null.
			return path.getParentPath() == null ? path.getDefinedProperty() : null;
		}

		return null;
	} // toProperty()

	/**
	 * Represents the sort value as a property.
	 * @return the property for simple values without parameters or navigation;
	 * not <code>null</code>.
	 * @throws UndefinedException if the value is not a simple  property reference.
	 */
	public Property toRequiredProperty() {
		Property result = toProperty();

		if (result == null) {
			// The message includes this item's toString() output, so the offending value shows up
			// in the error.
			throw UndefinedException.withMessage(CharBuffer.join2("Sort item does not reference a simple property path: ", ObjectFunction.toString(this)));
		}
		return result;
	} // toRequiredProperty()

	/**
	 * Returns the <code>String</code> representation of the object.
	 * @return a string representation of the object.
	 */
	@Override
	public String toString() {
		AnyMap map = new AnyMap();
		QueryValue value = getValue();
		SortOrder order = getOrder();

		map.set("@type", StringValue.of("SortItem"));
		map.set("value", StringValue.of(value.toString()));
		// Anything other than ASCENDING prints "descending"; only two orders exist.
		map.set("order", StringValue.of(order == SortOrder.ASCENDING ? "ascending" : "descending"));
		return map.toString();
	} // toString()

	/**
	 * Only the value is set, so the order stays at its ASCENDING default.
	 */
	private static SortItem createItem(QueryValue value) {
		SortItem item = new SortItem();

		item.setValue(value);
		return item;
	} // createItem()
} // class SortItem
