/*
 * A typed list of CsdlAssociation items over ListBase's untyped storage. Mutators write to the
 * UntypedList directly, and element reads are cast back through Any_as_csdl_CsdlAssociation. share
 * and from adopt foreign lists by copying only CsdlAssociation elements before calling shareWith.
 * slice and copy produce new lists sized to the chosen range.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.ListBase;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

class CsdlAssociationList extends ListBase implements Iterable<CsdlAssociation> {
    /**
     * Static and final, so all callers share one instance created with Integer.MIN_VALUE as its
     * size.
     */
    public static final CsdlAssociationList empty = new CsdlAssociationList(Integer.MIN_VALUE);
    
    public CsdlAssociationList() {
        // The default initial size handed to ListBase is 4.
        this(4);
    }
    
    public CsdlAssociationList(int size) {
        super(size);
    }
    
    public void add(CsdlAssociation item) {
        UntypedList items = getUntypedList();
        
        // Only add runs the item through validate; insertAt and set store their argument directly.
        items.add(validate(item));
    }
    
    public void addAll(CsdlAssociationList items) {
        // Appends the other list's elements in order, without calling validate on each.
        getUntypedList().addAll(items.getUntypedList());
    }
    
    public CsdlAssociationList addThis(CsdlAssociation item) {
        // delegate to method 'add'
        add(item);
        
        return this;
    }
    
    public CsdlAssociationList copy() {
        // delegate to method 'slice'
        return this.slice(0);
    }
    
    public CsdlAssociation first() {
        // Throws CastException when the first element is not a CsdlAssociation, including when it
        // is null.
        return Any_as_csdl_CsdlAssociation.cast(getUntypedList().first());
    }
    
    static public CsdlAssociationList from(List<CsdlAssociation> list) {
        // delegate to method 'GenericList.toAnyList' via method 'share'
        return share((new GenericList<CsdlAssociation>(list)).toAnyList());
    }
    
    public CsdlAssociation get(int index) {
        return Any_as_csdl_CsdlAssociation.cast(getUntypedList().get(index));
    }
    
    public boolean includes(CsdlAssociation item) {
        // delegate to method 'indexOf'
        return (this.indexOf(item) != -1);
    }
    
    public int indexOf(CsdlAssociation item) {
        // delegate to method 'indexOf'
        return this.indexOf(item, 0);
    }
    
    public int indexOf(CsdlAssociation item, int startIndex) {
        // Searches from startIndex; the one-argument form starts at 0.
        return getUntypedList().indexOf(item, startIndex);
    }
    
    public void insertAll(int index, CsdlAssociationList items) {
        getUntypedList().insertAll(index, items.getUntypedList());
    }
    
    public void insertAt(int index, CsdlAssociation item) {
        UntypedList items = getUntypedList();
        
        items.insertAt(index, item);
    }
    
    @Override
    public Iterator<CsdlAssociation> iterator() {
        // delegate to method 'toGeneric'
        return toGeneric().iterator();
    }
    
    public CsdlAssociation last() {
        return Any_as_csdl_CsdlAssociation.cast(getUntypedList().last());
    }
    
    public int lastIndexOf(CsdlAssociation item) {
        // delegate to method 'lastIndexOf'
        return this.lastIndexOf(item, Integer.MAX_VALUE);
    }
    
    public int lastIndexOf(CsdlAssociation item, int lastIndex) {
        return getUntypedList().lastIndexOf(item, lastIndex);
    }
    
    public void set(int index, CsdlAssociation item) {
        UntypedList items = getUntypedList();
        
        items.set(index, item);
    }
    
    static public CsdlAssociationList share(ListBase items) {
        UntypedList any_items = items.getUntypedList();
        
        int count = any_items.length();
        // The capacity is the source length. With 4 source items of which 1 is another type, 3 are
        // added and wrongType is set to true.
        CsdlAssociationList typed_items = new CsdlAssociationList(count);
        boolean wrongType = false;
        for (int i = 0; i < count; ++i) {
            Object any_item = any_items.get(i);
            if (any_item instanceof CsdlAssociation) {
                // delegate to method 'add'
                typed_items.add((CsdlAssociation)(any_item));
            }
            else {
                wrongType = true;
            }
        }
        
        // delegate to method 'ListBase.shareWith'
        typed_items.shareWith(items, wrongType);
        
        return typed_items;
    }
    
    public CsdlAssociation single() {
        return Any_as_csdl_CsdlAssociation.cast(getUntypedList().single());
    }
    
    public CsdlAssociationList slice(int beginIndex) {
        // delegate to method 'slice'
        return this.slice(beginIndex, Integer.MAX_VALUE);
    }
    
    public CsdlAssociationList slice(int beginIndex, int endIndex) {
        UntypedList items = getUntypedList();
        
        // Indices are normalized before the capacity endIndex minus beginIndex is computed, and
        // that capacity sizes the new list.
        beginIndex = items.startRange(beginIndex);
        endIndex = items.endRange(endIndex);
        CsdlAssociationList result = new CsdlAssociationList(endIndex - beginIndex);
        // addRange copies the chosen span of elements into the new list.
        result.getUntypedList().addRange(items, beginIndex, endIndex);
        
        return result;
    }
    
    public List<CsdlAssociation> toGeneric() {
        // Returns a GenericList view over this list, which iterator also relies on.
        return new GenericList<CsdlAssociation>(this);
    }
}
