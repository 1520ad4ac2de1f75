// Stand-in (not the platform's code): value conversions of the shared store/query engine.
package standin.odata;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;

/**
 * Java types of Edm values: Edm.String and Edm.Guid String, Edm.Int16 Short, Edm.Int32 Integer,
 * Edm.Int64 Long, Edm.Byte/Edm.SByte Byte, Edm.Decimal BigDecimal, Edm.Double Double, Edm.Single Float,
 * Edm.Boolean Boolean, Edm.DateTime/Edm.DateTimeOffset GregorianCalendar (UTC), Edm.Time
 * javax.xml.datatype.Duration, Edm.Binary byte[].
 * coerce(type, value) turns any reasonable value (Java object, text, V2 JSON form) into that type;
 * fromJson/toFileJson read and write the store file's JSON; toText gives ISO / PT text forms.
 */
public final class Values {
    private static final Pattern DATE = Pattern.compile(
            "(\\d{4})-(\\d\\d)-(\\d\\d)(?:[T ](\\d\\d):(\\d\\d)(?::(\\d\\d)(?:\\.(\\d+))?)?)?(Z|[+-]\\d\\d:?\\d\\d)?");
    private static final Pattern MS_DATE = Pattern.compile("/?\\\\?/?Date\\((-?\\d+)([+-]\\d+)?\\)\\\\?/?");
    private static DatatypeFactory factory;

    private Values() {
    }

    /** Converts a value of the store file (or a V2 JSON payload) to the Java type of edmType. */
    public static Object fromJson(String edmType, JsonElement json) {
        if (json == null || json instanceof JsonNull) return null;
        if (!json.isJsonPrimitive()) throw new StoreException(400, "Not a primitive value: " + json);
        JsonPrimitive p = json.getAsJsonPrimitive();
        return coerce(edmType, p.isNumber() ? p.getAsBigDecimal() : p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString());
    }

    /** The store file's JSON form of a value (see the format in Store). */
    public static JsonElement toFileJson(String edmType, Object v) {
        if (v == null) return JsonNull.INSTANCE;
        v = coerce(edmType, v);
        if (v instanceof Number && !(v instanceof BigDecimal)) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(toText(v));
    }

