/*
 * Searches idols by keyword, then picks the single result and unpicks it. Along the way it checks
 * the selected strip, the state of tvDetermine and the user's pick list read back from the API.
 */
package com.rensanix.ringme.star

import android.widget.ImageView
import com.rensanix.ringme.open
import com.rensanix.ringme.texts
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.activity.IdolSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.ApiClient
import unnamed.IdolDetailInfoVm
import unnamed.SearchAdapter

class PickIdolTest : AppTest() {

    /**
     * Returns the ids of the idols the signed-in user has picked, read from the API.
     */
    private fun pickedIds() = ApiClient.instance.idolApi.getUserPickIdolList().execute().body()!!.data!!.getList().map { it.id }

    @Test
    fun searchWithAKeywordThenPickAndUnpick() {
        signIn()
        val search = open<IdolSearchActivity>("/star/pick_idol")
        // The keyword narrows the grid to one idol.
        search.viewDataBinding.etSearch.setText("江")
        waitUntil { search.viewDataBinding.rvSearch.childCount == 1 }
        val grid = search.viewDataBinding.rvSearch.adapter as SearchAdapter
        assertEquals(listOf("江一白"), grid.items.filterIsInstance<IdolDetailInfoVm>().map { it.name })
        val row = search.viewDataBinding.rvSearch.getChildAt(0)
        waitUntil { row.findViewById<ImageView>(R.id.iv_logo).drawable != null }

        // Picking adds the idol to the strip, stores id 5 for the user and makes tvDetermine
        // selected.
        row.findViewById<android.view.View>(R.id.tv_pick).performClick()
        waitUntil { search.viewDataBinding.rvSelected.adapter!!.itemCount == 1 }
        // the picked idol's logo and name in the strip above the grid
        waitUntil { search.viewDataBinding.rvSelected.getChildAt(0)?.findViewById<ImageView>(R.id.iv_logo)?.drawable != null }
        assertEquals(listOf("江一白"), texts(search.viewDataBinding.rvSelected.getChildAt(0)))
        assertEquals(listOf(5), pickedIds())
        assertTrue(search.viewDataBinding.tvDetermine.isSelected)

        // Clicking the same button again unpicks the idol, which empties both the strip and the
        // API list.
        row.findViewById<android.view.View>(R.id.tv_pick).performClick()
        waitUntil { search.viewDataBinding.rvSelected.adapter!!.itemCount == 0 }
        assertEquals(emptyList<Int>(), pickedIds())
    }
}
