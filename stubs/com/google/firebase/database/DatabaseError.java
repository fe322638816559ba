// Stand-in for the Firebase SDK class (in-process, no server). The in-process tree never cancels a
// read, so nothing here makes one; the class is what onCancelled receives.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
