/*
 * Gives every entity type one way to load and save itself. create copies each property of a store
 * entity (ODataEntity) or an online entity (EntityValue) into the subclass member of the same
 * name, and toEntity and toEntityValue copy the values back. Members are matched by reflection: on
 * input a setter is tried before a field, and on output a field is tried before a getter. convert,
 * unwrap and wrap bridge the OData value types and the Java field types. Subclasses set their
 * entity set and type in the constructor and choose the resource path before SaveToStore hands the
 * object and its mode to DataHelper.
 */
package com.jalvetro.myjobcard.types;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.BooleanValue;
import com.sap.client.odata.v4.DataType;
import com.sap.client.odata.v4.DataValue;
import com.sap.client.odata.v4.DecimalValue;
import com.sap.client.odata.v4.DoubleValue;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.IntValue;
import com.sap.client.odata.v4.LocalTime;
import com.sap.client.odata.v4.LongValue;
import com.sap.client.odata.v4.Property;
import com.sap.client.odata.v4.StringValue;
import com.sap.smp.client.odata.ODataEntity;
import com.sap.smp.client.odata.ODataProperty;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

/**
 * Base of every entity type. An entity is built from a store entity (ODataEntity) or an online one
 * (EntityValue) by copying each property into the field or setter of the same name, and written
 * back the same way. The subclass's fields are named exactly like the OData properties.
 */
public abstract class BaseEntity {

    /**
     * New objects start in Create; the subclass constructors that load a store entity switch the
     * mode to Update.
     */
    private AppSettings.EntityMode mode = AppSettings.EntityMode.Create;
    private String entitySetName;
    private String entityType;
    /**
     * Edit path of an existing entity. It is taken from the store entity on load or set by the
     * subclass before a save, and SaveToStore uses it only outside Create mode.
     */
    private String entityResourcePath;
    private String navigationPropertyName;
    /**
     * Set only by create(EntityValue); it stays null for objects loaded from the offline store.
     */
    private EntityValue entityValue;
    /** Related entities created together with this one online (deep insert). */
    public List<EntityValue> navigationItems;

    public BaseEntity() {
    }

    /** Copies the properties of a store entity into this object and takes its edit path. */
    public void create(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        if (entity == null) return;
        for (Map.Entry<String, ODataProperty> property : entity.getProperties().entrySet()) {
            // Each property goes through setByName, which logs a value it cannot place and skips
            // it, so one bad property does not stop the rest; a null property is passed on as
            // null.
            setByName(property.getKey(), property.getValue() == null ? null : property.getValue().getValue());
        }
        if (entity.getEditResourcePath() != null) entityResourcePath = entity.getEditResourcePath();
        // The type is taken from the entity only when none is set, so the subclass constant wins.
        if (entityType == null) entityType = entity.getEntityType();
    }

    /** Copies the properties of an online entity into this object and keeps the entity for updates. */
    public void create(EntityValue entity) {
        if (entity == null) return;
        entityValue = entity;
        for (Property property : entity.getEntityType().getPropertyList()) {
            // Only properties that hold a value are copied, and the other fields keep their
            // current values; unwrap first turns each OData value into a plain Java value.
            if (entity.hasDataValue(property)) setByName(property.getName(), unwrap(entity.getDataValue(property)));
        }
    }

    /** Writes this object's values into the properties of the same name of the given store entity. */
    public ResponseObject toEntity(ODataEntity entity) {
        try {
            for (Map.Entry<String, ODataProperty> property : entity.getProperties().entrySet()) {
                // The array tells a member that holds null apart from no member at all: an array
                // holding null writes null, while null leaves the property alone. Only properties
                // already on the entity are written.
                Object[] value = getByName(property.getKey());
                if (value != null && property.getValue() != null) property.getValue().setValue(value[0]);
            }
            return new ResponseObject(ConfigManager.Status.Success, null, entity);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            return new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
        }
    }

    /** Writes this object's values into the properties of the same name of the given online entity. */
    public ResponseObject toEntityValue(EntityValue entity) {
        try {
            for (Property property : entity.getEntityType().getPropertyList()) {
                Object[] value = getByName(property.getName());
                if (value == null) continue;
                // wrap gives null for a type it does not handle, and such a value is left
                // unwritten; a real null is still written, which clears the property.
                DataValue dataValue = wrap(value[0], property.getType());
                if (dataValue != null || value[0] == null) entity.setDataValue(property, dataValue);
            }
            return new ResponseObject(ConfigManager.Status.Success, null, entity);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            return new ResponseObject(ConfigManager.Status.Error, ex.getMessage(), null);
        }
    }

