/*
 * Describes a referenced model: an integer version, a URI string, and an IncludeList of Include
 * entries, each naming a namespace and an optional alias. The nested IncludeList follows the same
 * typed-list pattern as the package's other lists, storing Include objects in ListBase's untyped
 * storage and casting them back with Any_as_csdl_CsdlReference_Include on read.
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.ListBase;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**
 * A reference to a model.
 */
public class CsdlReference {
  private int version_;
  private String uri_;
  private IncludeList includes_;

  /**
   * Defaults are version 0, an empty URI and a fresh empty IncludeList, so getUri and getIncludes
   * return non-null values until a setter stores null.
   */
  public CsdlReference() {
    version_ = 0;
    uri_ = "";
    includes_ = new IncludeList();
  }

  /**
   * Collection of included schemas.
   */
  public IncludeList getIncludes() {
    return includes_;
  }

  /**
   * The URI of the referenced model.
   */
  public String getUri() {
    return uri_;
  }

  /**
   * The version number of the referenced model.
   */
  public int getVersion() {
    return version_;
  }

  /**
   * Stores the given list object itself, so later changes made through the caller's reference are
   * seen here as well.
   */
  public void setIncludes(IncludeList includes) {
    this.includes_ = includes;
  }

  public void setUri(String uri) {
    this.uri_ = uri;
  }

  public void setVersion(int version) {
    this.version_ = version;
  }

  public static class Include {
    private String alias_;
    private String namespace_;

    /**
     * Only namespace_ gets a default; alias_ stays null until setAlias is called, so getAlias
     * returns null when no alias was given.
     */
    public Include() {
      namespace_ = "";
    }

    /**
     * An optional alias for the namespace.
     */
    public String getAlias() {
      return alias_;
    }

    /**
     * A namespace present in the referenced model.
     */
    public String getNamespace() {
      return namespace_;
    }

    public void setAlias(String alias) {
      this.alias_ = alias;
    }

    public void setNamespace(String namespace) {
      this.namespace_ = namespace;
    }
  }

  public static class IncludeList extends ListBase implements Iterable<Include> {
    /**
     * Shared static empty instance built with Integer.MIN_VALUE as its capacity; one object serves
     * all callers.
     */
    public static final IncludeList empty = new IncludeList(-2147483648);

    public IncludeList() {
      this(4);
    }

    public IncludeList(int capacity) {
      super(capacity);
    }

    public void add(Include item) {
      // add runs validate on the item, unlike insertAt, set and the bulk adders.
      getUntypedList().add(validate(item));
    }

    public void addAll(IncludeList list) {
      getUntypedList().addAll(list.getUntypedList());
    }

    public IncludeList addThis(Include item) {
      add(item);
      return this;
    }

    public IncludeList copy() {
      return slice(0);
    }

    public Include first() {
      return Any_as_csdl_CsdlReference_Include.cast(getUntypedList().first());
    }

    public static IncludeList from(List<Include> list) {
      // Converts a java.util.List through GenericList and toAnyList, then keeps only the Include
      // elements via share.
      return share((new GenericList<Include>(list)).toAnyList());
    }

    public Include get(int index) {
      return Any_as_csdl_CsdlReference_Include.cast(getUntypedList().get(index));
    }

    public boolean includes(Include item) {
      return indexOf(item) != -1;
    }

    public int indexOf(Include item) {
      return indexOf(item, 0);
    }

    public int indexOf(Include item, int start) {
      return getUntypedList().indexOf(item, start);
    }

    public void insertAll(int startIndex, IncludeList items) {
      getUntypedList().insertAll(startIndex, items.getUntypedList());
    }

    public void insertAt(int index, Include item) {
      getUntypedList().insertAt(index, item);
    }

    @Override
    public Iterator<Include> iterator() {
      List<Include> r$list = toGeneric();
      Iterator<Include> r$iterator = r$list.iterator();
      return r$iterator;
    }

    public Include last() {
      return Any_as_csdl_CsdlReference_Include.cast(getUntypedList().last());
    }

    public int lastIndexOf(Include item) {
      return lastIndexOf(item, Integer.MAX_VALUE);
    }

    /**
     * Delegates to the untyped list; the one-argument form passes Integer.MAX_VALUE as the start.
     */
    public int lastIndexOf(Include item, int start) {
      return getUntypedList().lastIndexOf(item, start);
    }

    public void set(int index, Include item) {
      getUntypedList().set(index, item);
    }

    /**
     * Keeps only the Include instances from the source, in their original order, and passes the
     * source plus a flag telling whether anything was dropped to shareWith.
     */
    public static IncludeList share(ListBase list) {
      UntypedList untypedList = list.getUntypedList();
      int r$length = untypedList.length();
      IncludeList r$list = new IncludeList(r$length);
      boolean r$hasMismatches = false;
      int r$i = 0;
      int n = r$length;
      while (r$i < n) {
        Object r$value = untypedList.get(r$i);
        if (r$value instanceof Include) {
          r$list.add((Include)r$value);
        }
        else {
          r$hasMismatches = true;
        }
        r$i = r$i + 1;
      }
      r$list.shareWith(list, r$hasMismatches);
      return r$list;
    }

    public Include single() {
      return Any_as_csdl_CsdlReference_Include.cast(getUntypedList().single());
    }

    public IncludeList slice(int startIndex) {
      return slice(startIndex, Integer.MAX_VALUE);
    }

    /**
     * Both bounds go through startRange and endRange first; the new list is presized to their
     * difference and filled from the untyped storage with addRange.
     */
    public IncludeList slice(int startIndex, int endIndex) {
      UntypedList untypedList = getUntypedList();
      startIndex = untypedList.startRange(startIndex);
      endIndex = untypedList.endRange(endIndex);
      IncludeList r$list = new IncludeList(endIndex - startIndex);
      r$list.getUntypedList().addRange(untypedList, startIndex, endIndex);
      return r$list;
    }

    public List<Include> toGeneric() {
      return new GenericList<Include>(this);
    }
  }
}
