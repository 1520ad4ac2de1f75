// Stand-in for the ArcGIS Runtime SDK for Android (com.esri.*), which no registry serves: a plain working model of
// a drawing symbol with a colour.
package com.esri.core.symbol;

public abstract class Symbol {

    protected int color;

    public int getColor() {
        return color;
    }
}
