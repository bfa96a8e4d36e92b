// Stand-in for EasyPhotos' SaveBitmapCallBack (see EasyPhotos.saveBitmapToDir).
package com.huantansheng.easyphotos.callback;

import java.io.File;
import java.io.IOException;

public interface SaveBitmapCallBack {
    void onSuccess(File file);

    void onIOFailed(IOException exception);

    void onCreateDirFailed();
}
