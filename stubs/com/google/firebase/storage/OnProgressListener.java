// Stand-in for the Firebase SDK class (in-process, no server): told how far an upload has gone.
package com.google.firebase.storage;

public interface OnProgressListener<T> {
    void onProgress(T snapshot);
}
