/*
 * A typed list of TransformValue items kept in the untyped list that ListBase exposes through
 * getUntypedList. Reads such as get, first, last and single fetch the untyped element and cast it
 * with Any_as_data_TransformValue.cast, while writes store the TransformValue object itself. New
 * lists come from the constructors, from slice and copy, or from share and from, which rebuild a
 * list out of another ListBase.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public
class TransformValueList extends ListBase
    implements Iterable<TransformValue>
{

public static final TransformValueList
    empty = new TransformValueList(Integer.MIN_VALUE);

public TransformValueList()
{
    this(4);
}

public TransformValueList(int capacity)
{
    super(capacity);
}

public
void add(TransformValue value)
{
    // Only add passes the value through validate before storing it; insertAt, set and the bulk
    // methods store items as given.
    getUntypedList().add(validate(value));
}

public
void addAll(TransformValueList other)
{
    getUntypedList().addAll(other.getUntypedList());
}

public
TransformValueList addThis(TransformValue value)
{
    this.add(value);
    return this;
}

public
TransformValueList copy()
{
    return this.slice(0);
}

public
TransformValue first()
{
    return Any_as_data_TransformValue.cast(getUntypedList().first());
}

public static
TransformValueList from(List<TransformValue> genericList)
{
    // The Java list is wrapped in a GenericList and turned into an any-list, which share then
    // copies into a new TransformValueList.
    return share(new GenericList<TransformValue>(genericList).toAnyList());
}

public
TransformValue get(int index)
{
    return Any_as_data_TransformValue.cast(getUntypedList().get(index));
}

public
boolean includes(TransformValue item)
{
    return (this.indexOf(item) != -1);
}

public
int indexOf(TransformValue item)
{
    return this.indexOf(item, 0);
}

public
int indexOf(TransformValue item, int startIndex)
{
    return getUntypedList().indexOf(item, startIndex);
}

public
void insertAll(int index, TransformValueList items)
{
    getUntypedList().insertAll(index, items.getUntypedList());
}

public
void insertAt(int index, TransformValue item)
{
    getUntypedList().insertAt(index, item);
}

public
Iterator<TransformValue> iterator()
{
    // A new GenericList wrapper is built on every call, and the iterator walks this list through
    // it.
    return this.toGeneric().iterator();
}

public
TransformValue last()
{
    return Any_as_data_TransformValue.cast(getUntypedList().last());
}

public
int lastIndexOf(TransformValue item)
{
    // Integer.MAX_VALUE is passed as the start index so the caller need not know the length; the
    // untyped list's lastIndexOf interprets that bound.
    return this.lastIndexOf(item, Integer.MAX_VALUE);
}

public
int lastIndexOf(TransformValue item, int startIndex)
{
    return getUntypedList().lastIndexOf(item, startIndex);
}

public
void set(int index, TransformValue value)
{
    getUntypedList().set(index, value);
}

public static
TransformValueList share(ListBase other)
{
    // Builds a new list sized to other's length and copies across only the items that are
    // TransformValue instances, each going through add. Any other item is skipped and recorded in
    // hasOtherItems, e.g. the untyped list [tv1, "x", tv2] gives [tv1, tv2] with the flag true.
    UntypedList otherList = other.getUntypedList();
    int len = otherList.length();
    TransformValueList result = new TransformValueList(len);
    boolean hasOtherItems = false;
    for (int i = 0; i < len; ++i) {
        Object item = otherList.get(i);
        if (item instanceof TransformValue) {
            result.add((TransformValue) item);
        } else {
            hasOtherItems = true;
        }
    }
    // shareWith runs after the copy, with the flag telling it whether any item of other was left
    // out.
    result.shareWith(other, hasOtherItems);
    return result;
}

public
TransformValue single()
{
    return Any_as_data_TransformValue.cast(getUntypedList().single());
}

public
TransformValueList slice(int startIndex)
{
    return this.slice(startIndex, Integer.MAX_VALUE);
}

public
TransformValueList slice(int startIndex, int endIndex)
{
    UntypedList otherList = getUntypedList();
    // len holds the start position from startRange and end holds the end position from endRange.
    // The new list is sized end - len and filled with that range, so copy builds a new
    // TransformValueList from position 0 to the Integer.MAX_VALUE bound as endRange resolves it.
    int len = otherList.startRange(startIndex);
    int end = otherList.endRange(endIndex);
    TransformValueList result = new TransformValueList(end - len);
    UntypedList resultList = result.getUntypedList();
    resultList.addRange(otherList, len, end);
    return result;
}

public
List<TransformValue> toGeneric()
{
    return new GenericList<TransformValue>(this);
}

} // TransformValueList
