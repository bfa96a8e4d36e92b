// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos, the fork with ClipImageActivity), which is not served here.
package com.huantansheng.easyphotos.models.album;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.huantansheng.easyphotos.models.album.entity.AlbumItem;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * The device's photo albums, read from MediaStore's images, newest first: album 0 ("所有图片") holds
 * every photo, then one album per folder. query() reads them on a worker thread and calls back there;
 * without READ_EXTERNAL_STORAGE it calls back at once with no albums.
 */
public class AlbumModel {
    private static AlbumModel instance;
    private final ArrayList<AlbumItem> albumItems = new ArrayList<>();

    public interface CallBack {
        void onAlbumWorkedCallBack();
    }

    public static synchronized AlbumModel getInstance() {
        if (instance == null) instance = new AlbumModel();
        return instance;
    }

    public void query(Context context, final CallBack callBack) {
        final Context app = context.getApplicationContext();
        if (ContextCompat.checkSelfPermission(app, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            albumItems.clear();
            if (callBack != null) callBack.onAlbumWorkedCallBack();
            return;
        }
        new Thread(() -> {
            initAlbum(app);
            if (callBack != null) callBack.onAlbumWorkedCallBack();
        }).start();
    }

    private synchronized void initAlbum(Context context) {
        albumItems.clear();
        // Only images are queried, with no selection; the library's album can also list videos and
        // filter by size, depending on its settings, and none of that happens in this stub.
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME};
        try (Cursor c = context.getContentResolver().query(images, columns, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(images, c.getLong(0));
                Photo photo = new Photo(c.getString(2), uri, c.getString(1), c.getLong(3), c.getInt(6), c.getInt(7),
                        c.getLong(5), 0, c.getString(4));
                if (albumItems.isEmpty()) albumItems.add(new AlbumItem("所有图片", uri));
                albumItems.get(0).photos.add(photo);
                album(c.getString(8), uri).photos.add(photo);
            }
        }
    }

    private AlbumItem album(String name, Uri cover) {
        for (int i = 1; i < albumItems.size(); i++) if (albumItems.get(i).name.equals(name)) return albumItems.get(i);
        AlbumItem item = new AlbumItem(name, cover);
        albumItems.add(item);
        return item;
    }

    public ArrayList<AlbumItem> getAlbumItems() {
        return albumItems;
    }
}
