/*
 * Fills each banner page by binding its item layout to one IdolDynamicViewModel.
 */
package unnamed

import androidx.databinding.DataBindingUtil
import com.rensanix.ringme.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * The star page's banner: one page per dynamic of the idol.
 */
class BannerAdapter : BaseBannerAdapter<IdolDynamicViewModel>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_idol_banner_layout

    override fun bindData(holder: BaseViewHolder<IdolDynamicViewModel>, data: IdolDynamicViewModel, position: Int, pageSize: Int) {
        // The call returns the binding already attached to a recycled page or creates one. If it
        // yields null, the page is left as it was.
        val binding = DataBindingUtil.bind<ItemIdolBannerLayoutBinding>(holder.itemView)
        binding?.item = data
        // Applying the item at once stops a reused page from showing its previous item until the
        // next frame.
        binding?.executePendingBindings()
    }
}
