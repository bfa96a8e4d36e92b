/*
 * Turns existing tabs into labels with an optional icon, switching the text's selected state and
 * size as tabs change selection. setDataList stores the titles, sends select and unselect events
 * to updateTabStyle, and gives each tab counted at that moment a view from createTabView. Only tab
 * 0 gets a tag, and updateTabStyle reads that tag on every call to decide whether the icon shows.
 */
package com.rensanix.ringme.ui.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import com.rensanix.ringme.R
import com.google.android.material.tabs.TabLayout
import androidx.databinding.DataBindingUtil
import unnamed.AppUpdateHelper
import unnamed.TabItemSocureLibLayoutBinding

class SourceLibTabLayout : TabLayout {

    private val mInflater : LayoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * maxSize and minSize come from the same dimension resource, so selecting a tab flips
     * isSelected but leaves the text size unchanged.
     */
    private val maxSize: Int by lazy {
        AppUpdateHelper.pixelDimen(R.dimen.dp12)
    }

    private val minSize: Int by lazy {
        AppUpdateHelper.pixelDimen(R.dimen.dp12)
    }

    private lateinit var mDataList: List<String>


    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }

    fun createTabView(position: Int): View {
        val mTabLayout = TabItemSocureLibLayoutBinding.inflate(mInflater, this, false)
        // Throws IndexOutOfBoundsException if mDataList is shorter than the tab count.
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

        val len = tabCount
        for (i in 0 until len) {
            val tab = getTabAt(i)
            tab?.customView = createTabView(i)

            if (i == 0) {
                // The tag is set before styling, so this call already shows the icon; tabs not
                // tagged here keep their icon hidden.
                tab?.tag = i
                updateTabStyle(tab,true)
            }

        }
    }

    fun updateTabStyle(tab: TabLayout.Tab?, selected: Boolean) {
        val customView = tab?.customView ?: return
        // If the custom view was not inflated through this binding class, the binding is null and
        // both the icon step and the text step do nothing.
        val mTabLayout = DataBindingUtil.getBinding<TabItemSocureLibLayoutBinding>(customView)

        // Only the tab tagged 0 shows the icon
        if (tab.tag == 0) {
            mTabLayout?.ivIcon?.visibility =  View.VISIBLE
        } else {
            mTabLayout?.ivIcon?.visibility =  View.GONE
        }

        mTabLayout?.let {

            if (selected) {
                it.tvText.isSelected = true
                it.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSize * 1f)
            } else {
                it.tvText.isSelected = false
                it.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize * 1f)
            }
        }
    }
}
