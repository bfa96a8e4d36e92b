/*
 * Holds the indicator drawer that IndicatorFactory builds from the options and forwards draw and
 * measure to it. updateOptions builds a new drawer in place of the old one instead of changing it.
 */
package unnamed

import android.graphics.Canvas

class IndicatorDrawerProxy(indicatorOptions: IndicatorOptions) : IDrawer {

    lateinit var mIDrawer: IDrawer

    init {
        // Building the drawer in init makes sure mIDrawer is set before any draw or measure call
        // reaches it.
        createDrawer(indicatorOptions)
    }

    fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // nothing to lay out
    }

    override fun draw(canvas: Canvas) {
        mIDrawer.draw(canvas)
    }

    override fun measure(measureWidth: Int, measureHeight: Int): BaseDrawer.MeasureResult {
        return mIDrawer.measure(measureWidth, measureHeight)
    }

    fun createDrawer(indicatorOptions: IndicatorOptions) {
        mIDrawer = IndicatorFactory.createIndicator(indicatorOptions)
    }

    fun updateOptions(indicatorOptions: IndicatorOptions) {
        createDrawer(indicatorOptions)
    }

}
