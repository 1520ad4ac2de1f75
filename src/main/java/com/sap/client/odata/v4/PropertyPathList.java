package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;

import java.util.Iterator;
import java.util.List;

/**
 * Represents a list of property path values.
 */
public class PropertyPathList extends ListBase implements Iterable<PropertyPath> {

    /**
     * Represents an immutable empty list.
     * 
     * This list cannot be populated.
     */
    public static final PropertyPathList empty = new PropertyPathList(Integer.MIN_VALUE);
    
    /**
     * Creates an empty list.
     */
    public PropertyPathList() {
        // The default constructor reserves room for 4 elements. This list does not override the
        // comparer or equality.
        super(4);
    }
    
    /**
     * Creates an empty list with the specified capacity.
     * @param capacity Initial number of list elements to allocate space for.
     */
    public PropertyPathList(int capacity) {
        super(capacity);
    }
    
    /**
     * Appends the specified element to the end of this list.
     * @param value Element to append.
     */
    public void add(PropertyPath value) {
        // Only add (and addThis) passes the value through validate. insertAt, set, addAll and
        // insertAll do not.
        getUntypedList().add(validate(value));
    }
    
    /**
     * Appends all of the elements in the specified list to the end of this list.
     * @param values List containing elements to append.
     */
    public void addAll(PropertyPathList values) {
        getUntypedList().addAll(values.getUntypedList());
    }
    
    /**
     * Appends the specified element to the end of this list.
     * 
     * Use this method to add extra values to the list in a single expression:
     * @code
     * alpha.addThis(a).addThis(b);
     * @endcode
     * @param value Element to append.
     * @return This list, with the specified value appended to its end.
     */
    public PropertyPathList addThis(PropertyPath value) {
        add(value);
        return this;
    }
    
    /**
     * Returns a copy of this list.
     * 
     * If this is a read-only list, the returned list is a modifiable copy.
     * @return Copy of this list - never a read-only list.
     */
    public PropertyPathList copy() {
        // This is a full slice into a new list, so the copy is modifiable even when taken from the
        // read-only empty list.
        return slice(0);
    }
    
    /**
     * Gets the first element of this list.
     * @return First element of this list.
     */
    public PropertyPath first() {
        return Any_as_data_PropertyPath.cast(getUntypedList().first());
    }
    
    /**
     * Creates a new PropertyPath list
     * based on a generic list.
     * 
     * All contents are copied from the generic list to the new typed PropertyPath list.
     * @param generic used to create the PropertyPath list.
     * @return a new PropertyPath list based on the specified generic list.
     */
    public static PropertyPathList from(List<PropertyPath> generic) {
        // Elements that are not PropertyPath objects, including null, are dropped by share.
        return PropertyPathList.share(new GenericList<PropertyPath>(generic).toAnyList());
    }
    
    /**
     * Gets the element at the specified index in this list.
     * @param index Index of the element to get.
     * @return Element at the specified index in this list.
     */
    public PropertyPath get(int index) {
        return Any_as_data_PropertyPath.cast(getUntypedList().get(index));
    }

    /**
     * Indicates whether the specific element is in this list.
     * @param value Value to find.
     * @return {@code true} if the specified value is in this list; otherwise {@code false}.
     */
    public boolean includes(PropertyPath value) {
        // This relies on indexOf returning -1 when the value is absent.
        return indexOf(value) != -1;
    }
    
    /**
     * Gets the index of the first occurrence of the specified value in this list.
     * @param value Value to find.
     * @return Index of the first occurrence of the specified value in this list 
     * if the value is found; otherwise -1.
     */
    public int indexOf(PropertyPath value) {
        return indexOf(value, 0);
    }
    
    /**
     * Gets the index of the first occurrence of the specified value in this list, starting the search at the
     * specified offset.
     * @param value Value to find.
     * @param offset Offset at which the search starts.
     * @return Index of the first occurrence of the specified value in this list 
     * if the value is found after the specified offset; otherwise -1.
     */
    public int indexOf(PropertyPath value, int offset) {
        return getUntypedList().indexOf(value, offset);
    }
    
    /**
     * Inserts all elements from the specified list into this list, starting at the specified index.
     * @param before Index before which the new elements are added.
     * @param values New elements.
     */
    public void insertAll(int before, PropertyPathList values) {
        getUntypedList().insertAll(before, values.getUntypedList());
    }
    
