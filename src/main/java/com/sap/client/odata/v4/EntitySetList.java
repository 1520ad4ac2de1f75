/*
 * Typed list of EntitySet over ListBase's untyped storage, casting on each read and sorting by
 * qualified name through SortByName. topSortWithForeignKeys reorders the list in place by a
 * depth-first walk over navigation bindings whose properties have foreign keys, and reports
 * whether the walk met a cycle. The walk keys its visited and in-progress sets by target path, so
 * each set's target path should be filled in before the sort runs.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Comparer;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.MutableBoolean;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class EntitySetList extends ListBase implements Iterable<EntitySet> {
	
	public EntitySetList() {
		this(4);
	}
	
	public EntitySetList(int capacity) {
		super(capacity);
	}
	
	public static final EntitySetList empty = new EntitySetList(Integer.MIN_VALUE);
	
		    /**
		     * Only add passes the item through validate; the bulk, insert and set methods store
		     * items unchecked.
		     */
		    public void add(EntitySet newItem) {
			getUntypedList().add(validate(newItem));
		    }
			
		    public void addAll(EntitySetList list) {
			getUntypedList().addAll(list.getUntypedList());
		    }
			
		    /* Add an item and return this. */
		    public EntitySetList addThis(EntitySet newItem) {
			add(newItem);
			return this;
		    }
			
		    public EntitySetList copy() {
			return slice(0);
		    }
			
		    public EntitySet first() {
			return Any_as_data_EntitySet.cast(getUntypedList().first());
		    }
			
	/**
	 * Elements that are not EntitySet are dropped by share.
	 */
	public static EntitySetList from(List<EntitySet> list) {
		return share(new GenericList<EntitySet>(list).toAnyList());
	}
    public EntitySet get(int index) {
		return Any_as_data_EntitySet.cast(getUntypedList().get(index));
	}
    public boolean includes(EntitySet item) {
		return indexOf(item) != -1;
	}
    public int indexOf(EntitySet item) {
		return indexOf(item, 0);
	}
    public int indexOf(EntitySet item, int startIndex) {
		return getUntypedList().indexOf(item, startIndex);
	}
    public void insertAll(int index, EntitySetList list) {
		getUntypedList().insertAll(index, list.getUntypedList());
	}
    public void insertAt(int index, EntitySet item) {
		getUntypedList().insertAt(index, item);
	}
    public Iterator<EntitySet> iterator() {
		return toGeneric().iterator();
	}
    public EntitySet last() {
		return Any_as_data_EntitySet.cast(getUntypedList().last());
	}
	public int lastIndexOf(EntitySet item) {
		// Integer.MAX_VALUE as the start index leaves the backward search unbounded by a
		// caller-given position.
		return lastIndexOf(item, Integer.MAX_VALUE);
	}
    public int lastIndexOf(EntitySet item, int startIndex) {
		return getUntypedList().lastIndexOf(item, startIndex);
	}
    public void set(int index, EntitySet item) {
		getUntypedList().set(index, item);
	}
    public static EntitySetList share(ListBase list) {
		UntypedList src = list.getUntypedList();
		int size = src.length();
		EntitySetList res = new EntitySetList(size);
		boolean skipped = false;
		for (int i = 0; i < size; ++i) {
			Object item = src.get(i);
			if (item instanceof EntitySet) {
				res.add((EntitySet)item);
			} else {
				skipped = true;
			}
		}
		res.shareWith(list, skipped);
		return res;
	}
    public EntitySet single() {
		return Any_as_data_EntitySet.cast(getUntypedList().single());
	}
    public EntitySetList slice(int start) {
		return slice(start, Integer.MAX_VALUE);
	}
    /**
     * startRange and endRange normalize the bounds before end - start sizes the copy.
     */
    public EntitySetList slice(int start, int end) {
		UntypedList untyped = getUntypedList();
		start = untyped.startRange(start);
		end = untyped.endRange(end);
		EntitySetList res = new EntitySetList(end - start);
		res.getUntypedList().addRange(untyped, start, end);
		return res;
	}
    public List<EntitySet> toGeneric() {
		return new GenericList<EntitySet>(this);
	}
    
	/**
	 * Orders by getName, which is the qualified name, not the local name.
	 */
	static class SortByName extends Comparer {
		public static final SortByName singleton = new SortByName();
		public int compare(Object aleft, Object aright) {
			EntitySet left = Any_as_data_EntitySet.cast(aleft);
			EntitySet right = Any_as_data_EntitySet.cast(aright);
			return StringFunction.compareTo(left.getName(), right.getName());
		}
	}
	@Override
	public Comparer getComparer() {
		return SortByName.singleton;
	}
	/**
	 * Returns true when no cycle was found. visited holds finished target paths, onPath those
	 * still being walked, and mb records a cycle. Each pass starts a walk from every set whose
	 * target path is unvisited; a later pass makes no progress once all are visited, which ends
	 * the loop even when duplicate target paths keep visited smaller than length().
	 */
	boolean topSortWithForeignKeys() {
		// simple topological search       
		StringSet visited = new StringSet();
		StringSet onPath = new StringSet();
		EntitySetList sorted = new EntitySetList();
		MutableBoolean mb = new MutableBoolean();
		boolean progress = true;
		while (progress && visited.size() < length()) {
			progress = false;
			for (int i = 0, n = length(); i < n; ++i) {
				EntitySet item = get(i);
				String itemTarget = item.getTargetPath();
				if (!visited.has(itemTarget) && !onPath.has(itemTarget)) {
					topVisitWithForeignKeys(item, visited, onPath, sorted, mb);
					progress = true;
				}
			}
		}
		// Walks emit a set after the sets it points to, so reversing puts each set ahead of its
		// foreign-key targets: with A pointing to B, sorted is [B, A] and becomes [A, B].
		sorted.reverse();
		// The list is rebuilt from sorted, so a second set with an already visited target path is
		// dropped, and bound targets reached from outside the list are added.
		clear();
		addAll(sorted);
		return !mb.getValue();
	}
	/**
	 * Post-order visit: a target path already on the current path means a cycle, so mark is set
	 * and the walk returns instead of recursing forever.
	 */
	private void topVisitWithForeignKeys(EntitySet item, StringSet visited, StringSet onPath, EntitySetList sorted,
				MutableBoolean mark) {
		String  itemTarget = item.getTargetPath();
		if (visited.has(itemTarget)) {
			return;
		} else if (onPath.has(itemTarget)) {
			mark.setValue(true);
			return;
		}
		onPath.add(itemTarget);
		PropertyList navigationProperties = item.getEntityType().getNavigationProperties();
		for (int i = 0, n = navigationProperties.length(); i < n; ++i) {
			Property property = navigationProperties.get(i);
			// Only navigation properties whose hasForeignKeys() returns exactly 1 form an edge,
			// and only when the property name has a binding.
			if (property.hasForeignKeys() == 1) {
				EntitySet target = item.getPathBindings().get(property.getName());
				if (target != null) {
					topVisitWithForeignKeys(target, visited, onPath, sorted, mark);
				}
			}
		}
		// The item becomes visited and leaves the path only after all its targets, which is what
		// makes sorted dependency-first.
		visited.add(itemTarget);
		// The result of delete is discarded through Ignore.
		Ignore.valueOf_boolean(onPath.delete(itemTarget));
		sorted.add(item);
	}
}
