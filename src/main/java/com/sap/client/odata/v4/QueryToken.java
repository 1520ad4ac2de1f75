/*
 * Holds one lexical token of a query expression as a mutable pair of type code and text. Its
 * predicates test the type and, for names and symbols, also the exact text.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.StringOperator;

class QueryToken
{
    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    /**
     * Names compare by full text, so isTrue, isFalse and isNull match only the exact lowercase
     * words. A string token whose text is "true" is not a boolean.
     */
    public boolean hasName(String name) {
        return getType() == TYPE_NAME && StringOperator.equal(getText(), name);
    }

    /**
     * Matches only single-character symbol text, so a longer symbol never equals a char.
     */
    public boolean hasSymbol(char c) {
        return getType() == TYPE_SYMBOL && getText().length() == 1 && getText().charAt(0) == c;
    }

    public boolean isBoolean()
    {
        return isTrue() || isFalse();
    }

    public boolean isFalse() {
        return hasName("false");
    }

    public boolean isGuid()
    {
        return getType() == TYPE_GUID;
    }

    public boolean isJson()
    {
        return getType() == TYPE_JSON;
    }

    public boolean isName() {
        return getType() == TYPE_NAME;
    }

    public boolean isNull() {
        return hasName("null");
    }

    public boolean isNumber() {
        return getType() == TYPE_NUMBER;
    }

    public boolean isPath() {
        return getType() == TYPE_PATH;
    }

    public boolean isSpace() {
        return getType() == TYPE_SPACE;
    }

    public boolean isString() {
        return getType() == TYPE_STRING;
    }

    public boolean isSymbol() {
        return getType() == TYPE_SYMBOL;
    }

    public boolean isTrue() {
        return hasName("true");
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int value) {
        type = value;
    }

    @Override
    public String toString()
    {
        // String tokens are rendered through QueryFormatter with a conversion-to-string context;
        // every other type returns its text unchanged.
        if(isString())
            return QueryFormatter.formatDataValue(StringValue.of(getText()), TO_STRING_CONTEXT);
        return getText();
    }

    /**
     * Type codes run from 1 to 8. The field default 0 matches none of them, so a token whose type
     * was never set fails every type test.
     */
    public static final int TYPE_NAME = 1;

    public static final int TYPE_NUMBER = 2;

    public static final int TYPE_PATH = 3;

    public static final int TYPE_STRING = 4;

    public static final int TYPE_SYMBOL = 5;

    public static final int TYPE_SPACE = 6;

    public static final int TYPE_GUID = 7;

    public static final int TYPE_JSON = 8;

    private static final DataContext TO_STRING_CONTEXT = DataContext.forConversionToString();

    private int type = 0;

    private String text = "";
}
