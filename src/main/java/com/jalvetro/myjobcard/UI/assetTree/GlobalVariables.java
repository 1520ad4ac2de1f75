/*
 * Holds the text forms of true and false as shared static strings.
 */
package com.jalvetro.myjobcard.UI.assetTree;

public class GlobalVariables {

    //===== BOOLEAN ======//
    public static String FALSE = "false";
    public static String TRUE = "true";

}
