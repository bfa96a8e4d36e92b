/*
 * Binds the star fragment's layout by hand. The constructor looks up every child view once by id.
 * executeBindings reads idolInfo from the bound StarViewModel and fills in the idol's name and
 * logo. VmSkeletonBinding receives 1 and BR.listViewModel. inflate and bind in the companion both
 * go through DataBindingUtil.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.rensanix.ringme.BR
import com.rensanix.ringme.R
import com.zhpan.bannerview.BannerViewPager

/**
 * Binding of layout/fragment_star_layout.xml, written by hand: no data-binding compiler runs in this build
 * (com.rensanix.ringme.DataBinderMapperImpl constructs it). It shows the current idol (StarViewModel.idolInfo, bound
 * as listViewModel): its name and logo, again whenever the idol changes.
 */
class FragmentStarLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : VmSkeletonBinding(bindingComponent, root, 1, BR.listViewModel) {
    /**
     * Views are found only once, when the binding is built, so root must already hold every id
     * listed here. A missing id throws a NullPointerException, because findViewById's result is
     * stored in a non-null property.
     */
    @JvmField val bannerVp: BannerViewPager<IdolDynamicViewModel> = root.findViewById(R.id.banner_vp)
    @JvmField val tvCountPage: TextView = root.findViewById(R.id.tv_count_page)
    @JvmField val tvCountSplit: TextView = root.findViewById(R.id.tv_count_split)
    @JvmField val llPickIdol: LinearLayout = root.findViewById(R.id.ll_pick_idol)
    @JvmField val ivPickIdol: ImageView = root.findViewById(R.id.iv_pick_idol)
    @JvmField val tvHint: TextView = root.findViewById(R.id.tv_hint)
    @JvmField val tvTip: TextView = root.findViewById(R.id.tv_tip)
    @JvmField val tvFansClue: TextView = root.findViewById(R.id.tv_fans_clue)
    @JvmField val tvTimeLine: TextView = root.findViewById(R.id.tv_time_line)
    @JvmField val tvGalleryVideo: TextView = root.findViewById(R.id.tv_gallery_video)
    @JvmField val tvSelectDynamic: TextView = root.findViewById(R.id.tv_select_dynamic)
    @JvmField val ivTimeLineImage1: ImageView = root.findViewById(R.id.iv_time_line_image1)
    @JvmField val ivTimeLineImage2: ImageView = root.findViewById(R.id.iv_time_line_image2)
    @JvmField val ivTimeLineImage3: ImageView = root.findViewById(R.id.iv_time_line_image3)
    @JvmField val ivTimeLineImage4: ImageView = root.findViewById(R.id.iv_time_line_image4)
    @JvmField val ivTimeLineImage5: ImageView = root.findViewById(R.id.iv_time_line_image5)
    @JvmField val ivTimeLineImage6: ImageView = root.findViewById(R.id.iv_time_line_image6)
    @JvmField val ivTimeLineImage7: ImageView = root.findViewById(R.id.iv_time_line_image7)
    @JvmField val ivTimeLineImage8: ImageView = root.findViewById(R.id.iv_time_line_image8)
    @JvmField val ivTimeLineImage9: ImageView = root.findViewById(R.id.iv_time_line_image9)
    @JvmField val tvIdolName: TextView = root.findViewById(R.id.tv_idol_name)
    @JvmField val ivIdolLogo: ImageView = root.findViewById(R.id.iv_idol_logo)

    override fun executeBindings() {
        // The view model is cast to StarViewModel. If there is no view model or no idolInfo, the
        // pass ends before anything is registered or shown.
        val info = (vm as StarViewModel?)?.idolInfo ?: return
        // Registration happens before the value is checked. An idolInfo that is still empty is
        // therefore already watched as field 0 when its first value arrives.
        updateLiveDataRegistration(0, info)
        // While idolInfo holds no idol, the name and logo keep whatever they showed before.
        val idol = info.value ?: return
        tvIdolName.text = idol.name
        // Glide is scoped to the logo view, so the load follows that view's lifecycle.
        Glide.with(ivIdolLogo).load(idol.rectangleLogo).into(ivIdolLogo)
    }

    companion object {
        /**
         * The inflated binding is returned as this class, which holds only while
         * fragment_star_layout is mapped to FragmentStarLayoutBinding.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentStarLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_star_layout, parent, attachToParent)

        /**
         * The !! turns a view that has no binding into a NullPointerException instead of a null
         * result.
         */
        @JvmStatic
        fun bind(view: View): FragmentStarLayoutBinding = DataBindingUtil.bind(view)!!
    }
}
