// Stand-in (not the platform's code): the OData V2 $filter evaluator of the shared store engine.
package standin.odata;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A compiled $filter (or $orderby key) over one entity set. Grammar: or / and / not, parentheses,
 * eq ne gt ge lt le, add sub mul div mod; literals 'text' ('' inside), datetime'..', datetimeoffset'..',
 * time'PT..', guid'..', numbers (suffixes L M D F), true, false, null; property paths (Prop, Nav/Prop
 * over to-one navigations); functions startswith, endswith, substringof, tolower, toupper, trim,
 * length, indexof, substring, concat, replace, year, month, day, hour, minute, second, round, floor,
 * ceiling. Comparisons with null: eq/ne only (null eq null); others are false.
 */
public final class Filter {
    interface Node {
        Object eval(Map<String, Object> e);
    }

    private final Node root;

    private Filter(Node root) {
        this.root = root;
    }

    public static Filter parse(Store store, EntitySet set, String text) {
        Lexer lx = new Lexer(text);
        Filter f = new Filter(new Parser(store, set, lx).or());
        if (!lx.atEnd()) throw new StoreException(400, "Syntax error in '" + text + "' at " + lx.pos);
        return f;
    }

    public boolean matches(Map<String, Object> e) {
        return Boolean.TRUE.equals(root.eval(e));
    }

    public Object value(Map<String, Object> e) {
        return root.eval(e);
    }

    static final class Token {
        final char kind; // i ident, l literal, p punctuation
        final String text;
        final Object value;

        Token(char kind, String text, Object value) {
            this.kind = kind;
            this.text = text;
            this.value = value;
        }
    }

    static final class Lexer {
        final String s;
        int pos;

        Lexer(String s) {
            this.s = s;
        }

        void skip() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
        }

        boolean atEnd() {
            skip();
            return pos >= s.length();
        }

        Token peek() {
            int save = pos;
            Token t = atEnd() ? null : next();
            pos = save;
            return t;
        }

        boolean peekIdent() {
            Token t = peek();
            return t != null && t.kind == 'i';
        }

        boolean peekAfterIdentIs(char c) {
            int save = pos;
            next();
            skip();
            boolean yes = pos < s.length() && s.charAt(pos) == c;
            pos = save;
            return yes;
        }

        void expect(String p) {
            Token t = atEnd() ? null : next();
            if (t == null || t.kind != 'p' || !t.text.equals(p))
                throw new StoreException(400, "Expected '" + p + "' at " + pos + " in '" + s + "'");
        }

        Object literal() {
            Token t = atEnd() ? null : next();
            if (t == null || t.kind != 'l') throw new StoreException(400, "Expected a literal at " + pos + " in '" + s + "'");
            return t.value;
        }

        Token next() {
            skip();
            if (pos >= s.length()) throw new StoreException(400, "Unexpected end of '" + s + "'");
            char c = s.charAt(pos);
            if ("(),/=".indexOf(c) >= 0) {
                pos++;
                return new Token('p', String.valueOf(c), null);
            }
            if (c == '\'') return new Token('l', "'", quoted());
            if (Character.isDigit(c) || ((c == '-' || c == '+') && pos + 1 < s.length() && Character.isDigit(s.charAt(pos + 1)))) {
                int start = pos++;
                while (pos < s.length() && (Character.isLetterOrDigit(s.charAt(pos)) || ".-+".indexOf(s.charAt(pos)) >= 0)) {
                    char d = s.charAt(pos);
                    if ((d == '-' || d == '+') && Character.toLowerCase(s.charAt(pos - 1)) != 'e') break;
                    pos++;
                }
                return new Token('l', s.substring(start, pos), number(s.substring(start, pos)));
            }
            if (Character.isLetter(c) || c == '_' || c == '$') {
                int start = pos;
                while (pos < s.length() && (Character.isLetterOrDigit(s.charAt(pos)) || "_.$".indexOf(s.charAt(pos)) >= 0)) pos++;
                String w = s.substring(start, pos);
                if (pos < s.length() && s.charAt(pos) == '\'') {
                    String body = quoted();
                    switch (w.toLowerCase(Locale.ROOT)) {
                        case "datetime": case "datetimeoffset": return new Token('l', w, Values.coerce("Edm.DateTime", body));
                        case "time": return new Token('l', w, Values.coerce("Edm.Time", body));
                        case "guid": return new Token('l', w, body);
                        // An X'..' or binary'..' literal stays as the text between its quotes and
                        // is not decoded into bytes as OData V2 defines it, so it compares as a
                        // string.
                        case "x": case "binary": return new Token('l', w, body);
                        default: throw new StoreException(400, "Unknown literal type " + w + " in '" + s + "'");
                    }
                }
                if (w.equals("true") || w.equals("false")) return new Token('l', w, Boolean.valueOf(w));
                if (w.equals("null")) return new Token('l', w, null);
                return new Token('i', w, null);
            }
            throw new StoreException(400, "Unexpected '" + c + "' at " + pos + " in '" + s + "'");
        }

