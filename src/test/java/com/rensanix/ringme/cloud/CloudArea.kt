package com.rensanix.ringme.cloud

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lxj.xpopup.core.BasePopupView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The first fragment of type [F] shown (at any depth) in [screen]. */
inline fun <reified F : Fragment> FragmentActivity.find(): F? = find(supportFragmentManager, F::class.java)

/**
 * Depth-first: each fragment is checked before its children, so the first match wins.
 */
fun <F : Fragment> find(fm: FragmentManager, type: Class<F>): F? {
    for (f in fm.fragments) {
        if (type.isInstance(f)) return type.cast(f)
        find(f.childFragmentManager, type)?.let { return it }
    }
    return null
}

/** Taps row [position] of a list. */
fun RecyclerView.tap(position: Int, child: Int = 0) {
    // Lets the list lay out the rows it was handed.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    // The row must already be laid out; the !! fails if the position has no view holder.
    val row = findViewHolderForAdapterPosition(position)!!.itemView
    (if (child == 0) row else row.findViewById<View>(child)).performClick()
}

/** The popup on top of [screen]'s window, if one shows. */
fun popup(screen: Activity): BasePopupView? {
    val decor = screen.window.decorView as android.view.ViewGroup
    // Searches from the top child downward and takes only a popup that is shown.
    return (decor.childCount - 1 downTo 0).map { decor.getChildAt(it) }.firstOrNull { it is BasePopupView && it.isShown } as BasePopupView?
}

/** A picture on the device, as the album hands it over. */
fun localPhoto(name: String): Photo {
    val file = File(RuntimeEnvironment.getApplication().cacheDir, "$name.png")
    // 64 bytes, 0 to 63, so file.length() is 64.
    file.writeBytes(ByteArray(64) { it.toByte() })
    // Declared as 96x96, whatever the bytes hold.
    return Photo(name, Uri.fromFile(file), file.path, 0L, 96, 96, file.length(), 0L, "image/png")
}

/** Pictures on the device as MediaStore lists them: each name with its album (folder); the album list may read them. */
fun devicePhotos(vararg photos: Pair<String, String>) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
    val images = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val rows = android.database.MatrixCursor(arrayOf("_id", "_data", "_display_name", "date_modified", "mime_type", "_size", "width", "height", "bucket_display_name"))
    photos.forEachIndexed { i, (name, album) ->
        val file = File(localPhoto(name).path)
        // Ids start at 1; each id's content URI opens its own file.
        shadowOf(app.contentResolver).registerInputStreamSupplier(android.content.ContentUris.withAppendedId(images, i + 1L)) { file.inputStream() }
        // The row's id matches the URI id registered above.
        rows.addRow(arrayOf<Any>(i + 1, file.path, name, 0, "image/png", file.length(), 96, 96, album))
    }
    // Every query gets the same rows, whatever its projection, selection or sort order.
    org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(images.authority, object : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = rows
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
    })
}

/** The list's footer says there is nothing more to load. */
fun noMoreData(layout: com.scwang.smart.refresh.layout.SmartRefreshLayout) =
    com.scwang.smart.refresh.layout.SmartRefreshLayout::class.java.getDeclaredField("mFooterNoMoreData").run { isAccessible = true; getBoolean(layout) }
