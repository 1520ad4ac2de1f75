package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.UndefinedException;
import com.sap.client.odata.v4.core.UsageException;

/**
 * A data type, identified by an integer code and a name.
 */
public
class DataType
{

    /**
     * The type's code.
     */
    private int _code_ = DataType.CODE_UNKNOWN;

    /**
     * The type's human-readable name.
     */
    private String _name_ = "";

    /**
     * The type's base type.
     */
    private DataType _base_;

    /**
     * The type's item type.
     */
    private DataType _item_;

    /**
     * Gets the type's base type.
     * @return base type
     * @throws UsageException if the type doesn't have a base type
     */
    public DataType getBaseType()
    {
        // Throws a UsageException for any type with no base. Call isDerived first when absence is
        // expected.
        DataType type;
        if ((type = this.get_base()) == null)
            throw UsageException.withMessage(CharBuffer.join3("Type '", this.getName(), "' does not have a base type."));
        return type;
    }

    /**
     * Gets the type's code.
     */
    public int getCode()
    { return this.get_code(); }

    /**
     * Gets the type's item type.
     * @return item type
     * @throws UsageException if the type doesn't have an item type
     */
    public DataType getItemType()
    {
        // Throws a UsageException when no item type is set. Only types built by createList have
        // one.
        DataType type;
        if ((type = this.get_item()) == null)
            throw UsageException.withMessage(CharBuffer.join3("Type '", this.getName(), "' does not have an item type."));
        return type;
    }

    /**
     * Gets the type's human-readable name.
     */
    public String getName()
    { return this.get_name(); }

    DataType get_base() { return _base_; }

    int get_code() { return _code_; }

    DataType get_item() { return _item_; }

    String get_name() { return _name_; }

    /**
     * Determines whether this type is derived from another type.
     * @return true if the type is derived; false if not
     */
    public boolean isDerived()
    { return this._base_ != null; }

    /**
     * Every code declared below is at most 93 (QUERY_OPERATOR_CALL), within this bound.
     */
    static final int MAX_CODE = 96;

    public boolean isBasic()
    {
        int code = this.getCode();
        // Codes 1 to 48 except 19 to 21. GUID_VALUE (18) and LOCAL_DATE (22) are basic.
        // BYTE_STREAM, CHAR_STREAM and STREAM_LINK are not. CODE_UNKNOWN (0) and EDM_PRIMITIVE
        // (49) are not basic either.
        return code >= DataType.STRING && code <= DataType.GEOMETRY_COLLECTION && (code < DataType.BYTE_STREAM || code > DataType.STREAM_LINK);
    }

    /**
     * isList is evaluated first, so non-list types never reach getItemType, which throws when no
     * item type is set.
     */
    public boolean isBasicList()
    { return this.isList() && this.getItemType().isBasic(); }

    public boolean isCalendar()
    {
        int code = this.getCode();
        // Codes 22 to 27: local date, local time, local date time, global date time, and both
        // durations.
        return code >= DataType.LOCAL_DATE && code <= DataType.YEAR_MONTH_DURATION;
    }

    public boolean isComplex()
    { return this.getCode() == DataType.COMPLEX_VALUE; }

    /**
     * Decided by the item type, not by the COMPLEX_VALUE_LIST code alone.
     */
    public boolean isComplexList()
    { return this.isList() && this.getItemType().isComplex(); }

    public boolean isEntity()
    { return this.getCode() == DataType.ENTITY_VALUE; }

    /**
     * Decided by the item type, so a DATA_VALUE_LIST whose item is an entity type also counts.
     */
    public boolean isEntityList()
    { return this.isList() && this.getItemType().isEntity(); }

    public boolean isEnum()
    { return this.getCode() == DataType.ENUM_VALUE; }

    public boolean isEnumList()
    { return this.isList() && this.getItemType().isEnum(); }

    public boolean isGeography()
    {
        int code = this.getCode();
        // Codes 31 to 38, the geography value followed by its shapes.
        return code >= DataType.GEOGRAPHY_VALUE && code <= DataType.GEOGRAPHY_COLLECTION;
    }

