/*
 * Pairs a link kind (read, next or delta) with its URL; parseItem creates these and next stores
 * the URL.
 */
package com.sap.client.odata.v4.atom;

class AtomLink
{
   static final public int READ_LINK = 3;
   static final public int NEXT_LINK = 2;
   static final public int DELTA_LINK = 1;

   public int getType() { return type_; }
   public String getUrl() { return url_; }

   public void setType(int type) { this.type_ = type; }
   public void setUrl(String url) { this.url_ = url; }

   private int type_ = 0;
   private String url_ = "";
}
