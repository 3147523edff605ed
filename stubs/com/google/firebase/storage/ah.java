// Stand-in for Firebase Storage's UploadTask (written ah; UploadTask extends it) and its TaskSnapshot (ah.a_2):
// a finished upload, whose listeners are called on the main thread. Adding a listener returns the same task.
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class ah extends Task<ah.a_2> {

    /** TaskSnapshot */
    public static class a_2 {

        a_2() {
        }
    }

    private final Task<a_2> mUpload;

    ah(Task<a_2> upload) {
        mUpload = upload;
    }

    /** addOnProgressListener: the upload is over before a listener can be added, so there is no progress to report. */
    public ah a(g<a_2> listener) {
        return this;
    }

    /** addOnFailureListener */
    public ah b(OnFailureListener listener) {
        return addOnFailureListener(listener);
    }

    /** addOnSuccessListener */
    public ah b(OnSuccessListener<? super a_2> listener) {
        return addOnSuccessListener(listener);
    }

    @Override
    public ah addOnSuccessListener(OnSuccessListener<? super a_2> listener) {
        mUpload.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public ah addOnSuccessListener(Executor executor, OnSuccessListener<? super a_2> listener) {
        mUpload.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public ah addOnSuccessListener(Activity activity, OnSuccessListener<? super a_2> listener) {
        mUpload.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public ah addOnFailureListener(OnFailureListener listener) {
        mUpload.addOnFailureListener(listener);
        return this;
    }

    @Override
    public ah addOnFailureListener(Executor executor, OnFailureListener listener) {
        mUpload.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public ah addOnFailureListener(Activity activity, OnFailureListener listener) {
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
    public a_2 getResult() {
        return mUpload.getResult();
    }

    @Override
    public <X extends Throwable> a_2 getResult(Class<X> type) throws X {
        return mUpload.getResult(type);
    }

    @Override
    public Exception getException() {
        return mUpload.getException();
    }
}
