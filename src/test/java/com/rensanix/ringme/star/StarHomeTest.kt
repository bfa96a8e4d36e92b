/*
 * Robolectric tests of the idol home page, StarFragment. A user with picked idols sees the first
 * one, its newest timeline entry in the banner and its logo, and can switch to another idol. A
 * user without picks gets a toast and is sent to IdolSearchActivity. The home tab is reached
 * through MainActivity's bottom navigation, and every read of the view model or binding waits
 * first, because the data arrives asynchronously.
 */
package com.rensanix.ringme.star

import com.rensanix.ringme.open
import com.rensanix.ringme.show
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.ui.activity.IdolSearchActivity
import com.rensanix.ringme.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import unnamed.IdolDetailInfoVm
import unnamed.IdolDynamicViewModel
import unnamed.StarFragment
import unnamed.ApiClient

class StarHomeTest : AppTest() {

    /**
     * Samples the centre pixel of the logo bitmap, so two logos can be told apart by colour; it
     * throws ClassCastException if the drawable is not a BitmapDrawable.
     */
    private fun logoColor(logo: ImageView) = (logo.drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) }

    @Test
    fun starHomeShowsTheFirstPickedIdolAndSwitchesIdol() {
        signIn("13800138000")
        val main = open<MainActivity>("/main/Main")
        // The same fragment instance is used after the tab switches below, but its view is
        // rebuilt, so later checks read star.viewDataBinding again rather than views held from
        // before.
        val star = main.supportFragmentManager.fragments.first { it is StarFragment } as StarFragment
        waitUntil { star.viewModel.idolInfo.value != null }
        val banner = star.viewDataBinding.bannerVp
        assertEquals("林夏", star.viewModel.idolInfo.value!!.name)
        val logo = star.viewDataBinding.ivIdolLogo
        waitUntil { star.viewDataBinding.tvIdolName.text.toString() == "林夏" && logo.drawable != null }
        val firstLogo = logoColor(logo)
        // the idol's newest shared timeline first (other tests share more)
        val newest = ApiClient.instance.idolApi.getIdolDynamic(1).execute().body()!!.data!!.getList()[0].name
        assertEquals(newest, (banner.data[0] as IdolDynamicViewModel).name)
        waitUntil { banner.findViewById<View>(com.rensanix.ringme.R.id.tv_official)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, star.viewDataBinding.ivTimeLineImage1.visibility)
        assertEquals(View.VISIBLE, star.viewDataBinding.ivTimeLineImage9.visibility)

        // 云剪辑, 我的 and back to 星球 (the pager destroyed the star page's view): its banner again, once the
        // rebuilt page has loaded the idol again
        val shown = star.viewModel.idolInfo.value
        main.viewDataBinding.bottomView.getChildAt(1).performClick()
        main.viewDataBinding.bottomView.getChildAt(3).performClick()
        main.viewDataBinding.bottomView.getChildAt(0).performClick()
        // A new idolInfo instance (checked with !==) together with a non-empty banner on the
        // rebuilt view shows that the page loaded again.
        waitUntil { star.viewModel.idolInfo.value !== shown && star.viewDataBinding.bannerVp.data?.isNotEmpty() == true }
        assertEquals(newest, (star.viewDataBinding.bannerVp.data[0] as IdolDynamicViewModel).name)

        star.viewDataBinding.llPickIdol.performClick()
        // The first click loads idolList; the second opens the picker, whose list is found through
        // the activity's window.
        waitUntil { star.viewModel.idolList?.size == 2 }
        star.viewDataBinding.llPickIdol.performClick()
        val rows = star.requireActivity().window.decorView.findViewById<androidx.recyclerview.widget.RecyclerView>(com.rensanix.ringme.R.id.idol_list)
        idleFor(100)
        // Row 1 is the second idol, so afterwards the checked flags must read false, true.
        rows.getChildAt(1).performClick()
        waitUntil { star.viewModel.idolInfo.value?.name == "周屿" }
        // the page's view was built again on the way back: its own name and logo views
        val shownLogo = star.viewDataBinding.ivIdolLogo
        // Comparing with firstLogo's centre colour shows that a different image was drawn, not the
        // old one kept.
        waitUntil { star.viewDataBinding.tvIdolName.text.toString() == "周屿" && shownLogo.drawable != null && logoColor(shownLogo) != firstLogo }
        assertEquals(listOf(false, true), star.viewModel.idolList!!.map(IdolDetailInfoVm::checked))
    }

    @Test
    fun withoutPicksTheUserIsSentToPickIdols() {
        signIn()
        val star = show<StarFragment>("/star/star")
        // This toast is expected when the signed-in account has no picked idols.
        waitUntil { ShadowToast.getTextOfLatestToast() == "你还没pick明星" }
        // with no idol shown, 粉丝站 does nothing
        star.viewDataBinding.tvFansClue.performClick()
        // A second of idle time lets any reaction to the click run; started then requires the
        // launched activity to be IdolSearchActivity, so nothing was opened from tvFansClue.
        idleFor(1000)
        started<IdolSearchActivity>()
    }
}
