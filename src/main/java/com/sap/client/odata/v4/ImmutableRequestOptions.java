/*
 * Gives read-only request options: each getter shown returns the value inherited from
 * RequestOptions unchanged, while each setter shown discards its argument and throws
 * ImmutableException, so code holding this object can read its options but any attempt to change
 * them fails at the call.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.ImmutableException;

/**
 * Request options that cannot be modified; every setter throws
 * ImmutableException.
*/
class ImmutableRequestOptions extends RequestOptions {
/**
 * Reads pass straight to the superclass, so a value is the one RequestOptions holds.
 */
@Override
public CancelToken getCancelToken()
{
  return super.getCancelToken();
}

@Override
public boolean getPreferNoContent()
{
  return super.getPreferNoContent();
}

@Override
public GlobalDateTime getRepeatabilityCreation()
{
  return super.getRepeatabilityCreation();
}

@Override
public GlobalDateTime getRepeatabilityDeletion()
{
  return super.getRepeatabilityDeletion();
}

@Override
public boolean getRepeatable()
{
  return super.getRepeatable();
}

@Override
public String getRequestID()
{
  return super.getRequestID();
}

@Override
public boolean getSendEmptyUpdate()
{
  return super.getSendEmptyUpdate();
}

@Override
public UpdateMode getUpdateMode()
{
  return super.getUpdateMode();
}

@Override
public void setCancelToken(CancelToken value)
{
  // Ignore only marks the argument as used; the throw below happens for any value, null included,
  // so no setter here ever changes state.
  Ignore.valueOf_any(value);
  throw new ImmutableException();
}

@Override
public void setPreferNoContent(boolean value)
{
  Ignore.valueOf_boolean(value);
  throw new ImmutableException();
}

@Override
public void setRepeatabilityCreation(GlobalDateTime value)
{
  Ignore.valueOf_any(value);
  throw new ImmutableException();
}

@Override
public void setRepeatabilityDeletion(GlobalDateTime value)
{
  Ignore.valueOf_any(value);
  throw new ImmutableException();
}

@Override
public void setRepeatable(boolean value)
{
  Ignore.valueOf_boolean(value);
  throw new ImmutableException();
}

@Override
public void setRequestID(String value)
{
  Ignore.valueOf_nullableString(value);
  throw new ImmutableException();
}

@Override
public void setSendEmptyUpdate(boolean value)
{
  Ignore.valueOf_boolean(value);
  throw new ImmutableException();
}

@Override
public void setUpdateMode(UpdateMode value)
{
  Ignore.valueOf_any(value);
  throw new ImmutableException();
}

}
