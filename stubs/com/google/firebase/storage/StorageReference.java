// Stand-in for Firebase Storage's StorageReference: the path of a
// stored file. Uploads copy the local file into the store at once; the tasks call listeners on the main thread.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {

    final FirebaseStorage mStorage;
    final String mPath;

    StorageReference(FirebaseStorage storage, String path) {
        mStorage = storage;
        mPath = path;
    }

    /** one name or a path of names */
    public StorageReference child(String path) {
        return new StorageReference(mStorage, childPath(path));
    }

    public UploadTask putFile(Uri file) {
        return new UploadTask(upload(file));
    }

    /** fails when nothing is stored here */
    public Task<Uri> getDownloadUrl() {
        File stored = new File(mStorage.mRoot, mPath);
        if (FirebaseStorage.offline) return Tasks.forException(new IOException("Network unavailable: " + mPath));
        if (!stored.isFile()) return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + mPath));
        return Tasks.forResult(Uri.fromFile(stored));
    }

    /** fails when nothing is stored here */
    public Task<Void> delete() {
        if (!new File(mStorage.mRoot, mPath).delete()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + mPath));
        }
        return Tasks.forResult(null);
    }

    String childPath(String path) {
        String joined = mPath.isEmpty() ? path : mPath + "/" + path;
        return String.join("/", joined.split("/+"));
    }

    Task<UploadTask.TaskSnapshot> upload(Uri file) {
        File stored = new File(mStorage.mRoot, mPath);
        if (FirebaseStorage.offline) return Tasks.forException(new IOException("Network unavailable: " + mPath));
        try {
            stored.getParentFile().mkdirs();
            Files.copy(new File(file.getPath()).toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Tasks.forResult(new UploadTask.TaskSnapshot());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
