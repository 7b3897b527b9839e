/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served here). Only the members the
 * app calls; there is no Firebase sign-in here, so signing out has nothing to clear.
 */
package com.google.firebase.auth;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {}

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
    }
}
