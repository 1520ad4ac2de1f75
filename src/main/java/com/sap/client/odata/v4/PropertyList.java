package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;

import java.util.Iterator;
import java.util.List;

/**
 * Represents a list of properties.
 */
public class PropertyList extends ListBase implements Iterable<Property> {

    /**
     * Orders properties by name only, so two distinct properties with the same name compare as
     * equal in ordering. Both arguments are cast to Property, so this comparer is meant only for
     * lists that hold Property values.
     */
    static class MyComparer extends com.sap.client.odata.v4.core.Comparer {
        public static final MyComparer singleton = new MyComparer();
    
        @Override
        public int compare(Object object1, Object object2) {
            Property value1_ = Any_as_data_Property.cast(object1);
            Property value2_ = Any_as_data_Property.cast(object2);
            
            return com.sap.client.odata.v4.core.StringFunction.compareTo(value1_.getName(), value2_.getName());
        }
    }
    
    /**
     * Equality does not look at names the way MyComparer does. It passes the objects unchanged to
     * NullableObject.equal.
     */
    static class MyEquality extends com.sap.client.odata.v4.core.Equality {
        public static final MyEquality singleton = new MyEquality();
    
        @Override
        public boolean equal(Object object1, Object object2) {
            return com.sap.client.odata.v4.core.NullableObject.equal(object1, object2);
        }
    }

    /**
     * Represents an immutable empty list.
     * 
     * This list cannot be populated.
     */
    public static final PropertyList empty = new PropertyList(Integer.MIN_VALUE);
    
    /**
     * Creates an empty list.
     */
    public PropertyList() {
        // The default constructor reserves room for 4 elements.
        super(4);
    }
    
    /**
     * Creates an empty list with the specified capacity.
     * @param capacity Initial number of list elements to allocate space for.
     */
    public PropertyList(int capacity) {
        super(capacity);
    }
    
    /**
     * Appends the specified element to the end of this list.
     * @param value Element to append.
     */
    public void add(Property value) {
        // Only add (and addThis, through add) passes the value through validate. insertAt, set,
        // addAll and insertAll hand values to the untyped list directly.
        getUntypedList().add(validate(value));
    }
    
