/*
 * Typed list of Connection entities layered over the untyped list that ListBase holds. Writes go
 * into getUntypedList(), while first, get, last and single cast what they read through the cast
 * helper, so a foreign item fails with CastException only when it is read. share builds a typed
 * list from any ListBase and links it to the source with shareWith, and slice and copy fill new
 * lists from a range of this one.
 */
package com.sap.smp.client.smpclient;

import com.sap.client.odata.v4.EntityValueList;
import com.sap.client.odata.v4.ListBase;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class ConnectionList extends ListBase implements Iterable<Connection>
{
    /**
     * A static final shared instance whose capacity of Integer.MIN_VALUE goes unchanged to
     * ListBase.
     */
    public static final ConnectionList empty = new ConnectionList(Integer.MIN_VALUE);


    /**
     * Default capacity of 4.
     */
    public ConnectionList() {
        this(4);
    }

    public ConnectionList(int capacity) {
        super(capacity);
    }


    /**
     * Only add, and addThis through it, call validate; insertAt, set, addAll and insertAll store
     * items directly.
     */
    public void add(Connection item) {
        getUntypedList().add(validate(item));
    }

    public void addAll(ConnectionList items) {
        getUntypedList().addAll(items.getUntypedList());
    }

    public ConnectionList addThis(Connection item) {
        add(item);
        return this;
    }

    public ConnectionList copy() {
        return slice(0);
    }

    public Connection first() {
        return Any_as_com_sap_smp_client_smpclient_Connection.cast(getUntypedList().first());
    }

    public static ConnectionList from(List<Connection> list) {
        return ConnectionList.share(new GenericList<Connection>(list).toAnyList());
    }

    public Connection get(int index) {
        return Any_as_com_sap_smp_client_smpclient_Connection.cast(getUntypedList().get(index));
    }

    public boolean includes(final Connection item) {
        return this.indexOf(item) != -1;
    }

    public int indexOf(final Connection item) {
        return indexOf(item,0);
    }

    public int indexOf(final Connection item, final int start) {
        return getUntypedList().indexOf(item, start);
    }


    public void insertAll(final int index, final ConnectionList items) {
        getUntypedList().insertAll(index, items.getUntypedList());
    }


    public void insertAt(final int index, final Connection item) {
        getUntypedList().insertAt(index, item);
    }


    @Override
    public Iterator<Connection> iterator() {
        return toGeneric().iterator();
    }

    public Connection last() {
        return Any_as_com_sap_smp_client_smpclient_Connection.cast(getUntypedList().last());
    }

    /**
     * Passes Integer.MAX_VALUE as the start, so bounding the backward search is left to
     * UntypedList.
     */
    public int lastIndexOf(final Connection item) {
        return lastIndexOf(item,Integer.MAX_VALUE);
    }

    public int lastIndexOf(final Connection item, final int start) {
        return getUntypedList().lastIndexOf(item,start);
    }

    public void set(final int index, final Connection item) {
        getUntypedList().set(index, item);
    }

    /**
     * Copies each Connection into a new list presized to the source length, skips other items, and
     * tells shareWith whether any were skipped. For example, [Connection a, Endpoint x, Connection
     * b] yields [a, b] with hasNonSharables true.
     */
    public static ConnectionList share(ListBase entities) {
        UntypedList untypedList = entities.getUntypedList();
        int length = untypedList.length();
        ConnectionList newList = new ConnectionList(length);
        boolean hasNonSharables = false;

        for (int i = 0; i < length; i++) {
            Object item = untypedList.get(i);
            if (item instanceof Connection) {
                newList.add((Connection) item);
            }
            else {
                hasNonSharables = true;
            }
        }

        newList.shareWith(entities, hasNonSharables);
        return newList;
    }


    public Connection single() {
        return Any_as_com_sap_smp_client_smpclient_Connection.cast(getUntypedList().single());
    }


    public ConnectionList slice(final int start) {
        return slice(start,Integer.MAX_VALUE);
    }


    /**
     * The requested bounds become indices s and e through startRange and endRange, and the result
     * is presized to e - s: with s = 2 and e = 5 it starts with capacity 3 before addRange copies
     * in.
     */
    public ConnectionList slice(final int start, final int end) {
        UntypedList source = getUntypedList();
        int s = source.startRange(start);
        int e = source.endRange(end);

        ConnectionList result = new ConnectionList(e - s);
        result.getUntypedList().addRange(source,s,e);
        return result;
    }


    @Override
    public ListBase toDynamic() {
        return toEntityList();
    }


    /**
     * Shares this list as an EntityValueList tagged with the Connection entity type; toDynamic
     * returns this result.
     */
    public EntityValueList toEntityList() {
        return EntityValueList.share(this).withItemType(SmpClientMetadata.EntityTypes.Connection);
    }


    /**
     * Creates a fresh GenericList view on every call; iterator() is built on it.
     */
    public List<Connection> toGeneric() {
        return new GenericList<Connection>(this);
    }
}
