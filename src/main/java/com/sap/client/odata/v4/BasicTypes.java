/*
 * Builds one lookup that maps the built-in DataType constants of BasicType by numeric code and by
 * name. myInit fills a list with 97 null slots, puts each constant at the index equal to its code,
 * then walks the list and keys every non-null entry by its name in a map. The singleton field
 * holds the result, and byCode and byName read from that one list and map.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

/* package */ class BasicTypes
{

    /**
     * Created during class initialisation through myInit; with a private constructor, _new1 is
     * where instances are made.
     */
    public static final BasicTypes singleton = BasicTypes.myInit();
    
    //# constructor

    private BasicTypes()
    {
    }
    
    //# methods
    
    public DataType byCode(int code)
    {
        DataType type = null;
        DataTypeList list = this.get_list();
        // Codes outside 0 to 96 give null without touching the list, and unused slots inside the
        // range also give null. For example byCode(50) is OBJECT while byCode(17) and byCode(86)
        // are null.
        if(code >= 0 && code < list.length()) type = list.getNullable(code);
        return type;
    }
    
    public DataType byName(String name)
    {
        // The keys are the exact names passed to getBasic, such as "unsignedByte" or
        // "GeographyPoint".
        return this.get_map().get(name);
    }
    
    //## context property list
    
    private DataTypeList get_list()
    {
        return (DataTypeList)CheckProperty.isDefined(this, "_list", _list_);
    }
    
    private void set_list(DataTypeList value)
    {
        _list_ = value;
    }
    
    private DataTypeList _list_;
    
    //## context property map
    
    private DataTypeMap get_map()
    {
        return (DataTypeMap)CheckProperty.isDefined(this, "_map", _map_);
    }
    
    private void set_map(DataTypeMap value)
    {
        _map_ = value;
    }
    
    private DataTypeMap _map_;
    
    //# constructor function
    
    public static BasicTypes myInit()
    {
        DataTypeList list = new DataTypeList();
        
        // 0x0060 is 96, so the loop adds 97 null slots, indices 0 to 96, which every code set
        // below must fall within.
        for(int code = 0x0000; code <= 0x0060; code++)
        {
            list.getUntypedList().add(null);
        }
        
        // Slots not set below stay null, for example 17, 28 to 30, 39, 40 and 88 to 96.
        list.set(0, BasicType.UNKNOWN);
        
        list.set(50, BasicType.OBJECT);
        list.set(1, BasicType.STRING);
        list.set(2, BasicType.BINARY);
        list.set(3, BasicType.BOOLEAN);
        list.set(4, BasicType.CHAR);
        list.set(5, BasicType.BYTE);
        list.set(6, BasicType.SHORT);
        list.set(7, BasicType.INT);
        list.set(8, BasicType.LONG);
        list.set(9, BasicType.INTEGER);
        list.set(10, BasicType.DECIMAL);
        list.set(11, BasicType.FLOAT);
        list.set(12, BasicType.DOUBLE);
        list.set(13, BasicType.UNSIGNED_BYTE);
        list.set(14, BasicType.UNSIGNED_SHORT);
        list.set(15, BasicType.UNSIGNED_INT);
        list.set(16, BasicType.UNSIGNED_LONG);
        list.set(18, BasicType.GUID_VALUE);
        list.set(19, BasicType.BYTE_STREAM);
        list.set(20, BasicType.CHAR_STREAM);
        list.set(64, BasicType.DELTA_STREAM);
        list.set(21, BasicType.STREAM_LINK);
        list.set(60, BasicType.LIST);
        list.set(22, BasicType.LOCAL_DATE);
        list.set(23, BasicType.LOCAL_TIME);
        list.set(24, BasicType.LOCAL_DATE_TIME);
        list.set(25, BasicType.GLOBAL_DATE_TIME);
        list.set(26, BasicType.DAY_TIME_DURATION);
        list.set(27, BasicType.YEAR_MONTH_DURATION);
        list.set(31, BasicType.GEOGRAPHY_VALUE);
        list.set(32, BasicType.GEOGRAPHY_POINT);
        list.set(34, BasicType.GEOGRAPHY_LINE_STRING);
        list.set(36, BasicType.GEOGRAPHY_POLYGON);
        list.set(33, BasicType.GEOGRAPHY_MULTI_POINT);
        list.set(35, BasicType.GEOGRAPHY_MULTI_LINE_STRING);
        list.set(37, BasicType.GEOGRAPHY_MULTI_POLYGON);
        list.set(38, BasicType.GEOGRAPHY_COLLECTION);
        list.set(41, BasicType.GEOMETRY_VALUE);
        list.set(42, BasicType.GEOMETRY_POINT);
        list.set(44, BasicType.GEOMETRY_LINE_STRING);
        list.set(46, BasicType.GEOMETRY_POLYGON);
        list.set(43, BasicType.GEOMETRY_MULTI_POINT);
        list.set(45, BasicType.GEOMETRY_MULTI_LINE_STRING);
        list.set(47, BasicType.GEOMETRY_MULTI_POLYGON);
        list.set(48, BasicType.GEOMETRY_COLLECTION);
        list.set(49, BasicType.EDM_PRIMITIVE);
        list.set(80, BasicType.PATH);
        list.set(81, BasicType.PATH_EXPRESSION);
        list.set(82, BasicType.ANNOTATION_PATH);
        list.set(84, BasicType.NAVIGATION_PATH);
        list.set(83, BasicType.STRUCTURAL_PATH);
        list.set(85, BasicType.PROPERTY_PATH);
        list.set(87, BasicType.DYNAMIC_PATH);
        
        DataTypeMap map = new DataTypeMap();
        
        for(int code = 0, codeLimit = list.length(); code < codeLimit; code++)
        {
            DataType type = list.getNullable(code);
            // Skipping nulls keeps unused codes out of the name map.
            if(type != null) map.set(type.getName(), type);
        }
        
        // The list and map built here become the singleton's fields as they are, so the singleton
        // owns them.
        return BasicTypes._new1(list, map);
    }
    
    //# constructor function
    
    private static BasicTypes _new1(DataTypeList p_list, DataTypeMap p_map)
    {
        BasicTypes o = new BasicTypes();
        o.set_list(p_list);
        o.set_map(p_map);
        return o;
    }

}
