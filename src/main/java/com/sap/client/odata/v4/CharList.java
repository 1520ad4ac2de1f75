/*
 * Holds a growable list of char values, stored as CharValue wrappers inside the untyped list that
 * ListBase provides. Each typed method wraps its argument with CharValue.of or unwraps results
 * with CharValue.unwrap. copy and slice build a new list and copy a range of items across. share
 * builds a CharList from another ListBase by copying out its CharValue items and then calling
 * shareWith. toGeneric and iterator expose the contents as a java.util List of Character through
 * GenericList.OfChar.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class CharList extends ListBase implements Iterable<Character>
{
    public static final CharList empty = new CharList(Integer.MIN_VALUE);

    // Constructors

    public CharList()
    {
        this(4); // Default initial capacity is four elements.
    }

    public CharList(int initialCapacity)
    {
        super(initialCapacity);
    }

    // Operations

    public void add(char item)
    {
        // Only add goes through validate; addAll, insertAt, insertAll and set store into the
        // untyped list directly.
        getUntypedList().add(validate(CharValue.of(item)));
    }

    public void addAll(CharList items)
    {
        getUntypedList().addAll(items.getUntypedList());
    }

    /**
     * Returns this list so calls can be chained; for example new
     * CharList().addThis('a').addThis('b') gives a list of two items.
     */
    public CharList addThis(char item)
    {
        add(item);
        return this;
    }

    public CharList copy()
    {
        return slice(0);
    }

    public char first()
    {
        return CharValue.unwrap(getUntypedList().first());
    }

    /**
     * Wraps the Java list in GenericList.OfChar and converts it to an untyped list, then goes
     * through share to get a CharList.
     */
    public static CharList from(List<Character> items)
    {
        return CharList.share(new GenericList.OfChar(items).toAnyList());
    }

    public char get(int index)
    {
        return CharValue.unwrap(getUntypedList().get(index));
    }

    public boolean includes(char item)
    {
        // indexOf reports a missing item as -1, which is the value this test checks for.
        return indexOf(item) != -1;
    }

    public int indexOf(char item)
    {
        return this.indexOf(item, 0);
    }

    public int indexOf(char item, int from)
    {
        return getUntypedList().indexOf(CharValue.of(item), from);
    }

    public void insertAll(int index, CharList items)
    {
        getUntypedList().insertAll(index, items.getUntypedList());
    }

    public void insertAt(int index, char item)
    {
        getUntypedList().insertAt(index, CharValue.of(item));
    }

    public Iterator<Character> iterator()
    {
        return this.toGeneric().iterator();
    }

    public char last()
    {
        return CharValue.unwrap(getUntypedList().last());
    }

    public int lastIndexOf(char item)
    {
        // Passes Integer.MAX_VALUE as the from position, the counterpart of indexOf passing 0.
        return this.lastIndexOf(item, Integer.MAX_VALUE);
    }

    public int lastIndexOf(char item, int from)
    {
        return getUntypedList().lastIndexOf(CharValue.of(item), from);
    }

    public void set(int index, char item)
    {
        getUntypedList().set(index, CharValue.of(item));
    }

    public static CharList share(ListBase items)
    {
        UntypedList origContent = items.getUntypedList();
        int length = origContent.length();
        // The source length is used as the initial capacity, the most items the copy can receive.
        CharList result = new CharList(length);

        // Set when any source item is not a CharValue; such items are left out of the copy, and
        // the flag is passed on to shareWith.
        boolean allocate = false;
        for (int i = 0; i < length; i += 1)
        {
            Object item = origContent.get(i);
            if (item instanceof CharValue)
            {
                result.add(CharValue.unwrap(item));
            }
            else
            {
                allocate = true;
            }
        }

        result.shareWith(items, allocate);
        return result;
    }

    public char single()
    {
        return CharValue.unwrap(getUntypedList().single());
    }

    public CharList slice(int startIndex)
    {
        return slice(startIndex, Integer.MAX_VALUE);
    }

    public CharList slice(int startIndex, int endIndex)
    {
        UntypedList origContent = getUntypedList();

        // The source list's startRange and endRange turn the requested bounds into actual
        // positions; slice(startIndex) passes Integer.MAX_VALUE as the end.
        int actualStartIndex = origContent.startRange(startIndex);
        int actualEndIndex = origContent.endRange(endIndex);
        int length = actualEndIndex - actualStartIndex;

        // The range length becomes the new list's initial capacity, and addRange then copies the
        // items from actualStartIndex up to actualEndIndex.
        CharList result = new CharList(length);
        result.getUntypedList().addRange(origContent, actualStartIndex, actualEndIndex);
        return result;
    }

    public ListBase /* DataValueList */ toDynamic()
    {
        // Shares this list's contents as a DataValueList tagged with the CHAR item type.
        return DataValueList.share(this).withItemType(BasicType.CHAR);
    }

    public List<Character> toGeneric()
    {
        return new GenericList.OfChar(this);
    }
}
