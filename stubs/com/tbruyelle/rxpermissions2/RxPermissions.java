// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): permissions not yet granted are asked for through a
// headless fragment's requestPermissions, and the answers come as one Permission.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {

    private static final String TAG = "com.tbruyelle.rxpermissions2.RequestFragment";

    private final Fragment mFragment;
    private final FragmentActivity mActivity;

    public RxPermissions(Fragment fragment) {
        mFragment = fragment;
        mActivity = null;
    }

    public RxPermissions(FragmentActivity activity) {
        mFragment = null;
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        FragmentActivity activity = mActivity != null ? mActivity : mFragment.getActivity();
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission for all the names asked, granted if all are, "ask again" if any may be */
    public Observable<Permission> requestEachCombined(String... permissions) {
        // An empty list gives one granted Permission here, while RxPermissions rejects a request
        // that names no permission.
        return Observable.defer(() -> {
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> toAsk = new ArrayList<>();
            RequestFragment request = null;
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    answers.add(Observable.just(new Permission(true, false)));
                } else {
                    if (request == null)
                        request = requestFragment();
                    AsyncSubject<Permission> answer = AsyncSubject.create();
                    request.mAnswers.put(permission, answer);
                    answers.add(answer);
                    toAsk.add(permission);
                }
            }
            if (request != null)
                request.requestPermissions(toAsk.toArray(new String[0]), 42);
            return Observable.concat(answers);
        }).reduce(new Permission(true, false), (all, one) -> new Permission(all.granted && one.granted,
                all.shouldShowRequestPermissionRationale || one.shouldShowRequestPermissionRationale))
                .toObservable();
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = mActivity != null
                ? mActivity.getSupportFragmentManager() : mFragment.getChildFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Receives the answer to requestPermissions. */
    public static class RequestFragment extends Fragment {

        final Map<String, AsyncSubject<Permission>> mAnswers = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                AsyncSubject<Permission> answer = mAnswers.remove(permissions[i]);
                if (answer == null)
                    continue;
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                answer.onNext(new Permission(granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
                answer.onComplete();
            }
        }
    }
}
