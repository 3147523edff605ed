// Stand-in for Firebase Storage's StorageReference under its real name: the real names of i's members.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

public class StorageReference extends i {

    StorageReference(d_2 storage, String path) {
        super(storage, path);
    }

    public StorageReference child(String path) {
        return new StorageReference(mStorage, childPath(path));
    }

    public UploadTask putFile(Uri file) {
        return new UploadTask(upload(file));
    }

    public Task<Uri> getDownloadUrl() {
        return e();
    }

    public Task<Void> delete() {
        return g();
    }
}
