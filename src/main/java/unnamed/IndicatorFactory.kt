/*
 * Chooses an indicator drawer from the options' type: 2 gives drop, 4 gives scale, and any other
 * value gives worm.
 */
package unnamed

object IndicatorFactory {

    fun createIndicator(indicatorOptions: IndicatorOptions): IndicatorDrawer = when (indicatorOptions.type) {
        2 -> DropIndicatorDrawer(indicatorOptions)

        4 -> ScaleIndicatorDrawer(indicatorOptions)

        else -> WormIndicatorDrawer(indicatorOptions)
    }

}
