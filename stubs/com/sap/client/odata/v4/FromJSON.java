// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

/** A query whose result is parsed from given JSON text instead of being fetched. */
public class FromJSON extends DataQuery {
    private String text_;

    public FromJSON(String text) { text_ = text; }

    public String getText() { return text_; }

    public void setText(String value) { text_ = value; }
}
