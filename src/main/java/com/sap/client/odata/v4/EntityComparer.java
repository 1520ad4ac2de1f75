/*
 * Orders two entities by the sort items of its query. Each item's path is evaluated on both
 * entities, and the two values are compared with DataComparer.singleton. The result is negated for
 * descending items, and the first nonzero result decides. The query is read through
 * CheckProperty.isDefined, so setQuery comes before compare.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.Comparer;
import com.sap.client.odata.v4.core.DebugConsole;

class EntityComparer extends Comparer {
    public int compare(Object left, Object right) {
        // Null sorts before non-null: a null left and a set right give 0 - 1 = -1, and two nulls
        // give 0.
        if (left == null || right == null)
            return (left == null ? 0 : 1) - (right == null ? 0 : 1);
        Comparer base = DataComparer.singleton;
        EntityValue leftEntity = Any_as_data_EntityValue.cast(left);
        EntityValue rightEntity = Any_as_data_EntityValue.cast(right);
        // A null sort item list becomes the empty list, and compare then returns 0 for every
        // non-null pair.
        SortItemList items = Default_empty_SortItemList.ifNull(getQuery().getSortItems());
        int itemCount = items.length();
        for (int idx = 0; idx < itemCount; idx++) {
            SortItem item = items.get(idx);
            DataPath path = item.getPath();
            DataValue leftValue;
            DataValue rightValue;
            try {
                leftValue = QueryInternal.evaluate(path, leftEntity);
            }
            catch (RuntimeException ex) {
                // Logs which operand failed, then rethrows the same exception unchanged; the right
                // operand is handled the same way.
                DebugConsole.error("Error in EntityComparer: left operand evaluation", ex);
                throw ex;
            }
            try {
                rightValue = QueryInternal.evaluate(path, rightEntity);
            }
            catch (RuntimeException ex) {
                DebugConsole.error("Error in EntityComparer: right operand evaluation", ex);
                throw ex;
            }
            int result = base.compare(leftValue, rightValue);
            // Example: an ascending result of -1 becomes 1, which puts the larger value first.
            if (item.getOrder() == SortOrder.DESCENDING)
                result = -result;
            if (result != 0)
                return result;
        }
        // Reached only when every sort item compares equal, or when there are no sort items.
        return 0;
    }

    public DataQuery getQuery() {
        return (DataQuery) CheckProperty.isDefined(this, "query", query_);
    }

    public void setQuery(DataQuery value) {
        query_ = value;
    }

    private DataQuery query_;
}
