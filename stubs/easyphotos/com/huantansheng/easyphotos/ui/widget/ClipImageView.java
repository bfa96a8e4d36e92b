// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos, the fork with ClipImageActivity), which is not served here.
package com.huantansheng.easyphotos.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a bitmap under a crop frame of a fixed height / width ratio (setRatio), centred in the view
 * and inset by {@link #framePadding}. The user drags and pinches the image; it always covers the
 * frame. clip() returns the part of the bitmap inside the frame.
 */
public class ClipImageView extends AppCompatImageView {
    /** Draw the frame and dim the image outside it. */
    public boolean showClipFrame = true;
    /** Draw the frame as the oval inside it (the clip itself stays rectangular). */
    public boolean circleFrame = false;
    /** Distance in px from the view's edges to the frame. */
    public int framePadding = 0;

    private float ratio = 1f;
    private Bitmap bitmap;
    private final Matrix imageMatrix = new Matrix();
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        dimPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                imageMatrix.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    /** The frame's height / width, as the app gives it (e.g. 1 for a square, 16f / 9 for a 9:16 portrait). */
    public void setRatio(float ratio) {
        if (ratio > 0) this.ratio = ratio;
        fitImage();
    }

    public void setBitmapData(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        fitImage();
    }

    /** The frame in view coordinates. */
    public RectF getFrame() {
        float w = getWidth() - 2f * framePadding, h = getHeight() - 2f * framePadding;
        float fw = w, fh = w * ratio;
        if (fh > h) {
            fh = h;
            fw = h / ratio;
        }
        float l = (getWidth() - fw) / 2f, t = (getHeight() - fh) / 2f;
        return new RectF(l, t, l + fw, t + fh);
    }

    /** The part of the bitmap inside the frame; before layout, the centred part of the frame's ratio. */
    public Bitmap clip() {
        if (bitmap == null) return null;
        RectF src;
        if (getWidth() == 0 || getHeight() == 0) {
            float bw = bitmap.getWidth(), bh = bitmap.getHeight();
            float w = bw, h = bw * ratio;
            if (h > bh) {
                h = bh;
                w = bh / ratio;
            }
            src = new RectF((bw - w) / 2f, (bh - h) / 2f, (bw + w) / 2f, (bh + h) / 2f);
        } else {
            Matrix inverse = new Matrix();
            imageMatrix.invert(inverse);
            src = getFrame();
            inverse.mapRect(src);
        }
        int l = clamp(Math.round(src.left), 0, bitmap.getWidth() - 1);
        int t = clamp(Math.round(src.top), 0, bitmap.getHeight() - 1);
        int r = clamp(Math.round(src.right), l + 1, bitmap.getWidth());
        int b = clamp(Math.round(src.bottom), t + 1, bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, l, t, r - l, b - t);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Scales the image to just cover the frame and centres it on the frame. */
    private void fitImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        RectF frame = getFrame();
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2f,
                frame.centerY() - bitmap.getHeight() * scale / 2f);
        setImageMatrix(imageMatrix);
    }

    /** Undoes any zoom or move that would leave part of the frame uncovered. */
    private void keepFrameCovered() {
        if (bitmap == null) return;
        RectF frame = getFrame();
        RectF img = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(img);
        float grow = Math.max(frame.width() / img.width(), frame.height() / img.height());
        if (grow > 1f) {
            imageMatrix.postScale(grow, grow, frame.centerX(), frame.centerY());
            img.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            imageMatrix.mapRect(img);
        }
        float dx = 0, dy = 0;
        if (img.left > frame.left) dx = frame.left - img.left;
        else if (img.right < frame.right) dx = frame.right - img.right;
        if (img.top > frame.top) dy = frame.top - img.top;
        else if (img.bottom < frame.bottom) dy = frame.bottom - img.bottom;
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showClipFrame || getWidth() == 0) return;
        RectF frame = getFrame();
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circleFrame) outside.addOval(frame, Path.Direction.CW);
        else outside.addRect(frame, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        if (circleFrame) canvas.drawOval(frame, framePaint);
        else canvas.drawRect(frame, framePaint);
    }
}
