// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// a marker symbol: colour, size and shape.
package com.esri.core.symbol;

public class SimpleMarkerSymbol extends Symbol {

    public enum STYLE { CIRCLE }

    private final int size;
    private final STYLE style;

    public SimpleMarkerSymbol(int color, int size, STYLE style) {
        this.color = color;
        this.size = size;
        this.style = style;
    }

    public int getSize() {
        return size;
    }

    public STYLE getStyle() {
        return style;
    }
}
