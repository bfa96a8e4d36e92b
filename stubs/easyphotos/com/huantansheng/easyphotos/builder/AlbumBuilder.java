// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos, the fork with ClipImageActivity), which is not served here.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.engine.ImageEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The settings of one album opening; start(requestCode) opens it (see EasyPhotos). */
public class AlbumBuilder {
    private final Activity activity;
    private Fragment fragment;
    private final boolean isShowCamera;
    private final ImageEngine imageEngine;
    private int count = 1;
    private float cropRatio = 0f;
    private String fileProviderAuthority;
    private final List<String> filter = new ArrayList<>();

    public AlbumBuilder(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        this.activity = activity;
        this.isShowCamera = isShowCamera;
        this.imageEngine = imageEngine;
    }

    /** An album opened for a fragment: the photos come back in fragment.onActivityResult. */
    public AlbumBuilder(Fragment fragment, boolean isShowCamera, ImageEngine imageEngine) {
        this(fragment.requireActivity(), isShowCamera, imageEngine);
        this.fragment = fragment;
    }

    /** The most files the user may pick. */
    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** A single picked image is cropped to this width / height ratio before it is returned (0: no crop). */
    public AlbumBuilder setCropRatio(float ratio) {
        this.cropRatio = ratio;
        return this;
    }

    /** The FileProvider authority used for camera shots. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    /** Shows only files of these kinds ("image", "video", or a mime type such as "image/gif"). */
    public AlbumBuilder filter(String... types) {
        filter.addAll(Arrays.asList(types));
        return this;
    }

    public ImageEngine getImageEngine() {
        return imageEngine;
    }

    /** Opens the album; the chosen photos come back in activity.onActivityResult(requestCode, ...). */
    public void start(int requestCode) {
        EasyPhotos.Request request = new EasyPhotos.Request(activity, requestCode, count, cropRatio, isShowCamera,
                new ArrayList<>(filter), fileProviderAuthority);
        request.fragment = fragment;
        EasyPhotos.open(request);
    }
}
