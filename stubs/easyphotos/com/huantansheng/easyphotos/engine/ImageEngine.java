// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos, the fork with ClipImageActivity), which is not served here.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** How the album draws its thumbnails (the app supplies one, e.g. with Glide). */
public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
