// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions 0.10.x, RxJava 2), which is not served here.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/** The headless fragment through which RxPermissions asks the system and receives the answer. */
public class RxPermissionsFragment extends Fragment {
    interface Callback {
        void onResult(boolean allGranted);
    }

    private final Map<Integer, Callback> pending = new HashMap<>();
    private final Map<Integer, Integer> asked = new HashMap<>();
    private int nextCode = 42;

    public RxPermissionsFragment() {
    }

    void request(String[] permissions, Callback callback) {
        int code = nextCode++ & 0xFF;
        pending.put(code, callback);
        asked.put(code, permissions.length);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Callback callback = pending.remove(requestCode);
        Integer count = asked.remove(requestCode);
        if (callback == null) return;
        // An interrupted request (e.g. while another is open) comes back empty: not granted.
        boolean all = count != null && grantResults.length == count && count > 0;
        for (int r : grantResults) all &= r == PackageManager.PERMISSION_GRANTED;
        callback.onResult(all);
    }
}
