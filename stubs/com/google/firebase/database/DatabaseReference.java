// Stand-in for the Firebase Realtime Database SDK's com.google.firebase.database.DatabaseReference:
// listeners are answered at once, on the caller's thread, from the local tree (see FirebaseDatabase).
package com.google.firebase.database;

import com.google.gson.JsonParseException;

import java.io.IOException;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public void keepSynced(boolean keepSynced) {
        // The local tree is the only copy.
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot;
        try {
            snapshot = new DataSnapshot(FirebaseDatabase.read(path));
        } catch (IOException | JsonParseException e) {
            listener.onCancelled(new DatabaseError(e));
            return;
        }
        listener.onDataChange(snapshot);
    }
}
