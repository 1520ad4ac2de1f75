/*
 * Marks structural properties as a Property subtype with no added members.
 */
package com.sap.client.odata.v4;

public class StructuralProperty extends Property {
}
