/*
 * Firestore user record; coverUri holds the profile cover image's address.
 */
package com.appyet.entity.firebase;

public class User {
    private String coverUri;

    public String getCoverUri() {
        return coverUri;
    }
}
