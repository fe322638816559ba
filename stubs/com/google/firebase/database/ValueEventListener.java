// Stand-in for the Firebase SDK class (in-process, no server): receives the answer of a read.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
