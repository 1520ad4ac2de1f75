/*
 * A typed list of PolygonCoordinates kept in the untyped list that ListBase holds, with each read
 * casting the stored element back to PolygonCoordinates. copy and both slice forms build new lists
 * from an index range that startRange and endRange have first normalized. formatWKT and parseWKT
 * convert to and from Well-Known Text, with PolygonCoordinates handling each polygon without its
 * type name so that only the outer text carries "MultiPolygon". share builds a typed list from any
 * ListBase, keeping only PolygonCoordinates elements, and from uses it to wrap a java.util.List.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.Function1;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.List;

public class MultiPolygonCoordinates extends ListBase implements java.lang.Iterable<PolygonCoordinates> {
	/**
	 * One shared instance, built by passing Integer.MIN_VALUE as the capacity straight to
	 * ListBase.
	 */
	public static final MultiPolygonCoordinates empty = new MultiPolygonCoordinates(Integer.MIN_VALUE);
	public MultiPolygonCoordinates() { this(4); }
	public MultiPolygonCoordinates(int capacity) { super(capacity); }

	// implementation methods
	public void add(PolygonCoordinates value) {
		// The stored element is whatever ListBase.validate returns for the value, not the raw
		// argument.
		getUntypedList().add(validate(value));
	}
	public void addAll(MultiPolygonCoordinates collection) {
		getUntypedList().addAll(collection.getUntypedList());
	}
	public MultiPolygonCoordinates addThis(PolygonCoordinates value) {
		add(value);
		return this;
	}	
	public MultiPolygonCoordinates copy() {
		// A copy is slice from index 0 with end Integer.MAX_VALUE, so the range runs from the
		// first element to whatever end endRange derives from that value.
		return slice(0);
	}
	public PolygonCoordinates first() {
		return Any_as_data_PolygonCoordinates.cast(getUntypedList().first());
	}
	String formatWKT() {
		return formatWKT(true);
	}
	String formatWKT(boolean includeTypeName) {
		CharBuffer text = new CharBuffer();
		// With includeTypeName false the prefix is empty, so two polygons P1 and P2 give "(T1,T2)"
		// instead of "MultiPolygon(T1,T2)", where each Tn is Pn.formatWKT(false).
		text.append(includeTypeName ? "MultiPolygon" : "");
		text.append("(");
		text.append(List_map_MultiPolygonCoordinates_StringList.call(this, new Function1<PolygonCoordinates,String>() {
			public String call(PolygonCoordinates coordinates) {
				return coordinates.formatWKT(false);
			}
		}).join(","));
		text.append(")");
		return text.toString();
	}
	public static MultiPolygonCoordinates from(List<PolygonCoordinates> array) {
		// The Java list is wrapped in a GenericList and converted with toAnyList, then share
		// filters it into a typed list.
		return share(new GenericList<PolygonCoordinates>(array).toAnyList());
	}
	public PolygonCoordinates get(int index) {
		return Any_as_data_PolygonCoordinates.cast(getUntypedList().get(index));
	}
	public boolean includes(PolygonCoordinates value) {
		return indexOf(value) != -1;
	}
	public int indexOf(PolygonCoordinates value) {
		return indexOf(value, 0);
	}
	public int indexOf(PolygonCoordinates value, int index) {
		return getUntypedList().indexOf(value, index);
	}
	public void insertAll(int index, MultiPolygonCoordinates array) {
		getUntypedList().insertAll(index, array.getUntypedList());
	}
	public void insertAt(int index, PolygonCoordinates value) {
		getUntypedList().insertAt(index, value);
	}
	@Override
	public java.util.Iterator<PolygonCoordinates> iterator() {
		return toGeneric().iterator();
	}
	public PolygonCoordinates last() {
		return Any_as_data_PolygonCoordinates.cast(getUntypedList().last());
	}
	public int lastIndexOf(PolygonCoordinates value) {
		// Integer.MAX_VALUE is the default start position for the backward search.
		return lastIndexOf(value, Integer.MAX_VALUE);
	}
	public int lastIndexOf(PolygonCoordinates value, int index) {
		return getUntypedList().lastIndexOf(value, index);
	}
	static MultiPolygonCoordinates parseWKT(String text) {
		return parseWKT(text, true);
	}
	static MultiPolygonCoordinates parseWKT(String text, boolean includeTypeName) {
		// The text inside the "MultiPolygon" parentheses is split at commas, giving one string per
		// polygon, and includeTypeName tells expectKindParens whether the type name must be
		// present.
		StringList array = WellKnownText.splitWithComma(WellKnownText.expectKindParens(text, "MultiPolygon", includeTypeName));
		MultiPolygonCoordinates items = new MultiPolygonCoordinates(array.length());
		for (int i = 0, j = array.length(); i < j; i += 1) {
			// Each piece is parsed with includeTypeName false, the same form formatWKT(false)
			// writes for a polygon.
			items.add(PolygonCoordinates.parseWKT(array.get(i), false));
		}
		return items;
	}
	public void set(int index, PolygonCoordinates value) {
		getUntypedList().set(index, value);
	}
	public static MultiPolygonCoordinates share(ListBase array) {
		UntypedList src = array.getUntypedList();
		int length = src.length();
		MultiPolygonCoordinates result = new MultiPolygonCoordinates(length);
		boolean dropped = false;
		// Elements that are not PolygonCoordinates are skipped but recorded: a source of [p1, "x",
		// p2] yields [p1, p2] with dropped set to true, and shareWith receives that flag together
		// with the source.
		for (int i = 0; i < length; i++) {
			Object item = src.get(i);
			if (item instanceof PolygonCoordinates) result.add((PolygonCoordinates)item);
			else dropped = true;
		}
		result.shareWith(array, dropped);
		return result;
	}
	public PolygonCoordinates single() {
		return Any_as_data_PolygonCoordinates.cast(getUntypedList().single());
	}
	public MultiPolygonCoordinates slice(int startIndex) {
		return slice(startIndex, Integer.MAX_VALUE);
	}
	public MultiPolygonCoordinates slice(int startIndex, int endIndex) {
		UntypedList object = getUntypedList();
		// Both indexes are normalized before endIndex - startIndex sizes the result, so the
		// Integer.MAX_VALUE default from the one-argument slice is adjusted by endRange before it
		// is subtracted.
		startIndex = object.startRange(startIndex);
		endIndex = object.endRange(endIndex);
		MultiPolygonCoordinates result = new MultiPolygonCoordinates(endIndex - startIndex);
		result.getUntypedList().addRange(object,startIndex,endIndex);
		return result;
	}
	public List<PolygonCoordinates> toGeneric() {
		return new GenericList<PolygonCoordinates>(this);
	}
}
