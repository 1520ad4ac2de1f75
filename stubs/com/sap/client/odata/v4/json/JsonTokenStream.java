// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.CharStream;

/** The JSON lexer: reads tokens from a character stream, with one-token push-back. */
public class JsonTokenStream {
    private final CharStream stream_;
    private final java.util.ArrayDeque<JsonToken> pushed_ = new java.util.ArrayDeque<JsonToken>();
    private int unread_ = -2;

    private JsonTokenStream(CharStream stream) { stream_ = stream; }

    public static JsonTokenStream fromStream(CharStream stream) { return new JsonTokenStream(stream); }

    public static JsonTokenStream fromString(String text) { return new JsonTokenStream(CharStream.fromString(text)); }

    private int next() {
        if (unread_ != -2) {
            int c = unread_;
            unread_ = -2;
            return c;
        }
        return stream_.readChar();
    }

    public JsonToken read() {
        if (!pushed_.isEmpty()) return pushed_.pop();
        int c = next();
        while (c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == 0xfeff) c = next();
        switch (c) {
            case -1: return JsonEndStream.TOKEN;
            case '[': return JsonBeginArray.TOKEN;
            case ']': return JsonEndArray.TOKEN;
            case '{': return JsonBeginObject.TOKEN;
            case '}': return JsonEndObject.TOKEN;
            case ':': return JsonColonChar.TOKEN;
            case ',': return JsonCommaChar.TOKEN;
            case '"': return JsonStringToken.of(readString());
            case 't': expectWord("rue"); return JsonBooleanToken.of(true);
            case 'f': expectWord("alse"); return JsonBooleanToken.of(false);
            case 'n': expectWord("ull"); return JsonNullValue.TOKEN;
            default:
                if (c == '-' || (c >= '0' && c <= '9')) return JsonNumberToken.of(readNumber((char)c));
                throw JsonException.withMessage("Unexpected character '" + (char)c + "' in JSON.");
        }
    }

    public JsonToken peek() {
        JsonToken t = read();
        undoRead(t);
        return t;
    }

    public void undoRead(JsonToken token) { pushed_.push(token); }

    /** True if the next token has the type (the token is not consumed). */
    public boolean nextIs(int type) { return peek().getType() == type; }

    /** Consumes a ']' if it comes next. */
    public boolean endArray() { return consume(7); }

    /** Consumes a '}' if it comes next. */
    public boolean endObject() { return consume(9); }

    private boolean consume(int type) {
        JsonToken t = read();
        if (t.getType() == type) return true;
        undoRead(t);
        return false;
    }

    private void expectWord(String rest) {
        for (int i = 0; i < rest.length(); i++) {
            if (next() != rest.charAt(i)) throw JsonException.withMessage("Invalid JSON literal.");
        }
    }

    private String readNumber(char first) {
        StringBuilder sb = new StringBuilder().append(first);
        while (true) {
            int c = next();
            if ((c >= '0' && c <= '9') || c == '.' || c == 'e' || c == 'E' || c == '+' || c == '-') {
                sb.append((char)c);
            } else {
                unread_ = c;
                return sb.toString();
            }
        }
    }

    private String readString() {
        StringBuilder sb = new StringBuilder();
        while (true) {
            int c = next();
            if (c == -1) throw JsonException.withMessage("Unterminated JSON string.");
            if (c == '"') return sb.toString();
            if (c == '\\') {
                int e = next();
                switch (e) {
                    case '"': sb.append('"'); break;
                    case '\\': sb.append('\\'); break;
                    case '/': sb.append('/'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'u': {
                        int v = 0;
                        for (int i = 0; i < 4; i++) v = v * 16 + Character.digit((char)next(), 16);
                        sb.append((char)v);
                        break;
                    }
                    default: throw JsonException.withMessage("Invalid escape in JSON string.");
                }
            } else {
                sb.append((char)c);
            }
        }
    }
}
