/*
 * Keeps an ordered list of Parameter items on ListBase's untyped storage, casting each element
 * back to Parameter on read and passing items given to add through validate. The name-based
 * helpers scan the list in order with StringOperator.equal. addFormal removes every same-named
 * entry before appending, with appends without removing, and getRequired returns the first match
 * or throws a 400 DataServiceException. copy and slice build fresh lists sized to the chosen
 * range, while share and from build a list from another list's Parameter items.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class ParameterList extends ListBase implements Iterable<Parameter> {
    /**
     * A single shared static instance, built with Integer.MIN_VALUE as its length instead of a
     * real capacity, so every caller that uses it sees the same object.
     */
    public static final ParameterList empty = new ParameterList(Integer.MIN_VALUE);

    public ParameterList() {
        this(4);
    }

    public ParameterList(int length) {
        super(length);
    }

    public void add(Parameter item) {
        getUntypedList().add(validate(item));
    }

    public void addAll(ParameterList other) {
        getUntypedList().addAll(other.getUntypedList());
    }

    /**
     * Add parameter to the list, removing all parameters with the same
     * name, then append the new parameter.
     */
    public void addFormal(String name, DataType type) {
        // The removal result is discarded through Ignore, so the new parameter is appended whether
        // or not an older one existed, and a later getRequired(name) finds this parameter rather
        // than an earlier one.
        Ignore.valueOf_boolean(remove(name));
        add(newParameterWithType(name, type));
    }

    public ParameterList addThis(Parameter item) {
        add(item);
        return this;
    }

    public ParameterList copy() {
        return slice(0);
    }

    public Parameter first() {
        return Any_as_data_Parameter.cast(getUntypedList().first());
    }

    public static ParameterList from(List<Parameter> list) {
        ListBase result = (new GenericList<Parameter>(list)).toAnyList();
        return share(result);
    }

    public Parameter get(int index) {
        return Any_as_data_Parameter.cast(getUntypedList().get(index));
    }

    /**
     * Linear scan from index 0, so with duplicate names the earliest parameter wins; a parameter
     * appended by with() after an older one of the same name is never returned here.
     */
    public DataValue getRequired(String name) {
        int n = length();
        for (int i = 0; i < n; i += 1) {
            Parameter param = get(i);
            if (StringOperator.equal(param.getName(), name)) {
                return param.getValue();
            }
        }
        // Reached only when no name matched, which includes every lookup on an empty list; the
        // message joins the fixed prefix with the requested name.
        throw DataServiceException.withStatus(400,
            CharBuffer.join2("Missing required parameter: ", name)).safe();
    }

    public ListBase getRequiredList(String name) {
        return Any_as_data_ListBase.cast(getRequired(name));
    }

    public boolean includes(Parameter item) {
        return indexOf(item) != -1;
    }

    public int indexOf(Parameter item) {
        return indexOf(item, 0);
    }

    public int indexOf(Parameter item, int startIndex) {
        return getUntypedList().indexOf(item, startIndex);
    }

    public void insertAll(int index, ParameterList source) {
        getUntypedList().insertAll(index, source.getUntypedList());
    }

    public void insertAt(int index, Parameter item) {
        getUntypedList().insertAt(index, item);
    }

    public Iterator<Parameter> iterator() {
        return toGeneric().iterator();
    }

    public Parameter last() {
        return Any_as_data_Parameter.cast(getUntypedList().last());
    }

    public int lastIndexOf(Parameter item) {
        // Passes the largest int as the start index, the widest start a caller could give.
        return lastIndexOf(item, 0x7fffffff);
    }

    public int lastIndexOf(Parameter item, int startIndex) {
        return getUntypedList().lastIndexOf(item, startIndex);
    }

    /**
     * Returns true if at least one parameter with that name was removed; m holds the live length,
     * so the loop bound shrinks with each removal.
     */
    public boolean remove(String param_name) {
        boolean has_removed = false;
        for (int i = 0, m = length(); i < m; i += 1) {
            Parameter param = get(i);
            if (StringOperator.equal(param.getName(), param_name)) {
                removeAt(i);
                // Stepping i back re-checks the slot just emptied, which now holds the next item;
                // e.g. names [a, a, b] with param_name a: i=0 removes, i returns to 0 and removes
                // again, then b at index 0 stays and m ends at 1.
                i -= 1;
                m -= 1;
                has_removed = true;
            }
        }
        return has_removed;
    }

    public void set(int index, Parameter value) {
        getUntypedList().set(index, value);
    }

    /**
     * Builds a new list from only the Parameter items of source, in their order, and records in
     * has_other_items whether any item of another type was skipped; that flag goes to shareWith
     * together with the source.
     */
    public static ParameterList share(ListBase source) {
        UntypedList source_untyped = source.getUntypedList();
        int n = source_untyped.length();
        ParameterList result = new ParameterList(n);
        boolean has_other_items = false;
        for (int i = 0; i < n; i += 1) {
            Object source_item = source_untyped.get(i);
            if (source_item instanceof Parameter) {
                Parameter item = (Parameter)source_item;
                result.add(item);
            } else {
                has_other_items = true;
            }
        }
        result.shareWith(source, has_other_items);
        return result;
    }

    public Parameter single() {
        return Any_as_data_Parameter.cast(getUntypedList().single());
    }

    public ParameterList slice(int beginIndex) {
        return slice(beginIndex, 0x7fffffff);
    }

    public ParameterList slice(int beginIndex, int endIndex) {
        UntypedList untyped = getUntypedList();
        int from = untyped.startRange(beginIndex);
        int to = untyped.endRange(endIndex);
        // The result is sized to exactly to - from items before the range is copied in.
        ParameterList result = new ParameterList(to - from);
        result.getUntypedList().addRange(untyped, from, to);
        return result;
    }

    public List<Parameter> toGeneric() {
        return new GenericList<Parameter>(this);
    }

    /**
     * Appends without removing same-named parameters, unlike addFormal, and returns this so that
     * calls can chain.
     */
    public ParameterList with(String name, DataValue value) {
        add(newParameterWithValue(name, value));
        return this;
    }

    private static Parameter newParameterWithType(String name, DataType type) {
        Parameter object = new Parameter();
        object.setName(name);
        object.setType(type);
        return object;
    }

    private static Parameter newParameterWithValue(String name, DataValue value) {
        Parameter object = new Parameter();
        object.setName(name);
        object.setValue(value);
        return object;
    }
}
