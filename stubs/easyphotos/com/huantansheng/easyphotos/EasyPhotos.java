// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos, the fork with ClipImageActivity), which is not served here.
package com.huantansheng.easyphotos;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import com.huantansheng.easyphotos.callback.SaveBitmapCallBack;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the album: {@code EasyPhotos.createAlbum(activity, true, engine).setCount(1).start(100)}.
 * The real album is a screen where the user picks files on the device. Here start() shows nothing;
 * it records the request ({@link #getPendingRequest()}), and whoever plays the user's part (a test)
 * hands the chosen photos to {@link #deliverResult(List)}. They reach the activity the way the
 * album returns them: onActivityResult(requestCode, RESULT_OK, data) with the list under
 * {@link #RESULT_PHOTOS}.
 */
public final class EasyPhotos {
    /** The result extra: an ArrayList of Photo. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    /** The result extra telling whether "original" was ticked. */
    public static final String RESULT_SELECTED_ORIGINAL = "keyOfEasyPhotosResultSelectedOriginal";

    private static Request pending;

    private EasyPhotos() {
    }

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, isShowCamera, imageEngine);
    }

    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(fragment, isShowCamera, imageEngine);
    }

    /**
     * Writes [bitmap] as a PNG named namePrefix + time into dirPath (made if missing) and reports
     * the file; with notifyMedia the media scanner is told about it.
     */
    public static void saveBitmapToDir(Activity act, String dirPath, String namePrefix, Bitmap bitmap, boolean notifyMedia,
                                       SaveBitmapCallBack callBack) {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            callBack.onCreateDirFailed();
            return;
        }
        File file = new File(dir, namePrefix + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            callBack.onIOFailed(e);
            return;
        }
        if (notifyMedia) MediaScannerConnection.scanFile(act, new String[]{file.getAbsolutePath()}, null, null);
        callBack.onSuccess(file);
    }

    /** An album opened by start(requestCode) and not yet answered. */
    public static final class Request {
        private final WeakReference<Activity> activity;
        public final int requestCode;
        public final int count;
        public final float cropRatio;
        public final boolean isShowCamera;
        public final List<String> filter;
        public final String fileProviderAuthority;
        /** Set when the album was opened for a fragment, which then gets the answer. */
        public Fragment fragment;

        public Request(Activity activity, int requestCode, int count, float cropRatio, boolean isShowCamera,
                       List<String> filter, String fileProviderAuthority) {
            this.activity = new WeakReference<>(activity);
            this.requestCode = requestCode;
            this.count = count;
            this.cropRatio = cropRatio;
            this.isShowCamera = isShowCamera;
            this.filter = filter;
            this.fileProviderAuthority = fileProviderAuthority;
        }

        public Activity getActivity() {
            return activity.get();
        }
    }

    /** Records an opened album; a later one replaces an unanswered one, as a new album screen would. */
    public static void open(Request request) {
        pending = request;
    }

    public static Request getPendingRequest() {
        return pending;
    }

    /**
     * Plays the user's part: answers the open album with these photos (at most its count), as
     * RESULT_OK. Returns false when no album is open or its activity is gone. Call on the main thread.
     */
    public static boolean deliverResult(List<Photo> photos) {
        Request request = pending;
        if (request == null || request.getActivity() == null) return false;
        ArrayList<Photo> result = new ArrayList<>();
        if (photos != null) {
            for (Photo p : photos) {
                if (request.count > 0 && result.size() >= request.count) break;
                result.add(p);
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(RESULT_PHOTOS, result);
        data.putExtra(RESULT_SELECTED_ORIGINAL, false);
        return answer(request, Activity.RESULT_OK, data);
    }

    private static boolean answer(Request request, int resultCode, Intent data) {
        pending = null;
        if (request.fragment != null) {
            request.fragment.onActivityResult(request.requestCode, resultCode, data);
            return true;
        }
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(request.getActivity(), request.requestCode, resultCode, data);
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("could not deliver the album result", e);
        }
    }
}
