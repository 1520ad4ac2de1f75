/*
 * Wraps a backing UntypedList from ListBase as a list of arbitrary objects, and reads elements
 * back through ObjectAsAny.cast. Single adds go through validate before they are stored, while
 * bulk adds and inserts pass the other list's backing list straight across. The static share and
 * from build a new list from any ListBase or java.util.List, keeping only elements that
 * ObjectIsAny accepts. slice and copy build fresh lists holding a range of this list's elements.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.ObjectAsAny;
import com.sap.client.odata.v4.core.ObjectIsAny;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**
 * Represents a list of any objects.
 */
public class AnyList extends ListBase implements Iterable<Object>
{
    public AnyList()
    {
        this(4);
    }

    public AnyList(final int size)
    {
        super(size);
    }

    public void add(final Object value)
    {
        this.getUntypedList().add(this.validate(value));
    }

    public void addAll(final AnyList list)
    {
        this.getUntypedList().addAll(list.getUntypedList());
    }

    public AnyList addThis(final Object value)
    {
        this.add(value);
        return this;
    }

    public AnyList copy()
    {
        return this.slice(0);
    }

    public Object first()
    {
        return ObjectAsAny.cast(this.getUntypedList().first());
    }

    public static AnyList from(final List<Object> list)
    {
        // The java.util.List is wrapped in a GenericList and converted with toAnyList, then share
        // filters it, so elements that ObjectIsAny rejects are dropped from the result.
        return share(new GenericList<>(list).toAnyList());
    }

    public Object get(final int index)
    {
        return ObjectAsAny.cast(this.getUntypedList().get(index));
    }

    public boolean includes(final Object value)
    {
        return this.indexOf(value) != -1;
    }

    public int indexOf(final Object value)
    {
        return this.indexOf(value, 0);
    }

    public int indexOf(final Object value, final int fromIndex)
    {
        return this.getUntypedList().indexOf(value, fromIndex);
    }

    public void insertAll(final int index, final AnyList list)
    {
        this.getUntypedList().insertAll(index, list.getUntypedList());
    }

    public void insertAt(final int index, final Object value)
    {
        this.getUntypedList().insertAt(index, value);
    }

    @Override
    public Iterator<Object> iterator()
    {
        // Each call wraps this list in a new GenericList and returns that list's iterator.
        return this.toGeneric().iterator();
    }

    public Object last()
    {
        return ObjectAsAny.cast(this.getUntypedList().last());
    }

    public int lastIndexOf(final Object value)
    {
        return this.lastIndexOf(value, Integer.MAX_VALUE);
    }

    public int lastIndexOf(final Object value, final int fromIndex)
    {
        return this.getUntypedList().lastIndexOf(value, fromIndex);
    }

    public void set(final int index, final Object value)
    {
        this.getUntypedList().set(index, value);
    }

    public static AnyList share(final ListBase list)
    {
        final UntypedList untypedList = list.getUntypedList();
        final int length = untypedList.length();
        // partly records whether any element was left out, for example a source of 3 values where
        // one fails ObjectIsAny.check gives a 2-element list with partly true; shareWith then
        // receives the source together with that flag.
        boolean partly = false;
        final AnyList anyList = new AnyList(length);

        for (int index = 0; index < length; index++)
        {
            final Object value = untypedList.get(index);

            if (ObjectIsAny.check(value))
                anyList.add(value);
            else
                partly = true;
        }

        anyList.shareWith(list, partly);
        return anyList;
    }

    public Object single()
    {
        return ObjectAsAny.cast(this.getUntypedList().single());
    }

    public AnyList slice(final int begin)
    {
        return this.slice(begin, Integer.MAX_VALUE);
    }

    public AnyList slice(final int begin, final int end)
    {
        final UntypedList untyped = this.getUntypedList();
        // startRange and endRange turn begin and end into the bounds actually copied, so the new
        // list is sized until - from; copy arrives here as slice(0, Integer.MAX_VALUE).
        final int from = untyped.startRange(begin);
        final int until = untyped.endRange(end);
        final AnyList anyList = new AnyList(until - from);
        anyList.getUntypedList().addRange(untyped, from, until);
        return anyList;
    }

    public List<Object> toGeneric()
    {
        return new GenericList<>(this);
    }

    /**
     * Shared instance built with the size Integer.MIN_VALUE, the same value AnyMap uses to choose
     * its empty backing map.
     */
    public final static AnyList empty = new AnyList(Integer.MIN_VALUE);
}
