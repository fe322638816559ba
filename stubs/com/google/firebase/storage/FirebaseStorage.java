// Stand-in for the Firebase SDK class (in-process, no server): each bucket is a folder under the
// system property "firebase.storage.dir" (default <java.io.tmpdir>/firebase-storage).
package com.google.firebase.storage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> INSTANCES = new HashMap<>();
    final File folder;

    private FirebaseStorage(String bucket) {
        String dir = System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath());
        folder = new File(dir, bucket);
    }

    public static FirebaseStorage getInstance() {
        return getInstance("gs://default");
    }

    /** {@code url}: "gs://bucket/". */
    public static synchronized FirebaseStorage getInstance(String url) {
        String bucket = url.replaceFirst("^gs://", "").replaceAll("[/\\\\:]", "");
        FirebaseStorage storage = INSTANCES.get(bucket);
        if (storage == null) INSTANCES.put(bucket, storage = new FirebaseStorage(bucket));
        return storage;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
