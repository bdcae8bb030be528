package com.google.android.gms.appindexing;

import android.net.Uri;

/**
 * Stand-in for an App Indexing action: what was viewed, by title and addresses.
 */
public final class Action {

    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    private final String description;

    private Action(String description) {
        this.description = description;
    }

    /**
     * Keeps only the four values joined into one text, which toString returns.
     */
    public static Action newAction(String type, String title, Uri webUrl, Uri appUri) {
        return new Action(type + " " + title + " " + webUrl + " " + appUri);
    }

    @Override
    public String toString() {
        return description;
    }
}
