// Stand-in for the Firebase Realtime Database SDK's com.google.firebase.database.DatabaseError.
package com.google.firebase.database;

public class DatabaseError {

    private final Throwable cause;

    DatabaseError(Throwable cause) {
        this.cause = cause;
    }

    public DatabaseException toException() {
        return new DatabaseException(cause.getMessage(), cause);
    }
}
