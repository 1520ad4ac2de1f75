package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Comparer;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**
 * A list of DataMetric items.
**/
public class DataMetricList extends ListBase implements Iterable<DataMetric> {

	/**
	 * Integer.MIN_VALUE is passed through to ListBase as a sentinel capacity for the shared empty
	 * list, not as a size.
	 */
	public static final DataMetricList empty = new DataMetricList(Integer.MIN_VALUE);

	public DataMetricList() {
		this(4);
	}

	public DataMetricList(int capacity) {
		super(capacity);
	}

	/**
	 * Adds a value to the end of this DataMetricList.
	**/
	public void add(DataMetric value) {
		// Only add and addThis pass items through validate; addAll, insertAt, insertAll and set
		// store them as given.
		this.getUntypedList().add(validate(value));
	}

	/**
	 * Adds all items from another list (that might be of a derived class).
	**/
	public void addAll(DataMetricList other) {
		this.getUntypedList().addAll(other.getUntypedList());
	}

	/**
	 * Adds a value to the end of this DataMetricList, and returns the modified DataMetricList.
	**/
	public DataMetricList addThis(DataMetric value) {
		final DataMetricList instance = this;
		instance.add(value);
		return instance;
	}

	/**
	 * Creates a (shallow) copy of this list where each item is also present in this list.
	**/
	public DataMetricList copy() {
		// The copy holds the same DataMetric objects, so values added to a metric show through
		// both lists.
		return this.slice(0);
	}

	/**
	 * Gets the first item in this DataMetricList or throws an exception.
	**/
	public DataMetric first() {
		return Any_as_data_DataMetric.cast(this.getUntypedList().first());
	}

	public static DataMetricList from(List<DataMetric> list) {
		// The java.util.List is wrapped and then passed through share, so any item that is not a
		// DataMetric is dropped there.
		return share(new GenericList<DataMetric>(list).toAnyList());
	}

	/**
	 * Gets a value (by reference) from this DataMetricList by its 0-based index (immutable).
	**/
	public DataMetric get(int index) {
		return Any_as_data_DataMetric.cast(this.getUntypedList().get(index));
	}

	public Comparer getComparer() {
		return SortByMetric.singleton;
	}

	/**
	 * True if the specified item (by reference) is present in this DataMetricList.
	**/
	public boolean includes(DataMetric value) {
		return this.indexOf(value) != -1;
	}

	/**
	 * Gets the index of the first occurrence of the specified item (by reference) in this DataMetricList, or -1 if not found.
	**/
	public int indexOf(DataMetric value) {
		return this.indexOf(value,0);
	}

	/**
	 * Gets the index of the first occurrence of the specified entry (by reference) in this list, 
	 * starting at the specified index, or -1 if not found.
	**/
	public int indexOf(DataMetric value, int fromIndex) {
		return this.getUntypedList().indexOf(value,fromIndex);
	}

	/**
	 * Inserts all items of a list (which might be of a derived class) into this list at the specified index.
	**/
	public void insertAll(int index, DataMetricList list) {
		this.getUntypedList().insertAll(index,list.getUntypedList());
	}

	/**
	 * Inserts the specified item into this DataMetricList at the specified 0-based index.
	**/
	public void insertAt(int index, DataMetric value) {
		this.getUntypedList().insertAt(index,value);
	}

	/**
	 * Creates an iterator that can be used to iterate the items in this DataMetricList in a for each loop.
	**/
	public Iterator<DataMetric> iterator() {
		return this.toGeneric().iterator();
	}

	/**
	 * Gets the last item in this DataMetricList or throws an exception.
	**/
	public DataMetric last() {
		return Any_as_data_DataMetric.cast(this.getUntypedList().last());
	}

	/**
	 * Gets the index of the last occurrence of the specified item (by reference) in this DataMetricList, or -1 if not found.
	**/
	public int lastIndexOf(DataMetric value) {
		// Integer.MAX_VALUE as the start index makes the backward search cover the whole list from
		// its last item.
		return this.lastIndexOf(value,Integer.MAX_VALUE);
	}

	/**
	 * Gets the index of the last occurrence of the specified item (by reference) in this list, 
	 * starting at the specified index, or -1 if not found.
	**/
	public int lastIndexOf(DataMetric value, int fromIndex) {
		return this.getUntypedList().lastIndexOf(value,fromIndex);
	}

	/**
	 * Replace the item at the specified index by another value.
	**/
	public void set(int index, DataMetric value) {
		this.getUntypedList().set(index,value);
	}

	// Creates a DataMetricList of the DataMetric items of another list and shares it with that list.
	public static DataMetricList share(ListBase list) {
		final UntypedList untypedList = list.getUntypedList();
		final int count = untypedList.length();
		final DataMetricList result = new DataMetricList(count);
		boolean isChanged = false;
		for (int i = 0; i < count; ++i) {
			final Object item = untypedList.get(i);
			// Items that are not DataMetric instances are skipped and isChanged records it; for
			// example [m1, "x", m2] gives two items with isChanged true.
			if (item instanceof DataMetric) {
				result.add((DataMetric)item);
			}
			else {
				isChanged = true;
			}
		}
		result.shareWith(list,isChanged);
		return result;
	}

	/**
	 * Gets the single item in this DataMetricList or throws an exception.
	**/
	public DataMetric single() {
		return Any_as_data_DataMetric.cast(this.getUntypedList().single());
	}

	/**
	 * Creates a (shallow) copy of this list consisting of all items starting at the specified index.
	**/
	public DataMetricList slice(int beginIndex) {
		return this.slice(beginIndex,Integer.MAX_VALUE);
	}

	/**
	 * Creates a (shallow) copy of this list consisting of all items starting at the specified index and before the specified end index.
	 * A negative index is relative to the end of the items of this list, i.e. a -1 end index excludes the last item.
	**/
	public DataMetricList slice(int beginIndex, int endIndex) {
		final UntypedList list = this.getUntypedList();
		// Negative ends count from the end; on five items, slice(1, -1) keeps indexes 1 to 3, so n
		// - i = 3 is both the capacity and the count.
		final int i = list.startRange(beginIndex);
		final int n = list.endRange(endIndex);
		final DataMetricList result = new DataMetricList(n - i);
		final UntypedList result_list = result.getUntypedList();
		result_list.addRange(list,i,n);
		return result;
	}

	/**
	 * Creates an immutable java.util.List from this DataMetricList that is not synchronized with this list.
	**/
	public List<DataMetric> toGeneric() {
		return new GenericList<DataMetric>(this);
	}

	/**
	 * This comparer is what getComparer returns for every DataMetricList.
	 */
	static class SortByMetric extends Comparer {
	
		public int compare(Object a1, Object a2) {
			// Both arguments are cast to DataMetric, so this comparer suits only lists that hold
			// DataMetric items.
			DataMetric i1 = Any_as_data_DataMetric.cast(a1);
			DataMetric i2 = Any_as_data_DataMetric.cast(a2);
			// Orders by metric name, then by component when the names are equal.
			int result = StringFunction.compareTo(i1.getMetric(),i2.getMetric());
			return result == 0 ? StringFunction.compareTo(i1.getComponent(),i2.getComponent()) : result;
		}
	
		public static final SortByMetric singleton = new SortByMetric();
	}
}
