package com.sap.client.odata.v4.http;

import com.sap.client.odata.v4.core.Base16Binary;
import com.sap.client.odata.v4.core.ByteBuffer;
import com.sap.client.odata.v4.core.ByteFunction;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.Logger;

/**
 * Helpers that write byte data to a logger as fixed-width lines of 20 bytes, in hex and as
 * printable text.
 */
abstract class HttpTraceContent {

  /* Chunk */
  /**
   * Adds input bytes to a byte buffer and traces all complete segments of 20 bytes.
   * Afterwards the buffer only contains the remaining bytes (less than 20).
   * If {@code input} is null (i.e. end of data), the remaining bytes are traced as well.
   **/
  public static void traceChunk(Logger logger,ByteBuffer buffer,byte[] input){
    int segmentSize = 20;
    boolean endOfData = (input == null);
    if (input != null) {
      buffer.append(input);
    }
    int pos = 0;
    int end = 0;
    final int length = buffer.getLength();
    // Only whole 20-byte segments are traced here. With 47 bytes, ranges 0-20 and 20-40 are traced
    // and 7 bytes remain.
    while (pos + segmentSize <= length) {
      end = pos + segmentSize;
      ByteBuffer segment = new ByteBuffer(segmentSize);
      segment.append(buffer.getRange(pos,end));
      HttpTraceContent.traceData(logger,segment);
      pos = end;
    }
    // If no full segment was found, end is still 0 and the whole buffer is the remainder. The
    // remainder is copied out before the buffer is cleared. It is then either traced at end of
    // data or put back for the next call.
    if (end < length){
      ByteBuffer remainder = new ByteBuffer(length - end);
      remainder.append(buffer.getRange(end,length));
      buffer.clear();
      if (endOfData){
        HttpTraceContent.traceData(logger,remainder);
        buffer.clear();
      } else {
        buffer.append(remainder.toBinary());
      }
    } else {
      // The buffer was consumed exactly, or was empty.
      buffer.clear();
    }
  }

  /* Data */

  /**
   * Traces a byte buffer in lines of 20 bytes, shown as hex and as printable text.
   **/
  public static void traceData(Logger logger,ByteBuffer buffer){
    // The capacity is 20 bytes times two hex digits. The group spaces make the buffer grow past
    // it.
    CharBuffer bufferHex = new CharBuffer(4 * 10);
    CharBuffer bufferText = new CharBuffer(20);
    int k = 0;
    final int length = buffer.getLength();
    for (int i=0; i<length; i++) {
      char b = (char) buffer.get(i);
      // Converts to 0-255 so that negative bytes give correct hex digits and a correct printable
      // test. For example, 0xAB gives k=171, lower half 11 and upper half 10.
      k =  ByteFunction.toUnsigned((byte) b);
      byte lowerHalf = (byte) (k % 16);
      byte upperHalf = (byte) ((k - lowerHalf) / 16);
      char bLow = Base16Binary.getIntAsChar(lowerHalf);
      bufferHex.add(Base16Binary.getIntAsChar(upperHalf));
      bufferHex.add(bLow);
      // Puts a space after every 4th byte. Lines hold 20 bytes, so the groups line up with the
      // start of each line.
      if ((i % 4) == 3) {
        bufferHex.add(' ');
      }
      // Only printable ASCII (32 to 126) is shown as itself, and other bytes show as '.'.
      if (k >= 32 &&  k < 127) {
        bufferText.add(b);
      }else {
        bufferText.add('.');
      }
      if (bufferText.getLength() == 20) {
        HttpTraceContent.traceLine(logger,bufferHex,bufferText);
        bufferHex.clear();
        bufferText.clear();
      }
    }
    // Pads the last partial line so its columns line up with full lines. i continues from length,
    // so the group spaces fall in the same columns. With 7 bytes left, 13 blank slots are added.
    if (bufferText.getLength() > 0) {
      int _0delta = 20 - bufferText.getLength();
      int _0ePos = length + _0delta;
      for (int i= length; i<_0ePos; i++) {
        String str =  "  ";
        bufferHex.append(str);
        if ((i % 4) == 3) {
          bufferHex.add(' ');
        }
        bufferText.add(' ');
      }
      HttpTraceContent.traceLine(logger,bufferHex,bufferText);
    }
  }

  /* Line */

  public static void traceLine(Logger logger,CharBuffer bufferHex,CharBuffer bufferText){
    logger.trace(CharBuffer.join5("|| ",bufferHex.toString(),"|| ",bufferText.toString()," ||"));
  }

}
