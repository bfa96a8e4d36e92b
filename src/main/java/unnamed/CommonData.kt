package unnamed

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.engine.ImageEngine
import com.lxj.xpopup.interfaces.XPopupImageLoader
import java.io.File

/** The app's image loading (Glide) for the album picker and the image viewer popups; the gallery search keyword. */
object CommonData : ImageEngine, XPopupImageLoader {

    /**
     * Lets Java callers write CommonData.getOptions() to reach the single instance.
     */
    @JvmStatic
    fun getOptions(): CommonData = this

    /** The gallery search's keyword (GallerySearchActivity keeps it). */
    fun getKeyword(): String = MmkvHelper.getInstance().mmkv.getString("key_gallery_search_keyword", "") ?: ""

    override fun loadPhoto(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(imageView).load(uri).into(imageView)
    }

    override fun loadImage(position: Int, uri: Any?, imageView: ImageView) {
        Glide.with(imageView).load(uri).into(imageView)
    }

    /**
     * submit().get() blocks until the download ends, and Glide refuses to run it on the main
     * thread.
     */
    override fun getImageFile(context: Context, uri: Any?): File? =
        Glide.with(context).downloadOnly().load(uri).submit().get()
}
