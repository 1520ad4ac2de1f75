/*
 * Orders complex values by the sort items of a DataQuery. Each item's path is evaluated on both
 * values, and the results are compared with DataComparer.singleton. The first item that tells the
 * two values apart decides the order. The query must be set before compare is called.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.Comparer;
import com.sap.client.odata.v4.core.DebugConsole;

class ComplexComparer extends Comparer
{
    private DataQuery query_;

    // Comparer: Public Methods

    public int compare(Object aValue1, Object aValue2)
    {
        ComplexValue entity1;
        ComplexValue entity2;
        int res = 0;

        // A null value sorts before any non-null value.
        if (aValue1 == null || aValue2 == null)
        {
            // Gives -1 when only the first value is null, 1 when only the second is, and 0 when
            // both are.
            return (aValue1 == null ? 0 : 1) - (aValue2 != null ? 1 : 0);
        }
        
        Comparer comparer = DataComparer.singleton;
        entity1 = Any_as_data_ComplexValue.cast(aValue1);
        entity2 = Any_as_data_ComplexValue.cast(aValue2);
        
        // A query without sort items makes every pair of values compare as equal.
        SortItemList items = Default_empty_SortItemList.ifNull(getQuery().getSortItems());
        int length = items.length();
        int index = 0;
        
        while (index < length)
        {
            SortItem si = items.get(index);
            DataPath path = si.getPath();
            
            DataValue t1;
            try
            {
                // Evaluation failures are logged, naming which side failed, and rethrown
                // unchanged.
                t1 = QueryInternal.evaluate(path, entity1);
            }
            catch(RuntimeException e)
            {
                DebugConsole.error("Error in ComplexComparer: left operand evaluation", e);
                throw e;
            }
            
            DataValue t2;
            try
            {
                t2 = QueryInternal.evaluate(path, entity2);
            }
            catch(RuntimeException e)
            {
                DebugConsole.error("Error in ComplexComparer: right operand evaluation", e);
                throw e;
            }
            
            int order = comparer.compare(t1, t2);

            // A descending item flips the sign; for example, with age descending, ages 30 and 40
            // compare as -1, which flips to 1, so 40 comes first.
            if (si.getOrder() == SortOrder.DESCENDING)
                order = -order;

            if (order != 0)
            {
               res = order;
               break;
            }
            index = index + 1;
        }
        
        return res;
    }
    
    /* ComplexComparer: Properties  */
    
    public DataQuery getQuery()
    {
        return (DataQuery) CheckProperty.isDefined(this, "query", this.query_);
    }
    public void setQuery(DataQuery value) {
        this.query_ = value;
    }
    
}
