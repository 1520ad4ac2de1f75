/*
 * Turns a JSON token stream into elements, either by reading whole values or by walking step by
 * step through nested arrays and objects. Static factories build an instance over characters, a
 * string or existing tokens, and fix the optimized flag. Every reader pulls tokens through
 * getTokenStream, compares their integer type codes, and pushes back tokens it only needed to peek
 * at. readElement recurses to build a complete tree and never touches the frame stack.
 * beginArray/beginObject push a frame and endArray/endObject check and pop it, so each begin must
 * be matched by an end of the same kind in nesting order.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.CharStream;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.UndefinedException;

public class JsonElementStream
{
  /**
   * Consumes a token of type 6, pushes a new array frame and returns that array. If the next token
   * instead closes an array (7) or an object (9), it is put back and null is returned, but only
   * after checking that the top frame holds the matching container kind. With an empty stack, that
   * closer is reported as a missing '['.
   */
  public JsonArray beginArray()
  {
    JsonArray array = null;
    JsonElementStack stack = stack_;
    JsonTokenStream tokens = getTokenStream();
    JsonToken token = tokens.read();
    switch (token.getType())
    {
    case 6:
      {
        array = new JsonArray();
        stack.add(createArrayFrame(array));
        break;
      }
    case 7:
      {
        // Put back so that the following endArray can read and verify the closing bracket.
        tokens.undoRead(token);
        if (stack.length() != 0)
        {
          JsonArray theArray = topStackFrame().getTheArray();
          if (theArray == null)
          {
            throw JsonException.withMessage(new StringBuilder().append("Top: expected array, found object.").toString());
          }
        }
        else
        {
          token.throwExpected("[");
        }
        array = null;
        break;
      }
    case 9:
      {
        tokens.undoRead(token);
        if (stack.length() != 0)
        {
          JsonObject theObject = topStackFrame().getTheObject();
          if (theObject == null)
          {
            throw JsonException.withMessage(new StringBuilder().append("Top: expected object, found array.").toString());
          }
        }
        else
        {
          token.throwExpected("[");
        }
        array = null;
        break;
      }
    default:
      {
        token.throwExpected("[");
        throw new UndefinedException();
      }
    }
    return array;
  }

  /**
   * Mirror of beginArray: type 8 pushes an object frame and returns the new object, while a
   * pending ']' or '}' is left unread and yields null once the top frame's kind has been checked.
   */
  public JsonObject beginObject()
  {
    JsonObject object = null;
    JsonElementStack stack = stack_;
    JsonTokenStream tokens = getTokenStream();
    JsonToken token = tokens.read();
    switch (token.getType())
    {
    case 7:
      {
        tokens.undoRead(token);
        if (stack.length() != 0)
        {
          JsonArray theArray = topStackFrame().getTheArray();
          if (theArray == null)
          {
            String message = "Top: expected array, found object.";
            throw JsonException.withMessage(new StringBuilder(). append(message).toString());
          }
        }
        else
        {
          token.throwExpected("{");
        }
        object = null;
        break;
      }
    case 8:
      {
        object = new JsonObject();
        stack.add(createObjectFrame(object));
        break;
      }
    case 9:
      {
        tokens.undoRead(token);
        if (stack.length() != 0)
        {
          JsonObject theObject = topStackFrame().getTheObject();
          if (theObject == null)
          {
            throw JsonException.withMessage(new StringBuilder().append("Top: expected object, found array.").toString());
          }
        }
        else
        {
          token.throwExpected("{");
        }
        object = null;
        break;
      }
    default:
      {
        token.throwExpected("{");
        throw new UndefinedException();
      }
    }
    return object;
  }

  /**
   * Checks that the top frame is an array before popping it, then requires the ']' token. When an
   * enclosing container remains, it peeks at the next token, and unless that token closes the
   * parent a comma must follow. So in [[1],[2]], closing the first inner array also consumes the
   * comma before the second.
   */
  public void endArray()
  {
    JsonElementStack stack = stack_;
    JsonArray theArray = topStackFrame().getTheArray();
    if (theArray == null)
    {
      throw JsonException.withMessage(new StringBuilder().append("top: expected array, found object").toString());
    }
    popStackFrame();
    JsonTokenStream tokens = getTokenStream();
    JsonToken token = tokens.read();
    if (token.getType() != 7)
    {
      token.throwExpected("]");
    }
    if (stack.length() != 0)
    {
      // Read followed by undoRead acts as a peek, leaving the token for the parent's next call.
      token = tokens.read();
      int tokenType = token.getType();
      tokens.undoRead(token);
      if (tokenType != 7)
      if (tokenType != 9)
      {
        expectComma();
      }
    }
  }

  /**
   * Same steps as endArray, for an object frame and '}'; the comma check afterwards lets a parent
   * loop move straight to its next member or item.
   */
  public void endObject()
  {
    JsonElementStack stack = stack_;
    JsonObject theObject = topStackFrame().getTheObject();
    if (theObject == null)
    {
      throw JsonException.withMessage(new StringBuilder().append("Top: expected object, found array.").toString());
    }
    popStackFrame();
    JsonTokenStream tokens = getTokenStream();
    JsonToken token = tokens.read();
    if (token.getType() != 9)
    {
      token.throwExpected("}");
    }
    if (stack.length() != 0)
    {
      token = tokens.read();
      int tokenType = token.getType();
      tokens.undoRead(token);
      if (tokenType != 7)
      if (tokenType != 9)
      {
        expectComma();
      }
    }
  }

  /**
   * Like the other expect methods, this consumes exactly one token and reports it through
   * throwExpected when its type code differs (1 here).
   */
  public JsonBooleanToken expectBoolean()
  {
    JsonToken token = getTokenStream().read();
    if (token.getType() != 1)
    {
      token.throwExpected("boolean");
    }
    return Any_as_json_JsonBooleanToken.cast(token);
  }

  public void expectColon()
  {
    JsonToken token = getTokenStream().read();
    if (token.getType() != 4)
    {
      token.throwExpected(":");
    }
  }

  public void expectComma()
  {
    JsonToken token = getTokenStream().read();
    if (token.getType() != 5)
    {
      token.throwExpected(",");
    }
  }

  public JsonNumberToken expectNumber()
  {
    JsonToken token = getTokenStream().read();
    if (token.getType() != 2)
    {
      token.throwExpected("number");
    }
    return Any_as_json_JsonNumberToken.cast(token);
  }

  public JsonStringToken expectString()
  {
    JsonToken token = getTokenStream().read();
    if (token.getType() != 3)
    {
      token.throwExpected("string");
    }
    return Any_as_json_JsonStringToken.cast(token);
  }

  public static JsonElementStream fromStream(CharStream sourceStream)
  {
    boolean isOptimized = false;
    return fromStream(sourceStream, isOptimized);
  }

  /**
   * Wraps the characters in a new JsonTokenStream; the one-argument form passes false for
   * isOptimized.
   */
  public static JsonElementStream fromStream(CharStream sourceStream, boolean isOptimized)
  {
    return createStream(isOptimized, JsonTokenStream.fromStream(sourceStream));
  }

  public static JsonElementStream fromString(String sourceString)
  {
    boolean isOptimized = false;
    return fromString(sourceString, isOptimized);
  }

  public static JsonElementStream fromString(String sourceString, boolean isOptimized)
  {
    return createStream(isOptimized, JsonTokenStream.fromString(sourceString));
  }

  public static JsonElementStream fromTokens(JsonTokenStream sourceTokens)
  {
    boolean isOptimized = false;
    return fromTokens(sourceTokens, isOptimized);
  }

  public static JsonElementStream fromTokens(JsonTokenStream sourceTokens, boolean isOptimized)
  {
    return createStream(isOptimized, sourceTokens);
  }

  public boolean isEndArray()
  {
    return getTokenStream().nextIs(7);
  }

  public boolean isEndObject()
  {
    return getTokenStream().nextIs(9);
  }

  /**
   * Peeks without consuming and compares the raw type code; for example, lookingAt(5) is true when
   * a comma is next.
   */
  public boolean lookingAt(int tokenType)
  {
    return getTokenStream().peek().getType() == tokenType;
  }

  public JsonArray readArray()
  {
    return Any_as_json_JsonArray.cast(readElement());
  }

  /**
   * Reads one complete value recursively: scalars map to JsonBoolean, JsonNumber or JsonString,
   * and a null token returns Java null. '{' and '[' loop over members or items until the token
   * stream reports the closer. Member values and array items recurse back into this method, so
   * nesting depth equals recursion depth.
   */
  public JsonElement readElement()
  {
    JsonTokenStream tokens = getTokenStream();
    JsonToken token = tokens.read();
    switch (token.getType())
    {
    case 0:
      {
        return null;
      }
    case 1:
      {
        return JsonBoolean.of(Any_as_json_JsonBooleanToken. cast(token).getValue());
      }
    case 2:
      {
        return JsonNumber.of(Any_as_json_JsonNumberToken. cast(token).getValue());
      }
    case 3:
      {
        return JsonString.of(Any_as_json_JsonStringToken. cast(token).getValue());
      }
    case 8:
      {
        JsonObject object = new JsonObject();
        boolean isOptimized = isOptimized_;
        JsonObject.EntryList optimizedEntries = JsonObject.EntryList.empty;
        // forever() always returns true, so the loop ends only by returning the object or by an
        // exception from the expect calls.
        while (forever())
        {
          // Checked first so that an empty object {} returns with no members.
          if (tokens.endObject())
          {
            return object;
          }
          String memberName = expectString().getValue();
          expectColon();
          JsonElement element = readElement();
          // In optimized mode, members whose names contain no '@' are appended as entries to a
          // list attached to the object, while names with '@' still go through set. For
          // {"a":1,"@x":2}, entry a lands in the list and @x goes through set.
          if (isOptimized)
          {
            if (StringFunction.indexOfChar(memberName, '@') == -1)
            {
              // Create the entry list once, on the first plain member.
              if (optimizedEntries == JsonObject.EntryList.empty)
              {
                optimizedEntries = new JsonObject.EntryList();
                object.setOptimizedEntries(optimizedEntries);
              }
              optimizedEntries.add(createEntry(element, memberName));
            }
            else
            {
              object.set(memberName, element);
            }
          }
          else
          {
            object.set(memberName, element);
          }
          if (tokens.endObject())
          {
            return object;
          }
          expectComma();
        }
        throw new UndefinedException();
      }
    case 6:
      {
        JsonArray array = new JsonArray();
        while (forever())
        {
          if (tokens.endArray())
          {
            return array;
          }
          // readElement returns null for a null token, and that null is passed straight to add.
          array.add(readElement());
          if (tokens.endArray())
          {
            return array;
          }
          expectComma();
        }
        throw new UndefinedException();
      }
    default:
      {
        token.throwExpected("element");
        throw new UndefinedException();
      }
    }
  }

  public JsonObject readObject()
  {
    return Any_as_json_JsonObject.cast(readElement());
  }

  public String readString()
  {
    return JsonValue.toString(readElement());
  }

  private void setTokenStream(JsonTokenStream value)
  {
    tokenStream_ = value;
  }

  private JsonElementStream()
  {
    isOptimized_ = false;
    stack_ = new JsonElementStack();
  }

  /**
   * The token stream is set only by createStream; this read goes through CheckProperty.isDefined
   * under the name tokenStream.
   */
  private JsonTokenStream getTokenStream()
  {
    return (JsonTokenStream) CheckProperty.isDefined(this, "tokenStream", tokenStream_);
  }

  /**
   * An empty stack is reported as a JsonException instead of reaching removeLast.
   */
  private void popStackFrame()
  {
    JsonElementStack stack = stack_;
    if (stack.length() == 0)
    {
      String message = "Pop: stack is empty.";
      throw JsonException.withMessage(new StringBuilder().append( message).toString());
    }
    stack.removeLast();
  }

  private JsonElementFrame topStackFrame()
  {
    JsonElementStack stack = stack_;
    if (stack.length() == 0)
    {
      throw JsonException.withMessage(new StringBuilder().append("Top: stack is empty.").toString());
    }
    return stack.last();
  }

  private static JsonElementFrame createArrayFrame(JsonArray theArray)
  {
    JsonElementFrame index = new JsonElementFrame();
    index.setTheArray(theArray);
    return index;
  }

  private static JsonElementFrame createObjectFrame(JsonObject theObject)
  {
    JsonElementFrame index = new JsonElementFrame();
    index.setTheObject(theObject);
    return index;
  }

  /**
   * The only path that sets the optimized flag and the token stream; the constructor leaves the
   * flag false and starts an empty frame stack.
   */
  private static JsonElementStream createStream(boolean isOptimized, JsonTokenStream tokens)
  {
    JsonElementStream index = new JsonElementStream();
    {
      index.isOptimized_ = isOptimized;
      index.setTokenStream(tokens);
    }
    return index;
  }

  private static JsonObject.Entry createEntry(JsonElement element, String property)
  {
    JsonObject.Entry index = new JsonObject.Entry();
    {
      index.setValue(element);
      index.setKey(property);
    }
    return index;
  }

  private boolean forever()
  {
    return true;
  }

  private boolean isOptimized_;
  private JsonTokenStream tokenStream_;
  /**
   * Frames for the step-wise begin/end API, with the innermost last.
   */
  private JsonElementStack stack_;
}