    public boolean isGeometry()
    {
        int code = this.getCode();
        // Codes 41 to 48, the geometry value followed by its shapes.
        return code >= DataType.GEOMETRY_VALUE && code <= DataType.GEOMETRY_COLLECTION;
    }

    public boolean isGeospatial()
    {
        int code = this.getCode();
        // One range from 31 to 48, which also covers 39 and 40 even though no constant is declared
        // for them.
        return code >= DataType.GEOGRAPHY_VALUE && code <= DataType.GEOMETRY_COLLECTION;
    }

    public boolean isGuid()
    { return this.getCode() == DataType.GUID_VALUE; }

    /**
     * Determines whether the type is a list.
     * @return true if the type is a list; otherwise, false
     */
    public boolean isList()
    {
        int code = this.getCode();
        // Codes 60 to 63. DELTA_STREAM (64) falls outside and is not a list.
        return code >= DataType.LIST && code <= DataType.ENTITY_VALUE_LIST;
    }

    public boolean isNumber()
    {
        int code = this.getCode();
        // Codes 5 to 16. This covers INTEGER, DECIMAL, FLOAT, DOUBLE and the unsigned types, but
        // not BOOLEAN (3) or CHAR (4).
        return code >= DataType.BYTE && code <= DataType.UNSIGNED_LONG;
    }

    public boolean isPath()
    {
        int code = this.getCode();
        // Codes 80 to 87. The query codes 90 to 93 are not paths.
        return code >= DataType.PATH && code <= DataType.DYNAMIC_PATH;
    }

    public boolean isStream()
    {
        int code = this.getCode();
        // STREAM_LINK (21) is not counted as a stream.
        return code == DataType.BYTE_STREAM || code == DataType.CHAR_STREAM;
    }

    public boolean isUnsigned()
    {
        int code = this.getCode();
        // Codes 13 to 16, from UNSIGNED_BYTE to UNSIGNED_LONG.
        return code >= DataType.UNSIGNED_BYTE && code <= DataType.UNSIGNED_LONG;
    }

    /**
     * Gets a {@code DataType} for a particular code.
     * @param code {@code DataType} code
     * @return instance of {@code DataType}
     * @throws UndefinedException if {@code code} does not match a supported type code
     */
    public static
    DataType forCode(int code)
    {
        DataType dataType;
        // A null result from the BasicTypes registry is turned into an UndefinedException carrying
        // the code.
        if ((dataType = BasicTypes.singleton.byCode(code)) == null)
            throw UndefinedException.withMessage(CharBuffer.join2("DataType not found for code: ", IntFunction.toString(code)));
        return dataType;
    }

    /**
     * Gets a {@code DataType} for a particular name.
     * @param name {@code DataType} name
     * @return instance of {@code DataType}
     * @throws UndefinedException if {@code name} does not match a supported type name
     */
    public static
    DataType forName(String name)
    {
        DataType dataType;
        // A null result from the registry is turned into an UndefinedException carrying the name.
        if ((dataType = BasicTypes.singleton.byName(name)) == null)
            throw UndefinedException.withMessage(CharBuffer.join2("DataType not found for name: ", name));
        return dataType;
    }

    /**
     * Gets a {@code DataType} instance for a built-in basic type.
     * @param code built-in basic {@code DataType} code
     * @param name built-in basic {@code DataType} name
     */
    static
    DataType getBasic(int code, String name)
    { return create(name, code); }

    /**
     * Gets a {@code DataType} instance for a built-in list type.
     * @param code built-in basic {@code DataType} code
     * @param itemType item type
     */
    static
    DataType getList(int code, DataType itemType)
    {
        // The name is the item name followed by "*". For example, an item type named Foo gives
        // Foo*.
        return createList(CharBuffer.join2(itemType.getName(), "*"), code, itemType);
    }

