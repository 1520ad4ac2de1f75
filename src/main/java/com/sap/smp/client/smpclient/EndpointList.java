/*
 * Typed list of Endpoint entities layered over the untyped list that ListBase holds. Mutations
 * write into getUntypedList(), and first, get, last and single narrow each item they return
 * through the cast helper, so a non-Endpoint item fails with CastException when it is read. share
 * derives a typed list from any ListBase and links it back through shareWith, while slice and copy
 * fill new lists from a range.
 */
package com.sap.smp.client.smpclient;

import com.sap.client.odata.v4.EntityValueList;
import com.sap.client.odata.v4.ListBase;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class EndpointList extends ListBase implements Iterable<Endpoint>
{
    /**
     * A static final shared instance; the capacity of Integer.MIN_VALUE is passed straight to
     * ListBase.
     */
    public static final EndpointList empty = new EndpointList(Integer.MIN_VALUE);


    /**
     * Default capacity of 4.
     */
    public EndpointList() {
        this(4);
    }

    public EndpointList(int capacity) {
        super(capacity);
    }


    /**
     * add, and addThis via it, are the only callers of validate; insertAt, set, addAll and
     * insertAll skip it.
     */
    public void add(Endpoint item) {
        getUntypedList().add(validate(item));
    }

    public void addAll(EndpointList items) {
        getUntypedList().addAll(items.getUntypedList());
    }

    public EndpointList addThis(Endpoint item) {
        add(item);
        return this;
    }

    public EndpointList copy() {
        return slice(0);
    }

    public Endpoint first() {
        return Any_as_com_sap_smp_client_smpclient_Endpoint.cast(getUntypedList().first());
    }

    public static EndpointList from(List<Endpoint> list) {
        return EndpointList.share(new GenericList<Endpoint>(list).toAnyList());
    }

    public Endpoint get(int index) {
        return Any_as_com_sap_smp_client_smpclient_Endpoint.cast(getUntypedList().get(index));
    }

    public boolean includes(final Endpoint item) {
        return this.indexOf(item) != -1;
    }

    public int indexOf(final Endpoint item) {
        return indexOf(item,0);
    }

    public int indexOf(final Endpoint item, final int start) {
        return getUntypedList().indexOf(item, start);
    }


    public void insertAll(final int index, final EndpointList items) {
        getUntypedList().insertAll(index, items.getUntypedList());
    }


    public void insertAt(final int index, final Endpoint item) {
        getUntypedList().insertAt(index, item);
    }


    @Override
    public Iterator<Endpoint> iterator() {
        return toGeneric().iterator();
    }

    public Endpoint last() {
        return Any_as_com_sap_smp_client_smpclient_Endpoint.cast(getUntypedList().last());
    }

    /**
     * Integer.MAX_VALUE as the start leaves bounding the backward search to UntypedList.
     */
    public int lastIndexOf(final Endpoint item) {
        return lastIndexOf(item,Integer.MAX_VALUE);
    }

    public int lastIndexOf(final Endpoint item, final int start) {
        return getUntypedList().lastIndexOf(item,start);
    }

    public void set(final int index, final Endpoint item) {
        getUntypedList().set(index, item);
    }

    /**
     * Copies each Endpoint into a new list presized to the source length, drops everything else,
     * and passes shareWith a flag saying whether anything was dropped. For example, [Endpoint a,
     * Capability x] gives [a] with hasNonSharables true.
     */
    public static EndpointList share(ListBase entities) {
        UntypedList untypedList = entities.getUntypedList();
        int length = untypedList.length();
        EndpointList newList = new EndpointList(length);
        boolean hasNonSharables = false;

        for (int i = 0; i < length; i++) {
            Object item = untypedList.get(i);
            if (item instanceof Endpoint) {
                newList.add((Endpoint) item);
            }
            else {
                hasNonSharables = true;
            }
        }

        newList.shareWith(entities, hasNonSharables);
        return newList;
    }


    public Endpoint single() {
        return Any_as_com_sap_smp_client_smpclient_Endpoint.cast(getUntypedList().single());
    }


    public EndpointList slice(final int start) {
        return slice(start,Integer.MAX_VALUE);
    }


    /**
     * startRange and endRange map the requested bounds to indices, and the result is presized to e
     * - s; slice(0) on a list whose range maps to 0 and 4 starts with capacity 4.
     */
    public EndpointList slice(final int start, final int end) {
        UntypedList source = getUntypedList();
        int s = source.startRange(start);
        int e = source.endRange(end);

        EndpointList result = new EndpointList(e - s);
        result.getUntypedList().addRange(source,s,e);
        return result;
    }


    @Override
    public ListBase toDynamic() {
        return toEntityList();
    }


    /**
     * Shares this list as an EntityValueList tagged with the Endpoint entity type, which toDynamic
     * also returns.
     */
    public EntityValueList toEntityList() {
        return EntityValueList.share(this).withItemType(SmpClientMetadata.EntityTypes.Endpoint);
    }


    /**
     * Each call wraps the list in a new GenericList, and iterator() uses one.
     */
    public List<Endpoint> toGeneric() {
        return new GenericList<Endpoint>(this);
    }
}
