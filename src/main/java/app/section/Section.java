/*
 * Read-only holder for a section's name, label and page items. getItems returns the field's own
 * list, not a copy.
 */
package app.section;

import java.util.ArrayList;

public class Section {

    private String name;
    private String label;
    private ArrayList<PageItem> items;

    public ArrayList<PageItem> getItems() {
        return items;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }
}