    /**
     * Gets a {@code DataType} instance for a list of some item type.
     * @param itemType item type
     */
    public static
    DataType listOf(DataType itemType)
    {
        // Only complex and entity items get their own list codes. Any other item, including
        // another list, gets DATA_VALUE_LIST (61). Each call builds a new DataType, so two results
        // are never the same object.
        switch (itemType.getCode())
        {
            case DataType.COMPLEX_VALUE:
                return DataType.getList(DataType.COMPLEX_VALUE_LIST, itemType);

            case DataType.ENTITY_VALUE:
                return DataType.getList(DataType.ENTITY_VALUE_LIST, itemType);

            default:
                return DataType.getList(DataType.DATA_VALUE_LIST, itemType);
        }
    }

    /**
     * Defines a type with code and name.
     * @param name data type name
     * @param code unique type code
     */
    private static
    DataType create(String name, int code)
    {
        // Base and item stay null, so getBaseType and getItemType throw for types built here.
        DataType dataType = new DataType();
        dataType.set_name(name);
        dataType.set_code(code);
        return dataType;
    }

    /**
     * Defines a list type with code, name and item type.
     * @param name data type name
     * @param code unique type code
     * @param itemType type for list item
     */
    private static
    DataType createList(String name, int code, DataType itemType)
    {
        DataType dataType = new DataType();
        dataType.set_name(name);
        dataType.set_code(code);
        // Setting the item type is what lets getItemType and the is...List checks work for this
        // type.
        dataType.set_item(itemType);
        return dataType;
    }

    /**
     * These package-level setters let code in this package change a type after it is created.
     */
    void set_base(DataType base) { _base_ = base; }

    void set_code(int code) { _code_ = code; }

    void set_item(DataType item) { _item_ = item; }

    void set_name(String name) { _name_ = name; }

    /**
     * Returns a string describing this object.
     * @return string describing this object
     */
    public String toString()
    { return this.getName(); }

    /**
     * Unknown type.
     */
    public static final DataType unknown = DataType.create("unknown", DataType.CODE_UNKNOWN);

    /**
     * Unknown type.
     */
    public static final int CODE_UNKNOWN = 0;

    /**
     * Boolean.
     */
    public static final int BOOLEAN = 3;

    /**
     * Byte.
     */
    public static final int BYTE = 5;

    /**
     * Char.
     */
    public static final int CHAR = 4;

    /**
     * Binary.
     */
    public static final int BINARY = 2;

    /**
     * Unsigned byte.
     */
    public static final int UNSIGNED_BYTE = 13;

    /**
     * Unsigned int.
     */
    public static final int UNSIGNED_INT = 15;

    /**
     * Unsigned long.
     */
    public static final int UNSIGNED_LONG = 16;

    /**
     * Unsigned short.
     */
    public static final int UNSIGNED_SHORT = 14;

    /**
     * Short.
     */
    public static final int SHORT = 6;

    /**
     * String.
     */
    public static final int STRING = 1;

    /**
     * Int.
     */
    public static final int INT = 7;

    /**
     * Long.
     */
    public static final int LONG = 8;

    /**
     * Integer.
     */
    public static final int INTEGER = 9;

    /**
     * Decimal.
     */
    public static final int DECIMAL = 10;

    /**
     * Single precision floating point number.
     */
    public static final int FLOAT = 11;

    /**
     * Double precision floating point number.
     */
    public static final int DOUBLE = 12;

    /**
     * Global date time.
     */
    public static final int GLOBAL_DATE_TIME = 25;

    /**
     * Guid value.
     */
    public static final int GUID_VALUE = 18;

    /**
     * Local date time.
     */
    public static final int LOCAL_DATE_TIME = 24;

    /**
     * Enumeration value.
     */
    public static final int ENUM_VALUE = 17;

    /**
     * Geospatial geography.
     */
    public static final int GEOGRAPHY_VALUE = 31;

    /**
     * Geospatial geometry.
     */
    public static final int GEOMETRY_VALUE = 41;

    /**
     * Stream link.
     */
    public static final int STREAM_LINK = 21;