    /**
     * Creates, updates or deletes this entity in its offline store, according to its mode. A new
     * entity is created in its entity set; an existing one is addressed by its resource path.
     * lastWrite is true when no dependent save of the same action follows.
     */
    public ResponseObject SaveToStore(boolean lastWrite) {
        // An object in Create mode, or one that never got a path, goes to the entity set; anything
        // else goes to its own path.
        String path = mode == AppSettings.EntityMode.Create || entityResourcePath == null ? entitySetName : entityResourcePath;
        return DataHelper.getInstance().saveEntity(this, entitySetName, entityType, path);
    }

    public ResponseObject SaveToStore() {
        return SaveToStore(true);
    }

    /** Creates, updates or deletes this entity directly on the backend. */
    public ResponseObject saveToOnlineStore() {
        return DataHelper.getInstance().saveOnlineEntity(this);
    }

    public AppSettings.EntityMode getMode() {
        return mode;
    }

    public void setMode(AppSettings.EntityMode mode) {
        this.mode = mode;
    }

    public String getEntitySetName() {
        return entitySetName;
    }

    public void setEntitySetName(String entitySetName) {
        this.entitySetName = entitySetName;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getEntityResourcePath() {
        return entityResourcePath;
    }

    public void setEntityResourcePath(String entityResourcePath) {
        this.entityResourcePath = entityResourcePath;
    }

    public EntityValue getEntityValue() {
        return entityValue;
    }

    public String getNavigationPropertyName() {
        return navigationPropertyName;
    }

    public void setNavigationPropertyName(String navigationPropertyName) {
        this.navigationPropertyName = navigationPropertyName;
    }

    private void setByName(String name, Object value) {
        try {
            // A setter wins over a field, so a setter can adapt the value. Only the first
            // one-argument setter found, searching from the subclass upward, is used.
            Method setter = findSetter(name);
            if (setter != null) {
                Object converted = convert(value, setter.getParameterTypes()[0]);
                // A null for a primitive parameter is skipped and the current value kept, because
                // a reflective call with null for a primitive throws.
                if (converted != null || !setter.getParameterTypes()[0].isPrimitive()) setter.invoke(this, converted);
                return;
            }
            Field field = findField(name);
            if (field != null) {
                Object converted = convert(value, field.getType());
                if (converted != null || !field.getType().isPrimitive()) field.set(this, converted);
            }
        } catch (Exception ex) {
            // Failures, such as text that is not a number, are only logged as warnings with the
            // property name, and the field keeps its old value.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Warning, name + ": " + ex.getMessage());
        }
    }

    /** The value of the field or getter of that name, wrapped in an array; null when there is none. */
    private Object[] getByName(String name) throws Exception {
        Field field = findField(name);
        // A field wins over a getter, so a getter with another return type, such as
        // Address.getLatitude returning Double, does not change what is written.
        if (field != null) return new Object[]{field.get(this)};
        for (Class<?> c = getClass(); c != null && c != BaseEntity.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // Getters are matched by name only: "get" or "is" plus the property name, with no
                // parameters, and the first match found wins.
                if (m.getParameterTypes().length == 0 && (m.getName().equals("get" + name) || m.getName().equals("is" + name))) {
                    m.setAccessible(true);
                    return new Object[]{m.invoke(this)};
                }
            }
        }
        return null;
    }

    private Field findField(String name) {
        // The search stops before BaseEntity, so its own members, such as mode or entityType,
        // never take a property value.
        for (Class<?> c = getClass(); c != null && c != BaseEntity.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                // A static field of that name, such as a subclass's ENTITY_SET constant, ends the
                // search with no match, so constants are never read or written as properties.
                if (Modifier.isStatic(field.getModifiers())) return null;
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private Method findSetter(String name) {
        for (Class<?> c = getClass(); c != null && c != BaseEntity.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals("set" + name) && m.getParameterTypes().length == 1 && !Modifier.isStatic(m.getModifiers())) {
                    m.setAccessible(true);
                    return m;
                }
            }
        }
        return null;
    }

