/*
 * A list of Object elements kept in the untyped list that ListBase holds, with each read passing
 * the stored value through AnyAsObject.cast. copy and both slice forms build new lists from an
 * index range that startRange and endRange have first normalized, and share builds a typed list
 * from any ListBase. from wraps a java.util.List in a GenericList and passes it to share.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.AnyAsObject;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.List;

public class ObjectList extends ListBase implements java.lang.Iterable<Object> {
	public static final ObjectList empty = new ObjectList(Integer.MIN_VALUE);
	public ObjectList() { this(4); }
	public ObjectList(int capacity) { super(capacity); }

	// implementation methods
	public void add(Object value) {
		// The stored element is whatever ListBase.validate returns for the value, not the raw
		// argument.
		getUntypedList().add(validate(value));
	}
	public void addAll(ObjectList collection) {
		getUntypedList().addAll(collection.getUntypedList());
	}
	public ObjectList addThis(Object value) {
		add(value);
		return this;
	}	
	public ObjectList copy() {
		// Copies through slice from index 0 with end Integer.MAX_VALUE.
		return slice(0);
	}
	public Object first() {
		return AnyAsObject.cast(getUntypedList().first());
	}
	public static ObjectList from(List<Object> array) {
		return share(new GenericList<Object>(array).toAnyList());
	}
	public Object get(int index) {
		return AnyAsObject.cast(getUntypedList().get(index));
	}
	public boolean includes(Object value) {
		// Membership is an indexOf search from index 0, where -1 means not found.
		return indexOf(value) != -1;
	}
	public int indexOf(Object value) {
		return indexOf(value, 0);
	}
	public int indexOf(Object value, int index) {
		return getUntypedList().indexOf(value, index);
	}
	public void insertAll(int index, ObjectList array) {
		getUntypedList().insertAll(index, array.getUntypedList());
	}
	public void insertAt(int index, Object value) {
		getUntypedList().insertAt(index, value);
	}
	@Override
	public java.util.Iterator<Object> iterator() {
		return toGeneric().iterator();
	}
	public Object last() {
		return AnyAsObject.cast(getUntypedList().last());
	}
	public int lastIndexOf(Object value) {
		// Integer.MAX_VALUE is the default start position for the backward search.
		return lastIndexOf(value, Integer.MAX_VALUE);
	}
	public int lastIndexOf(Object value, int index) {
		return getUntypedList().lastIndexOf(value, index);
	}
	public void set(int index, Object value) {
		getUntypedList().set(index, value);
	}
	public static ObjectList share(ListBase array) {
		UntypedList src = array.getUntypedList();
		int length = src.length();
		ObjectList result = new ObjectList(length);
		boolean dropped = false;
		for (int i = 0; i < length; i++) {
			Object item = src.get(i);
			// Every non-null reference passes instanceof Object, so only null items set dropped: a
			// source of [a, null, b] yields [a, b] with dropped true, and shareWith receives that
			// flag together with the source.
			if (item instanceof Object) result.add(item);
			else dropped = true;
		}
		result.shareWith(array, dropped);
		return result;
	}
	public Object single() {
		return AnyAsObject.cast(getUntypedList().single());
	}
	public ObjectList slice(int startIndex) {
		return slice(startIndex, Integer.MAX_VALUE);
	}
	public ObjectList slice(int startIndex, int endIndex) {
		UntypedList object = getUntypedList();
		// Both indexes are normalized before endIndex - startIndex sizes the result, so the
		// Integer.MAX_VALUE default from the one-argument slice is adjusted by endRange before it
		// is subtracted.
		startIndex = object.startRange(startIndex);
		endIndex = object.endRange(endIndex);
		ObjectList result = new ObjectList(endIndex - startIndex);
		result.getUntypedList().addRange(object,startIndex,endIndex);
		return result;
	}
	public List<Object> toGeneric() {
		return new GenericList<Object>(this);
	}
}