    /**
     * Complex value.
     */
    public static final int COMPLEX_VALUE = 51;

    /**
     * Entity value.
     */
    public static final int ENTITY_VALUE = 52;

    /**
     * Day-time duration.
     */
    public static final int DAY_TIME_DURATION = 26;

    /**
     * Local date.
     */
    public static final int LOCAL_DATE = 22;

    /**
     * Local time.
     */
    public static final int LOCAL_TIME = 23;

    /**
     * Year-month duration.
     */
    public static final int YEAR_MONTH_DURATION = 27;

    /**
     * Lists.
     */
    public static final int LIST = 60;

    /**
     * Data value list.
     */
    public static final int DATA_VALUE_LIST = 61;

    /**
     * Complex type list.
     */
    public static final int COMPLEX_VALUE_LIST = 62;

    /**
     * Entity type list.
     */
    public static final int ENTITY_VALUE_LIST = 63;

    /**
     * Byte stream.
     */
    public static final int BYTE_STREAM = 19;

    /**
     * Char stream.
     */
    public static final int CHAR_STREAM = 20;

    /**
     * Delta stream.
     */
    public static final int DELTA_STREAM = 64;

    /**
     * EDM primitive.
     */
    public static final int EDM_PRIMITIVE = 49;

    /**
     * Object.
     */
    public static final int OBJECT = 50;

    /**
     * Geometry collection.
     */
    public static final int GEOMETRY_COLLECTION = 48;

    /**
     * Geometry line string.
     */
    public static final int GEOMETRY_LINE_STRING = 44;

    /**
     * Geometry multi line string.
     */
    public static final int GEOMETRY_MULTI_LINE_STRING = 45;

    /**
     * Geometry multi point.
     */
    public static final int GEOMETRY_MULTI_POINT = 43;

    /**
     * Geometry multi polygon.
     */
    public static final int GEOMETRY_MULTI_POLYGON = 47;

    /**
     * Geometry point.
     */
    public static final int GEOMETRY_POINT = 42;

    /**
     * Geometry polygon.
     */
    public static final int GEOMETRY_POLYGON = 46;

    /**
     * Geography collection.
     */
    public static final int GEOGRAPHY_COLLECTION = 38;

    /**
     * Geography line string.
     */
    public static final int GEOGRAPHY_LINE_STRING = 34;

    /**
     * Geography multi line string.
     */
    public static final int GEOGRAPHY_MULTI_LINE_STRING = 35;

    /**
     * Geography multi point.
     */
    public static final int GEOGRAPHY_MULTI_POINT = 33;

    /**
     * Geography multi polygon.
     */
    public static final int GEOGRAPHY_MULTI_POLYGON = 37;

    /**
     * Geography point.
     */
    public static final int GEOGRAPHY_POINT = 32;

    /**
     * Geography polygon.
     */
    public static final int GEOGRAPHY_POLYGON = 36;

    /**
     * Annotation path.
     */
    public static final int ANNOTATION_PATH = 82;

    /**
     * Dynamic path.
     */
    public static final int DYNAMIC_PATH = 87;

    /**
     * Navigation path.
     */
    public static final int NAVIGATION_PATH = 84;

    /**
     * Path.
     */
    public static final int PATH = 80;

    /**
     * Path expression.
     */
    public static final int PATH_EXPRESSION = 81;

    /**
     * Property path.
     */
    public static final int PROPERTY_PATH = 85;

    /**
     * Query alias.
     */
    public static final int QUERY_ALIAS = 90;

    /**
     * Query filter.
     */
    public static final int QUERY_FILTER = 91;

    /**
     * Query function call.
     */
    public static final int QUERY_FUNCTION_CALL = 92;

    /**
     * Query operator call.
     */
    public static final int QUERY_OPERATOR_CALL = 93;

    /**
     * Structural path.
     */
    public static final int STRUCTURAL_PATH = 83;

    /**
     * Target path.
     */
    public static final int TARGET_PATH = 86;

}
