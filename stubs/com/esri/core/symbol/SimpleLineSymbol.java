// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// a line symbol: colour, width and style.
package com.esri.core.symbol;

public class SimpleLineSymbol extends Symbol {

    public enum STYLE { SOLID }

    private final float width;
    private final STYLE style;

    public SimpleLineSymbol(int color, float width) {
        this(color, width, STYLE.SOLID);
    }

    public SimpleLineSymbol(int color, float width, STYLE style) {
        this.color = color;
        this.width = width;
        this.style = style;
    }

    public float getWidth() {
        return width;
    }

    public STYLE getStyle() {
        return style;
    }
}
