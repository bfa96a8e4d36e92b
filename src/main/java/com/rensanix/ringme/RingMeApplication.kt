package com.rensanix.ringme

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.DefaultLogger
import com.blankj.utilcode.util.Utils
import com.evlarix.base.base.BaseApplication
import stub.mmkv.MmkvStore

/**
 * The app's Application: BaseApplication's set-up, then the libraries the screens rely on.
 */
class RingMeApplication : BaseApplication() {

    override fun onCreate() {
        // BaseApplication is set up before the libraries the screens rely on.
        super.onCreate()
        Utils.init(this)
        MmkvStore.initialize(this)
        // Must come before ARouter.init so init finds the tables already in place.
        registerRoutes()
        ARouter.init(this)
    }

    /**
     * ARouter finds its generated tables by scanning the dex files, which a JVM host does not have.
     * ARouter's build-time registration (the arouter-register plugin) instead injects one call of
     * LogisticsCenter.register(className) per table into the library; this does the same calls.
     * Tables registered before init() stay in place, and init() then finds the library's own
     * interceptor service among them. register() logs through ARouter's logger, which init() would set.
     */
    private fun registerRoutes() {
        // Set first: register() logs, and init() has not run yet.
        ARouter.logger = DefaultLogger()
        // register is reached by reflection with access forced; a missing or renamed method throws
        // at startup.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (table in ROUTE_TABLES) {
            // Names must match the classes exactly: "Root$$app" is ARouter$$Root$$app.
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$table")
        }
    }

    companion object {
        /**
         * The library's own tables come first.
         */
        private val ROUTE_TABLES = listOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$app", "Providers\$\$app")
    }
}
