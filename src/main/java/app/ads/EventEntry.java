/*
 * A mutable entry filled by setters. toString joins category, action and label with tabs, and an
 * unset field prints as null.
 */
package app.ads;

/**
 * One local analytics record; toString gives its line in the recorder's file.
 */
public class EventEntry {
    private String category;
    private String action;
    private String label;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return category + "\t" + action + "\t" + label;
    }
}
