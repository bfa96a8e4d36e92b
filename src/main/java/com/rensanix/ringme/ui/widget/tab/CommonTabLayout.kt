/*
 * Turns existing tabs into text labels whose size and weight follow selection. setDataList stores
 * the titles, registers a listener that sends select and unselect events to updateTabStyle, then
 * gives each tab present at that moment a view from createTabView. updateTabStyle finds the
 * binding again through that view, so tabs without one are left unchanged.
 */
package com.rensanix.ringme.ui.widget.tab

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import com.rensanix.ringme.R
import com.google.android.material.tabs.TabLayout
import androidx.databinding.DataBindingUtil
import unnamed.AppUpdateHelper
import unnamed.TabItemCommonLayoutBinding

class CommonTabLayout : TabLayout {

    private val mInflater : LayoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * Text size for the selected tab, read once on first use; it is applied with COMPLEX_UNIT_PX,
     * so no further scaling happens.
     */
    private val maxSize: Int by lazy {
        AppUpdateHelper.pixelDimen(R.dimen.dp15)
    }

    private val minSize: Int by lazy {
        AppUpdateHelper.pixelDimen(R.dimen.dp14)
    }

    /**
     * Titles indexed by tab position; createTabView throws if it runs before setDataList assigns
     * this.
     */
    private lateinit var mDataList: List<String>


    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }

    fun createTabView(position: Int): View {
        val mTabLayout = TabItemCommonLayoutBinding.inflate(mInflater, this, false)
        // Needs mDataList to have an entry at position, otherwise an IndexOutOfBoundsException is
        // thrown.
        mTabLayout.tvText.text = mDataList[position]
        return mTabLayout.root
    }

    fun setDataList(dataList: List<String>) {
        this.mDataList = dataList

        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyle(tab,true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyle(tab,false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // Only tabs already added are covered, so the list must be at least this long.
        val len = tabCount
        for (i in 0 until len) {
            val tab = getTabAt(i)
            tab?.customView = createTabView(i)

            // The first tab is styled by hand because the listener only reacts to later selection
            // changes.
            if (i == 0) {
                updateTabStyle(tab,true)
            }

        }
    }

    fun updateTabStyle(tab: TabLayout.Tab?, selected: Boolean) {
        val customView = tab?.customView ?: return
        val mTabLayout = DataBindingUtil.getBinding<TabItemCommonLayoutBinding>(customView)
        mTabLayout?.let {

            if (selected) {
                it.tvText.isSelected = true
                it.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSize * 1f)
                it.tvText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                it.tvText.isSelected = false
                it.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize * 1f)
                it.tvText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }
}
