/*
 * Immutable FAQ entry: an id, a title and a message, each set once by the constructor and only
 * read back afterwards.
 */
package com.albelor.diamonds.models;

public class FAQ {
    private final String id;
    private final String title;
    private final String message;

    public FAQ(String id, String title, String message) {
        this.id = id;
        this.title = title;
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
