// Stand-in for Firebase Storage's UploadTask and its TaskSnapshot:
// a finished upload, whose listeners are called on the main thread. Adding a listener returns the same task.
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Wraps an upload task that has already finished and forwards each listener and state query to it.
 * Each add method returns this same object so calls can be chained; the wrapper itself holds no
 * state of its own.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {

    public static class TaskSnapshot {

        TaskSnapshot() {
        }
    }

    private final Task<TaskSnapshot> mUpload;

    UploadTask(Task<TaskSnapshot> upload) {
        mUpload = upload;
    }

    /** the upload is over before a listener can be added, so there is no progress to report. */
    public UploadTask addOnProgressListener(OnProgressListener<TaskSnapshot> listener) {
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        mUpload.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        mUpload.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        mUpload.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        mUpload.addOnFailureListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        mUpload.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity activity, OnFailureListener listener) {
        mUpload.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public boolean isComplete() {
        return mUpload.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return mUpload.isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return mUpload.isCanceled();
    }

    @Override
    public TaskSnapshot getResult() {
        return mUpload.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X {
        return mUpload.getResult(type);
    }

    @Override
    public Exception getException() {
        return mUpload.getException();
    }
}
