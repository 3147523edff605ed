// Stand-in for Firebase Storage's FirebaseStorage (written d_2; FirebaseStorage extends it): stored files are
// kept in a temporary directory of this process, and their download URLs are file:// Uris of those copies.
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public class d_2 {

    static FirebaseStorage sInstance;

    final File mRoot;

    /** For tests: while true, uploads and download URLs fail, as when the network drops. */
    public static boolean offline;

    d_2() {
        try {
            mRoot = Files.createTempDirectory("storage").toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** getInstance */
    public static d_2 a() {
        return FirebaseStorage.getInstance();
    }

    /** For tests: the next getInstance starts with no files. */
    public static void reset() {
        sInstance = null;
        offline = false;
    }

    /** getReference: the root */
    public i e() {
        return new StorageReference(this, "");
    }
}
