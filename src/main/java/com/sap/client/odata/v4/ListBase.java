/*
 * Serves as the base for the typed lists, holding the items in one UntypedList that subclasses
 * reach through getUntypedList. The constructor chooses the backing list, shareWith lets two lists
 * point at the same one, and subclasses hook in through validate, toDynamic and the comparer and
 * equality they return.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.Comparer;
import com.sap.client.odata.v4.core.EmptyList;
import com.sap.client.odata.v4.core.Equality;
import com.sap.client.odata.v4.core.UntypedList;

public abstract class ListBase extends DataValue
{
  /* constructors */

  public ListBase(int initialCapacity)
  {
    // Integer.MIN_VALUE is a sentinel that selects an EmptyList in place of a sized UntypedList,
    // as the static empty lists use.
    if (initialCapacity == Integer.MIN_VALUE) {
      set_untyped(new EmptyList());
    }
    else {
      UntypedList untyped = new UntypedList(initialCapacity);
      // These overridable getters run during construction, before a subclass's own fields are set,
      // so an override must not depend on such fields.
      untyped.use(getComparer(), getEquality());
      set_untyped(untyped);
    }
  }

  /* methods */

  public void clear()
  {
    get_untyped().clear();
  }

  public Comparer getComparer()
  {
    return DataComparer.singleton;
  }

  @Override
  public DataType getDataType()
  {
    return BasicType.LIST;
  }

  public Equality getEquality()
  {
    return DataEquality.singleton;
  }

  public UntypedList getUntypedList()
  {
    return get_untyped();
  }

  private UntypedList get_untyped()
  {
    return (UntypedList)CheckProperty.isDefined(this, "_untyped", _untyped_);
  }

  public boolean isEmpty()
  {
    return get_untyped().length() == 0;
  }

  public int length()
  {
    return get_untyped().length();
  }

  public void removeAt(int index)
  {
    get_untyped().removeAt(index);
  }

  public void removeFirst()
  {
    get_untyped().removeFirst();
  }

  public void removeLast()
  {
    get_untyped().removeLast();
  }

  public void removeRange(int start, int end)
  {
    get_untyped().removeRange(start, end);
  }

  public void reverse()
  {
    getUntypedList().reverse();
  }

  private void set_untyped(UntypedList value)
  {
    _untyped_ = value;
  }

  public void shareWith(ListBase target, boolean itemsChanged)
  {
    // Afterwards both lists use the same backing list: when items changed the target takes this
    // list's, otherwise this list takes the target's.
    if (itemsChanged) {
      target.set_untyped(get_untyped());
    }
    else {
      set_untyped(target.get_untyped());
    }
  }

  public void sort()
  {
    getUntypedList().sort();
  }

  public void sortWith(Comparer comparer)
  {
    get_untyped().sortWith(comparer);
  }

  @Override
  public String toString()
  {
    return get_untyped().toString();
  }

  public ListBase toDynamic()
  {
    return null;
  }

  public Object validate(Object item)
  {
    return item;
  }

  /* dynamic data */

  private UntypedList _untyped_;
}