        private String quoted() {
            StringBuilder b = new StringBuilder();
            pos++;
            while (true) {
                if (pos >= s.length()) throw new StoreException(400, "Unterminated string in '" + s + "'");
                char c = s.charAt(pos++);
                if (c == '\'') {
                    if (pos < s.length() && s.charAt(pos) == '\'') {
                        b.append('\'');
                        pos++;
                    } else {
                        return b.toString();
                    }
                } else {
                    b.append(c);
                }
            }
        }

        private Object number(String t) {
            try {
                char last = Character.toUpperCase(t.charAt(t.length() - 1));
                String body = Character.isLetter(last) ? t.substring(0, t.length() - 1) : t;
                if (last == 'D' || last == 'F' || body.contains("E") || body.contains("e")) return Double.valueOf(body);
                BigDecimal d = new BigDecimal(body);
                if (last == 'M' || body.contains(".")) return d;
                return last == 'L' || d.abs().compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) > 0 ? (Object) d.longValueExact() : (Object) d.intValueExact();
            } catch (RuntimeException e) {
                throw new StoreException(400, "Bad number " + t + " in '" + s + "'");
            }
        }
    }

    private static final class Parser {
        final Store store;
        final EntitySet set;
        final Lexer lx;

        Parser(Store store, EntitySet set, Lexer lx) {
            this.store = store;
            this.set = set;
            this.lx = lx;
        }

        boolean word(String w) {
            Token t = lx.peek();
            if (t != null && t.kind == 'i' && t.text.equals(w)) {
                lx.next();
                return true;
            }
            return false;
        }

        Node or() {
            Node l = and();
            while (word("or")) {
                Node a = l, b = and();
                l = e -> Boolean.TRUE.equals(a.eval(e)) || Boolean.TRUE.equals(b.eval(e));
            }
            return l;
        }

        Node and() {
            Node l = not();
            while (word("and")) {
                Node a = l, b = not();
                l = e -> Boolean.TRUE.equals(a.eval(e)) && Boolean.TRUE.equals(b.eval(e));
            }
            return l;
        }

        /**
         * Here not takes a whole comparison: "not A eq B" is not(A eq B). OData V2 ranks not as a
         * unary operator above the arithmetic and comparison operators.
         */
        Node not() {
            if (word("not")) {
                Node a = not();
                return e -> !Boolean.TRUE.equals(a.eval(e));
            }
            return comparison();
        }

        Node comparison() {
            Node l = additive();
            for (String op : new String[] {"eq", "ne", "gt", "ge", "lt", "le"}) {
                if (word(op)) {
                    Node a = l, b = additive();
                    return e -> compare(op, a.eval(e), b.eval(e));
                }
            }
            return l;
        }

        /**
         * All five operators share one level here and are applied left to right, so "2 add 3 mul
         * 4" gives (2 add 3) mul 4 = 20. OData V2 gives mul, div and mod higher precedence than
         * add and sub, which gives 2 add 12 = 14.
         */
        Node additive() {
            Node l = primary();
            while (true) {
                String op = null;
                for (String w : new String[] {"add", "sub", "mul", "div", "mod"}) if (op == null && word(w)) op = w;
                if (op == null) return l;
                Node a = l, b = primary();
                String o = op;
                l = e -> arith(o, a.eval(e), b.eval(e));
            }
        }

        Node primary() {
            Token t = lx.next();
            if (t.kind == 'p' && t.text.equals("(")) {
                Node n = or();
                lx.expect(")");
                return n;
            }
            if (t.kind == 'l') return e -> t.value;
            if (t.kind != 'i') throw new StoreException(400, "Unexpected '" + t.text + "' in '" + lx.s + "'");
            Token after = lx.peek();
            if (after != null && after.kind == 'p' && after.text.equals("(")) {
                lx.next();
                List<Node> args = new ArrayList<>();
                if (!(lx.peek() != null && ")".equals(lx.peek().text))) {
                    args.add(or());
                    while (lx.peek() != null && ",".equals(lx.peek().text)) {
                        lx.next();
                        args.add(or());
                    }
                }
                lx.expect(")");
                return function(t.text.toLowerCase(Locale.ROOT), args);
            }
            return path(t.text);
        }

        Node path(String first) {
            List<String> segs = new ArrayList<>();
            segs.add(first);
            while (lx.peek() != null && "/".equals(lx.peek().text)) {
                lx.next();
                segs.add(lx.next().text);
            }
            EntitySet s = set;
            List<EntitySet.Nav> navs = new ArrayList<>();
            // Each navigation step is accepted whether or not nav.many is set. OData V2 allows
            // only single-valued navigations in a $filter path, but here a to-many step goes on
            // with the first row that Query.follow returns, or yields null when there is none.
            for (int i = 0; i < segs.size() - 1; i++) {
                EntitySet.Nav nav = s.navs.get(segs.get(i));
                if (nav == null || store.set(nav.targetSet) == null)
                    throw new StoreException(400, "Navigation '" + segs.get(i) + "' not found in type " + s.typeName);
                navs.add(nav);
                s = store.set(nav.targetSet);
            }
            String prop = segs.get(segs.size() - 1);
            if (!s.props.containsKey(prop)) throw new StoreException(400, "Property '" + prop + "' not found in type " + s.typeName);
            return e -> {
                Map<String, Object> cur = e;
                for (EntitySet.Nav nav : navs) {
                    List<Map<String, Object>> t = Query.follow(store, nav, cur);
                    if (t.isEmpty()) return null;
                    cur = t.get(0);
                }
                return cur.get(prop);
            };
        }

        Node function(String name, List<Node> a) {
            int n = a.size();
            int want;
            switch (name) {
                // Here concat accepts two or more arguments and joins them all, where OData V2
                // concat takes exactly two. Substring also accepts a fourth or later argument and
                // ignores it.
                case "substring": case "replace": case "concat": want = -1; break;
                case "startswith": case "endswith": case "substringof": case "indexof": want = 2; break;
                default: want = 1;
            }
            if ((want > 0 && n != want) || (want < 0 && n < 2))
                throw new StoreException(400, "Wrong number of arguments for " + name + " in '" + lx.s + "'");
            return e -> {
                Object[] v = new Object[n];
                for (int i = 0; i < n; i++) v[i] = a.get(i).eval(e);
                return call(name, v);
            };
        }
    }

    static Object call(String name, Object[] v) {
        switch (name) {
            case "tolower": return v[0] == null ? null : text(v[0]).toLowerCase(Locale.ROOT);
            case "toupper": return v[0] == null ? null : text(v[0]).toUpperCase(Locale.ROOT);
            case "trim": return v[0] == null ? null : text(v[0]).trim();
            case "length": return v[0] == null ? null : text(v[0]).length();
            case "startswith": return v[0] != null && v[1] != null && text(v[0]).startsWith(text(v[1]));
            case "endswith": return v[0] != null && v[1] != null && text(v[0]).endsWith(text(v[1]));
            case "substringof": return v[0] != null && v[1] != null && text(v[1]).contains(text(v[0]));
            case "indexof": return v[0] == null || v[1] == null ? null : text(v[0]).indexOf(text(v[1]));
            case "concat": {
                StringBuilder b = new StringBuilder();
                for (Object o : v) b.append(o == null ? "" : text(o));
                return b.toString();
            }
            case "replace": return v[0] == null ? null : text(v[0]).replace(text(v[1]), v.length > 2 ? text(v[2]) : "");
            case "substring": {
                if (v[0] == null) return null;
                String s = text(v[0]);
                int from = Math.min(s.length(), Values.num(v[1]).intValue());
                return v.length > 2 ? s.substring(from, Math.min(s.length(), from + Values.num(v[2]).intValue())) : s.substring(from);
            }
            case "year": return part(v[0], Calendar.YEAR);
            case "month": return v[0] == null ? null : part(v[0], Calendar.MONTH) + 1;
            case "day": return part(v[0], Calendar.DAY_OF_MONTH);
            case "hour": return part(v[0], Calendar.HOUR_OF_DAY);
            case "minute": return part(v[0], Calendar.MINUTE);
            case "second": return part(v[0], Calendar.SECOND);
            case "round": return v[0] == null ? null : Values.num(v[0]).setScale(0, java.math.RoundingMode.HALF_UP);
            case "floor": return v[0] == null ? null : Values.num(v[0]).setScale(0, java.math.RoundingMode.FLOOR);
            case "ceiling": return v[0] == null ? null : Values.num(v[0]).setScale(0, java.math.RoundingMode.CEILING);
            // The OData V2 type functions isof and cast are not in this switch, so they end here
            // as unknown functions with status 400.
            default: throw new StoreException(400, "Unknown function " + name);
        }
    }

    private static Integer part(Object v, int field) {
        return v == null ? null : Values.date(v).get(field);
    }

    private static String text(Object v) {
        return v instanceof String ? (String) v : Values.toText(v);
    }

    static Object compare(String op, Object a, Object b) {
        if (a == null || b == null) {
            if (op.equals("eq")) return a == b;
            if (op.equals("ne")) return a != b;
            return false;
        }
        int c = Values.compare(a, b);
        switch (op) {
            case "eq": return c == 0;
            case "ne": return c != 0;
            case "gt": return c > 0;
            case "ge": return c >= 0;
            case "lt": return c < 0;
            default: return c <= 0;
        }
    }

    static Object arith(String op, Object a, Object b) {
        if (a == null || b == null) return null;
        BigDecimal x = Values.num(a), y = Values.num(b);
        switch (op) {
            case "add": return x.add(y);
            case "sub": return x.subtract(y);
            case "mul": return x.multiply(y);
            case "div": return x.divide(y, java.math.MathContext.DECIMAL64);
            default: return x.remainder(y);
        }
    }
}
