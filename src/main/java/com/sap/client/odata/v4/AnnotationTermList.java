/*
 * Typed list of AnnotationTerm over ListBase's untyped list. Reads cast each item through
 * Any_as_data_AnnotationTerm, and writes go straight into the untyped list. share and from build a
 * new typed list that keeps only the AnnotationTerm items and records through shareWith whether
 * anything was dropped. slice and copy produce independent lists filled with addRange.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

@SuppressWarnings({"ucd","checkstyle:typename"})
public class AnnotationTermList
    extends ListBase
    implements Iterable<AnnotationTerm>
{
    public AnnotationTermList()
    {
        this(4);
    }

    public AnnotationTermList(int capacity)
    {
        super(capacity);
    }

    // Built with the Integer.MIN_VALUE sentinel capacity, which ListBase receives unchanged.
    public static final AnnotationTermList empty = new AnnotationTermList(Integer.MIN_VALUE);

    public void add(AnnotationTerm value)
    {
        // Only add and addThis pass the value through validate; insertAt and set store it
        // directly.
        getUntypedList().add(validate(value));
    }

    public void addAll(AnnotationTermList other)
    {
        getUntypedList().addAll(other.getUntypedList());
    }

    /** Adds object to list and returns updated object */
    public AnnotationTermList addThis(AnnotationTerm value)
    {
        add(value);
        return this;
    }

    /** Returns a copy of this list */
    public AnnotationTermList copy()
    {
        // copy is slice(0), whose end of Integer.MAX_VALUE is normalised by endRange.
        return slice(0);
    }

    /** Returns first object */
    public AnnotationTerm first()
    {
        return Any_as_data_AnnotationTerm.cast(getUntypedList().first());
    }

    /** Wraps a generic list */
    public static AnnotationTermList from(List<AnnotationTerm> list)
    {
        // The generic list is wrapped, converted to an any-list and passed through share, so only
        // the AnnotationTerm items are kept.
        return share(new GenericList<AnnotationTerm>(list).toAnyList());
    }

    /** Returns the object at the specified index */
    public AnnotationTerm get(int index)
    {
        return Any_as_data_AnnotationTerm.cast(getUntypedList().get(index));
    }

    public boolean includes(AnnotationTerm object)
    {
        // indexOf returns -1 when the item is not found, which is the test used here.
        return indexOf(object) != -1;
    }

    public int indexOf(AnnotationTerm object)
    {
        return indexOf(object, 0);
    }

    public int indexOf(AnnotationTerm object, int startFrom)
    {
        return getUntypedList().indexOf(object,startFrom);
    }

    public void insertAll(int index, AnnotationTermList other)
    {
        getUntypedList().insertAll(index, other.getUntypedList());
    }

    public void insertAt(int index, AnnotationTerm value)
    {
        getUntypedList().insertAt(index, value);
    }

    @Override
    public Iterator<AnnotationTerm> iterator()
    {
        // Each call builds a new GenericList view and iterates that.
        return toGeneric().iterator();
    }

    /** Returns last item */
    public AnnotationTerm last()
    {
        return Any_as_data_AnnotationTerm.cast(getUntypedList().last());
    }

    public int lastIndexOf(AnnotationTerm object)
    {
        // Passes Integer.MAX_VALUE as the start index and leaves its handling to the untyped
        // list's lastIndexOf.
        return lastIndexOf(object, Integer.MAX_VALUE);
    }

    public int lastIndexOf(AnnotationTerm object, int startFrom)
    {
        return getUntypedList().lastIndexOf(object, startFrom);
    }

    public void set(int index, AnnotationTerm value)
    {
        getUntypedList().set(index, value);
    }

    /** Returns a list with same capacity and items as original (similar to {@link #copy copy} except shared) */
    public static AnnotationTermList share(ListBase original)
    {
        UntypedList src = original.getUntypedList();
        int len = src.length();
        AnnotationTermList newList = new AnnotationTermList(len);
        boolean wasShared = false;
        // Items that are not AnnotationTerm are skipped rather than cast, and any skip sets
        // wasShared for shareWith.
        for(int i=0;i<len;i++)
        {
            Object o = src.get(i);
            if(o instanceof AnnotationTerm)
            {
                newList.add((AnnotationTerm)o);
            }
            else
            {
                wasShared = true;
            }
        }
        newList.shareWith(original, wasShared);
        return newList;
    }

    /** Returns the single item in the list */
    public AnnotationTerm single()
    {
        return Any_as_data_AnnotationTerm.cast(getUntypedList().single());
    }

    public AnnotationTermList slice(int start)
    {
        return slice(start, Integer.MAX_VALUE);
    }

    /** Generates a new list with items from a specified range */
    public AnnotationTermList slice(int start, int end)
    {
        UntypedList list = getUntypedList();
        // Both bounds are normalised by the untyped list before the new list is presized to end
        // minus start.
        start = list.startRange(start);
        end = list.endRange(end);
        AnnotationTermList newList = new AnnotationTermList(end - start);
        newList.getUntypedList().addRange(list, start, end);
        return newList;
    }

    public List<AnnotationTerm> toGeneric()
    {
        return new GenericList<AnnotationTerm>(this);
    }

}
