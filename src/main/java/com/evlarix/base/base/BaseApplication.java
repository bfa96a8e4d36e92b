/*
 * Application base that enables multidex, publishes itself as a process-wide singleton and wires
 * shared services at startup. onCreate calls setApplication, which stores the instance and
 * registers lifecycle callbacks so AppManager gains each activity when it is created and loses it
 * when it is destroyed. It then registers the loading, error and empty views with LoadSirHelper
 * and initialises ToastUtils. A subclass that skips super.onCreate, and never calls setApplication
 * itself, leaves getInstance throwing and no activities tracked.
 */
package com.evlarix.base.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import java.util.Objects;

import androidx.multidex.MultiDex;
import unnamed.CoverLoadingCallback;
import unnamed.EmptyCallback;
import unnamed.ErrorCallback;
import unnamed.LoadSirHelper;
import unnamed.LoadStatus;
import unnamed.AppManager;
import unnamed.ToastUtils;

public class BaseApplication extends MultiDexApplication {

    /**
     * Set by setApplication and null until then; getInstance turns that null into a
     * NullPointerException carrying its message.
     */
    public static BaseApplication instance;
    /**
     * Static, so setDebug on any instance changes the value that every isDebug call returns.
     */
    public static boolean debug;
    /**
     * Empty by default, and nothing here assigns it, so getName returns an empty string unless a
     * caller sets this public field.
     */
    public String name = "";

    public static BaseApplication getInstance() {
        return Objects.requireNonNull(instance, "please inherit BaseApplication or call setApplication.");
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Follows the super call because it needs the attached base context.
        MultiDex.install(this);
    }

    public String getName() {
        return name;
    }

    public boolean isDebug() {
        return debug;
    }

    public final void setApplication(BaseApplication application) {
        BaseApplication.instance = application;
        // Only creation and destruction are tracked; the other callbacks do nothing.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getInstance().removeActivity(activity);
            }
        });
    }

    public void setDebug(boolean debug) {
        BaseApplication.debug = debug;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setApplication(this);
        // The lambda returns kotlin.Unit because init takes a Kotlin function. It maps each
        // LoadStatus to the view shown in that state.
        LoadSirHelper.init(configBuilder -> {
            configBuilder.addCallback(LoadStatus.LOADING, new CoverLoadingCallback());
            configBuilder.addCallback(LoadStatus.ERROR, new ErrorCallback());
            configBuilder.addCallback(LoadStatus.EMPTY, new EmptyCallback());
            return kotlin.Unit.INSTANCE;
        });
        ToastUtils.init(this);
    }

}
