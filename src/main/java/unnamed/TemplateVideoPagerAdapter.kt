package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter

/**
 * The template video pager: one page per template, each with its player and the "做同款" button
 * that picks among [idolList].
 */
class TemplateVideoPagerAdapter(idolList: MutableList<IdolDetailInfoVm>) : BaseProviderMultiAdapter<ListItem>() {
    init {
        addItemProvider(IdolVideoAdapter(idolList))
    }

    override fun getItemType(data: List<ListItem>, position: Int) = 0
}
