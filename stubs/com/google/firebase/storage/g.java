// Stand-in for Firebase Storage's OnProgressListener (written g).
package com.google.firebase.storage;

public interface g<T> {

    void onProgress(T snapshot);
}
