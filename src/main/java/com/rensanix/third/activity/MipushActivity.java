/*
 * Handles a push-notification click by pulling a target url from the message's JSON and opening
 * the web screen with it. `onMessage` parses the "body" extra. It then navigates to the "/web/web"
 * route in a new task and finishes itself.
 */
package com.rensanix.third.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rensanix.ringme.R;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONObject;

import com.alibaba.android.arouter.launcher.ARouter;

public class MipushActivity extends UmengNotifyClickActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.third_activity_mipush_layout);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        String url = "";
        try {
            JSONObject jsonObject = new JSONObject(body);

            // "extra.url" takes precedence; "body.url" is consulted only when the first is absent.
            if (jsonObject.has("extra") && jsonObject.getJSONObject("extra").has("url")) {
                url = jsonObject.getJSONObject("extra").getString("url");
            } else if (jsonObject.has("body") && jsonObject.getJSONObject("body").has("url")) {
                url = jsonObject.getJSONObject("body").getString("url");
            }
            // Normalizes the url so that navigation always receives a non-null string.
            if (TextUtils.isEmpty(url))
                url = "";
        } catch (Exception e) {
            // Any parsing exception, such as a missing or malformed body, falls back to an empty
            // url.
            url = "";
        }
        // Navigation happens even with an empty url, so a click always opens the web screen.
        ARouter.getInstance().build("/web/web")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("url", url)
                .navigation(MipushActivity.this);
        // The activity closes after handing off, so it stays on screen only while routing.
        MipushActivity.this.finish();
    }

}
