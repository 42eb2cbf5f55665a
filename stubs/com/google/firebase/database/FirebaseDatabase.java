// Stand-in for the Firebase Realtime Database SDK's com.google.firebase.database.FirebaseDatabase:
// an offline database whose tree is read from the JSON file named by the system property
// "firebase.database.file" (stubs/firebase-database.json holds sample data). Without the
// property the tree is empty, like an offline database with an empty cache.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class FirebaseDatabase {

    static final String FILE_PROPERTY = "firebase.database.file";

    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * Any call is accepted; the SDK throws DatabaseException once the instance is already in use.
     */
    public void setPersistenceEnabled(boolean enabled) {
        // The tree is always read from the local file.
    }

    public void goOnline() {
        // There is no server to connect to.
    }

    public DatabaseReference getReference(String path) {
        // Any path is accepted; the SDK throws DatabaseException on '.', '#', '$', '[' or ']'.
        return new DatabaseReference(path);
    }

    /** Reads the node at the given slash-separated path; null when the file or node is missing. */
    static JsonElement read(String path) throws IOException {
        String file = System.getProperty(FILE_PROPERTY);
        if (file == null) {
            return null;
        }
        JsonElement node;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            node = new JsonParser().parse(reader);
        }
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node;
    }
}