    /**
     * Appends all of the elements in the specified list to the end of this list.
     * @param values List containing elements to append.
     */
    public void addAll(PropertyList values) {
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
    public PropertyList addThis(Property value) {
        add(value);
        return this;
    }
    
    /**
     * Returns a copy of this list.
     * 
     * If this is a read-only list, the returned list is a modifiable copy.
     * @return Copy of this list - never a read-only list.
     */
    public PropertyList copy() {
        // This is a full slice, from 0 up to Integer.MAX_VALUE. slice always builds a new
        // PropertyList, so the copy is modifiable even when this list is the read-only empty list.
        return slice(0);
    }
    
    /**
     * Gets the first element of this list.
     * @return First element of this list.
     */
    public Property first() {
        return Any_as_data_Property.cast(getUntypedList().first());
    }
    
    /**
     * Creates a new Property list
     * based on a generic list.
     * 
     * All contents are copied from the generic list to the new typed Property list.
     * @param generic used to create the Property list.
     * @return a new Property list based on the specified generic list.
     */
    public static PropertyList from(List<Property> generic) {
        // The generic list is converted and then passed through share. Any element that fails the
        // instanceof Property test, including null, is dropped rather than copied.
        return PropertyList.share(new GenericList<Property>(generic).toAnyList());
    }
    
    /**
     * Gets the element at the specified index in this list.
     * @param index Index of the element to get.
     * @return Element at the specified index in this list.
     */
    public Property get(int index) {
        return Any_as_data_Property.cast(getUntypedList().get(index));
    }

    /**
     * Gets a comparer for Property objects
     * that orders them by name.
     * @return a Property comparer object.
     */
    @Override
    public com.sap.client.odata.v4.core.Comparer getComparer() {
        return MyComparer.singleton;
    }
    
    /**
     * Gets the equality object for Property objects.
     * @return Equality object that compares Property objects.
     */
    @Override
    public com.sap.client.odata.v4.core.Equality getEquality() {
        return MyEquality.singleton;
    }
    
    /**
     * Indicates whether the specific element is in this list.
     * @param value Value to find.
     * @return {@code true} if the specified value is in this list; otherwise {@code false}.
     */
    public boolean includes(Property value) {
        // This relies on indexOf returning -1 when the value is not found.
        return indexOf(value) != -1;
    }
    
    /**
     * Gets the index of the first occurrence of the specified value in this list.
     * @param value Value to find.
     * @return Index of the first occurrence of the specified value in this list 
     * if the value is found; otherwise -1.
     */
    public int indexOf(Property value) {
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
    public int indexOf(Property value, int offset) {
        return getUntypedList().indexOf(value, offset);
    }
    
    /**
     * Inserts all elements from the specified list into this list, starting at the specified index.
     * @param before Index before which the new elements are added.
     * @param values New elements.
     */
    public void insertAll(int before, PropertyList values) {
        getUntypedList().insertAll(before, values.getUntypedList());
    }
    
    /**
     * Inserts the specified element into this list, at the specified index.
     * @param before Index before which the new element is added.
     * @param value New element.
     */
    public void insertAt(int before, Property value) {
        getUntypedList().insertAt(before, value);
    }
    
    @Override
    public Iterator<Property> iterator() {
        // Each call wraps this list in a new GenericList and iterates over that wrapper.
        return toGeneric().iterator();
    }
    
    /**
     * Gets the last element of this list.
     * @return Last element of this list.
     */
    public Property last() {
        return Any_as_data_Property.cast(getUntypedList().last());
    }
    
    /**
     * Gets the index of the last occurrence of the specified value in this list.
     * @param value Value to find.
     * @return Index of the last occurrence of the specified value in this list 
     * if the value is found; otherwise -1.
     */
    public int lastIndexOf(Property value) {
        // Passing Integer.MAX_VALUE as the offset asks for a search that starts at the very end of
        // the list.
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
    public int lastIndexOf(Property value, int offset) {
        return getUntypedList().lastIndexOf(value, offset);
    }
    
    /**
     * Replaces the element at the specified index, in this list, with the specified element.
     * @param index Index of the element to replace.
     * @param value New element.
     */
    public void set(int index, Property value) {
        getUntypedList().set(index, value);
    }
    
    /**
     * Gets a new Property list
     * that shares elements from another list.
     * 
     * Elements that are not Property objects are skipped.
     * @param list is the source list.
     * @return a new Property list that contains all valid elements.
     */
    public static PropertyList share(ListBase list) {
        // The result is sized to the full source length, even if some elements are skipped later.
        // For example, a source of 5 with one non-Property element gives 4 elements and sets
        // hasInvalid to true.
        com.sap.client.odata.v4.core.UntypedList from = list.getUntypedList();
        int size = from.length();
        
        PropertyList result = new PropertyList(size);
        boolean hasInvalid = false;
        
        for (int i = 0; i < size; i++) {
            Object value = from.get(i);
            
            // A null element fails instanceof, so it is skipped and counts as invalid.
            if (value instanceof Property)
                result.add((Property) value);
            else
                hasInvalid = true;
        }
        
        // shareWith is called only after the copy loop, so the hasInvalid flag it receives covers
        // every element.
        result.shareWith(list, hasInvalid);
        return result;
    }
    
    /**
     * Gets the only element of this list.
     * @return Only element of this list.
     */
    public Property single() {
        return Any_as_data_Property.cast(getUntypedList().single());
    }
    
    /**
     * Returns a new list that is a portion of the source list.
     * @param start Index of the first element
     * of the source range to include in the result.
     * @return A list that is a portion of the source list.
     */
    public PropertyList slice(int start) {
        // Integer.MAX_VALUE as the end lets endRange run the slice to the end of the list.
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
    public PropertyList slice(int start, int end) {
        com.sap.client.odata.v4.core.UntypedList from = getUntypedList();
        // startRange and endRange turn the requested bounds into the actual indices that are
        // copied.
        int i = from.startRange(start);
        int j = from.endRange(end);
        
        // The capacity is the resolved span. For example, if the bounds resolve to 2 and 5, the
        // new list receives 3 elements.
        PropertyList result = new PropertyList(j - i);
        result.getUntypedList().addRange(from, i, j);
        return result;
    }
    
    /**
     * Creates a generic list from this list.
     * Creating a generic list may be useful when using methods
     * that require generic List objects.
     * @return a generic List object with contents from the Property list.
     */
    public List<Property> toGeneric() {
        return new GenericList<Property>(this);
    }
    
}
