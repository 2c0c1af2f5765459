/*
 * An immutable value holder: every field is set once in the constructor and read through getters,
 * with no checks, so null texts pass through as given.
 */
package com.MeltaRex.XinhXinhBaBau.model;

/**
 * One row of the bundled databases as the helpers fill it: an id, a title, a short description,
 * the text that its article screen shows, and a second text where the screen has one.
 */
public class ContentItem {
    private final int id;
    private final String title;
    private final String description;
    private final String content;
    private final String content2;

    /**
     * Arguments come in the order of the fields. Adapters show the title and perhaps the
     * description, and pass content and content2 on to article screens.
     */
    public ContentItem(int id, String title, String description, String content, String content2) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.content = content;
        this.content2 = content2;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getContent2() {
        return content2;
    }
}
