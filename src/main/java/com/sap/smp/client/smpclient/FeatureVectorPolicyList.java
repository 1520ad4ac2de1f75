package com.sap.smp.client.smpclient;

import com.sap.client.odata.v4.EntityValueList;
import com.sap.client.odata.v4.ListBase;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**
 * <b>FeatureVectorPolicyList</b> contains a list of <b>FeatureVectorPolicy</b> objects.
 * <p>
 * Use methods from the <b>UntypedList</b> class and the <b>Iterable</b> interface to retrieve items
 * from the list.
 */
public class FeatureVectorPolicyList extends ListBase implements Iterable<FeatureVectorPolicy> {
	/**
	 * The empty <b>FeatureVectorPolicyList</b>.
	 */
	public static final FeatureVectorPolicyList empty = new FeatureVectorPolicyList(Integer.MIN_VALUE);
	/**
	 * The no-argument constructor starts the list with a capacity of 4.
	 */
	public FeatureVectorPolicyList() { this(4); }
	public FeatureVectorPolicyList(int capacity) {
		super(capacity);
	}
	/**
	 * Add a new <b>FeatureVectorPolicy</b> object to the list.
	 * @param item Object to add to the list.
	 */
	public void add(FeatureVectorPolicy item) {
		// The item goes through validate before it is stored, and the list keeps whatever validate
		// returns.
		getUntypedList().add(validate(item));
	}
	/**
	 * Add multiple new <b>FeatureVectorPolicy</b> objects to the list.
	 * @param items Objects to add to the list.
	 */
	public void addAll(FeatureVectorPolicyList items) {
		// The other list's untyped items are appended directly, so they do not go through the
		// validate call that add uses.
		getUntypedList().addAll(items.getUntypedList());
	}
	/**
	 * Add a new <b>FeatureVectorPolicy</b> object to the list.
	 * @param item Object to add to the list.
	 * @return Current list instance for method chaining.
	 */
	public FeatureVectorPolicyList addThis(FeatureVectorPolicy item) {
		add(item);
		return this;
	}
	/**
	 * Return a copy of the list.
	 * @return New list instance.
	 */
	public FeatureVectorPolicyList copy() {
		// A copy is slice(0), which is slice(0, Integer.MAX_VALUE), so the whole list is copied
		// into a new instance.
		return slice(0);
	}
	/**
	 * Retrieve the first object from the list.
	 * @return First object of the list.
	 */
	public FeatureVectorPolicy first() {
		return Any_as_com_sap_smp_client_smpclient_FeatureVectorPolicy.cast(getUntypedList().first());
	}
	/**
	 * Create a list from a generic list of <b>FeatureVectorPolicy</b> objects.
	 * @param items Generic list of objects.
	 * @return A new list of <b>FeatureVectorPolicy</b> objects.
	 */
	public static FeatureVectorPolicyList from(List<FeatureVectorPolicy> items) {
		// The Java list is wrapped and converted to an untyped list, then passed to share. Any
		// element that is not a FeatureVectorPolicy is dropped there.
		return share(new GenericList<>(items).toAnyList());
	}
	/**
	 * Retrieve a <b>FeatureVectorPolicy</b> object from the list.
	 * @param index Index of the item in the list.
	 * @return A <b>FeatureVectorPolicy</b> object.
	 */
	public FeatureVectorPolicy get(int index) {
		return Any_as_com_sap_smp_client_smpclient_FeatureVectorPolicy.cast(getUntypedList().get(index));
	}
	/**
	 * Indicate if an entity object exists in the list.
	 * @param item Entity object to search.
	 * @return <b>true</b> if the entity object is in the list; <b>false</b> otherwise.
	 */
	public boolean includes(FeatureVectorPolicy item) {
		// This is true exactly when a search starting at index 0 finds the item.
		return indexOf(item) != -1;
	}
	/**
	 * Return the index of an existing entity in the list.
	 * @param item Entity object to search.
	 * @return Index of the entity; -1 if the entity is not in the list.
	 */
	public int indexOf(FeatureVectorPolicy item) {
		return indexOf(item, 0);
	}
	/**
	 * Return the index of an existing entity in the list.
	 * @param item Entity object to search.
	 * @param startIndex Index of the first item to start the search from.
	 * @return Index of the entity; -1 if the entity is not in the list.
	 */
	public int indexOf(FeatureVectorPolicy item, int startIndex) {
		return getUntypedList().indexOf(item, startIndex);
	}
	/**
	 * Insert a list of <b>FeatureVectorPolicy</b> objects into the list at the supplied index.
	 * @param index Index to insert items at.
	 * @param items List of <b>FeatureVectorPolicy</b> objects to add to the list.
	 */
	public void insertAll(int index, FeatureVectorPolicyList items) {
		getUntypedList().insertAll(index, items.getUntypedList());
	}
	/**
	 * Insert a <b>FeatureVectorPolicy</b> object into the list at the supplied index.
	 * @param index Index to insert the item at.
	 * @param item Object to add to the list.
	 */
	public void insertAt(int index, FeatureVectorPolicy item) {
		getUntypedList().insertAt(index, item);
	}
	/**
	 * Return an iterator that allows iterating over a list with a loop of the form, using the given object type.
	 * <pre><code>for(FeatureVectorPolicy item : list) { doSomethingWithItem(item); }</code></pre>
	 * @return <b>Iterator</b> object.
	 */
	@Override
	public Iterator<FeatureVectorPolicy> iterator() {
		// Each call builds a new GenericList over this list and returns that list's iterator.
		return toGeneric().iterator();
	}
	/**
	 * Retrieve the last object from the list.
	 * @return Last object in the list.
	 */
	public FeatureVectorPolicy last() {
		return Any_as_com_sap_smp_client_smpclient_FeatureVectorPolicy.cast(getUntypedList().last());
	}
	/**
	 * Return the last index of an existing entity in the list.
	 * @param item Entity object to search.
	 * @return Index of the entity; -1 if the entity is not in the list.
	 */
	public int lastIndexOf(FeatureVectorPolicy item) {
		// Integer.MAX_VALUE as the start index makes the backward search begin at the end of the
		// list.
		return lastIndexOf(item, Integer.MAX_VALUE);
	}
	/**
	 * Return the last index of an existing entity in the list, searching backwards from the given index.
	 * @param item Entity object to search.
	 * @param startIndex Index to search backwards from.
	 * @return Index of the entity; -1 if the entity is not in the list.
	 */
	public int lastIndexOf(FeatureVectorPolicy item, int startIndex) {
		return getUntypedList().lastIndexOf(item, startIndex);
	}
	/**
	 * Replace the item at the given index with a new <b>FeatureVectorPolicy</b> object.
	 * @param index Index of the object to replace.
	 * @param value New value of the object.
	 */
	public void set(int index, FeatureVectorPolicy value) {
		getUntypedList().set(index, value);
	}
	/**
	 * Create a list object that shares the underlying data of an existing list.
	 * <p>
	 * Items that are not <b>FeatureVectorPolicy</b> objects are skipped when filling the new list.
	 * @param items Items with the appropriate array or item type to initialize this type of <b>ListBase</b>.
	 * @return A new list instance.
	 */
	public static FeatureVectorPolicyList share(ListBase items) {
		// The new list is sized to the raw item count. This is the most it can hold after
		// filtering.
		UntypedList rawItems = items.getUntypedList();
		int count = rawItems.length();
		FeatureVectorPolicyList list = new FeatureVectorPolicyList(count);
		boolean hasNonSharables = false;
		Object item;
		for(int i = 0; i < count; ++i) {
			item = rawItems.get(i);
			// Only FeatureVectorPolicy items are copied, and they go through add and so through
			// validate. Any other item sets hasNonSharables instead. For example, a source of 3 items
			// with 1 foreign item gives a list of 2 and hasNonSharables true.
			if(item instanceof FeatureVectorPolicy)
				list.add((FeatureVectorPolicy)item);
			else
				hasNonSharables = true;
		}
		// shareWith runs after the loop, so it receives the final hasNonSharables flag and the original
		// source list.
		list.shareWith(items, hasNonSharables);
		return list;
	}
	/**
	 * Retrieve the only object from the list.
	 * @return Only object in the list.
	 */
	public FeatureVectorPolicy single() {
		return Any_as_com_sap_smp_client_smpclient_FeatureVectorPolicy.cast(getUntypedList().single());
	}
	/**
	 * Return a slice of the list, starting with the given index.
	 * @param startIndex Index to start the new list from. 
	 * @return List containing a copy of the original list, starting at the given index.
	 */
	public FeatureVectorPolicyList slice(int startIndex) {
		return slice(startIndex, Integer.MAX_VALUE);
	}
	/**
	 * Return a slice of the list, starting with the given index and ending before the end index.
	 * @param startIndex Index to start the new list from.
	 * @param endIndex Index to stop the new list at.
	 * @return List containing a copy of the original list, starting at the given index and ending at the given index.
	 */
	public FeatureVectorPolicyList slice(int startIndex, int endIndex) {
		UntypedList rawItems = getUntypedList();
		// startRange and endRange turn the requested indices into the range that is actually
		// copied, and their difference sizes the new list. When both indices lie inside the list,
		// slice(1, 3) gives capacity 2 and copies items 1 and 2.
		int startIx = rawItems.startRange(startIndex);
		int endIx = rawItems.endRange(endIndex);
		FeatureVectorPolicyList list = new FeatureVectorPolicyList(endIx - startIx);
		list.getUntypedList().addRange(rawItems, startIx, endIx);
		return list;
	}
	/**
	 * Retrieve the items of the list as loosely typed dynamic objects.
	 * @return An <b>EntityValueList</b> object of this list.
	 */
	@Override
	public ListBase toDynamic() {
		// The dynamic view is the same EntityValueList that toEntityList builds.
		return toEntityList();
	}
	/**
	 * Retrieve the items of the list as loosely typed dynamic objects.
	 * @return An <b>EntityValueList</b> object of this list.
	 */
	public EntityValueList toEntityList() {
		// The shared EntityValueList is tagged with the FeatureVectorPolicy entity type from
		// SmpClientMetadata, so its items carry that type.
		return EntityValueList.share(this).withItemType(SmpClientMetadata.EntityTypes.FeatureVectorPolicy);
	}
	/**
	 * Create a new generic list of <b>FeatureVectorPolicy</b> objects backed by this list.
	 * @return A generic list object.
	 */
	public List<FeatureVectorPolicy> toGeneric() {
		return new GenericList<>(this);
	}
}
