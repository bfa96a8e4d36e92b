/*
 * Lets the user pick one photo, crop it to a fixed ratio and return the saved crop to the caller.
 * `onCreate` immediately launches the photo picker with `requestCode`. `onActivityResult` then
 * decodes the first picked photo into the crop view, or finishes if nothing usable came back. The
 * confirm button clips the current image and saves it through `ImageUtils2`. On success a
 * one-element `Photo` list is returned under "keyOfEasyPhotosResult" and the activity finishes.
 */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.huantansheng.easyphotos.R$id;
import com.huantansheng.easyphotos.R$layout;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.widget.ClipImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.AppConstants;
import unnamed.ImageCallback;
import unnamed.ImageUtils2;

public class ClipImageActivity extends Activity {
    public ClipImageView clipImageView;
    public AppCompatTextView confirmButton;
    public ImageView backButton;
    public float ratio;        //裁剪比例

    public static void startFromActivity(Activity activity, int reqCode) {
        activity.startActivityForResult(new Intent(activity, ClipImageActivity.class), reqCode);
    }

    // 从 Fragment startActivityFoResult 不能在里面获取 onActivityResult（需要从fragment的onActivityResult 再回调）
    public static void startFromFragment(Fragment fragment, int reqCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ClipImageActivity.class), reqCode);
    }

    public static void startFromSupportFragment(androidx.fragment.app.Fragment fragment, int reqCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ClipImageActivity.class), reqCode);
    }

    /**
     * Request code for the picker launched in `onCreate`; `onActivityResult` compares against it
     * to accept only that result.
     */
    public int requestCode = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R$layout.activity_clip_image);
        // The ratio is read once at creation, then applied to the crop view at the end of
        // `initViews`.
        ratio = AppConstants.clipRatio;
        setupStatusBar();
        // The picker's result arrives only after `onCreate` returns, so the views bound in
        // `initViews` below are ready when `onActivityResult` sets the bitmap.
        EasyPhotosActivity.start(this, requestCode);
        initViews();
    }

    public final void saveClippedBitmap(final Bitmap bitmap) {
        if (bitmap != null) {
            // A local-time timestamp serves as both the saved file's name and the returned
            // `Photo`'s name.
            final String fileName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.getDefault())).toString();
            ImageUtils2.prepare(this);
            ImageUtils2.saveBitmap(this, "rensaNix", fileName, bitmap, true, new ImageCallback() {

                @Override
                public void onError(IOException e) {
                    Toast.makeText(ClipImageActivity.this, "剪切异常,请重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSaved(File file) {
                    ArrayList<Photo> resultPhotos = new ArrayList<>();
                    // Only the name and absolute path are filled in; the numeric fields are passed
                    // as zero and the last argument is an empty string.
                    Photo photo = new Photo(fileName, null, file.getAbsolutePath(), 0, 0, 0, 0, 0, "");
                    resultPhotos.add(photo);
                    // Uses the same extra key that `onActivityResult` reads from the picker, so
                    // callers read the crop result the same way as a picker result.
                    Intent data = new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", resultPhotos);
                    setResult(RESULT_OK, data);
                    finish();
                }

                @Override
                public void onFailed() {
                    Toast.makeText(ClipImageActivity.this, "剪切异常,请重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public final void initViews() {
        clipImageView = findViewById(R$id.process_img);
        confirmButton = findViewById(R$id.btn_confirm);
        backButton = findViewById(R$id.btn_back);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no image loaded yet there is nothing to clip, so the tap is ignored.
                if (clipImageView.getDrawable() != null) {
                    // Disabled before saving so that repeated taps do not start several saves.
                    confirmButton.setEnabled(false);
                    saveClippedBitmap(clipImageView.clip());
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clipImageView.setRatio(ratio);
    }

    public final void setupStatusBar() {
        // `setStatusBarColor` exists only from API 21, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#373c3d"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns null data, and any other request code is not ours; in both
        // cases the activity closes.
        if (data == null || requestCode != this.requestCode) {
            finish();
        } else {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // Only the first picked photo is used, decoded with 720 and 1080 as the size
            // arguments.
            Bitmap bmp = ImageUtils2.decodeBitmap(ClipImageActivity.this, photos.get(0).path, 720, 1080);
            if(bmp != null){
                clipImageView.setBitmapData(bmp);
            }else{
                // A photo that cannot be decoded ends the activity rather than leaving an empty
                // crop view.
                finish();
            }
        }
    }
}
