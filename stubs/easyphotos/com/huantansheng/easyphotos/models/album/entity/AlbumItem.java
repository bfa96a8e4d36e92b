// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos, the fork with ClipImageActivity), which is not served here.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

import java.util.ArrayList;

/** One album (folder) of photos, with the photo shown as its cover. */
public class AlbumItem {
    public String name;
    public Uri coverImageUri;
    public ArrayList<Photo> photos = new ArrayList<>();

    public AlbumItem(String name, Uri coverImageUri) {
        this.name = name;
        this.coverImageUri = coverImageUri;
    }
}
