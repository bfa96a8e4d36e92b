/*
 * A page change listener that can also take indicator options and be reset.
 */
package unnamed

import androidx.viewpager.widget.ViewPager

interface IndicatorPageListener : ViewPager.OnPageChangeListener{

    fun setIndicatorOptions(options: IndicatorOptions)
    fun reset()

}
