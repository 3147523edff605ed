// Stand-in for FirebaseUI Storage's FirebaseImageLoader: a Glide model loader that opens the file stored under
// a Storage reference as an InputStream.
package com.firebase.ui.storage.images;

import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FirebaseImageLoader implements ModelLoader<StorageReference, InputStream> {

    public static class Factory implements ModelLoaderFactory<StorageReference, InputStream> {

        @Override
        public ModelLoader<StorageReference, InputStream> build(MultiModelLoaderFactory factory) {
            return new FirebaseImageLoader();
        }

        @Override
        public void teardown() {
        }
    }

    @Override
    public LoadData<InputStream> buildLoadData(StorageReference reference, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(reference), new Fetcher(reference));
    }

    @Override
    public boolean handles(StorageReference reference) {
        return true;
    }

    private static class Fetcher implements DataFetcher<InputStream> {

        private final StorageReference mReference;
        private InputStream mStream;

        Fetcher(StorageReference reference) {
            mReference = reference;
        }

        // The stand-in's download URL task is complete when it is returned.
        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            Task<Uri> url = mReference.getDownloadUrl();
            if (!url.isSuccessful()) {
                callback.onLoadFailed(url.getException());
                return;
            }
            try {
                // Reads a local file at the download URL's path, whereas the library streams the
                // object from Cloud Storage.
                mStream = new FileInputStream(url.getResult().getPath());
                callback.onDataReady(mStream);
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            try {
                if (mStream != null) mStream.close();
            } catch (IOException e) {
                // nothing left to release
            }
        }

        /**
         * Does nothing here, so a cancelled load still runs to the end, whereas the library's
         * fetcher cancels its running stream task.
         */
        @Override
        public void cancel() {
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }
}
