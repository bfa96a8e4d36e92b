package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of a ViewPager: the fragments given to [setFragments], in their order.
 */
class CutPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {
    private val fragments = mutableListOf<Fragment>()

    /**
     * Replaces every page. The adapter keeps its own copy, so later changes to [list] need another
     * call.
     */
    fun setFragments(list: List<Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * FragmentPagerAdapter calls this only for pages whose fragment it has not created yet.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
