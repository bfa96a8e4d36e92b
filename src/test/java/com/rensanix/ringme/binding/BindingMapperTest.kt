/*
 * Checks that DataBindingUtil inflates a mapped layout into its binding class, and that the app's
 * DataBinderMapperImpl rejects a view whose tag names another layout. Both tests use the
 * Robolectric application as context.
 */
package com.rensanix.ringme.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import unnamed.ActivitySplashLayoutBinding

/** DataBindingUtil reaches the app's hand-written bindings through the mapper chain. */
class BindingMapperTest : AppTest() {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun aMappedLayoutInflatesIntoItsBindingClass() {
        // The FrameLayout parent is passed with attachToParent false, so it only supplies layout
        // params and the binding's root stays detached.
        val binding = DataBindingUtil.inflate<ActivitySplashLayoutBinding>(
            LayoutInflater.from(context), R.layout.activity_splash_layout, FrameLayout(context), false
        )
        assertTrue(binding is ActivitySplashLayoutBinding)
        assertEquals("layout/activity_splash_layout_0", binding.root.tag)
    }

    @Test
    fun aWrongTagOnAMappedLayoutIsRefused() {
        val view = FrameLayout(context).apply { tag = "layout/something_else_0" }
        val error = runCatching {
            com.rensanix.ringme.DataBinderMapperImpl().getDataBinder(null, view, R.layout.activity_splash_layout)
        }.exceptionOrNull()
        // The mapper reports the tag it received; the !! makes the test fail outright if
        // getDataBinder returned without throwing.
        assertEquals("The tag for activity_splash_layout is invalid. Received: layout/something_else_0", error!!.message)
    }
}
