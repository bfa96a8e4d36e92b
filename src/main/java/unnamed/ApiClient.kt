package unnamed

import android.os.Handler
import android.os.Looper
import com.evlarix.base.base.BaseApplication
import com.rensanix.ringme.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The app's one network client: one Retrofit, the headers sent with every call, and one property per API
 * interface. Kotlin: `ApiClient.instance.userApi`; Java: `ApiClient.getInstance().getUserApi()`.
 *
 * The base URL is a setting, not code: the Java system property [BASE_URL_PROPERTY] when set (the start
 * command and the tests point it at the backend stand-in), otherwise the app's string resource
 * `api_base_url` (res/values/strings.xml). The API paths are absolute ("/v2/user/...", "/idol/..."), so
 * only the host root of the base URL counts.
 */
class ApiClient private constructor(baseUrl: String) {

    companion object {
        /** Java system property that overrides the base URL (e.g. http://127.0.0.1:18080/). */
        const val BASE_URL_PROPERTY = "ringme.api.baseUrl"

        /**
         * Built on the first access and kept; the base URL is read only then, so setting the
         * property later has no effect. The default lazy is synchronized, so concurrent first
         * calls build one client.
         */
        @JvmStatic
        val instance: ApiClient by lazy { ApiClient(configuredBaseUrl()) }

        private fun configuredBaseUrl(): String {
            val fromProperty = System.getProperty(BASE_URL_PROPERTY)
            // A blank property counts as unset and falls back to the resource.
            val url = if (!fromProperty.isNullOrBlank()) fromProperty.trim() else {
                // Without the property, reading the resource needs the Application; before it
                // exists this throws.
                val app = BaseApplication.getInstance()
                    ?: throw IllegalStateException("No base URL: set -D$BASE_URL_PROPERTY or start the Application first")
                app.getString(R.string.api_base_url).trim()
            }
            return if (url.endsWith("/")) url else "$url/"
        }
    }

    /** Headers added to every request (X-Token and User-Id after login). */
    private val headers = ConcurrentHashMap<String, String>()

    /** Sets a header sent with every call; a null or blank value removes it. */
    fun setHeader(name: String, value: String?) {
        // ConcurrentHashMap rejects null values, so null and blank both mean removal.
        if (value.isNullOrBlank()) headers.remove(name) else headers[name] = value
    }

    /** Drops the login headers (logout). */
    fun clearSession() {
        headers.remove("X-Token")
        headers.remove("User-Id")
    }

    private val okHttp: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // The map is read on each request, so a header change applies to the next call without
            // rebuilding the client. header() replaces a same-named header set by the call itself.
            headers.forEach { (name, value) -> request.header(name, value) }
            chain.proceed(request.build())
        }
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttp)
        .addConverterFactory(GsonConverterFactory.create())
        // enqueue callbacks run on the main thread, as on a device (also under Robolectric)
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()

    /**
     * Each proxy is created on first use and then reused.
     */
    val userApi: UserApi by lazy { retrofit.create(UserApi::class.java) }
    val idolApi: IdolApi by lazy { retrofit.create(IdolApi::class.java) }
    val userDynamicApi: UserDynamicApi by lazy { retrofit.create(UserDynamicApi::class.java) }
    val idolCardApi: IdolCardApi by lazy { retrofit.create(IdolCardApi::class.java) }
    val idolEventApi: IdolEventApi by lazy { retrofit.create(IdolEventApi::class.java) }
    val shareApi: ShareApi by lazy { retrofit.create(ShareApi::class.java) }
    val mediaLibApi: MediaLibApi by lazy { retrofit.create(MediaLibApi::class.java) }
    val cloudApi: CloudApi by lazy { retrofit.create(CloudApi::class.java) }
    val messageApi: MessageApi by lazy { retrofit.create(MessageApi::class.java) }
    val circleApi: CircleApi by lazy { retrofit.create(CircleApi::class.java) }
    val configApi: ConfigApi by lazy { retrofit.create(ConfigApi::class.java) }
}
