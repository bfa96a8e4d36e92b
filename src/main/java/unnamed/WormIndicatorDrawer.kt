/*
 * Draws a dot-style page indicator onto a Canvas. draw paints a row of base circles, one per
 * position, then overlays the style chosen by options().animationType(). Every style places its
 * shapes through IndicatorCalculator and interpolates with options().progress() between the
 * selected position and the next one. All shapes share the base class's paint, and each method
 * sets its color before drawing, so the call order decides which color a shape gets.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

class WormIndicatorDrawer(indicatorOptions: IndicatorOptions) : BaseIndicatorDrawer(indicatorOptions) {

    /**
     * The circle takes whatever color the caller last set on the shared paint.
     */
    fun drawCircle(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        canvas.drawCircle(cx, cy, radius, paint())
    }

    override fun draw(canvas: Canvas) {
        // With one position or none, nothing is drawn at all.
        if (options().count() > 1) {
            drawInactiveDots(canvas)
            drawIndicator(canvas)
        }
    }

    /**
     * The dot slides linearly from the selected slot toward the next one, and the modulo wraps the
     * last slot back to slot 0. For example, with 4 slots, selected 3 and progress 0.5, the dot
     * sits halfway between the x of slot 3 and the x of slot 0. Its radius is half of
     * indicatorHeight.
     */
    fun drawDot(canvas: Canvas) {
        val selectedPosition = options().selectedPosition()
        val progress = options().progress()

        val x = IndicatorCalculator.coordinateX(options(), indicatorWidth(), selectedPosition)
        val x1 = IndicatorCalculator.coordinateX(
            options(),
            indicatorWidth(),
            (selectedPosition + 1) % options().count()
        )
        val xM = x + (x1 - x) * progress
        val coordinateY = IndicatorCalculator.coordinateY(indicatorWidth())
        drawCircle(canvas, xM, coordinateY, options().indicatorHeight() / 2)
    }

    /**
     * Two circles are drawn. The first sits at the selected slot with radius itemSize/2, and the
     * second sits one step right with radius indicatorHeight/2. Their colors come from evaluator()
     * at progress and at 1 - progress, so they shift in opposite directions. On the last slot, the
     * second circle goes to slot 0 instead.
     */
    fun drawWormMove(canvas: Canvas) {
        val selectedPosition = options().selectedPosition()
        val progress = options().progress()
        val coordinateX = IndicatorCalculator.coordinateX(
            options(),
            indicatorWidth(),
            selectedPosition
        )
        val coordinateY = IndicatorCalculator.coordinateY(indicatorWidth())
        var currentColor =
            evaluator()?.evaluate(
                progress,
                options().unselectedColor(),
                options().selectedColor()
            )
        paint().color = currentColor as Int
        drawCircle(canvas, coordinateX, coordinateY, options().itemSize() / 2f)
        //固定值当做你滑动了，要把第二个点画上
        currentColor = evaluator()?.evaluate(
            1 - progress,
            options().unselectedColor(),
            options().selectedColor()
        )
        paint().color = currentColor as Int
        drawCircle(
            canvas,
            if (selectedPosition == options().count() - 1) IndicatorCalculator.coordinateX(
                options(),
                indicatorWidth(),
                0
            ) else coordinateX + options().spacing() + options().itemSize(),
            coordinateY,
            options().indicatorHeight() / 2f
        )
    }

    /**
     * Every slot gets an itemSize/2 circle in selectedColor, and drawIndicator then draws the
     * moving shape over them.
     */
    fun drawInactiveDots(canvas: Canvas) {
        val itemSize = options().itemSize()
        paint().color = options().selectedColor()
        for (i in 0 until options().count()) {
            val coordinateX = IndicatorCalculator.coordinateX(options(), indicatorWidth(), i)
            val coordinateY = IndicatorCalculator.coordinateY(indicatorWidth())
            drawCircle(canvas, coordinateX, coordinateY, itemSize / 2)
        }
    }

    fun drawScaleDots(canvas: Canvas) {
        val selectedPosition = options().selectedPosition()
        val progress = options().progress()

        val coordinateX = IndicatorCalculator.coordinateX(
            options(),
            indicatorWidth(),
            selectedPosition
        )
        val coordinateY = IndicatorCalculator.coordinateY(indicatorWidth())
        // The left circle shrinks from indicatorHeight/2 at progress 0 to itemSize/2 at progress
        // 1, and it is skipped once progress reaches 1. For example, height 20, item size 10 and
        // progress 0.4 give 10 - 5*0.4 = 8.
        if (progress < 1) {
            val radiusLeft =
                options().indicatorHeight() / 2f - (options().indicatorHeight() / 2f -
                    options().itemSize() / 2f) * progress
            val currentColor =
                evaluator()?.evaluate(
                    progress,
                    options().unselectedColor(),
                    options().selectedColor()
                )
            paint().color = currentColor as Int
            drawCircle(canvas, coordinateX, coordinateY, radiusLeft)
        }
        // On the last slot, the right-hand circle is replaced by one centered at indicatorWidth/2,
        // whose radius grows from minWidth/2 to indicatorWidth/2.
        if (selectedPosition == options().count() - 1) {
            val currentColor =
                evaluator()?.evaluate(
                    progress,
                    options().selectedColor(),
                    options().unselectedColor()
                )
            paint().color = currentColor as Int
            drawCircle(
                canvas,
                indicatorWidth() / 2f,
                coordinateY,
                (minWidth() / 2f) + ((indicatorWidth() / 2f) - (minWidth() / 2f)) * progress
            )
        } else if (progress > 0) {
            // The right circle mirrors the left one, growing from itemSize/2 to indicatorHeight/2
            // one step to the right; with the numbers above it is 5 + 5*0.4 = 7.
            val radiusRight =
                options().itemSize() / 2f + (options().indicatorHeight() / 2f -
                    options().itemSize() / 2f) * progress
            val currentColor =
                evaluator()?.evaluate(
                    progress,
                    options().selectedColor(),
                    options().unselectedColor()
                )
            paint().color = currentColor as Int
            drawCircle(
                canvas,
                coordinateX + options().spacing() + options().itemSize(),
                coordinateY,
                radiusRight
            )
        }
    }

    fun drawIndicator(canvas: Canvas) {
        // This unselectedColor stays in effect for the dot and worm-rect styles, which set no
        // color of their own; the scale and worm-move styles replace it.
        paint().color = options().unselectedColor()
        // dispatch on the configured slide mode
        when (options().animationType()) {
            // Types 0 and 2 share the sliding dot; any value not listed here leaves only the base
            // circles.
            0, 2 -> drawDot(canvas)
            3 -> drawWormRect(canvas)
            4 -> drawScaleDots(canvas)
            5 -> drawWormMove(canvas)
            else -> {}
        }
    }

    /**
     * One rectangle is reused by every drawWormRect call instead of a new one being allocated per
     * frame.
     */
    val rectF = RectF()
    fun drawWormRect(canvas: Canvas) {
        val itemSize = options().itemSize()
        val progress = options().progress()
        val selectedPosition = options().selectedPosition()
        val width = options().spacing() + options().itemSize()
        val coordinate = IndicatorCalculator.coordinateX(
            options(),
            indicatorWidth(),
            selectedPosition
        )
        // The right edge advances first and reaches a full step at progress 0.5; the left edge
        // starts moving only after 0.5. With spacing 10 and item size 10, the step is 20. Progress
        // 0.25 spans coord-5 to coord+15, and 0.75 spans coord+5 to coord+25. At progress 1 it
        // spans coord+15 to coord+25, one item wide at the next slot.
        val rightDown =
            coordinate + min((progress * width) * 2, width) + options().itemSize() / 2f
        val leftDown = coordinate + max(((progress - 0.5f) * width) * 2.0f, 0f)
        // The rect runs from y 0 to itemSize, and a corner radius of itemSize fully rounds its
        // ends.
        rectF.set(leftDown - itemSize / 2f, 0f, rightDown, itemSize.toFloat())
        canvas.drawRoundRect(rectF, itemSize.toFloat(), itemSize.toFloat(), paint())
    }

    /**
     * The float width is truncated toward zero.
     */
    override fun getIndicatorWidth(): Int {
        return indicatorWidth().toInt()
    }

}
