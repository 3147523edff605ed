// Stand-in for Firebase Storage's UploadTask under its real name: the same task as ah.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends ah {

    UploadTask(Task<a_2> upload) {
        super(upload);
    }
}
