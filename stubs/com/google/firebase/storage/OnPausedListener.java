// Stand-in for the Firebase SDK class (in-process, no server): told when an upload pauses.
package com.google.firebase.storage;

public interface OnPausedListener<T> {
    void onPaused(T snapshot);
}
