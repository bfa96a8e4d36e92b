/*
 * Shows the Mine screen's nickname and avatar from MineViewModel.userLiveData, and exposes the
 * screen's other views as public fields without binding them. The LiveData is observed in slot 0,
 * so a new user value reruns executeBindings. That pass sets the nickname text and starts a Glide
 * load of the avatar URL. Only those two views are written here, and both are private, so the
 * binding is their one writer.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.rensanix.ringme.BR
import com.rensanix.ringme.R

/**
 * Binding of layout/fragment_mine_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). It shows the view model's user (nickname,
 * avatar) and follows its live data.
 */
class FragmentMineLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 1) {
    init {
        // Tags the root so DataBindingUtil can map it back to this binding.
        setRootTag(root)
    }

    @JvmField val layoutEditUserInfo: ConstraintLayout = root.findViewById(R.id.layout_edit_user_info)
    @JvmField val layoutPickIdol: ConstraintLayout = root.findViewById(R.id.layout_pick_idol)
    @JvmField val tvMinePickNum: TextView = root.findViewById(R.id.tv_mine_pick_num)
    @JvmField val ivMinePickIdol1: ImageView = root.findViewById(R.id.iv_mine_pick_idol1)
    @JvmField val ivMinePickIdol2: ImageView = root.findViewById(R.id.iv_mine_pick_idol2)
    @JvmField val ivMinePickIdol3: ImageView = root.findViewById(R.id.iv_mine_pick_idol3)
    @JvmField val ivMinePickIdol4: ImageView = root.findViewById(R.id.iv_mine_pick_idol4)
    @JvmField val ivMinePickIdol5: ImageView = root.findViewById(R.id.iv_mine_pick_idol5)
    @JvmField val tvMyPublish: TextView = root.findViewById(R.id.tv_my_publish)
    @JvmField val tvMyCollection: TextView = root.findViewById(R.id.tv_my_collection)
    @JvmField val layoutClearSession: ConstraintLayout = root.findViewById(R.id.layout_clear_session)
    @JvmField val layoutOperatingInstructions: ConstraintLayout = root.findViewById(R.id.layout_operating_instructions)
    @JvmField val layoutContentSpecification: ConstraintLayout = root.findViewById(R.id.layout_content_specification)
    @JvmField val layoutCommonProblem: ConstraintLayout = root.findViewById(R.id.layout_common_problem)
    @JvmField val layoutAboutUs: ConstraintLayout = root.findViewById(R.id.layout_about_us)
    @JvmField val layoutCleanCache: ConstraintLayout = root.findViewById(R.id.layout_clean_cache)
    @JvmField val tvCleanCacheNum: TextView = root.findViewById(R.id.tv_clean_cache_num)
    @JvmField val layoutAppVersion: ConstraintLayout = root.findViewById(R.id.layout_app_version)
    @JvmField val tvAppVersion: TextView = root.findViewById(R.id.tv_app_version)
    @JvmField val vDot: View = root.findViewById(R.id.v_dot)
    @JvmField val layoutLogout: ConstraintLayout = root.findViewById(R.id.layout_logout)
    /**
     * Private because only executeBindings writes the nickname and avatar.
     */
    private val tvNickname: TextView = root.findViewById(R.id.tv_nickname)
    private val ivAvatar: ImageView = root.findViewById(R.id.iv_avatar)
    /**
     * Each assignment queues a rebind, which moves the slot-0 registration to the new view model's
     * LiveData.
     */
    var vm: MineViewModel? = null
        set(value) { field = value; requestRebind() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // The view model arrives under the id BR.listViewModel; any other id returns false and
            // leaves vm unchanged.
            BR.listViewModel -> vm = value as MineViewModel?
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        // Registering before reading means a value that arrives after this pass still triggers the
        // next one; null when vm is null drops the previous registration.
        updateLiveDataRegistration(0, vm?.userLiveData)
        val user = vm?.userLiveData?.value
        tvNickname.text = user?.nickname
        // Glide ties the request to ivAvatar, so each rebind's load replaces the previous one for
        // that view; a null URL is still handed to Glide.
        Glide.with(ivAvatar).load(user?.avatarUrl).into(ivAvatar)
    }

    /**
     * Slot 0 is the only registered source, so its changes alone ask for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = localFieldId == 0

    override fun invalidateAll() { requestRebind() }

    /**
     * Answers true unconditionally, whatever is queued.
     */
    override fun hasPendingBindings() = true

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMineLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_mine_layout, parent, attachToParent)

        @JvmStatic
        fun bind(view: View): FragmentMineLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
