// Stand-in for Firebase Cloud Storage (not served by any registry): keeps uploaded files in the app's files directory.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {}

    public static FirebaseStorage getInstance() { return INSTANCE; }

    public StorageReference getReference(String path) { return new StorageReference(path); }
}
