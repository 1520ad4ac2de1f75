/*
 * A typed list of PointCoordinates built on ListBase that converts the whole list to and from
 * Well-Known Text of kind MultiPoint. Reads go through the untyped list from getUntypedList and
 * are cast back with Any_as_data_PointCoordinates. share and from keep only PointCoordinates
 * elements of another list and then call shareWith on the result. formatWKT and parseWKT write and
 * read MultiPoint(p,p,...) and delegate each point to PointCoordinates.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.Function1;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class MultiPointCoordinates extends ListBase implements Iterable<PointCoordinates> {
    public MultiPointCoordinates() {
        this(4);
    }
    
    public MultiPointCoordinates(int capacity) {
        super(capacity);
    }
    
    /**
     * One static instance shared by all callers, created with capacity Integer.MIN_VALUE rather
     * than a real size.
     */
    static public final MultiPointCoordinates empty = new MultiPointCoordinates(Integer.MIN_VALUE);
    
    /**
     * Only add passes the value through validate before storing; insertAt and set store their
     * argument directly.
     */
    public void add(PointCoordinates value) {
        getUntypedList().add(validate(value));
    }
    
    public void addAll(MultiPointCoordinates other) {
        getUntypedList().addAll(other.getUntypedList());
    }
    
    /**
     * Same as add but returns this list, so calls can be chained.
     */
    public MultiPointCoordinates addThis(PointCoordinates value) {
        add(value);
        return this;
    }
    
    /**
     * Built by slice(0), which copies from position 0 up to Integer.MAX_VALUE, that is, to the
     * end.
     */
    public MultiPointCoordinates copy() {
        return slice(0);
    }
    
    public PointCoordinates first() {
        return Any_as_data_PointCoordinates.cast(getUntypedList().first());
    }
    
    String formatWKT() {
        return formatWKT(true);
    }
    
    /**
     * The kind name is written only when withKind is true. Each point is formatted with
     * formatWKT(false, true) and the pieces are joined with commas inside one pair of parentheses,
     * so points P and Q give MultiPoint(p,q) with p and q their own formatted text.
     */
    String formatWKT(boolean withKind) {
        CharBuffer cb = new CharBuffer();
        cb.append(withKind ? "MultiPoint" : "");
        cb.append("(");
        cb.append(
            List_map_MultiPointCoordinates_StringList.call(this, new Function1<PointCoordinates, String>() {
                public String call(PointCoordinates value) {
                    return value.formatWKT(false, true);
                }
            }
        ).join(","));
        cb.append(")");
        return cb.toString();
    }
    
    /**
     * Goes through GenericList and toAnyList into share, which drops any element that is not a
     * PointCoordinates.
     */
    static public MultiPointCoordinates from(List<PointCoordinates> others) {
        return share(new GenericList<PointCoordinates>(others).toAnyList());
    }
    
    public PointCoordinates get(int at) {
        return Any_as_data_PointCoordinates.cast(getUntypedList().get(at));
    }
    
    public boolean includes(PointCoordinates value) {
        // Relies on indexOf returning -1 for a missing value.
        return indexOf(value) != -1;
    }
    
    public int indexOf(PointCoordinates value) {
        return indexOf(value, 0);
    }
    
    public int indexOf(PointCoordinates value, int from) {
        return getUntypedList().indexOf(value, from);
    }
    
    public void insertAll(int at, MultiPointCoordinates others) {
        getUntypedList().insertAll(at, others.getUntypedList());
    }
    
    public void insertAt(int at, PointCoordinates value) {
        getUntypedList().insertAt(at, value);
    }
    
    /**
     * Each call wraps this list in a new GenericList via toGeneric and returns that list's
     * iterator.
     */
    public Iterator<PointCoordinates> iterator() {
        return toGeneric().iterator();
    }
    
    public PointCoordinates last() {
        return Any_as_data_PointCoordinates.cast(getUntypedList().last());
    }
    
    public int lastIndexOf(PointCoordinates value) {
        // Starting from Integer.MAX_VALUE makes the backward search cover the whole list.
        return lastIndexOf(value, Integer.MAX_VALUE);
    }
    
    public int lastIndexOf(PointCoordinates value, int from) {
        return getUntypedList().lastIndexOf(value, from);
    }
    
    static MultiPointCoordinates parseWKT(String value) {
        return parseWKT(value, true);
    }
    
    /**
     * Hands the text, the kind name MultiPoint and withKind to WellKnownText.expectKindParens, and
     * splits the result on commas with WellKnownText.splitWithComma. Every part is parsed by
     * PointCoordinates.parseWKT with its kind off, so the capacity can be set to the part count.
     */
    static MultiPointCoordinates parseWKT(String value, boolean withKind) {
        final StringList parts = WellKnownText.splitWithComma(
            WellKnownText.expectKindParens(value, "MultiPoint", withKind)
        );
        
        MultiPointCoordinates points = new MultiPointCoordinates(parts.length());
        for (String part : parts) {
            points.add(PointCoordinates.parseWKT(part, false));
        }
        
        return points;
    }
    
    public void set(int at, PointCoordinates value) {
        getUntypedList().set(at, value);
    }
    
    /**
     * Adds, in order, each element of other that is a PointCoordinates, and sets copy when any
     * element is of another type. For example, point, number, point gives two points and copy
     * true. shareWith then links the result to other, passing that flag.
     */
    static public MultiPointCoordinates share(ListBase other) {
        UntypedList otherList = other.getUntypedList();
        
        final int count = otherList.length();
        MultiPointCoordinates result = new MultiPointCoordinates(count);
        
        boolean copy = false;
        for (int i = 0; i < count; ++i) {
            Object value = otherList.get(i);
            if (value instanceof PointCoordinates) {
                result.add((PointCoordinates)value);
            } else {
                copy = true;
            }
        }
        
        result.shareWith(other, copy);
        return result;
    }
    
    public PointCoordinates single() {
        return Any_as_data_PointCoordinates.cast(getUntypedList().single());
    }
    
    public MultiPointCoordinates slice(int start) {
        return slice(start, Integer.MAX_VALUE);
    }
    
    /**
     * Positions come from startRange and endRange, and the result is sized to endPos minus
     * startPos before addRange copies that range.
     */
    public MultiPointCoordinates slice(int start, int end) {
        UntypedList list = getUntypedList();
        
        final int startPos = list.startRange(start);
        final int endPos = list.endRange(end);
        
        MultiPointCoordinates result = new MultiPointCoordinates(endPos - startPos);
        result.getUntypedList().addRange(list, startPos, endPos);
        
        return result;
    }
    
    /**
     * Wraps this list in a GenericList so it can serve as a java.util.List of PointCoordinates.
     */
    public List<PointCoordinates> toGeneric() {
        return new GenericList<PointCoordinates>(this);
    }
}
