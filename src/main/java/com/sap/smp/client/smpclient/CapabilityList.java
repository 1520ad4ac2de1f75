/*
 * Typed list of Capability entities layered over the untyped list that ListBase holds. Writes go
 * into getUntypedList(), and the single-item reads first, get, last and single pass their result
 * through the cast helper, so a foreign item fails with CastException when it is read. share
 * builds a typed list from any ListBase and links it back with shareWith, while slice and copy
 * fill new lists from a range.
 */
package com.sap.smp.client.smpclient;

import com.sap.client.odata.v4.EntityValueList;
import com.sap.client.odata.v4.ListBase;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class CapabilityList extends ListBase implements Iterable<Capability>
{
    /**
     * A static final shared instance; its capacity of Integer.MIN_VALUE is passed unchanged to
     * ListBase.
     */
    public static final CapabilityList empty = new CapabilityList(Integer.MIN_VALUE);


    /**
     * Default capacity of 4.
     */
    public CapabilityList() {
        this(4);
    }

    public CapabilityList(int capacity) {
        super(capacity);
    }


    /**
     * add, and addThis through it, are the only paths that call validate; insertAt, set and the
     * bulk methods store items without it.
     */
    public void add(Capability item) {
        getUntypedList().add(validate(item));
    }

    public void addAll(CapabilityList items) {
        getUntypedList().addAll(items.getUntypedList());
    }

    public CapabilityList addThis(Capability item) {
        add(item);
        return this;
    }

    public CapabilityList copy() {
        return slice(0);
    }

    public Capability first() {
        return Any_as_com_sap_smp_client_smpclient_Capability.cast(getUntypedList().first());
    }

    public static CapabilityList from(List<Capability> list) {
        return CapabilityList.share(new GenericList<Capability>(list).toAnyList());
    }

    public Capability get(int index) {
        return Any_as_com_sap_smp_client_smpclient_Capability.cast(getUntypedList().get(index));
    }

    public boolean includes(final Capability item) {
        return this.indexOf(item) != -1;
    }

    public int indexOf(final Capability item) {
        return indexOf(item,0);
    }

    public int indexOf(final Capability item, final int start) {
        return getUntypedList().indexOf(item, start);
    }


    public void insertAll(final int index, final CapabilityList items) {
        getUntypedList().insertAll(index, items.getUntypedList());
    }


    public void insertAt(final int index, final Capability item) {
        getUntypedList().insertAt(index, item);
    }


    @Override
    public Iterator<Capability> iterator() {
        return toGeneric().iterator();
    }

    public Capability last() {
        return Any_as_com_sap_smp_client_smpclient_Capability.cast(getUntypedList().last());
    }

    /**
     * Passes Integer.MAX_VALUE as the start, leaving UntypedList to bound the backward search.
     */
    public int lastIndexOf(final Capability item) {
        return lastIndexOf(item,Integer.MAX_VALUE);
    }

    public int lastIndexOf(final Capability item, final int start) {
        return getUntypedList().lastIndexOf(item,start);
    }

    public void set(final int index, final Capability item) {
        getUntypedList().set(index, item);
    }

    /**
     * Copies each Capability into a new list presized to the source length, skips anything else,
     * and records the skip in hasNonSharables for shareWith. For example, [Capability a, Endpoint
     * x, Capability b] gives [a, b] with the flag set to true.
     */
    public static CapabilityList share(ListBase entities) {
        UntypedList untypedList = entities.getUntypedList();
        int length = untypedList.length();
        CapabilityList newList = new CapabilityList(length);
        boolean hasNonSharables = false;

        for (int i = 0; i < length; i++) {
            Object item = untypedList.get(i);
            if (item instanceof Capability) {
                newList.add((Capability) item);
            }
            else {
                hasNonSharables = true;
            }
        }

        newList.shareWith(entities, hasNonSharables);
        return newList;
    }


    public Capability single() {
        return Any_as_com_sap_smp_client_smpclient_Capability.cast(getUntypedList().single());
    }


    public CapabilityList slice(final int start) {
        return slice(start,Integer.MAX_VALUE);
    }


    /**
     * startRange and endRange turn the requested bounds into indices on this list, and the result
     * is presized to e - s; with s = 1 and e = 3 it starts with capacity 2 before addRange fills
     * it.
     */
    public CapabilityList slice(final int start, final int end) {
        UntypedList source = getUntypedList();
        int s = source.startRange(start);
        int e = source.endRange(end);

        CapabilityList result = new CapabilityList(e - s);
        result.getUntypedList().addRange(source,s,e);
        return result;
    }


    @Override
    public ListBase toDynamic() {
        return toEntityList();
    }


    /**
     * Shares this list as an EntityValueList tagged with the Capability entity type; toDynamic
     * returns the same.
     */
    public EntityValueList toEntityList() {
        return EntityValueList.share(this).withItemType(SmpClientMetadata.EntityTypes.Capability);
    }


    /**
     * Builds a new GenericList view on each call, and iterator() draws from it.
     */
    public List<Capability> toGeneric() {
        return new GenericList<Capability>(this);
    }
}
