/*
 * Gives an EntityType-typed view of the untyped list held by ListBase: reads cast each element
 * through Any_as_data_EntityType, writes store into the untyped list, and iteration goes through a
 * GenericList wrapper. Lists can be created empty, copied by slicing, or adopted from another list
 * with share, and they sort by type name.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Comparer;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class EntityTypeList extends ListBase implements Iterable<EntityType> {
  public EntityTypeList() {
    this(4);
  }

  public EntityTypeList(int capacity) {
    super(capacity);
  }

  /**
   * Only add passes the value through validate; set, insertAt and the bulk adds store into the
   * untyped list directly.
   */
  public void add(EntityType value) {
    getUntypedList().add(validate(value));
  }

  public void addAll(EntityTypeList from) {
    getUntypedList().addAll(from.getUntypedList());
  }

  public EntityTypeList addThis(EntityType value) {
    add(value);
    return this;
  }

  public EntityTypeList copy() {
    return slice(0);
  }

  public EntityType first() {
    return Any_as_data_EntityType.cast(getUntypedList().first());
  }

  /**
   * The Java list is wrapped, converted with toAnyList and then handed to share, so the result is
   * built by the same filtering copy.
   */
  public static EntityTypeList from(java.util.List<EntityType> list) {
    return share(new GenericList<EntityType>(list).toAnyList());
  }

  public EntityType get(int index) {
    return Any_as_data_EntityType.cast(getUntypedList().get(index));
  }

  public com.sap.client.odata.v4.core.Comparer getComparer() {
    return SortByName.singleton;
  }

  public boolean includes(EntityType value) {
    return indexOf(value) != -1;
  }

  public int indexOf(EntityType value) {
    return indexOf(value, 0);
  }

  public int indexOf(EntityType value, int from) {
    return getUntypedList().indexOf(value, from);
  }

  public void insertAll(int index, EntityTypeList from) {
    getUntypedList().insertAll(index, from.getUntypedList());
  }

  public void insertAt(int index, EntityType value) {
    getUntypedList().insertAt(index, value);
  }

  public Iterator<EntityType> iterator() {
    return toGeneric().iterator();
  }

  public EntityType last() {
    return Any_as_data_EntityType.cast(getUntypedList().last());
  }

  public int lastIndexOf(EntityType value) {
    return lastIndexOf(value, Integer.MAX_VALUE);
  }

  public int lastIndexOf(EntityType value, int to) {
    return getUntypedList().lastIndexOf(value, to);
  }

  public void set(int index, EntityType value) {
    getUntypedList().set(index, value);
  }

  /**
   * Copies each element that is an EntityType into a list sized to the source, and sets tainted if
   * any element was not one. For the source [A, "x", B], the clone holds A and B and tainted is
   * true. The source and the flag are then passed to shareWith.
   */
  public static EntityTypeList share(ListBase list) {
    UntypedList any = list.getUntypedList();
    int count = any.length();
    EntityTypeList clone = new EntityTypeList(count);

    boolean tainted = false;

    for (int i = 0; i < count; i++) {
      final Object item = any.get(i);

      if (!(item instanceof EntityType)) {
        tainted = true;
      }
      else {
        clone.add((com.sap.client.odata.v4.EntityType)item);
      }
    }
    clone.shareWith(list, tainted);
    return clone;
  }

  public EntityType single() {
    return Any_as_data_EntityType.cast(getUntypedList().single());
  }

  public EntityTypeList slice(int from) {
    return slice(from, Integer.MAX_VALUE);
  }

  /**
   * The bounds are normalized by startRange and endRange before the new list is sized to last -
   * first. slice(0) passes Integer.MAX_VALUE as the upper bound, so it takes everything from the
   * start.
   */
  public EntityTypeList slice(int from, int to) {
    UntypedList list = getUntypedList();
    int first = list.startRange(from);
    int last = list.endRange(to);
    EntityTypeList newList = new EntityTypeList(last - first);

    newList.getUntypedList().addRange(list, first, last);
    return newList;
  }

  public java.util.List<EntityType> toGeneric() {
    return new GenericList<EntityType>(this);
  }

  public static final EntityTypeList empty = new EntityTypeList(Integer.MIN_VALUE);

  /**
   * Orders entity types by getName using StringFunction.compareTo; getComparer returns its one
   * shared instance.
   */
  static class SortByName extends com.sap.client.odata.v4.core.Comparer {
    @Override
    public int compare(Object left, Object right) {
      EntityType l = Any_as_data_EntityType.cast(left);
      EntityType r = Any_as_data_EntityType.cast(right);

      return StringFunction.compareTo(l.getName(), r.getName());
    }

    public static final SortByName singleton = new SortByName();
  }
}
