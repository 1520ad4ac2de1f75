package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.EmptyList;
import com.sap.client.odata.v4.core.IntMath;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.UnexpectedException;
import com.sap.client.odata.v4.core.UntypedList;

public class JsonArray
extends JsonElement
{
	/**
	 * Shared empty instance. The sentinel capacity Integer.MIN_VALUE makes the constructor back it
	 * with an EmptyList instead of an UntypedList.
	 */
	public static final JsonArray empty =
		new JsonArray(Integer.MIN_VALUE);

	/**
	 * Constructs an empty {@code JsonArray} object with default initial
	 * capacity.
	 */
	public JsonArray ()
	{
		this(4);
	}

	/**
	 * Constructs an empty {@code JsonArray} object with a configurable initial
	 * capacity.
	 *
	 * @param aCapacity Initial capacity.
	 */
	public JsonArray (final int aCapacity)
	{
		super();

		// Integer.MIN_VALUE is reserved as the empty-backing sentinel. Every other capacity,
		// including the default 4, creates an UntypedList.
		if (aCapacity == Integer.MIN_VALUE)
		{
			set_untyped(new EmptyList());
		}
		else
		{
			set_untyped(new UntypedList(aCapacity));
		}
	}

	/**
	 * Append element to the end of this array.
	 *
	 * @param aElement Element added to the end of this array.
	 */
	public void add (final JsonElement aElement)
	{
		getUntypedList().add(aElement);
	}

	public void addAll (final JsonArray aOther)
	{
		getUntypedList().addAll(aOther.getUntypedList());
	}

	/**
	 * Returns this so that additions can be chained.
	 */
	public JsonArray addThis (final JsonElement aElement)
	{
		add(aElement);
		return this;
	}

	/**
	 * Removes all elements from this array.
	 */
	public void clear ()
	{
		get_untyped().clear();
	}

	/**
	 * Slicing from 0 with the default end takes every element into a new array.
	 */
	public JsonArray copy ()
	{
		return slice(0);
	}

	/**
	 * Gets an element from the first index in the array.
	 *
	 * @return The element at the beginning of the array.
	 */
	public JsonElement first ()
	{
		return Any_asNullable_json_JsonElement.cast(getUntypedList().first());
	}

	/**
	 * Casts the given element as a {@code JsonArray}.
	 *
	 * @param aElement Element to cast.
	 * @return Element cast as {@code JsonArray}.
	 */
	public static JsonArray fromElement (final JsonElement aElement)
	{
		if (aElement instanceof JsonArray) return (JsonArray)aElement;
		throw JsonException.withCause(CastException.cannotCast(aElement, "com.sap.client.odata.v4.json.JsonArray"));
	}

	/**
	 * Gets an element from a given index in the array.
	 *
	 * @return The element at the provided index.
	 */
	public JsonElement get (final int aIndex)
	{
		return Any_asNullable_json_JsonElement.cast(getUntypedList().get(aIndex));
	}

	/**
	 * Gets array casted as a {@code JsonArray}.
	 * This function throws if the element is not of type array.
	 *
	 * @param aIndex Index in the JSON array to retrieve a {@code JsonArray}.
	 * @return Array casted as a {@code JsonArray}.
	 */
	public JsonArray getArray (final int aIndex)
	{
		JsonElement element = get(aIndex);
		if (element instanceof JsonArray) return (JsonArray)element;
		throw JsonException.withCause(CastException.cannotCast(element, "com.sap.client.odata.v4.json.JsonArray"));
	}

	public JsonObject getObject (final int aIndex)
	{
		JsonElement element = get(aIndex);
		if (element instanceof JsonObject) return (JsonObject)element;
		throw JsonException.withCause(CastException.cannotCast(element, "com.sap.client.odata.v4.json.JsonObject"));
	}

	/**
	 * Convenience method to get the string value from the given index.
	 * The element at the index must be a {@code JsonString}.
	 *
	 * @param aIndex Index in the JSON array to return the string value.
	 * @return Value at index in the JSON array as a String.
	 */
	public String getString (final int aIndex)
	{
		JsonElement element = get(aIndex);
		if (element instanceof JsonString) return ((JsonString)element).getValue();
		throw JsonException.withCause(CastException.cannotCast(element, "com.sap.client.odata.v4.json.JsonString"));
	}

	public UntypedList getUntypedList ()
	{
		return get_untyped();
	}

	private UntypedList get_untyped ()
	{
		// Fails through CheckProperty if no backing list has been set.
		return (UntypedList)CheckProperty.isDefined(this, "_untyped", _untyped_);
	}

	public boolean includes (final JsonElement aSearchElement)
	{
		return indexOf(aSearchElement) != -1;
	}

	public int indexOf (final JsonElement aSearchElement)
	{
		return indexOf(aSearchElement, 0);
	}

	public int indexOf (final JsonElement aSearchElement, final int aStart)
	{
		int length = length();

		for (int index = aStart; index < length; index++)
		{
			if (NullableObject.equal(get(index), aSearchElement))
			{
				return index;
			}
		}

		return -1;
	}

	public void insertAll (final int aStart, final JsonArray aElements)
	{
		getUntypedList().insertAll(aStart, aElements.getUntypedList());
	}

	public void insertAt (final int aStart, final JsonElement aElement)
	{
		getUntypedList().insertAt(aStart, aElement);
	}

	/**
	 * Returns a boolean indicating whether this array is empty, meaning that
	 * the length of this array is zero.
	 *
	 * @return True if the length of this array is zero.
	 */
	public boolean isEmpty ()
	{
		return get_untyped().length() == 0;
	}

	/**
	 * Gets an element from the last index in the array.
	 *
	 * @return The element at the last index in the array.
	 */
	public JsonElement last ()
	{
		return Any_asNullable_json_JsonElement.cast(getUntypedList().last());
	}

	public int lastIndexOf (final Object aSearchElement)
	{
		return lastIndexOf(aSearchElement, Integer.MAX_VALUE);
	}

	public int lastIndexOf (final Object aSearchElement, final int aStart)
	{
		// Matches by reference, unlike indexOf, which uses NullableObject.equal. aStart is
		// exclusive and clamped to the length, so with length 5 and the default Integer.MAX_VALUE
		// the search starts at index 4.
		for (int at = IntMath.min(aStart, length()) - 1; at >= 0; at--)
		{
			if (get(at) == aSearchElement)
			{
				return at;
			}
		}

		return -1;
	}

	/**
	 * @return The number of elements in this array.
	 */
	public int length ()
	{
		return get_untyped().length();
	}

	public void removeAt (final int aIndex)
	{
		get_untyped().removeAt(aIndex);
	}

	public void removeRange (final int aStart, final int aEnd)
	{
		get_untyped().removeRange(aStart, aEnd);
	}

	public void reverse ()
	{
		getUntypedList().reverse();
	}

	/**
	 * Sets an element in the array at the given index.
	 *
	 * @param aIndex Index in the array where the element is to be set.
	 * @param aElement JSON element to add to the JSON array.
	 */
	public void set (final int aIndex, final JsonElement aElement)
	{
		getUntypedList().set(aIndex, aElement);
	}

	private void set_untyped (final UntypedList aUntyped)
	{
		_untyped_ = aUntyped;
	}

	public JsonElement single ()
	{
		return Any_asNullable_json_JsonElement.cast(getUntypedList().single());
	}

	public JsonArray slice (final int aStart)
	{
		return slice(aStart, Integer.MAX_VALUE);
	}

	public JsonArray slice (final int aStart, final int aEnd)
	{
		UntypedList list = getUntypedList();
		int first = list.startRange(aStart);
		int last = list.endRange(aEnd);

		// The result is presized to the slice length, last minus first.
		JsonArray json = new JsonArray(last - first);
		json.getUntypedList().addRange(list, first, last);

		return json;
	}

	public void sort ()
	{
		getUntypedList().sort();
	}

	@Override
	public String toString ()
	{
		try
		{
			JsonOutputStream json_os = JsonOutputStream.withBuffer();
			json_os.writeElement(this);
			return json_os.toString();
		}
		catch (RuntimeException e)
		{
			// Any runtime failure while writing is rethrown wrapped, so serialization surfaces
			// only UnexpectedException.
			throw UnexpectedException.withCause(e);
		}
	}

	@Override
	public int getType ()
	{
		return 4;
	}

	private UntypedList _untyped_;
}
