/*
 * Holds one shared WeChat Open SDK handle, registered with the app id at construction, and sends
 * share and login requests through it. shareMiniProgram, both FromUrl variants and login first
 * check that WeChat is installed and show a toast if not. The FromUrl variants load an image with
 * Glide and pass the bitmap to the bitmap-based method. Auth listeners are held weakly in a
 * concurrent deque, and references to collected listeners are purged through a reference queue on
 * each add.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evlarix.base.base.BaseApplication;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedDeque;

public class WeChatShareManager {

    public IWXAPI api;
    /**
     * Every WeakReference in listeners is registered with this queue, so once its listener is
     * collected the reference is enqueued for addListener to remove.
     */
    public ReferenceQueue<AuthListener> refQueue;
    /**
     * Weak references keep registration from holding listeners alive.
     */
    public ConcurrentLinkedDeque<WeakReference<AuthListener>> listeners;


    public static WeChatShareManager getInstance() {
        return instance;
    }

    /**
     * Created eagerly at class initialization, so the constructor and its
     * BaseApplication.getInstance() call run on first use of the class.
     */
    public static final WeChatShareManager instance = new WeChatShareManager();

    public ConcurrentLinkedDeque<WeakReference<AuthListener>> getListeners() {
        return listeners;
    }



    public IWXAPI getApi() {
        return api;
    }

    public WeChatShareManager() {
        api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), "YOUR_WECHAT_APP_ID", true);
        // Registration follows creation so requests sent through api carry the registered app id.
        api.registerApp("YOUR_WECHAT_APP_ID");
        refQueue = new ReferenceQueue<>();
        listeners = new ConcurrentLinkedDeque<>();
    }

    public final String buildTransaction(final String type) {
        // With millis 12345, "video" gives "video12345" and null gives "12345"; two calls with the
        // same type in the same millisecond produce equal ids.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void addListener(AuthListener listener) {
        if (listener == null) return;
        // Locking makes purge, duplicate scan and add one step relative to removeListener; the
        // deque is only thread-safe per single operation.
        synchronized (this) {
            // 清理已被回收的监听器
            Reference<? extends AuthListener> ref = refQueue.poll();
            while(ref != null) {
                // remove finds the entry because the queued reference is the same object stored in
                // the deque.
                listeners.remove(ref);
                ref = refQueue.poll();
            }
            for (WeakReference<AuthListener> exist : listeners) {
                AuthListener l = exist.get();
                // Identity comparison; a cleared reference yields null and never matches, and an
                // already registered listener is not added twice.
                if (l == listener) return;
            }
            WeakReference<AuthListener> weakListener = new WeakReference<>(listener, refQueue);
            listeners.add(weakListener);
        }
    }

    public void shareMiniProgram(String resWebpageUrl, String username, String path, String resTitle,
                                 String resDesc, Bitmap resThumb) {

        if (!getApi().isWXAppInstalled()) {
            ToastUtils.show("您未安装微信");
            return;
        }

        WXMiniProgramObject mini = new WXMiniProgramObject();
        // resWebpageUrl must be non-null because isEmpty is called on it; an empty value leaves
        // webpageUrl unset.
        if (!resWebpageUrl.isEmpty()) mini.webpageUrl = resWebpageUrl;
        mini.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        mini.userName = username;
        mini.path = path;

        WXMediaMessage msg = new WXMediaMessage(mini);
        msg.title = resTitle;
        msg.description = resDesc;
        // 缩略图压缩到 120KB 以内
        if (resThumb != null) {
            // The size cap is 120 * 1024 = 122,880 bytes; with no bitmap, thumbData stays unset.
            byte[] microThumbData = ImageUtils.compressByQuality(resThumb, 120 * 1024L);
            msg.thumbData = microThumbData;
        }


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        // Always the chat scene, unlike shareVideo, which takes the scene from the caller.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
    }

    /**
     * 分享小程序
     *
     * @param resWebpageUrl 微信低版本兼容H5网址
     * @param username
     *            小程序username
     * @param path          小程序页面路径
     * @param resTitle      小程序、微信消息标题
     * @param resDesc       微信消息描述
     * @param resImage      小程序、微信消息图片地址
     */
    public void shareMiniProgramFromUrl(String resWebpageUrl, String username, String path,
                                        String resTitle, String resDesc, String resImage) {

        if (!getApi().isWXAppInstalled()) {
            ToastUtils.show("您未安装微信");
            return;
        }

        // Loading is asynchronous, so this method returns before any share is sent; the
        // application context keeps the load independent of any screen.
        Glide.with(Utils.getApp()).asBitmap().load(resImage).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if(resource!=null) {
                    shareMiniProgram(resWebpageUrl, username, path, resTitle, resDesc, resource);
                }else {
                    ToastUtils.show("参数不正确");
                }
            }


        });

    }


    /**
     *
     * @param scene  SendMessageToWX.Req.WXSceneSession（场景：聊天）    SendMessageToWX.Req.WXSceneTimeline（场景: 朋友圈）
     */
    public void shareVideo(int scene, String title, String description, String videoUrl,Bitmap cover) {

        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;


        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = title;
        msg.description = description;
        // The cover is compressed unconditionally, capped at 32 * 1024 = 32,768 bytes.
        byte[] microThumbData = ImageUtils.compressByQuality(cover, 32 * 1024L);
        msg.thumbData = microThumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction =  buildTransaction("video");
        req.message = msg;
        req.scene = scene;
        req.userOpenId = "YOUR_WECHAT_APP_ID";
        api.sendReq(req);

    }

    /**
     *
     * @param scene  SendMessageToWX.Req.WXSceneSession（场景：聊天）    SendMessageToWX.Req.WXSceneTimeline（场景: 朋友圈）
     * @param title 标题
     * @param description   描述
     * @param videoUrl     视频地址
     * @param cover     封面地址
     */
    public void shareVideoFromUrl(final int scene, final String title, final String description, final String videoUrl, String cover) {

        if (!getApi().isWXAppInstalled()) {
            ToastUtils.show("您未安装微信");
            return;
        }
        // A null or empty URL returns silently, with no toast and no cover load.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }

        Glide.with(Utils.getApp()).asBitmap().load(cover).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if(resource!=null) {
                    shareVideo(scene,title,description,videoUrl,resource);
                }else {
                    ToastUtils.show("参数不正确");
                }
            }


        });





    }


    public void removeListener(AuthListener listener) {
        if (listener == null) return;
        synchronized (this) {
            // ConcurrentLinkedDeque iterators tolerate the removal below; since addListener
            // prevents duplicates, at most one entry matches.
            for (WeakReference<AuthListener> exist : listeners) {
                AuthListener l = exist.get();
                if (l == listener) {
                    // The reference queue is not drained here, so cleared entries remain until the
                    // next addListener.
                    listeners.remove(exist);
                    return;
                }
            }
        }
    }

    /**
     * 微信登录
     */
    public void login() {
        if (!getApi().isWXAppInstalled()) {
            ToastUtils.show("您未安装微信");
            return;
        }

        final SendAuth.Req req = new SendAuth.Req();
        // Asks for user-info authorization; the state value is sent with the request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_bfo";
        // The login result is not returned here; it arrives later through the SDK's response path.
        api.sendReq(req);
    }
}
