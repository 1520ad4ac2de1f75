// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// a fill symbol: colour, outline and alpha.
package com.esri.core.symbol;

public class SimpleFillSymbol extends Symbol {

    private SimpleLineSymbol outline;
    private int alpha = 255;

    public SimpleFillSymbol(int color) {
        this.color = color;
    }

    public void setOutline(SimpleLineSymbol outline) {
        this.outline = outline;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public SimpleLineSymbol getOutline() {
        return outline;
    }

    public int getAlpha() {
        return alpha;
    }
}
