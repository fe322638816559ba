// Stand-in for the Firebase SDK class (in-process, no server): a path of a file kept in the bucket's
// local folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path; // "" for the root, else "a/b"

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String childPath) {
        String p = path;
        for (String s : childPath.split("/")) if (!s.isEmpty()) p = p.isEmpty() ? s : p + "/" + s;
        return new StorageReference(storage, p);
    }

    /** "/a/b". */
    public String getPath() {
        return "/" + path;
    }

    File file() {
        return new File(storage.folder, path);
    }

    public UploadTask putBytes(byte[] bytes) {
        return new UploadTask(this, bytes);
    }

    /** Deletes the file at once; fails when there is none. */
    public Task<Void> delete() {
        return file().delete() ? Tasks.<Void>forResult(null) : Tasks.<Void>forException(new FileNotFoundException(getPath()));
    }

    /** A file:// Uri of the stored file; fails when there is none. */
    public Task<Uri> getDownloadUrl() {
        File f = file();
        return f.isFile() ? Tasks.forResult(Uri.fromFile(f)) : Tasks.<Uri>forException(new FileNotFoundException(getPath()));
    }
}