    /** Converts a property value to the type of the field that receives it. */
    static Object convert(Object value, Class<?> type) {
        // Order matters: a value that is already of the target type passes unchanged, then text,
        // Boolean and numbers are tried, and only after them dates and durations.
        if (value == null) return null;
        if (type.isPrimitive()) type = box(type);
        if (type.isInstance(value)) return value;
        // A Calendar becomes ISO text so that it can fill a String field or be parsed again below;
        // other values use their trimmed string form.
        String text = value instanceof Calendar ? isoText((Calendar) value) : String.valueOf(value).trim();
        if (type == String.class) return text;
        if (type == Boolean.class)
            return value instanceof Boolean ? value : text.equalsIgnoreCase("X") || text.equalsIgnoreCase("true") || text.equals("1");
        // From here on, blank text means no value: number and date fields get null, and setByName
        // does not write that null into primitives.
        if (text.isEmpty()) return null;
        // Numbers go through BigDecimal so that decimal text fits an integer type: "0010" gives 10
        // and "12.7" gives 12. Text that is not a number throws NumberFormatException to the
        // caller.
        if (type == Integer.class) return new BigDecimal(text).intValue();
        if (type == Long.class) return new BigDecimal(text).longValue();
        if (type == Short.class) return new BigDecimal(text).shortValue();
        if (type == Double.class) return new BigDecimal(text).doubleValue();
        if (type == Float.class) return new BigDecimal(text).floatValue();
        if (type == BigDecimal.class) return new BigDecimal(text);
        if (value instanceof Calendar) {
            // A Calendar property fits a Date, java.sql.Date or java.sql.Time field by its instant
            // in milliseconds.
            if (type == Date.class) return ((Calendar) value).getTime();
            if (type == java.sql.Date.class) return new java.sql.Date(((Calendar) value).getTimeInMillis());
            if (type == java.sql.Time.class) return new java.sql.Time(((Calendar) value).getTimeInMillis());
        }
        if (value instanceof Date && (type == GregorianCalendar.class || type == Calendar.class)) {
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime((Date) value);
            return calendar;
        }
        // the online services send their dates as ISO text
        if ((type == GregorianCalendar.class || type == Calendar.class) && text.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}.*"))
            return GregorianCalendar.from(java.time.LocalDateTime.parse(text.substring(0, 19)).atZone(java.time.ZoneId.systemDefault()));
        // a duration, PT17H25M42S or with its date part, P0Y0M0DT17H25M42S
        if (type == java.sql.Time.class && text.startsWith("P") && text.contains("T")) {
            // Hours, minutes and seconds after the T are each optional, and missing ones count as
            // zero, so PT17H25M42S gives 17:25:42 and PT5M gives 00:05:00.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?$").matcher(text);
            if (m.find()) return java.sql.Time.valueOf(String.format(java.util.Locale.ROOT, "%02d:%02d:%02d",
                    m.group(1) == null ? 0 : Integer.parseInt(m.group(1)), m.group(2) == null ? 0 : Integer.parseInt(m.group(2)),
                    m.group(3) == null ? 0 : Integer.parseInt(m.group(3))));
        }
        // Any other pairing of value and type has no conversion and gives null.
        return null;
    }

    private static String isoText(Calendar c) {
        // Calendar months count from zero, hence the + 1; the text ends at the seconds, so
        // milliseconds and time zone are dropped.
        return String.format(java.util.Locale.ROOT, "%04d-%02d-%02dT%02d:%02d:%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    private static Class<?> box(Class<?> type) {
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        return type;
    }

    private static Object unwrap(DataValue value) {
        if (value == null) return null;
        if (value instanceof StringValue) return ((StringValue) value).getValue();
        if (value instanceof IntValue) return ((IntValue) value).getValue();
        if (value instanceof LongValue) return ((LongValue) value).getValue();
        if (value instanceof DecimalValue) return ((DecimalValue) value).getValue();
        if (value instanceof DoubleValue) return ((DoubleValue) value).getValue();
        if (value instanceof BooleanValue) return ((BooleanValue) value).getValue();
        // Only the first eight characters of the time's text are read, in the hh:mm:ss form that
        // Time.valueOf needs.
        if (value instanceof LocalTime) return java.sql.Time.valueOf(value.toString().substring(0, 8));
        // Any other value type is passed on as text, which convert can still parse into the
        // field's type.
        return value.toString();
    }

    private static DataValue wrap(Object value, DataType type) {
        if (value == null) return null;
        if (value instanceof DataValue) return (DataValue) value;
        // Each value is first converted to the Java type of the property, so a String field can
        // fill an INT property; type codes not listed give null.
        switch (type.getCode()) {
            case DataType.STRING: return StringValue.of((String) convert(value, String.class));
            case DataType.INT: return IntValue.of((Integer) convert(value, Integer.class));
            case DataType.LONG: return LongValue.of((Long) convert(value, Long.class));
            case DataType.DECIMAL: return DecimalValue.of((BigDecimal) convert(value, BigDecimal.class));
            case DataType.DOUBLE: return DoubleValue.of((Double) convert(value, Double.class));
            case DataType.BOOLEAN: return BooleanValue.of((Boolean) convert(value, Boolean.class));
            default: return null;
        }
    }
}
