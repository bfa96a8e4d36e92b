/*
 * Robolectric tests for an idol's fan club screens, run against the backend that AppTest provides.
 * Each test signs in, opens FansClubListActivity by route with key_idol_id, and waits on LiveData
 * or view state with waitUntil instead of fixed delays. Expected values are read straight from
 * ApiClient, so the checks follow the backend's data. The auth and join tests go through choose,
 * which triggers the launch, and then take the started activity with started, so choose must run
 * first.
 */
package com.rensanix.ringme.star

import com.rensanix.ringme.open
import com.rensanix.ringme.tap
import com.rensanix.ringme.texts
import com.rensanix.ringme.picture
import android.app.Activity
import com.huantansheng.easyphotos.EasyPhotos
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.activity.AuthFansClubActivity
import com.rensanix.ringme.ui.activity.FansClubListActivity
import com.rensanix.ringme.ui.activity.JoinFansClubActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ApiClient
import unnamed.FanClubItem

class FansClubTest : AppTest() {

    /**
     * Fetches page 0 of idolId's fan clubs synchronously through Retrofit's execute; the two !!
     * make the test fail with a NullPointerException if the body or its data is missing.
     */
    private fun clubs(idolId: Int) = ApiClient.instance.idolApi.getIdolFanClubs(0, idolId).execute().body()!!.data!!.getList()

    /** The club list of [idolId], then its auth/join button's choice [option]. */
    private fun choose(idolId: Int, option: Int): FansClubListActivity {
        val list = open<FansClubListActivity>("/star/fans_clue_list", "key_idol_id" to idolId)
        // The click that follows must act on a loaded list, so the test waits until the view
        // model's fan club LiveData holds a value.
        waitUntil { list.viewModel.getFanClubsLiveData().value != null }
        list.viewDataBinding.z.performClick()
        // Option 0 checks rbt_auth_fans_club and any other value checks rbt_join_fans_club; both
        // are searched from the window's decor view rather than the activity's binding.
        list.window.decorView.findViewById<android.widget.RadioButton>(if (option == 0) R.id.rbt_auth_fans_club else R.id.rbt_join_fans_club).isChecked = true
        list.window.decorView.findViewById<android.view.View>(R.id.tv_circle_done).performClick()
        return list
    }

    @Test
    fun listsTheIdolsFanClubs() {
        signIn()
        val list = open<FansClubListActivity>("/star/fans_clue_list", "key_idol_id" to 1)
        // Idol 1 is expected to give three adapter rows: a row of itemType 11 at position 0, then
        // two FanClubItem rows.
        waitUntil { list.viewDataBinding.recyclerView.adapter!!.itemCount == 3 }
        val rows = (list.viewDataBinding.recyclerView.adapter as unnamed.FansClubAdapter).data
        assertEquals(11, rows[0].itemType)
        assertEquals(listOf("林夏全球后援会", "夏日晴空站"), rows.filterIsInstance<FanClubItem>().map { it.name })
        // tvAuthStatus fills in separately from the list, so it needs its own wait before it is
        // read.
        waitUntil { list.viewDataBinding.tvAuthStatus.text.isNotEmpty() }
        assertEquals("前往认证身份", list.viewDataBinding.tvAuthStatus.text.toString())
        assertEquals("2", list.viewDataBinding.tvClubCount.text.toString())
        // each club's row shows its name, member count and logo
        val shown = (1..2).map { list.viewDataBinding.recyclerView.findViewHolderForAdapterPosition(it)!!.itemView }
        // Positions 1 and 2 skip the itemType 11 row, and each row's texts must equal the name and
        // member count from clubs(1), in the same order.
        assertEquals(clubs(1).map { listOf(it.name, it.members.toString()) }, shown.map { texts(it) })
        // Logos load asynchronously, so the wait only requires a non-null drawable on every
        // iv_logo, not a particular image.
        waitUntil { shown.all { it.findViewById<android.widget.ImageView>(R.id.iv_logo).drawable != null } }
    }

    @Test
    fun applyForAuthRefusesAMissingFieldThenSubmits() {
        signIn()
        // Idol 3 with option 0 must lead to AuthFansClubActivity, which started then returns.
        choose(3, 0)
        val auth = started<AuthFansClubActivity>()
        auth.viewDataBinding.ivAddHeadImage.performClick()
        // deliverResult answers the picker opened by the click just before it, so it must come
        // after that click; the wait on avatar then covers the upload.
        EasyPhotos.deliverResult(listOf(picture("head")))
        waitUntil { auth.viewModel.fansClubInfo.value!!.avatar.isNotEmpty() }
        auth.viewDataBinding.ivBgImage.performClick()
        EasyPhotos.deliverResult(listOf(picture("cert")))
        waitUntil { auth.viewModel.fansClubInfo.value!!.certInfo.isNotEmpty() }
        // Every field is filled except etWechat, so the first submit is refused with the
        // WeChat-empty toast.
        with(auth.viewDataBinding) {
            etName.setText("野火后援会"); etInputClubInfo.setText("为星野应援"); etDuty.setText("站长")
            etPhone.setText("13900000001"); etEmail.setText("fans@example.com"); etWeibo.setText("@yehuo")
        }
        auth.viewDataBinding.btnSubmit.performClick()
        idleFor(100)
        assertEquals("微信不能为空！", ShadowToast.getTextOfLatestToast())
        // The refused submit leaves idol 3's authStatus at 4; the accepted submit below changes it
        // to 1.
        assertEquals(4, ApiClient.instance.idolApi.getFanClubCanAuth(3).execute().body()!!.data!!.authStatus)

        auth.viewDataBinding.etWechat.setText("yehuo_wx")
        auth.viewDataBinding.btnSubmit.performClick()
        // The form closes with RESULT_OK on success, so isFinishing marks the point where the
        // submit has gone through.
        waitUntil { auth.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        assertEquals(1, ApiClient.instance.idolApi.getFanClubCanAuth(3).execute().body()!!.data!!.authStatus)
    }

    @Test
    fun joinAFanClub() {
        signIn()
        // Club 1's member count is read before joining, so the last assertion can expect exactly
        // one more.
        val members = clubs(1).first { it.id == 1 }.members
        choose(1, 1)
        val join = started<JoinFansClubActivity>()
        // The club picker opened next needs getFanClubs loaded; tapping the confirm text then
        // fills tvSelectClubList with the chosen club's name.
        waitUntil { join.viewModel.getFanClubs() != null }
        join.viewDataBinding.tvSelectClubList.performClick()
        tap(join.window.decorView, "确定")
        assertEquals("林夏全球后援会", join.viewDataBinding.tvSelectClubList.text.toString())
        join.viewDataBinding.ivUploadLogo.performClick()
        EasyPhotos.deliverResult(listOf(picture("logo")))
        // certInfo is filled only once the logo upload returns.
        waitUntil { join.viewModel.getFansClub().value!!.certInfo.isNotEmpty() }
        with(join.viewDataBinding) {
            etInputClubInfo.setText("想加入"); etDuty.setText("成员"); etPhone.setText("13900000002")
            etWechat.setText("wx2"); etEmail.setText("m@example.com"); etWeibo.setText("@m")
        }
        join.viewDataBinding.btnJoin.performClick()
        waitUntil { join.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // The join must show up in the backend as members + 1 for club id 1.
        assertEquals(members + 1, clubs(1).first { it.id == 1 }.members)
    }
}
