/*
 * Wraps a byte stream so each byte read is counted in a shared MutableLong and copied into a trace
 * buffer, which is written to a logger as hex-and-text lines through HttpTraceContent.
 * wrapAndTrace builds the wrapper through create, which sets input, logger and count before any
 * read. readByte then flushes the buffer each time the running count reaches a multiple of 20, and
 * once more at end of stream.
 */
package com.sap.client.odata.v4.http;

import com.sap.client.odata.v4.ByteStream;
import com.sap.client.odata.v4.core.ByteBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.Logger;
import com.sap.client.odata.v4.core.MutableLong;

class HttpInputTracing extends HttpInputCounter  {

  /**
   * Set only through create; getLogger checks it is defined each time a flush needs it.
   */
  private Logger logger ;

  private ByteBuffer trace ;

  // -------------------------------------------------------------------------

  HttpInputTracing(){
    super();
    trace = new ByteBuffer();
  }

  private Logger getLogger (){
    return (Logger) CheckProperty.isDefined(this,"logger",logger);
  }

  ByteBuffer getTrace (){
    return trace;
  }

  /**
   * Reads a single byte as 0 to 255.
   * Returns {@code -1} if stream is exhausted. Read bytes are traced in lines of 20.
   **/
  @Override
  public int readByte (){
    ByteStream  input = getInput();
    ByteBuffer trace = getTrace();

    int  uValue = input.readByte();
    if (uValue != -1){
      MutableLong count = getCount();

      trace.add((byte) uValue);
      count.add(1);
      // The flush follows the shared count, not the buffer length, so a count that starts at 5
      // causes the first flush after 15 bytes, when the count reaches 20.
      if ((count.getValue() % 20) == 0){
        HttpTraceContent.traceData(getLogger(),trace);
        trace.clear();
      }
    } else {
      // At end of stream any leftover bytes are traced; an empty buffer is skipped, so later reads
      // that return -1 log nothing.
      if (trace.getLength() != 0) {
        HttpTraceContent.traceData(getLogger(),trace);
        trace.clear();
      }
    }
    return uValue;
  }

  // -------------------------------------------------------------------------

  private void setLogger(Logger value){
    logger = value;
  }

  void setTrace(ByteBuffer value){
    trace = value;
  }

  // -------------------------------------------------------------------------

  /**
   * Counts and traces bytes while they are read.
   **/
  public static HttpInputCounter wrapAndTrace (Logger logger,ByteStream input,MutableLong count){
    return create(input,logger,count);
  }

  // -------------------------------------------------------------------------

  private static HttpInputTracing create (ByteStream input,Logger logger,MutableLong count){
    HttpInputTracing object = new HttpInputTracing();
    object.setInput(input);
    object.setLogger(logger);
    object.setCount(count);
    return object;
  }

}
