package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

/**
 * Managed list for data schema items.
 **/
public class DataSchemaList extends ListBase implements Iterable<DataSchema> {
 /**
  * Built with the Integer.MIN_VALUE sentinel capacity; ListBase decides what that capacity means.
  */
 public static final DataSchemaList empty = new DataSchemaList(Integer.MIN_VALUE);

 public DataSchemaList() {
  this(4);
 }

 public DataSchemaList(int capacity) {
  super(capacity);
 }

 /**
  * Appends the specified item to the end of the list.
  **/
 public void add(DataSchema value) {
  getUntypedList().add(validate(value));
 }

 /**
  * Appends the specified list to the end of this list.
  **/
 public void addAll(DataSchemaList value) {
  getUntypedList().addAll(value.getUntypedList());
 }

 /**
  * Appends the specified item to the end of the list this = (this,value).
  **/
 public DataSchemaList addThis(DataSchema value) {
  add(value);
  return this;
 }

 /**
  * Creates a copy of this list without preserving identity.
  * 
  * @return a modifiable copy of this list.
  **/
 public DataSchemaList copy() {
  // slice(0) copies all items into a new list, so the copy never shares storage with this one.
  return slice(0);
 }

 /**
  * Provides the entry at the first position.
  * 
  * @return the first entry.
  **/
 public DataSchema first() {
  return Any_as_data_DataSchema.cast(getUntypedList().first());
 }

 /**
  * Creates a list with the content of the specified instance. Note that the
  * list contents is not checked for validity.
  * 
  * @return a modifiable copy of the given list.
  **/
 public static DataSchemaList from(java.util.List<DataSchema> value) {
  // Goes through share, so elements that are not DataSchema, null included, are dropped.
  return share(new GenericList<DataSchema>(value).toAnyList());
 }

 /**
  * Provides access to an entry.
  * 
  * @return the entry at the given position.
  **/
 public DataSchema get(int index) {
  return Any_as_data_DataSchema.cast(getUntypedList().get(index));
 }

 /**
  * Checks whether the specified entry is present in the list.
  * 
  * @return true if the entry is found, false otherwise.
  **/
 public boolean includes(DataSchema value) {
  return indexOf(value) != -1;
 }

 /**
  * Determines the zero-based position of the specified value.
  * 
  * @return the index of the first position where the given entry has been
  *         found. If the value was not found, then the method returns -1.
  **/
 public int indexOf(DataSchema value) {
  return indexOf(value, 0);
 }

 /**
  * Determines the zero-based position of the specified value starting at the
  * specified position.
  * 
  * @return the index of the first position where the given entry has been
  *         found. If the value was not found, then the method returns -1.
  **/
 public int indexOf(DataSchema value, int startAt) {
  return getUntypedList().indexOf(value, startAt);
 }

 /**
  * Inserts a list of new entries into the list at the given position.
  **/
 public void insertAll(int startAt, DataSchemaList value) {
  getUntypedList().insertAll(startAt, value.getUntypedList());
 }

 /**
  * Inserts a new entry into the list at the given position.
  **/
 public void insertAt(int index, DataSchema value) {
  getUntypedList().insertAt(index, value);
 }

 /**
  * Provides an iterator for this list.
  * 
  * @return iterator pointing to the contents of this list.
  **/
 public java.util.Iterator<DataSchema> iterator() {
  // Iterates through a GenericList view, so it reads this list's current contents.
  return toGeneric().iterator();
 }

 /**
  * Provides the entry located at the last position.
  * 
  * @return the last entry.
  **/
 public DataSchema last() {
  return Any_as_data_DataSchema.cast(getUntypedList().last());
 }

 /**
  * Determines the zero-based position of the specified value. The search
  * starts from the end of the list.
  * 
  * @return the index of the first position where the given entry has been
  *         found. If the value has not been found, then the method returns
  *         -1.
  **/
 public int lastIndexOf(DataSchema value) {
  // Integer.MAX_VALUE as the start makes the backward search begin at the last element.
  return lastIndexOf(value, Integer.MAX_VALUE);
 }

 /**
  * Determines the zero-based position of the specified value. The search
  * starts from the specified position.
  * 
  * @return the index of the first position where the given entry has been
  *         found. If the value has not been found, then the method returns
  *         -1.
  **/
 public int lastIndexOf(DataSchema value, int startAt) {
  return getUntypedList().lastIndexOf(value, startAt);
 }

 /**
  * Replaces an entry.
  **/
 public void set(int index, DataSchema value) {
  getUntypedList().set(index, value);
 }

 /**
  * Creates a typed @com.sap.client.odata.v4.DataSchemaList from a raw list. The Content of the
  * list is not checked for validity.
  * 
  * @return if possible, a reference to the same list; otherwise, a modifiable
  *         copy of the list.
  **/
 public static DataSchemaList share(ListBase value) {
  UntypedList rawList = value.getUntypedList();
  int size = rawList.length();
  DataSchemaList list = new DataSchemaList(size);
  boolean cleanupRequired = false;
  // Only DataSchema instances are kept; anything else is skipped and flagged. Example: a raw list
  // [s1, null, s2] gives [s1, s2] with cleanupRequired true.
  for (int i = 0; i < size; ++i) {
   Object item = rawList.get(i);
   if (item instanceof DataSchema)
    list.add((DataSchema) item);
   else
    cleanupRequired = true;
  }
  // shareWith learns whether items were dropped, because the typed list then no longer matches the
  // raw list element for element.
  list.shareWith(value, cleanupRequired);
  return list;
 }

 /**
  * Provides the single entry of the list.
  * 
  * @return the single entry contained in the collection.
  **/
 public DataSchema single() {
  return Any_as_data_DataSchema.cast(getUntypedList().single());
 }

 /**
  * Gets a slice of a list. Entries from the start position until the end of
  * the list will be included. Since the characteristics of the list may
  * differ, the content will be copied into a new list.
  * 
  * @return the new list.
  **/
 public DataSchemaList slice(int start) {
  // Integer.MAX_VALUE as the count takes everything from start to the end.
  return slice(start, Integer.MAX_VALUE);
 }

 /**
  * Gets a slice of a list. Entries between the start and end position will be
  * included. Since the characteristics of the list may differ, the content
  * will be copied into a new list.
  * 
  * @return the new list.
  **/
 public DataSchemaList slice(int start, int count) {
  UntypedList values = getUntypedList();
  int begin = values.startRange(start);
  // endRange receives the count argument, and the new list is sized to exactly end - begin before
  // the range is copied.
  int end = values.endRange(count);
  DataSchemaList list = new DataSchemaList(end - begin);
  list.getUntypedList().addRange(values, begin, end);
  return list;
 }

 /**
  * Creates a Java Generic list that refers to the contents of this list.
  * Any changes made to this list will carry over to the Generic list and
  * vice versa. However, modifications made to the new list are not
  * checked for validity, which can lead to runtime errors.
  **/
 public java.util.List<DataSchema> toGeneric() {
  return new GenericList<DataSchema>(this);
 }
}
