/*
 * Describes where a property value is placed in XML: an element name, an optional child element
 * inside it, whether the value also stays in the content, and the owning property. fromTarget maps
 * a fixed set of syndication target names to such paths, splitting an element/child path at its
 * slash. The setters let callers fill in or change the remaining fields.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.NullableString;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;

public class CustomPath {
    /**
     * Stays null unless set, which is how an element-only path is represented.
     */
    private String atomChild;
    private String atomElement = "";
    private boolean keepInContent = false;

    private Property myProperty;

    /**
     * Returns null for any target that is not one of the listed names; names are matched with
     * StringOperator.equal.
     */
    public static CustomPath fromTarget(String target) {
        CustomPath customPath;
        String pathValue;
        if (StringOperator.equal(target, "SyndicationAuthorEmail")) {
            pathValue = NullableString.getValue("author/email");
        } else if (StringOperator.equal(target, "SyndicationAuthorName")) {
            pathValue = NullableString.getValue("author/name");
        } else if (StringOperator.equal(target, "SyndicationAuthorUri")) {
            pathValue = NullableString.getValue("author/uri");
        } else if (StringOperator.equal(target, "SyndicationContributorEmail")) {
            pathValue = NullableString.getValue("contributor/email");
        } else if (StringOperator.equal(target, "SyndicationContributorName")) {
            pathValue = NullableString.getValue("contributor/name");
        } else if (StringOperator.equal(target, "SyndicationContributorUri")) {
            pathValue = NullableString.getValue("contributor/uri");
        } else if (StringOperator.equal(target, "SyndicationPublished")) {
            pathValue = NullableString.getValue("published");
        } else if (StringOperator.equal(target, "SyndicationRights")) {
            pathValue = NullableString.getValue("rights");
        } else if (StringOperator.equal(target, "SyndicationSubtitle")) {
            pathValue = NullableString.getValue("subtitle");
        } else if (StringOperator.equal(target, "SyndicationSummary")) {
            pathValue = NullableString.getValue("summary");
        } else if (StringOperator.equal(target, "SyndicationTitle")) {
            pathValue = NullableString.getValue("title");
        } else if (StringOperator.equal(target, "SyndicationUpdated")) {
            pathValue = NullableString.getValue("updated");
        } else {
            return null;
        }
        // "element/child" paths are split into the element and its child
        int separator = StringFunction.indexOf(pathValue, "/");
        // Paths without a slash, such as published, produce an element-only path whose atomChild
        // stays null.
        if (separator == -1) {
            customPath = newPathWithElement(pathValue);
        } else {
            // For author/email the slash is at index 6, so the child is email (from index 7) and
            // the element is author (indexes 0 to 5). The child is taken before pathValue is
            // shortened, because both come from the full path.
            String child = StringFunction.substring(pathValue, separator + 1);
            pathValue = StringFunction.substring(pathValue, 0, separator);
            customPath = newPathWithChild(child, pathValue);
        }
        return customPath;
    }

    /**
      An XML element that's a child of the [#atomElement], or null.
    */
    public String getAtomChild() {
        return atomChild;
    }

    /**
      The name of the XML element that the property value should be placed into.
    */
    public String getAtomElement() {
        return atomElement;
    }

    /**
      If true, the value is also kept in the entry's content.
    */
    public boolean getKeepInContent() {
        return keepInContent;
    }

    public Property getMyProperty() {
        // Unlike the other getters, this one passes the field name and value through
        // CheckProperty.isDefined before returning the value.
        return (Property) CheckProperty.isDefined(this, "myProperty", myProperty);
    }

    public void setAtomChild(String atomChild) {
        this.atomChild = atomChild;
    }

    public void setAtomElement(String atomElement) {
        this.atomElement = atomElement;
    }

    public void setKeepInContent(boolean keepInContent) {
        this.keepInContent = keepInContent;
    }

    public void setMyProperty(Property myProperty) {
        this.myProperty = myProperty;
    }

    /**
     * Arguments come child first, then element, and fromTarget passes them in that order.
     */
    private static CustomPath newPathWithChild(String atomChild, String atomElement) {
        CustomPath path = new CustomPath();
        path.setAtomChild(atomChild);
        path.setAtomElement(atomElement);
        return path;
    }

    private static CustomPath newPathWithElement(String atomElement) {
        CustomPath path = new CustomPath();
        path.setAtomElement(atomElement);
        return path;
    }

}// end class CustomPath
