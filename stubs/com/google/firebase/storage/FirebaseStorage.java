// Stand-in for Firebase Storage's FirebaseStorage: stored files are
// kept in a temporary directory of this process, and their download URLs are file:// Uris of those copies.
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public class FirebaseStorage {

    static FirebaseStorage sInstance;

    final File mRoot;

    /** For tests: while true, uploads and download URLs fail, as when the network drops. */
    public static boolean offline;

    FirebaseStorage() {
        try {
            mRoot = Files.createTempDirectory("storage").toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FirebaseStorage getInstance() {
        if (sInstance == null) sInstance = new FirebaseStorage();
        return sInstance;
    }

    /** For tests: the next getInstance starts with no files. */
    public static void reset() {
        sInstance = null;
        offline = false;
    }

    /** the root */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
