/*
 * Typed list of JsonElementFrame entries stored in ListBase's untyped list. Typed reads cast each
 * item back through Any_as_json_JsonElementFrame. Iteration wraps the stack in a GenericList,
 * while slice and share copy entries into a new stack.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.ListBase;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.UntypedList;

import java.util.Iterator;
import java.util.List;

class JsonElementStack extends ListBase implements Iterable<JsonElementFrame>
{
	public JsonElementStack() { this(4); }
	public JsonElementStack(int capacity) { super(capacity); }
	
	public static final JsonElementStack empty = new JsonElementStack(Integer.MIN_VALUE); // i.e., empty

	public void add(JsonElementFrame value)
	{
		// Only add passes items through validate; addAll, insertAt, insertAll and set store items
		// directly.
		getUntypedList().add(validate(value));
	}

	public void addAll(JsonElementStack other)
	{
		getUntypedList().addAll(other.getUntypedList());
	}

	public JsonElementStack addThis(JsonElementFrame item)
	{
		add(item);
		return this;
	}
	
	public JsonElementStack copy()
	{
		return slice(0);
	}

	public JsonElementFrame first()
	{
		return Any_as_json_JsonElementFrame.cast(getUntypedList().first());
	}
	
	public static JsonElementStack from(List<JsonElementFrame> list)
	{
		return share(new GenericList<JsonElementFrame>(list).toAnyList());
	}

	public JsonElementFrame get(int index)
	{
		return Any_as_json_JsonElementFrame.cast(getUntypedList().get(index));
	}
	
	public boolean includes(JsonElementFrame item)
	{
		return indexOf(item) != -1;
	}
	
	public int indexOf(JsonElementFrame item)
	{
		return indexOf(item, 0);
	}
	
	public int indexOf(JsonElementFrame item, int startIndex)
	{
	  return getUntypedList().indexOf(item, startIndex);
	}

	public void insertAll(int index, JsonElementStack other)
	{
		getUntypedList().insertAll(index, other.getUntypedList());
	}
	
	public void insertAt(int index, JsonElementFrame item)
	{
		getUntypedList().insertAt(index, item);
	}

	@Override
	public Iterator<JsonElementFrame> iterator()
	{
	  return toGeneric().iterator();
	}

	public JsonElementFrame last()
	{
		return Any_as_json_JsonElementFrame.cast(getUntypedList().last());
	}
	
	public int lastIndexOf(JsonElementFrame item)
	{
		// Passes Integer.MAX_VALUE as the start index, so the search is not cut off by a starting
		// position.
		return lastIndexOf(item, Integer.MAX_VALUE);
	}
	
	public int lastIndexOf(JsonElementFrame item, int startIndex)
	{
		return getUntypedList().lastIndexOf(item, startIndex);
	}
	
	public void set(int index, JsonElementFrame value)
	{
		getUntypedList().set(index, value);
	}

	public static JsonElementStack share(ListBase other)
	{
		UntypedList otherUntyped = other.getUntypedList();
		int length = otherUntyped.length();
		// Builds a stack sized to the other list and adds only the entries that are frames.
		// needCheckInput records whether any other entry was skipped and is passed to shareWith
		// along with the source list.
		JsonElementStack result = new JsonElementStack(length);
		boolean needCheckInput = false;

		// Copy the matching items; remember whether any item was of another type.
		for (int i = 0; i < length; i++)
		{
			Object item = otherUntyped.get(i);
			
			if (item instanceof JsonElementFrame)
				result.add((JsonElementFrame) item);
			else
				needCheckInput = true;
		}
		
		result.shareWith(other, needCheckInput);
		
		return result;
	}

	public JsonElementFrame single()
	{
		return Any_as_json_JsonElementFrame.cast(getUntypedList().single());
	}

	public JsonElementStack slice(int startIndex)
	{
		return slice(startIndex, Integer.MAX_VALUE);
	}
	
	public JsonElementStack slice(int startIndex, int endIndex)
	{
		UntypedList sourceUntyped = getUntypedList();
		// startRange and endRange turn the requested bounds into actual indexes of the source
		// before the range is copied. copy() relies on this by calling slice(0), which uses an end
		// of Integer.MAX_VALUE.
		int actualStart = sourceUntyped.startRange(startIndex);
		int actualEnd = sourceUntyped.endRange(endIndex);
		JsonElementStack result = new JsonElementStack(actualEnd - actualStart);
		
		result.getUntypedList().addRange(sourceUntyped, actualStart, actualEnd);
		
		return result;
	}
	
	public List<JsonElementFrame> toGeneric()
	{
		return new GenericList<JsonElementFrame>(this);
	}
	
}
