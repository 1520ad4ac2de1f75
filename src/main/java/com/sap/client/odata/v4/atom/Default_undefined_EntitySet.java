/*
 * Maps a null entity set to EntitySet.undefined and passes other values through.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.EntitySet;

abstract class Default_undefined_EntitySet
{
   static public EntitySet ifNull(EntitySet value)
   {
      return (value == null) ? EntitySet.undefined : value;
   }
}
