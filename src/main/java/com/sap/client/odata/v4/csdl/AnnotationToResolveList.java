/*
 * A typed list of AnnotationToResolve items layered over ListBase's untyped storage. Writes go
 * straight to the UntypedList. Reads cast each element back through
 * Any_as_csdl_AnnotationToResolve. share and from wrap foreign lists by copying only matching
 * items and then calling shareWith. slice, copy and toGeneric build new lists or views from the
 * same storage.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.ListBase;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

class AnnotationToResolveList extends ListBase implements Iterable<AnnotationToResolve> {
    /**
     * A single static instance, built with Integer.MIN_VALUE as its size, so every caller of empty
     * gets the same object.
     */
    public static final AnnotationToResolveList empty = new AnnotationToResolveList(Integer.MIN_VALUE);
    
    public AnnotationToResolveList() {
        // The no-argument constructor passes an initial size of 4 to ListBase.
        this(4);
    }
    
    public AnnotationToResolveList(int size) {
        super(size);
    }
    
    public void add(AnnotationToResolve item) {
        UntypedList items = getUntypedList();
        
        // Unlike insertAt and set, add passes the item through validate and stores whatever
        // validate returns.
        items.add(validate(item));
    }
    
    public void addAll(AnnotationToResolveList items) {
        // Appends the other list's untyped items in order, without calling validate on each.
        getUntypedList().addAll(items.getUntypedList());
    }
    
    public AnnotationToResolveList addThis(AnnotationToResolve item) {
        // delegate to method 'add'
        add(item);
        
        return this;
    }
    
    public AnnotationToResolveList copy() {
        // delegate to method 'slice'
        return this.slice(0);
    }
    
    public AnnotationToResolve first() {
        // The cast helper throws CastException if the stored element is not an
        // AnnotationToResolve, and null fails that instanceof test too.
        return Any_as_csdl_AnnotationToResolve.cast(getUntypedList().first());
    }
    
    static public AnnotationToResolveList from(List<AnnotationToResolve> list) {
        // delegate to method 'GenericList.toAnyList' via method 'share'
        return share((new GenericList<AnnotationToResolve>(list)).toAnyList());
    }
    
    public AnnotationToResolve get(int index) {
        return Any_as_csdl_AnnotationToResolve.cast(getUntypedList().get(index));
    }
    
    public boolean includes(AnnotationToResolve item) {
        // delegate to method 'indexOf'
        return (this.indexOf(item) != -1);
    }
    
    public int indexOf(AnnotationToResolve item) {
        // delegate to method 'indexOf'
        return this.indexOf(item, 0);
    }
    
    public int indexOf(AnnotationToResolve item, int startIndex) {
        // The search begins at startIndex; the one-argument overload starts at 0.
        return getUntypedList().indexOf(item, startIndex);
    }
    
    public void insertAll(int index, AnnotationToResolveList items) {
        getUntypedList().insertAll(index, items.getUntypedList());
    }
    
    public void insertAt(int index, AnnotationToResolve item) {
        UntypedList items = getUntypedList();
        
        items.insertAt(index, item);
    }
    
    @Override
    public Iterator<AnnotationToResolve> iterator() {
        // delegate to method 'toGeneric'
        return toGeneric().iterator();
    }
    
    public AnnotationToResolve last() {
        return Any_as_csdl_AnnotationToResolve.cast(getUntypedList().last());
    }
    
    public int lastIndexOf(AnnotationToResolve item) {
        // delegate to method 'lastIndexOf'
        return this.lastIndexOf(item, Integer.MAX_VALUE);
    }
    
    public int lastIndexOf(AnnotationToResolve item, int lastIndex) {
        return getUntypedList().lastIndexOf(item, lastIndex);
    }
    
    public void set(int index, AnnotationToResolve item) {
        UntypedList items = getUntypedList();
        
        items.set(index, item);
    }
    
    static public AnnotationToResolveList share(ListBase items) {
        UntypedList any_items = items.getUntypedList();
        
        int count = any_items.length();
        // The capacity equals the source count, so it is exact when every element matches. For
        // example, with 3 source items where the second is of another type, 2 are added and
        // wrongType becomes true.
        AnnotationToResolveList typed_items = new AnnotationToResolveList(count);
        boolean wrongType = false;
        for (int i = 0; i < count; ++i) {
            Object any_item = any_items.get(i);
            if (any_item instanceof AnnotationToResolve) {
                // delegate to method 'add'
                typed_items.add((AnnotationToResolve)(any_item));
            }
            else {
                wrongType = true;
            }
        }
        
        // delegate to method 'ListBase.shareWith'
        typed_items.shareWith(items, wrongType);
        
        return typed_items;
    }
    
    public AnnotationToResolve single() {
        return Any_as_csdl_AnnotationToResolve.cast(getUntypedList().single());
    }
    
    public AnnotationToResolveList slice(int beginIndex) {
        // delegate to method 'slice'
        return this.slice(beginIndex, Integer.MAX_VALUE);
    }
    
    public AnnotationToResolveList slice(int beginIndex, int endIndex) {
        UntypedList items = getUntypedList();
        
        // Both indices are normalized by the untyped list before the result's capacity, endIndex
        // minus beginIndex, is computed.
        beginIndex = items.startRange(beginIndex);
        endIndex = items.endRange(endIndex);
        AnnotationToResolveList result = new AnnotationToResolveList(endIndex - beginIndex);
        // addRange copies the elements from beginIndex up to endIndex into the fresh list.
        result.getUntypedList().addRange(items, beginIndex, endIndex);
        
        return result;
    }
    
    public List<AnnotationToResolve> toGeneric() {
        // Wraps this list in a GenericList; iterator uses the same wrapper.
        return new GenericList<AnnotationToResolve>(this);
    }
}
