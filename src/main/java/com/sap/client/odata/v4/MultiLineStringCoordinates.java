/*
 * A typed list of LineStringCoordinates built on ListBase that converts the whole list to and from
 * Well-Known Text of kind MultiLineString. Accessors work on the untyped list from getUntypedList
 * and cast results back with Any_as_data_LineStringCoordinates. share and from build a typed list
 * from other lists by keeping only LineStringCoordinates elements, then link the result to its
 * source with shareWith. formatWKT and parseWKT write and read the form Kind(part,part,...) and
 * hand each part to LineStringCoordinates with its kind prefix turned off.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.Function1;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class MultiLineStringCoordinates extends ListBase implements Iterable<LineStringCoordinates> {
    public MultiLineStringCoordinates() {
        this(4);
    }
    
    public MultiLineStringCoordinates(int capacity) {
        super(capacity);
    }
    
    /**
     * One static instance shared by all callers, created with capacity Integer.MIN_VALUE rather
     * than a real size.
     */
    static public final MultiLineStringCoordinates empty = new MultiLineStringCoordinates(Integer.MIN_VALUE);
    
    /**
     * Only this entry point runs the value through validate before storing it; insertAt and set
     * store their argument directly.
     */
    public void add(LineStringCoordinates value) {
        getUntypedList().add(validate(value));
    }
    
    /**
     * Appends every element of other, in order, after the current elements, working on the two
     * untyped lists.
     */
    public void addAll(MultiLineStringCoordinates other) {
        getUntypedList().addAll(other.getUntypedList());
    }
    
    /**
     * Same as add but returns this list, so calls can be chained.
     */
    public MultiLineStringCoordinates addThis(LineStringCoordinates item) {
        add(item);
        return this;
    }
    
    /**
     * Built by slice(0), which covers position 0 to the end because slice(start) passes
     * Integer.MAX_VALUE as end.
     */
    public MultiLineStringCoordinates copy() {
        return slice(0);
    }
    
    public LineStringCoordinates first() {
        return Any_as_data_LineStringCoordinates.cast(getUntypedList().first());
    }
    
    String formatWKT() {
        return formatWKT(true);
    }
    
    /**
     * Writes the kind name only when withKind is true, then a parenthesised, comma-joined list of
     * each line formatted without its own kind. For lines A and B the result is
     * MultiLineString(a,b), where a and b are A.formatWKT(false) and B.formatWKT(false).
     */
    String formatWKT(boolean withKind) {
        CharBuffer cb = new CharBuffer();
        cb.append(withKind ? "MultiLineString" : "");
        cb.append("(");
        cb.append(
            List_map_MultiLineStringCoordinates_StringList.call(this, new Function1<LineStringCoordinates, String>() {
                public String call(LineStringCoordinates value) {
                    return value.formatWKT(false);
                }
            }
        ).join(","));
        cb.append(")");
        return cb.toString();
    }
    
    /**
     * Wraps the Java list in a GenericList, converts it with toAnyList and passes it to share, so
     * elements that are not LineStringCoordinates are left out.
     */
    static public MultiLineStringCoordinates from(List<LineStringCoordinates> others) {
        return share(new GenericList<LineStringCoordinates>(others).toAnyList());
    }
    
    public LineStringCoordinates get(int at) {
        return Any_as_data_LineStringCoordinates.cast(getUntypedList().get(at));
    }
    
    public boolean includes(LineStringCoordinates value) {
        // indexOf reports -1 when the value is absent, so any other result means present.
        return indexOf(value) != -1;
    }
    
    public int indexOf(LineStringCoordinates value) {
        return indexOf(value, 0);
    }
    
    public int indexOf(LineStringCoordinates value, int from) {
        return getUntypedList().indexOf(value, from);
    }
    
    public void insertAll(int at, MultiLineStringCoordinates others) {
        getUntypedList().insertAll(at, others.getUntypedList());
    }
    
    public void insertAt(int at, LineStringCoordinates value) {
        getUntypedList().insertAt(at, value);
    }
    
    /**
     * Builds a new GenericList through toGeneric on each call and iterates that.
     */
    public Iterator<LineStringCoordinates> iterator() {
        return toGeneric().iterator();
    }
    
    public LineStringCoordinates last() {
        return Any_as_data_LineStringCoordinates.cast(getUntypedList().last());
    }
    
    public int lastIndexOf(LineStringCoordinates value) {
        // Integer.MAX_VALUE as the start position makes the backward search begin at the end of
        // the list.
        return lastIndexOf(value, Integer.MAX_VALUE);
    }
    
    public int lastIndexOf(LineStringCoordinates value, int from) {
        return getUntypedList().lastIndexOf(value, from);
    }
    
    static MultiLineStringCoordinates parseWKT(String value) {
        return parseWKT(value, true);
    }
    
    /**
     * Passes the kind name MultiLineString and withKind to WellKnownText.expectKindParens, and
     * splits its result on commas with WellKnownText.splitWithComma. Each part is parsed as a
     * LineStringCoordinates with its kind turned off, matching what formatWKT writes.
     */
    static MultiLineStringCoordinates parseWKT(String value, boolean withKind) {
        final StringList parts = WellKnownText.splitWithComma(
            WellKnownText.expectKindParens(value, "MultiLineString", withKind)
        );
        
        // Capacity is preset to the number of parts, since each part adds exactly one line.
        MultiLineStringCoordinates lines = new MultiLineStringCoordinates(parts.length());
        for (String part : parts) {
            lines.add(LineStringCoordinates.parseWKT(part, false));
        }
        
        return lines;
    }
    
    public void set(int at, LineStringCoordinates value) {
        getUntypedList().set(at, value);
    }
    
    /**
     * Copies every element of other that is a LineStringCoordinates into a new typed list, in
     * order, and skips anything else; copy becomes true as soon as one element has another type.
     * For example, an untyped list holding line, string, line gives a result of two lines with
     * copy true, and shareWith then receives other and that flag.
     */
    static public MultiLineStringCoordinates share(ListBase other) {
        UntypedList otherList = other.getUntypedList();
        
        final int count = otherList.length();
        MultiLineStringCoordinates result = new MultiLineStringCoordinates(count);
        
        boolean copy = false;
        for (int i = 0; i < count; ++i) {
            Object value = otherList.get(i);
            if (value instanceof LineStringCoordinates) {
                result.add((LineStringCoordinates)value);
            } else {
                copy = true;
            }
        }
        
        result.shareWith(other, copy);
        return result;
    }
    
    public LineStringCoordinates single() {
        return Any_as_data_LineStringCoordinates.cast(getUntypedList().single());
    }
    
    public MultiLineStringCoordinates slice(int start) {
        return slice(start, Integer.MAX_VALUE);
    }
    
    /**
     * startRange and endRange turn start and end into positions in this list. The result's
     * capacity is their difference, and addRange fills it from startPos up to endPos.
     */
    public MultiLineStringCoordinates slice(int start, int end) {
        UntypedList list = getUntypedList();
        
        final int startPos = list.startRange(start);
        final int endPos = list.endRange(end);
        
        MultiLineStringCoordinates result = new MultiLineStringCoordinates(endPos - startPos);
        result.getUntypedList().addRange(list, startPos, endPos);
        
        return result;
    }
    
    /**
     * Wraps this list in a GenericList so it can serve as a java.util.List of
     * LineStringCoordinates.
     */
    public List<LineStringCoordinates> toGeneric() {
        return new GenericList<LineStringCoordinates>(this);
    }
}
