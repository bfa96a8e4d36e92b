// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions 0.10.x, RxJava 2), which is not served here.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Asks for runtime permissions the RxJava way: request(...) emits once whether all of them are
 * granted, then completes. Granted permissions are answered at once; for the others the system
 * asks the user, through a headless fragment added to the activity (call on the main thread), and
 * the answer is emitted when the activity reports the result (false if the system drops the
 * request, e.g. while another one is open). Under Robolectric the user's answer is given by
 * granting with ShadowApplication.grantPermissions before the request, or afterwards by passing
 * ShadowActivity.getLastRequestedPermission()'s request code and results to
 * activity.onRequestPermissionsResult.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) if (!isGranted(p)) missing.add(p);
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            fragment().request(missing.toArray(new String[0]), granted -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(granted);
                    emitter.onComplete();
                }
            });
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment f = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RxPermissionsFragment();
            fm.beginTransaction().add(f, TAG).commitNow();
        }
        return f;
    }
}
