/*
 * A typed list of DataMethod items over the untyped storage in ListBase, with casts on every read.
 * Items can come in through add, which runs validate, through insertion or set, which do not, or
 * through share and from, which copy only DataMethod items out of another list. Its comparer sorts
 * by qualified name.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Comparer;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class DataMethodList extends ListBase implements Iterable<DataMethod>
{
   /**
    * A shared instance for callers that need an empty list.
    */
   public final static DataMethodList empty = new DataMethodList( Integer.MIN_VALUE );
   
   
   public DataMethodList()
   {
      // The default capacity is 4.
      this( 4 );
   }
   
   public DataMethodList( int capacity )
   {
      super( capacity );
   }
   
   public void add( DataMethod item )
   {
      getUntypedList().add( validate( item ) );
   }
   
   public void addAll( DataMethodList items )
   {
      // Appends the other list's untyped items directly, without calling validate on each one.
      getUntypedList().addAll( items.getUntypedList() );
   }
   
   public DataMethodList addThis( DataMethod item )
   {
      add( item );
      return this;
   }
   
   public DataMethodList copy()
   {
      // A copy is a slice from index 0 to the end, giving a new list with the same items.
      return slice( 0 );
   }
   
   public DataMethod first()
   {
      return Any_as_data_DataMethod.cast( getUntypedList().first() );
   }
   
   public static DataMethodList from( List<DataMethod> javaList )
   {
      GenericList<DataMethod> list = new GenericList<DataMethod>( javaList );
      // The Java list is wrapped as a GenericList, then share copies out its DataMethod items.
      return share(list.toAnyList());
   }
   
   public DataMethod get( int index )
   {
      return Any_as_data_DataMethod.cast( getUntypedList().get( index ) );
   }
   
   @Override
   public Comparer getComparer()
   {
      // Sorting compares getName, which is the qualified name, using StringFunction.compareTo.
      return SortByName.singleton;
   }
   
   public boolean includes( DataMethod item )
   {
      return indexOf( item ) != -1;
   }
   
   public int indexOf( DataMethod item )
   {
      return indexOf( item, 0 );
   }
   
   public int indexOf( DataMethod item, int fromIndex )
   {
      return getUntypedList().indexOf( item, fromIndex );
   }
   
   public void insertAll( int index, DataMethodList items )
   {
      getUntypedList().insertAll( index, items.getUntypedList() );
   }
   
   public void insertAt( int index, DataMethod item )
   {
      // Unlike add, insertAt and set store the item without passing it through validate.
      getUntypedList().insertAt( index, item );
   }
   
   public Iterator<DataMethod> iterator()
   {
      return toGeneric().iterator();
   }
   
   public DataMethod last()
   {
      return Any_as_data_DataMethod.cast( getUntypedList().last() );
   }
   
   public int lastIndexOf( DataMethod item )
   {
      // Integer.MAX_VALUE is used as the start index, so the search begins from the end of the
      // list.
      return lastIndexOf( item, Integer.MAX_VALUE );
   }
   
   public int lastIndexOf( DataMethod item, int fromIndex )
   {
      return getUntypedList().lastIndexOf( item, fromIndex );
   }
   
   public void set( int index, DataMethod item )
   {
      getUntypedList().set( index, item );
   }
   
   public static DataMethodList share( ListBase list )
   {
      UntypedList items = list.getUntypedList();
      boolean hasInvalid = false;
      int len = items.length();
      // The new list is sized to the input's length; items that are not DataMethod are skipped, so
      // it can end up shorter.
      DataMethodList output = new DataMethodList( len );
      for( int i = 0; i < len; i++ )
      {
         Object item = items.get( i );
         if( item instanceof DataMethod )
            output.add( (DataMethod)item );
         else
            hasInvalid = true;
      }
      // hasInvalid tells shareWith whether any item of the source list was dropped.
      output.shareWith( list, hasInvalid );
      return output;
   }
   
   public DataMethod single()
   {
      return Any_as_data_DataMethod.cast( getUntypedList().single() );
   }
   
   public DataMethodList slice( int beginIndex )
   {
      return slice( beginIndex, Integer.MAX_VALUE );
   }
   
   public DataMethodList slice( int beginIndex, int endIndex )
   {
      UntypedList items = getUntypedList();
      // startRange and endRange turn the raw bounds into valid indexes, which lets slice(0) pass
      // Integer.MAX_VALUE as its end.
      beginIndex = items.startRange( beginIndex );
      endIndex = items.endRange( endIndex );
      DataMethodList newList = new DataMethodList( endIndex - beginIndex );
      newList.getUntypedList().addRange( items, beginIndex, endIndex );
      return newList;
   }
   
   public List<DataMethod> toGeneric()
   {
      // Each call makes a new GenericList view over this list, so iterator() builds one per
      // iteration.
      return new GenericList<DataMethod>( this );
   }
   
   static class SortByName extends Comparer
   {
      public final static SortByName singleton = new SortByName();
      
      public int compare( Object left, Object right )
      {
         String leftName = Any_as_data_DataMethod.cast( left ).getName();
         String rightName = Any_as_data_DataMethod.cast( right ).getName();
         return StringFunction.compareTo( leftName, rightName );
      }
   }
}
