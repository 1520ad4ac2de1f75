package com.sap.client.odata.v4;

import com.sap.client.odata.v4.csdl.CsdlDocument;

/* Data context for converting values to strings without service metadata. */

class ValueToStringContext
    extends DataContext
{

/**
 * One empty CSDL document is shared by all instances, since no service metadata is used.
 */
private static final CsdlDocument EMPTY_CSDL = new CsdlDocument();

public
ValueToStringContext()
{
    super(EMPTY_CSDL);
    setVersionCode(400);
    setBindOptions(16);
}

public boolean hasMetadata()
{
    // Always false: this context holds a CSDL document but it carries no service metadata.
    return false;
}

} // ValueToStringContext
