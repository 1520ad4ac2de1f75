/*
 * Holds a JSON object as a string-keyed map and provides typed accessors that enforce whether a
 * field is present and what kind it is, plus ordered views used for output. Every read and write
 * goes through the private map reached by getUntyped. entries(), keys() and values() copy out of
 * that map into fresh lists. When a FieldOrdering is set, for example by withVersion,
 * sortedEntries sorts a fresh entry list with it, and JsonOutputStream.writeElement writes objects
 * in that order, so the field order in toString depends on the chosen ordering. The nested
 * orderings place keys into numbered groups by annotation prefix and, given a PropertyMap, by
 * navigation property, and break ties by name.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.ListBase;
import com.sap.client.odata.v4.Property;
import com.sap.client.odata.v4.PropertyMap;
import com.sap.client.odata.v4.StringList;
import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.Comparer;
import com.sap.client.odata.v4.core.EmptyMapFromString;
import com.sap.client.odata.v4.core.GenericList;
import com.sap.client.odata.v4.core.MapFromString;
import com.sap.client.odata.v4.core.MapIteratorFromString;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.UnexpectedException;
import com.sap.client.odata.v4.core.UntypedList;
import com.sap.client.odata.v4.core.UntypedMap;

import java.util.Iterator;
import java.util.List;

public class JsonObject extends JsonElement
{
    /**
     * Key/value pair that entries() builds for each map entry; the key starts as an empty string
     * and the value as null until set, and neither setter checks its argument.
     */
    public static class Entry
    {
        public String getKey()
        {
            return this.key_;
        }

        public JsonElement getValue()
        {
            return this.value_;
        }

        public void setKey(final String value)
        {
            this.key_ = value;
            return;
        }

        public void setValue(final JsonElement value)
        {
            this.value_ = value;
            return;
        }

        private String key_ = "";
        private JsonElement value_;
    }

    /**
     * Typed view over an untyped list of Entry objects; every typed read passes the stored element
     * through Any_as_json_JsonObject_Entry.cast.
     */
    public static class EntryList extends ListBase implements Iterable<Entry>
    {
        public EntryList()
        {
            // Default capacity of 4 entries.
            this(4);
            return;
        }

        public EntryList(final int capacity)
        {
            super(capacity);
            return;
        }

        public void add(final Entry value)
        {
            // add passes the value through validate before storing it, while addAll, insertAt,
            // insertAll and set hand values to the untyped list as given.
            this.getUntypedList().add(this.validate(value));
            return;
        }

        public void addAll(final EntryList values)
        {
            this.getUntypedList().addAll(values.getUntypedList());
            return;
        }

        /**
         * Same as add, but returns this list so calls can be chained.
         */
        public EntryList addThis(final Entry value)
        {
            this.add(value);
            return this;
        }

        /**
         * Returns a new list holding the elements from index 0 onward.
         */
        public EntryList copy()
        {
            return this.slice(0);
        }

        public Entry first()
        {
            return Any_as_json_JsonObject_Entry.cast(this.getUntypedList().first());
        }

        public static EntryList from(final List<Entry> values)
        {
            // Wraps the Java list in a GenericList, converts it to an untyped list and passes it
            // to share, which keeps only the Entry elements.
            return EntryList.share(new GenericList<Entry>(values).toAnyList());
        }

        public Entry get(final int index)
        {
            return Any_as_json_JsonObject_Entry.cast(this.getUntypedList().get(index));
        }

        public boolean includes(final Entry value)
        {
            // indexOf reports absence as -1, so any other result means the value was found when
            // searching from position 0.
            return this.indexOf(value) != -1;
        }

        public int indexOf(final Entry value)
        {
            return this.indexOf(value, 0);
        }

        public int indexOf(final Entry value, final int startPosition)
        {
            return this.getUntypedList().indexOf(value, startPosition);
        }

        public void insertAll(final int position, final EntryList values)
        {
            this.getUntypedList().insertAll(position, values.getUntypedList());
            return;
        }

        public void insertAt(final int position, final Entry value)
        {
            this.getUntypedList().insertAt(position, value);
            return;
        }

        @Override
        public Iterator<Entry> iterator()
        {
            // Iterates through a GenericList wrapper over this list, built anew on each call.
            return this.toGeneric().iterator();
        }

        public Entry last()
        {
            return Any_as_json_JsonObject_Entry.cast(this.getUntypedList().last());
        }

        public int lastIndexOf(final Entry value)
        {
            // Starts the backward search at Integer.MAX_VALUE, the largest start position an int
            // allows.
            return this.lastIndexOf(value, Integer.MAX_VALUE);
        }

        public int lastIndexOf(final Entry value, final int startPosition)
        {
            return this.getUntypedList().lastIndexOf(value, startPosition);
        }

        public void set(final int index, final Entry value)
        {
            this.getUntypedList().set(index, value);
            return;
        }

        /**
         * Builds a new EntryList with only the Entry elements of sourceList, kept in their
         * original order, then calls shareWith with the source and a flag that is true when at
         * least one element was skipped. For a source holding [entryA, "x", entryB], the result
         * holds [entryA, entryB] and the flag is true.
         */
        public static EntryList share(final ListBase sourceList)
        {
            boolean nonEntry = false;
            final UntypedList untypedList = sourceList.getUntypedList();
            final int length = untypedList.length();
            final EntryList result = new EntryList(length);
            {
                int index = 0;
                while (index < length)
                {
                    final Object element = untypedList.get(index);
                    if (element instanceof Entry)
                    {
                        result.add((Entry)element);
                    }
                    else
                    {
                        nonEntry = true;
                    }
                    ++index;
                }
            }
            result.shareWith(sourceList, nonEntry);
            return result;
        }

        public Entry single()
        {
            return Any_as_json_JsonObject_Entry.cast(this.getUntypedList().single());
        }

        public EntryList slice(final int beginIndex)
        {
            // Uses Integer.MAX_VALUE as the end bound that endRange receives.
            return this.slice(beginIndex, Integer.MAX_VALUE);
        }

        public EntryList slice(final int beginIndex, final int endIndex)
        {
            final UntypedList sourceList = this.getUntypedList();
            // startRange and endRange turn the requested bounds into the positions used both for
            // the capacity and for addRange, so the new list is sized to the number of copied
            // elements; if they return 1 and 3, elements 1 and 2 are copied into a list of
            // capacity 2.
            final EntryList result = new EntryList(sourceList.endRange(endIndex) - sourceList.startRange(beginIndex));
            final UntypedList destinationList = result.getUntypedList();
            destinationList.addRange(sourceList, sourceList.startRange(beginIndex), sourceList.endRange(endIndex));
            return result;
        }

        public List<Entry> toGeneric()
        {
            return new GenericList<Entry>(this);
        }

        /**
         * Shared list created with capacity Integer.MIN_VALUE; it is the starting value of every
         * JsonObject's optimizedEntries_.
         */
        public static final EntryList empty = new EntryList(Integer.MIN_VALUE);
    }

    /**
     * Integer.MIN_VALUE selects an EmptyMapFromString as the backing map, which is how the static
     * empty instance is built; any other value becomes the initial capacity of a new
     * MapFromString. customOrdering_ stays null, so sortedEntries takes its default path until an
     * ordering is set.
     */
    public JsonObject(final int initialCapacity)
    {
        super();
        final MapFromString untypedValue;
        if (initialCapacity == Integer.MIN_VALUE)
        {
            untypedValue = Any_as_core_MapFromString.cast(new EmptyMapFromString());
        }
        else
        {
            untypedValue = new MapFromString(initialCapacity);
        }
        this.setUntyped(untypedValue);
        this.optimizedEntries_ = EntryList.empty;
        return;
    }

    public JsonObject()
    {
        // Default capacity of 16 keys.
        this(16);
        return;
    }

    public void clear()
    {
        this.getUntyped().clear();
        return;
    }

    public boolean delete(final String key)
    {
        return this.getUntyped().deleteWithString(key);
    }

    public EntryList entries()
    {
        // Sized to the current key count. Each call builds new Entry objects, so editing the
        // returned list or replacing an entry's key or value leaves this object's map unchanged.
        final EntryList result = new EntryList(this.getUntyped().size());
        final MapIteratorFromString iterator = this.getUntyped().iteratorFromString();
        while (iterator.next())
        {
            final String key = iterator.getKey();
            // Values go through the nullable cast, so a null map value gives an Entry with a null
            // value.
            result.add(newEntry(Any_asNullable_json_JsonElement.cast(iterator.getValue()), key));
        }
        return result;
    }

    /**
     * Returns the same instance when it is already a JsonObject; any other element, including
     * null, raises a JsonException that wraps a CastException.
     */
    public static JsonObject fromElement(final JsonElement element)
    {
        if (element instanceof JsonObject)
        {
            return (JsonObject)element;
        }
        throw JsonException.withCause(CastException.cannotCast(element, "com.sap.client.odata.v4.json.JsonObject"));
    }

    @Override
    public int getType()
    {
        // 5 is the type code for which JsonOutputStream.writeElement takes its object branch.
        return 5;
    }

    public JsonElement get(final String key)
    {
        // An absent key and a key whose map value is null both return null here; has tells the two
        // cases apart.
        final Object object = this.getUntyped().getWithString(key);
        if (object != null)
        {
            return Any_asNullable_json_JsonElement.cast(object);
        }
        return null;
    }

    public JsonArray getArray(final String key)
    {
        final JsonElement element = this.get(key);
        if (element == null)
        {
            // A missing or null-valued key raises the missing-field error; a present value of
            // another kind raises a cast error instead.
            throw JsonException.withMessage(CharBuffer.join3("Missing required field \"", key, "\" of type array."));
        }
        if (element instanceof JsonArray)
        {
            return (JsonArray)element;
        }
        throw JsonException.withCause(CastException.cannotCast(element, "com.sap.client.odata.v4.json.JsonArray"));
    }

    public FieldOrdering getCustomOrdering()
    {
        // Null unless set directly or by withVersion; sortedEntries sorts with it when present.
        return this.customOrdering_;
    }

    public JsonArray getNullableArray(final String key)
    {
        final JsonElement element = this.get(key);
        // Unlike getArray, a missing or null-valued key returns null; a value of another kind
        // still throws.
        if (element == null)
        {
            return null;
        }
        if (element instanceof JsonArray)
        {
            return (JsonArray)element;
        }
        throw JsonException.withCause(CastException.cannotCast(element, "com.sap.client.odata.v4.json.JsonArray"));
    }

    public JsonObject getNullableObject(final String key)
    {
        final JsonElement element = this.get(key);
        if (element == null)
        {
            return null;
        }
        if (element instanceof JsonObject)
        {
            return (JsonObject)element;
        }
        throw JsonException.withCause(CastException.cannotCast(element, "com.sap.client.odata.v4.json.JsonObject"));
    }

    public String getNullableString(final String key)
    {
        final JsonElement element = this.get(key);
        if (element == null)
        {
            return null;
        }
        if (element instanceof JsonString)
        {
            // Returns the Java string held by the JsonString, not the element itself.
            return ((JsonString)element).getValue();
        }
        throw JsonException.withCause(CastException.cannotCast(element, "com.sap.client.odata.v4.json.JsonString"));
    }

    public JsonObject getObject(final String key)
    {
        final JsonElement element = this.get(key);
        if (element == null)
        {
            throw JsonException.withMessage(CharBuffer.join3("Missing required field \"", key, "\" of type object."));
        }
        if (element instanceof JsonObject)
        {
            return (JsonObject)element;
        }
        throw JsonException.withCause(CastException.cannotCast(element, "com.sap.client.odata.v4.json.JsonObject"));
    }

    public EntryList getOptimizedEntries()
    {
        // Only stored and returned in this class; it starts as EntryList.empty.
        return this.optimizedEntries_;
    }

    public JsonElement getRequired(final String key)
    {
        // Presence checking is left to the map's getRequiredWithString; the result then goes
        // through the nullable cast.
        return Any_asNullable_json_JsonElement.cast(this.getUntyped().getRequiredWithString(key));
    }

    public JsonElement getRequiredField(final String key)
    {
        // has is consulted only when get returned null, so a key that has reports as present but
        // whose value is null returns null; only a key that has rejects raises the missing-field
        // error.
        final JsonElement value = this.get(key);
        if (value == null)
        {
            if (!this.has(key))
            {
                throw JsonException.withMessage(CharBuffer.join3("Missing required field \"", key, "\"."));
            }
        }
        return value;
    }

    public String getString(final String key)
    {
        final JsonElement element = this.get(key);
        if (element == null)
        {
            throw JsonException.withMessage(CharBuffer.join3("Missing required field \"", key, "\" of type string."));
        }
        if (element instanceof JsonString)
        {
            return ((JsonString)element).getValue();
        }
        throw JsonException.withCause(CastException.cannotCast(element, "com.sap.client.odata.v4.json.JsonString"));
    }

    public UntypedMap getUntypedMap()
    {
        return this.getUntyped();
    }

    private MapFromString getUntyped()
    {
        // Passes the backing map through CheckProperty.isDefined, together with its field name,
        // before the cast; every map access in this class goes through here.
        return (MapFromString)CheckProperty.isDefined(this, "_untyped", this._untyped_);
    }

    public boolean has(final String key)
    {
        return this.getUntyped().hasWithString(key);
    }

    public StringList keys()
    {
        final StringList result = new StringList(this.size());
        // Keys are copied into a new StringList sized by size().
        this.getUntyped().copyKeysTo(result.getUntypedList());
        return result;
    }

    public void set(final String key, final JsonElement value)
    {
        // setArray, setObject and setString all store through here.
        this.getUntyped().setWithString(key, value);
        return;
    }

    public void setArray(final String key, final JsonArray value)
    {
        this.set(key, value);
        return;
    }

    public void setCustomOrdering(final FieldOrdering value)
    {
        this.customOrdering_ = value;
        return;
    }

    public void setObject(final String key, final JsonObject value)
    {
        this.set(key, value);
        return;
    }

    public void setOptimizedEntries(final EntryList value)
    {
        this.optimizedEntries_ = value;
        return;
    }

    public void setString(final String key, final String value)
    {
        // Wraps the Java string with JsonValue.fromString before storing it.
        this.set(key, JsonValue.fromString(value));
        return;
    }

    /**
     * Same store as set, but returns this object so calls can be chained.
     */
    public JsonObject setThis(final String key, final JsonElement value)
    {
        this.getUntyped().setWithString(key, value);
        return this;
    }

    private void setUntyped(final MapFromString value)
    {
        this._untyped_ = value;
        return;
    }

    public int size()
    {
        return this.getUntyped().size();
    }

    public EntryList sortedEntries()
    {
        // With a custom ordering, a fresh entries() list is sorted by it, so the map itself is not
        // reordered; without one, the work is handed to Map_sortedEntries_JsonObject. Because
        // writeElement writes objects from this list, this choice decides the field order in
        // toString.
        final FieldOrdering customOrdering = this.getCustomOrdering();
        if (customOrdering != null)
        {
            final EntryList result = this.entries();
            result.sortWith(customOrdering);
            return result;
        }
        return Map_sortedEntries_JsonObject.call(this);
    }

    public StringList sortedKeys()
    {
        return Map_sortedKeys_JsonObject.call(this);
    }

    public JsonArray sortedValues()
    {
        return Map_sortedValues_JsonObject.call(this);
    }

    @Override
    public String toString()
    {
        // Serializes through a buffered JsonOutputStream, which writes nested objects in each
        // one's own sortedEntries order; a RuntimeException thrown while writing is rethrown as an
        // UnexpectedException wrapping it.
        try
        {
            final JsonOutputStream stream = JsonOutputStream.withBuffer();
            stream.writeElement(this);
            return stream.toString();
        }
        catch (RuntimeException error)
        {
            throw UnexpectedException.withCause(error);
        }
    }

    public JsonArray values()
    {
        // Values are copied into a new JsonArray sized by size().
        final JsonArray result = new JsonArray(this.size());
        this.getUntyped().copyValuesTo(result.getUntypedList());
        return result;
    }

    /**
     * Picks the ordering by version number: 401 or higher gets FieldOrdering_ODataV4_01, exactly
     * 400 gets FieldOrdering_ODataV4, and anything lower, such as 300, gets FieldOrdering_ODataV3.
     * The new ordering has no PropertyMap, so it treats no key as a navigation property until
     * setPropertyMap is called on it; returns this object for chaining.
     */
    public JsonObject withVersion(final int version)
    {
        final FieldOrdering customOrdering;
        if (version >= 401)
        {
            customOrdering = new FieldOrdering_ODataV4_01();
        }
        else if (version == 400)
        {
            customOrdering = new FieldOrdering_ODataV4();
        }
        else
        {
            customOrdering = new FieldOrdering_ODataV3();
        }
        this.setCustomOrdering(Any_as_json_JsonObject_FieldOrdering.cast(customOrdering));
        return this;
    }

    /**
     * Builds an Entry from a map value and its key; note that the value comes first in the
     * argument list.
     */
    private static Entry newEntry(final JsonElement value, final String key)
    {
        final Entry result = new Entry();
        final Entry this0 = result;
        this0.setValue(value);
        this0.setKey(key);
        return result;
    }

    /**
     * Base for the key comparers used by sortedEntries. Each subclass places an entry's key in a
     * numbered group, sorts lower groups first and compares keys by name within a group. The
     * optional PropertyMap lets a subclass look up a key's property and move navigation properties
     * into their own group; with no map, ordinary keys all fall into the scalar group.
     */
    public abstract static class FieldOrdering extends Comparer
    {
        public PropertyMap getPropertyMap()
        {
            return this.propertyMap_;
        }

        public void setPropertyMap(final PropertyMap value)
        {
            this.propertyMap_ = value;
        }

        private PropertyMap propertyMap_;
    }

    /**
     * Groups for ODataV3 keys: "__" names other than "__next" come first (1), then scalar
     * properties (3), then navigation properties and "__next", which share group 4 and are ordered
     * by name among themselves.
     */
    static class FieldOrdering_ODataV3 extends FieldOrdering
    {
        @Override
        public int compare(final Object left, final Object right)
        {
            final String leftPropertyName = Any_as_json_JsonObject_Entry.cast(left).getKey();
            final String rightPropertyName = Any_as_json_JsonObject_Entry.cast(right).getKey();
            final int leftOrder = this.order(leftPropertyName);
            final int rightOrder = this.order(rightPropertyName);
            // Across groups the difference of the small group numbers decides, so the subtraction
            // cannot overflow; for "__metadata" (1) against "Name" (3) it gives 1 - 3 = -2, so
            // "__metadata" sorts first.
            return (leftOrder == rightOrder) ? StringFunction.compareTo(leftPropertyName, rightPropertyName) : leftOrder - rightOrder;
        }

        private int order(final String propertyName)
        {
            if (StringFunction.startsWith(propertyName, "__"))
            {
                // Only the exact key "__next" gets the late group; every other "__" key goes
                // first.
                return StringOperator.equal(propertyName, "__next") ? JsonObject.FieldOrdering_ODataV3.JSON_TILDE_NEXT : JsonObject.FieldOrdering_ODataV3.JSON_TILDE_OTHER;
            }
            final PropertyMap propertyMap = this.getPropertyMap();
            if (propertyMap != null)
            {
                final Property property = propertyMap.get(propertyName);
                if (property != null)
                {
                    if (property.isNavigation())
                    {
                        return JsonObject.FieldOrdering_ODataV3.PROPERTY_NAVIGATION;
                    }
                }
            }
            return JsonObject.FieldOrdering_ODataV3.PROPERTY_SCALAR;
        }

        private static final int JSON_TILDE_NEXT = 4;
        private static final int JSON_TILDE_OTHER = 1;
        private static final int PROPERTY_NAVIGATION = 4;
        private static final int PROPERTY_SCALAR = 3;
    }

    static class FieldOrdering_ODataV4 extends FieldOrdering
    {
        @Override
        public int compare(final Object left, final Object right)
        {
            final String leftPropertyName = Any_as_json_JsonObject_Entry.cast(left).getKey();
            final String rightPropertyName = Any_as_json_JsonObject_Entry.cast(right).getKey();
            final int leftOrder = this.order(leftPropertyName);
            final int rightOrder = this.order(rightPropertyName);
            // An annotation falls in its property's group because order looks up only the part
            // before the '@', so the property-before-annotation check is needed only when both
            // keys are scalar or both are navigation.
            if ((leftOrder == JsonObject.FieldOrdering_ODataV4.PROPERTY_SCALAR) && (rightOrder == JsonObject.FieldOrdering_ODataV4.PROPERTY_SCALAR) || ((leftOrder == JsonObject.FieldOrdering_ODataV4.PROPERTY_NAVIGATION) && (rightOrder == JsonObject.FieldOrdering_ODataV4.PROPERTY_NAVIGATION)))
            {
                {
                    // Annotations of a property ("name@...") sort before the property itself.
                    final int leftSize = leftPropertyName.length();
                    final int rightSize = rightPropertyName.length();
                    if (leftSize < rightSize)
                    {
                        if (StringFunction.startsWith(rightPropertyName, "@", leftSize))
                        {
                            if (StringFunction.startsWith(rightPropertyName, leftPropertyName))
                            {
                                return 1;
                            }
                        }
                    }
                    else if (rightSize < leftSize)
                    {
                        if (StringFunction.startsWith(leftPropertyName, "@", rightSize))
                        {
                            if (StringFunction.startsWith(leftPropertyName, rightPropertyName))
                            {
                                return -1;
                            }
                        }
                    }
                }
            }
            return (leftOrder == rightOrder) ? StringFunction.compareTo(leftPropertyName, rightPropertyName) : leftOrder - rightOrder;
        }

        private int order(final String propertyName)
        {
            final int size = propertyName.length();
            // A key of two or more characters that starts with '@' is an instance annotation; a
            // lone "@" falls through to the property lookup.
            if ((size > 1) && (propertyName.charAt(0) == '@'))
            {
                if (size >= 8)
                {
                    // Index 7 is the first character after the seven-character "@odata." prefix;
                    // together with the length it screens candidates before the full string
                    // comparison, e.g. "@odata.type" has length 11 and 't' at index 7.
                    final char secondChar = propertyName.charAt(7);
                    if (size == 14)
                    {
                        if (secondChar == 'c')
                        {
                            if (StringOperator.equal(propertyName, "@odata.context"))
                            {
                                return JsonObject.FieldOrdering_ODataV4.ODATA_TILDE_CONTEXT;
                            }
                        }
                    }
                    else if (size == 11)
                    {
                        if (secondChar == 't')
                        {
                            if (StringOperator.equal(propertyName, "@odata.type"))
                            {
                                return JsonObject.FieldOrdering_ODataV4.ODATA_TILDE_TYPE;
                            }
                        }
                    }
                    else if (size == 15)
                    {
                        if (secondChar == 'n')
                        {
                            if (StringOperator.equal(propertyName, "@odata.nextLink"))
                            {
                                return JsonObject.FieldOrdering_ODataV4.next_link_;
                            }
                        }
                    }
                }
                // Any other '@' key, including one shorter than 8 characters, goes into the
                // general annotation group.
                return JsonObject.FieldOrdering_ODataV4.odata_tilde_other_;
            }
            final PropertyMap propertyMap = this.getPropertyMap();
            if (propertyMap != null)
            {
                final Property property;
                final int j = StringFunction.indexOfChar(propertyName, (char)0x40, 1);
                if (j == -1)
                {
                    property = propertyMap.get(propertyName);
                }
                else
                {
                    property = propertyMap.get(StringFunction.slice(propertyName, 0, j));
                }
                if (property != null)
                {
                    if (property.isNavigation())
                    {
                        return JsonObject.FieldOrdering_ODataV4.PROPERTY_NAVIGATION;
                    }
                }
            }
            return JsonObject.FieldOrdering_ODataV4.PROPERTY_SCALAR;
        }

        private static final int ODATA_TILDE_CONTEXT = 1;
        private static final int ODATA_TILDE_TYPE = 2;
        private static final int PROPERTY_NAVIGATION = 5;
        private static final int PROPERTY_SCALAR = 4;
        private static final int next_link_ = 6;
        private static final int odata_tilde_other_ = 3;
    }

    static class FieldOrdering_ODataV4_01 extends FieldOrdering
    {
        @Override
        public int compare(final Object left, final Object right)
        {
            final String leftPropertyName = Any_as_json_JsonObject_Entry.cast(left).getKey();
            final String rightPropertyName = Any_as_json_JsonObject_Entry.cast(right).getKey();
            final int leftOrder = this.order(leftPropertyName);
            final int rightOrder = this.order(rightPropertyName);
            if ((leftOrder == JsonObject.FieldOrdering_ODataV4_01.PROPERTY_SCALAR) && (rightOrder == JsonObject.FieldOrdering_ODataV4_01.PROPERTY_SCALAR) || ((leftOrder == JsonObject.FieldOrdering_ODataV4_01.PROPERTY_NAVIGATION) && (rightOrder == JsonObject.FieldOrdering_ODataV4_01.PROPERTY_NAVIGATION)))
            {
                {
                    // Annotations of a property ("name@...") sort before the property itself.
                    final int leftSize = leftPropertyName.length();
                    final int rightSize = rightPropertyName.length();
                    if (leftSize < rightSize)
                    {
                        if (StringFunction.startsWith(rightPropertyName, "@", leftSize))
                        {
                            if (StringFunction.startsWith(rightPropertyName, leftPropertyName))
                            {
                                return 1;
                            }
                        }
                    }
                    else if (rightSize < leftSize)
                    {
                        if (StringFunction.startsWith(leftPropertyName, "@", rightSize))
                        {
                            if (StringFunction.startsWith(leftPropertyName, rightPropertyName))
                            {
                                return -1;
                            }
                        }
                    }
                }
            }
            return (leftOrder == rightOrder) ? StringFunction.compareTo(leftPropertyName, rightPropertyName) : leftOrder - rightOrder;
        }

        private int order(final String propertyName)
        {
            final int size = propertyName.length();
            if ((size > 1) && (propertyName.charAt(0) == '@'))
            {
                if (size >= 2)
                {
                    // Screens each key by length and the character after '@' before the exact
                    // comparison, e.g. "@nextLink" has length 9 and 'n' at index 1.
                    final char secondChar = propertyName.charAt(1);
                    if ((size == 8) && (secondChar == 'c'))
                    {
                        if (StringOperator.equal(propertyName, "@context"))
                        {
                            return JsonObject.FieldOrdering_ODataV4_01.ODATA_TILDE_CONTEXT;
                        }
                    }
                    else if ((size == 5) && (secondChar == 't'))
                    {
                        if (StringOperator.equal(propertyName, "@type"))
                        {
                            return JsonObject.FieldOrdering_ODataV4_01.ODATA_TILDE_TYPE;
                        }
                    }
                    else if ((size == 9) && (secondChar == 'n'))
                    {
                        if (StringOperator.equal(propertyName, "@nextLink"))
                        {
                            return JsonObject.FieldOrdering_ODataV4_01.next_link_;
                        }
                    }
                }
                return JsonObject.FieldOrdering_ODataV4_01.odata_tilde_other_;
            }
            final PropertyMap propertyMap = this.getPropertyMap();
            if (propertyMap != null)
            {
                final Property property;
                final int j = StringFunction.indexOfChar(propertyName, (char)0x40, 1);
                if (j == -1)
                {
                    property = propertyMap.get(propertyName);
                }
                else
                {
                    property = propertyMap.get(StringFunction.slice(propertyName, 0, j));
                }
                if (property != null)
                {
                    if (property.isNavigation())
                    {
                        return JsonObject.FieldOrdering_ODataV4_01.PROPERTY_NAVIGATION;
                    }
                }
            }
            return JsonObject.FieldOrdering_ODataV4_01.PROPERTY_SCALAR;
        }

        private static final int ODATA_TILDE_CONTEXT = 1;
        private static final int ODATA_TILDE_TYPE = 2;
        private static final int PROPERTY_NAVIGATION = 5;
        private static final int PROPERTY_SCALAR = 4;
        private static final int next_link_ = 6;
        private static final int odata_tilde_other_ = 3;
    }

    /**
     * Shared instance backed by EmptyMapFromString through the Integer.MIN_VALUE constructor path.
     */
    public static final JsonObject empty = new JsonObject(Integer.MIN_VALUE);
    /**
     * Set once in the constructor and read only through getUntyped.
     */
    private MapFromString _untyped_;
    private FieldOrdering customOrdering_;
    private EntryList optimizedEntries_;
}
