// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos, the fork with ClipImageActivity), which is not served here.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;

import com.huantansheng.easyphotos.EasyPhotos;

import java.util.ArrayList;

/**
 * The album screen. Picking files is the device's and the user's part, so it is never shown:
 * start() records the request exactly like AlbumBuilder.start (one photo, no crop), to be answered
 * through EasyPhotos.deliverResult.
 */
public class EasyPhotosActivity extends Activity {
    public static void start(Activity activity, int requestCode) {
        EasyPhotos.open(new EasyPhotos.Request(activity, requestCode, 1, 0f, true, new ArrayList<>(), null));
    }
}
