// Stand-in for XPopup (com.lxj:xpopup), which is not served here.
package com.lxj.xpopup.core;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A full-window pager of images on black, opened at {@link #position}. Each page is an ImageView
 * filled by the XPopupImageLoader; tapping an image closes the viewer. A page counter ("2/5") and
 * a save button sit at the bottom. A subclass's getImplLayoutId() layout ({@link #customView}) is
 * inflated when the viewer is built and lies over the pager.
 */
public class ImageViewerPopupView extends BasePopupView {
    protected ViewPager pager;
    public View customView;
    protected List<Object> urls = new ArrayList<>();
    protected int position;
    protected ImageView srcView;
    protected XPopupImageLoader imageLoader;
    protected OnSrcViewUpdateListener srcViewUpdateListener;
    protected boolean isShowIndicator = true;
    protected boolean isShowSaveButton = true;
    protected TextView tv_pager_indicator;
    protected TextView tv_save;
    protected int bgColor = 0xFF000000;

    public ImageViewerPopupView(Context context) {
        super(context);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                position = i;
                showIndicator();
                if (srcViewUpdateListener != null) srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, i);
            }
        });
        contentContainer.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        if (getImplLayoutId() != 0) {
            customView = LayoutInflater.from(context).inflate(getImplLayoutId(), contentContainer, false);
            contentContainer.addView(customView);
        }
        tv_pager_indicator = new TextView(context);
        tv_pager_indicator.setTextColor(0xFFFFFFFF);
        contentContainer.addView(tv_pager_indicator, new FrameLayout.LayoutParams(-2, -2,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        tv_save = new TextView(context);
        tv_save.setText("保存");
        tv_save.setTextColor(0xFFFFFFFF);
        tv_save.setPadding(dp(16), dp(16), dp(16), dp(16));
        tv_save.setOnClickListener(v -> save());
        contentContainer.addView(tv_save, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initContent() {
        // The pager and customView are built in the constructor.
    }

    /** Keeps the list itself, as XPopup does: later changes to it show after the pager adapter is notified. */
    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls = urls != null ? urls : new ArrayList<>();
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
        return this;
    }

    /**
     * The stub only keeps srcView and never animates from it, whereas XPopup grows the image out
     * of this view when the viewer opens and shrinks it back into the view when the viewer closes.
     */
    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    public ImageViewerPopupView isShowIndicator(boolean show) {
        this.isShowIndicator = show;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean show) {
        this.isShowSaveButton = show;
        return this;
    }

    @Override
    protected void applyBackground() {
        setBackgroundColor(bgColor);
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        if (position >= 0 && position < urls.size()) pager.setCurrentItem(position, false);
        tv_save.setVisibility(isShowSaveButton ? VISIBLE : GONE);
        showIndicator();
    }

    private void showIndicator() {
        tv_pager_indicator.setVisibility(isShowIndicator && urls.size() > 1 ? VISIBLE : GONE);
        tv_pager_indicator.setText((position + 1) + "/" + urls.size());
    }

    /** Copies the current image's file (from the loader) into the shared Pictures collection. */
    protected void save() {
        if (imageLoader == null || position < 0 || position >= urls.size()) return;
        final Object url = urls.get(position);
        final Context context = getContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok = false;
            try {
                File file = imageLoader.getImageFile(context, url);
                if (file != null && file.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, "img_" + System.currentTimeMillis() + ".jpg");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri out = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (out != null) {
                        try (InputStream in = new FileInputStream(file);
                             OutputStream os = context.getContentResolver().openOutputStream(out)) {
                            byte[] buf = new byte[8192];
                            int n;
                            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
                            ok = true;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            final boolean saved = ok;
            main.post(() -> Toast.makeText(context, saved ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int i) {
            // Each page here is a plain ImageView, so it cannot be pinch-zoomed or dragged down to
            // close, unlike XPopup's viewer pages, which support both.
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(iv, new ViewGroup.LayoutParams(-1, -1));
            Object url = urls.get(i);
            if (imageLoader != null) imageLoader.loadImage(i, url, iv);
            else if (url instanceof Uri) iv.setImageURI((Uri) url);
            iv.setOnClickListener(v -> dismiss());
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