    /** Text form: ISO date-time without zone, PTnnHnnMnnS, plain decimal, base64 for bytes. */
    public static String toText(Object v) {
        if (v == null) return null;
        if (v instanceof Calendar) {
            Calendar c = utc(((Calendar) v).getTimeInMillis());
            String s = String.format("%04d-%02d-%02dT%02d:%02d:%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                    c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
            int ms = c.get(Calendar.MILLISECOND);
            return ms == 0 ? s : s + String.format(".%03d", ms);
        }
        if (v instanceof Duration) {
            Duration d = (Duration) v;
            return String.format("PT%02dH%02dM%02dS", d.getDays() * 24 + d.getHours(), d.getMinutes(), d.getSeconds());
        }
        if (v instanceof BigDecimal) return ((BigDecimal) v).toPlainString();
        if (v instanceof byte[]) return Base64.getEncoder().encodeToString((byte[]) v);
        return v.toString();
    }

    /** Converts v to the Java type of edmType; throws StoreException(400) when it cannot. */
    public static Object coerce(String edmType, Object v) {
        if (v == null) return null;
        try {
            switch (edmType) {
                case "Edm.Int16": return num(v).shortValueExact();
                case "Edm.Int32": return num(v).intValueExact();
                case "Edm.Int64": return num(v).longValueExact();
                // OData V2 defines Edm.Byte as unsigned (0 to 255) and Edm.SByte as signed (-128
                // to 127); here both accept any int and narrow it with a plain cast, with no range
                // check, so 200 is held as -56 and 300 as 44.
                case "Edm.Byte": case "Edm.SByte": return (byte) num(v).intValueExact();
                case "Edm.Decimal": return num(v);
                case "Edm.Double": return num(v).doubleValue();
                case "Edm.Single": return num(v).floatValue();
                case "Edm.Boolean":
                    if (v instanceof Boolean) return v;
                    String b = v.toString().trim();
                    if (b.equalsIgnoreCase("true") || b.equals("1")) return true;
                    if (b.equalsIgnoreCase("false") || b.equals("0")) return false;
                    throw new IllegalArgumentException(b);
                case "Edm.DateTime": case "Edm.DateTimeOffset": return date(v);
                case "Edm.Time": return time(v);
                case "Edm.Binary":
                    return v instanceof byte[] ? v : Base64.getDecoder().decode(v.toString().trim());
                default: return v instanceof String ? v : toText(v);
            }
        } catch (RuntimeException e) {
            if (e instanceof StoreException) throw e;
            throw new StoreException(400, "Value '" + v + "' is not a valid " + edmType);
        }
    }

    static BigDecimal num(Object v) {
        if (v instanceof BigDecimal) return (BigDecimal) v;
        if (v instanceof Number) return new BigDecimal(v.toString());
        if (v instanceof Boolean) return (Boolean) v ? BigDecimal.ONE : BigDecimal.ZERO;
        String s = v.toString().trim();
        if (!s.isEmpty() && "LlMmDdFf".indexOf(s.charAt(s.length() - 1)) >= 0) s = s.substring(0, s.length() - 1);
        return new BigDecimal(s);
    }

    /** A UTC GregorianCalendar at the given instant. */
    public static GregorianCalendar utc(long millis) {
        GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.setTimeInMillis(millis);
        return c;
    }

    static GregorianCalendar date(Object v) {
        if (v instanceof Calendar) return utc(((Calendar) v).getTimeInMillis());
        if (v instanceof Date) return utc(((Date) v).getTime());
        if (v instanceof Number) return utc(((Number) v).longValue());
        String s = v.toString().trim();
        Matcher m = MS_DATE.matcher(s);
        if (m.matches()) return utc(Long.parseLong(m.group(1)));
        m = DATE.matcher(s);
        if (!m.matches()) throw new IllegalArgumentException(s);
        GregorianCalendar c = utc(0);
        c.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)),
                m.group(4) == null ? 0 : Integer.parseInt(m.group(4)), m.group(5) == null ? 0 : Integer.parseInt(m.group(5)),
                m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
        if (m.group(7) != null) c.set(Calendar.MILLISECOND, Integer.parseInt((m.group(7) + "00").substring(0, 3)));
        String zone = m.group(8);
        if (zone != null && !zone.equals("Z")) {
            zone = zone.replace(":", "");
            int off = Integer.parseInt(zone.substring(1, 3)) * 60 + Integer.parseInt(zone.substring(3, 5));
            c.add(Calendar.MINUTE, zone.charAt(0) == '+' ? -off : off);
        }
        return c;
    }

    static Duration time(Object v) {
        if (factory == null) {
            try {
                factory = DatatypeFactory.newInstance();
            } catch (DatatypeConfigurationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (v instanceof Duration) return (Duration) v;
        if (v instanceof Number) return factory.newDuration(((Number) v).longValue());
        if (v instanceof Calendar) {
            Calendar c = (Calendar) v;
            return factory.newDuration(true, 0, 0, 0, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
        }
        String s = v.toString().trim();
        if (s.matches("\\d\\d?:\\d\\d(:\\d\\d)?")) {
            String[] p = s.split(":");
            return factory.newDuration(true, 0, 0, 0, Integer.parseInt(p[0]), Integer.parseInt(p[1]), p.length > 2 ? Integer.parseInt(p[2]) : 0);
        }
        return factory.newDuration(s);
    }

    /** Compares two values of any of the Java types above (null first); numbers numerically. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Calendar || b instanceof Calendar) {
            try {
                return Long.compare(date(a).getTimeInMillis(), date(b).getTimeInMillis());
            } catch (RuntimeException e) {
                return toText(a).compareTo(toText(b));
            }
        }
        if (a instanceof Duration || b instanceof Duration) {
            try {
                return Long.compare(millis(time(a)), millis(time(b)));
            } catch (RuntimeException e) {
                return toText(a).compareTo(toText(b));
            }
        }
        if (a instanceof Number || b instanceof Number) {
            try {
                return num(a).compareTo(num(b));
            } catch (RuntimeException e) {
                return toText(a).compareTo(toText(b));
            }
        }
        if (a instanceof Boolean && b instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof byte[] || b instanceof byte[]) return toText(a).compareTo(toText(b));
        if (a.getClass() == b.getClass() && a instanceof Comparable) return ((Comparable) a).compareTo(b);
        return toText(a).compareTo(toText(b));
    }

    static long millis(Duration d) {
        return d.getTimeInMillis(new GregorianCalendar(1970, 0, 1));
    }
}
