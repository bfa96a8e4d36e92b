package com.rensanix.ringme.gallery

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.ui.activity.gallery.GalleryVideoActivity
import com.rensanix.ringme.ui.activity.gallery.GalleryVideoHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.NavigationRoutes

class GalleryTest : AppTest() {

    /** The texts a view tree shows. */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun home(): GalleryVideoHomeActivity {
        signIn()
        NavigationRoutes.openGalleryVideoHome(1)
        val home = started<GalleryVideoHomeActivity>()
        waitUntil { (home.viewDataBinding.rlAllCategoriesList.adapter?.itemCount ?: 0) > 0 }
        idleFor(100)
        return home
    }

    @Test
    fun homeShowsLatestUploadsTimelineAndCategories() {
        val b = home().viewDataBinding
        assertTrue(b.rlLastNewUploadList.adapter!!.itemCount > 0)
        assertTrue(texts(b.rlTimeGalleryList).isNotEmpty())
        assertTrue(texts(b.rlAllCategoriesList).containsAll(listOf("舞台", "综艺", "街拍")))
    }

    @Test
    fun listByTypeShowsPhotoAndVideoTabsByDay() {
        home().viewDataBinding.clTimeGallery.performClick()
        val list = started<GalleryVideoActivity>()
        val b = list.viewDataBinding
        assertEquals(listOf("图片", "视频"), texts(b.tabLayout))
        waitUntil { texts(b.viewPage).any { it.contains("年") } }
        b.viewPage.currentItem = 1
        idleFor(100)
        assertTrue(texts(b.viewPage).isNotEmpty())
    }
}
