/*
 * Receives WeChat SDK callbacks for this app and forwards them to listeners held by
 * `WeChatShareManager`. The intent is handed to the SDK API in `onCreate`, and again in
 * `onNewIntent` when the activity is reused. The SDK then calls back `onReq` or `onResp`. A
 * successful auth response passes its code to the first live listener, and a successful share
 * notifies one in the same way. Each callback path ends with `finish`.
 */
package com.rensanix.ringme.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.lang.ref.WeakReference;

import unnamed.AuthListener;
import unnamed.ToastUtils;
import unnamed.WeChatShareManager;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public final void notifyAuthCode(String code) {
        for (WeakReference<AuthListener> weakReference : WeChatShareManager.getInstance().getListeners()) {
            // A cleared weak reference returns null, which fails `instanceof`, so dead entries are
            // skipped here.
            if (!(weakReference.get() instanceof AuthListener)) {
                continue;
            }
            // Fetched again because the referent can be collected between the check and this read;
            // the null test guards that gap.
            AuthListener listener = weakReference.get();
            if (listener != null) {
                listener.onAuthSuccess(code);
                // The listener is removed after one use, and the break stops iteration right after
                // the list changes. Only the first live listener hears the result.
                WeChatShareManager.getInstance().removeListener(listener);
                break;
            }
        }
    }

    public final void notifyShareSuccess() {
        for (WeakReference<AuthListener> weakReference : WeChatShareManager.getInstance().getListeners()) {
            if (!(weakReference.get() instanceof AuthListener)) {
                continue;
            }
            // Same single-delivery pattern as `notifyAuthCode`, but reporting a completed share.
            AuthListener listener = weakReference.get();
            if (listener != null) {
                listener.onShareSuccess();
                WeChatShareManager.getInstance().removeListener(listener);
                break;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatShareManager.getInstance().getApi().handleIntent(getIntent(), this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        // Only show-message requests are examined. The media object is cast to an app-extend
        // object without a type check.
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {

            ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
            WXMediaMessage wxMsg = showReq.message;
            WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

            StringBuffer msg = new StringBuffer();
            msg.append("description: ");
            msg.append(wxMsg.description);
            msg.append("\n");
            msg.append("extInfo: ");
            msg.append(obj.extInfo);
            msg.append("\n");
            msg.append("filePath: ");
            msg.append(obj.filePath);
        }
        // The activity closes whatever the request type.
        finish();
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // Responses count only when `errCode` is `ERR_OK`; cancelled or failed auth and share
        // responses skip straight to `finish`.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) resp).code;
            // A successful response without a code still counts as a failed authorization and
            // shows a toast instead of notifying.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("授权失败，请重试！");
            } else {
                notifyAuthCode(code);
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            notifyShareSuccess();
        }
        finish();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps `getIntent` consistent with the intent being handled.
        setIntent(intent);
        WeChatShareManager.getInstance().getApi().handleIntent(intent, this);
    }
}