    /**
     * Inserts the specified element into this list, at the specified index.
     * @param before Index before which the new element is added.
     * @param value New element.
     */
    public void insertAt(int before, PropertyPath value) {
        getUntypedList().insertAt(before, value);
    }
    
    @Override
    public Iterator<PropertyPath> iterator() {
        // Each call iterates over a new GenericList wrapper of this list.
        return toGeneric().iterator();
    }
    
    /**
     * Gets the last element of this list.
     * @return Last element of this list.
     */
    public PropertyPath last() {
        return Any_as_data_PropertyPath.cast(getUntypedList().last());
    }
    
    /**
     * Gets the index of the last occurrence of the specified value in this list.
     * @param value Value to find.
     * @return Index of the last occurrence of the specified value in this list 
     * if the value is found; otherwise -1.
     */
    public int lastIndexOf(PropertyPath value) {
        // Integer.MAX_VALUE as the offset starts the backward search at the end.
        return lastIndexOf(value, Integer.MAX_VALUE);
    }
    
    /**
     * Gets the index of the last occurrence of the specified value in this list, starting the search at the
     * specified offset.
     * @param value Value to find.
     * @param offset Offset at which the search starts.
     * @return Index of the last occurrence of the specified value in this list 
     * if the value is found before the specified offset; otherwise -1.
     */
    public int lastIndexOf(PropertyPath value, int offset) {
        return getUntypedList().lastIndexOf(value, offset);
    }
    
    /**
     * Replaces the element at the specified index, in this list, with the specified element.
     * @param index Index of the element to replace.
     * @param value New element.
     */
    public void set(int index, PropertyPath value) {
        getUntypedList().set(index, value);
    }
    
    /**
     * Gets a new PropertyPath list
     * that shares elements from another list.
     * 
     * Elements that are not PropertyPath objects are skipped.
     * @param list is the source list.
     * @return a new PropertyPath list that contains all valid elements.
     */
    public static PropertyPathList share(ListBase list) {
        // The result is sized to the source length. Skipped non-PropertyPath elements only set
        // hasInvalid.
        com.sap.client.odata.v4.core.UntypedList from = list.getUntypedList();
        int size = from.length();
        
        PropertyPathList result = new PropertyPathList(size);
        boolean hasInvalid = false;
        
        for (int i = 0; i < size; i++) {
            Object value = from.get(i);
            
            if (value instanceof PropertyPath)
                result.add((PropertyPath) value);
            else
                hasInvalid = true;
        }
        
        // shareWith runs after the loop, so it receives a flag that covers every element.
        result.shareWith(list, hasInvalid);
        return result;
    }
    
    /**
     * Gets the only element of this list.
     * @return Only element of this list.
     */
    public PropertyPath single() {
        return Any_as_data_PropertyPath.cast(getUntypedList().single());
    }
    
    /**
     * Returns a new list that is a portion of the source list.
     * @param start Index of the first element
     * of the source range to include in the result.
     * @return A list that is a portion of the source list.
     */
    public PropertyPathList slice(int start) {
        // Integer.MAX_VALUE as the end runs the slice to the end of the list.
        return slice(start, Integer.MAX_VALUE);
    }
    
    /**
     * Returns a new list that is a portion of the source list.
     * @param start Index of the first element
     * of the source range to include in the result.
     * @param end Index that follows the last element
     * of the source range to include in the result.
     * @return A list that is a portion of the source list.
     */
    public PropertyPathList slice(int start, int end) {
        com.sap.client.odata.v4.core.UntypedList from = getUntypedList();
        // The bounds are resolved to real indices first. The capacity is their difference, for
        // example 2 and 5 give 3.
        int i = from.startRange(start);
        int j = from.endRange(end);
        
        PropertyPathList result = new PropertyPathList(j - i);
        result.getUntypedList().addRange(from, i, j);
        return result;
    }
    
    /**
     * Creates a generic list from this list.
     * Creating a generic list may be useful when using methods
     * that require generic List objects.
     * @return a generic List object with contents from the PropertyPathList.
     */
    public List<PropertyPath> toGeneric() {
        return new GenericList<PropertyPath>(this);
    }
    
}
