/*
 * Adapts a ByteStream to java.io.InputStream: read pulls one byte from the wrapped stream, and
 * close closes it once and clears the field, so later reads throw DataStreamException.
 */
package com.sap.client.odata.v4;

import java.io.InputStream;

class InputFromByteStream extends InputStream {

private ByteStream _input;


public InputFromByteStream(ByteStream input)
{
  this._input = input;
}

@Override
public void close()
{
  ByteStream input = this._input;
  if (input != null)
  {
    input.close();
    this._input = null;
  }
}

@Override
public int read()
{
  ByteStream input = this._input;
  if (input == null)
  {
    throw DataStreamException.withMessage("stream is closed");
  }
  return input.readByte();
}

private InputFromByteStream()
{
}

}
