// Stand-in for the Firebase SDK class (in-process, no server): writes the bytes into the bucket's
// local folder later on the main thread, then tells the progress and success (or failure) listeners.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(final StorageReference reference, final byte[] bytes) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                File file = reference.file();
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), bytes);
                TaskSnapshot snapshot = new TaskSnapshot(reference, bytes.length);
                for (OnProgressListener<? super TaskSnapshot> l : progressListeners) l.onProgress(snapshot);
                source.setResult(snapshot);
            } catch (Exception e) {
                source.setException(e);
            }
        });
    }

    public static class TaskSnapshot {
        private final StorageReference reference;
        private final long bytes;

        TaskSnapshot(StorageReference reference, long bytes) {
            this.reference = reference;
            this.bytes = bytes;
        }

        public long getBytesTransferred() {
            return bytes;
        }

        public long getTotalByteCount() {
            return bytes;
        }

        public StorageMetadata getMetadata() {
            return new StorageMetadata(reference);
        }

        public StorageReference getStorage() {
            return reference;
        }
    }
}
