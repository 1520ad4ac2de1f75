/*
 * Reads standard-text lines from StandardTextSet, where one text name owns several lines ordered
 * by TextLine. The private lines helper runs the query, either for every text or for one name.
 * getStandardTextNames collapses the lines into one pick-list entry per name. getStandardText
 * joins one name's lines into formattedLongText on the first line's object, and
 * getFormattedLongText then prefers that joined text over the line's own TextString.
 */
package com.jalvetro.myjobcard.types.ctentities;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.EntityValue;
import com.sap.smp.client.odata.ODataEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Time;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * A line of a standard text (StandardTextSet).
 */
public class StandardTextSet extends BaseEntity implements Serializable {
    public static final String ENTITY_SET = "StandardTextSet";
    public static final String ENTITY_TYPE = "ODS_SAP_MD_LV_SRV.StandardText";

    private String TextName;
    private String TextLine;
    private String Description;
    private String TextString;

    public StandardTextSet() {
        super();
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
    }

    public StandardTextSet(ODataEntity entity, AppSettings.FetchLevel fetchLevel) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity, fetchLevel);
        setMode(AppSettings.EntityMode.Update);
    }

    public StandardTextSet(EntityValue entity) {
        setEntitySetName(ENTITY_SET);
        setEntityType(ENTITY_TYPE);
        create(entity);
    }


    /**
     * Set only by getStandardText. Because it is transient, it is dropped on serialization, and
     * getFormattedLongText then falls back to TextString.
     */
    private transient String formattedLongText;

    /** The standard texts (one item per text name); the screens put their own "Select" entry before them. */
    public static ArrayList<SpinnerItem> getStandardTextNames() {
        ArrayList<SpinnerItem> items = new ArrayList<>();
        ArrayList<String> seen = new ArrayList<>();
        // Lines arrive sorted by TextName and TextLine, so the first line met for each name
        // supplies the entry's Description and later lines with that name are skipped.
        for (StandardTextSet line : lines(null)) {
            if (seen.contains(line.getTextName())) continue;
            seen.add(line.getTextName());
            items.add(new SpinnerItem(line.getTextName(), line.getDescription()));
        }
        return items;
    }

    /** The text with its lines joined, or null when unknown. */
    public static StandardTextSet getStandardText(String textName) {
        ArrayList<StandardTextSet> lines = lines(textName);
        // When the name has no lines, the result is null, which callers must check for.
        if (lines.isEmpty()) return null;
        StringBuilder text = new StringBuilder();
        // Lines are joined with a newline between them and none at the end: "A" and "B" give
        // "A\nB". The separator depends on the text built so far, so lines "" and "B" give "B". A
        // null TextString appends "null".
        for (StandardTextSet line : lines) text.append(text.length() > 0 ? "\n" : "").append(line.getTextString());
        // The joined text rides on the first line's object, so its TextName, TextLine and
        // Description are those of line one.
        StandardTextSet result = lines.get(0);
        result.formattedLongText = text.toString();
        return result;
    }

    private static ArrayList<StandardTextSet> lines(String textName) {
        // A null name leaves the filter empty, and the query then returns every line of every
        // text.
        String filter = textName == null ? "" : "TextName eq " + StoreQuery.q(textName);
        return StoreQuery.items(StoreQuery.list(ENTITY_SET, StoreQuery.query(filter, "TextName, TextLine"), e -> new StandardTextSet(e, AppSettings.FetchLevel.List)));
    }

    public String getFormattedLongText() {
        return formattedLongText == null ? TextString : formattedLongText;
    }

    public String getTextName() {
        return TextName;
    }

    public void setTextName(String textName) {
        this.TextName = textName;
    }

    public String getTextLine() {
        return TextLine;
    }

    public void setTextLine(String textLine) {
        this.TextLine = textLine;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getTextString() {
        return TextString;
    }

    public void setTextString(String textString) {
        this.TextString = textString;
    }

}
