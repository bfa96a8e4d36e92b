/*
 * Draws a progress ring on each onDraw from state set by setRadius, setColors and progress, and
 * each setter calls invalidate so the next frame picks up the new value. One Paint serves the
 * track, the arc and the label, with its style and color switched between draws, so the steps in
 * onDraw must keep their order.
 */
package com.rensanix.ringme.ui.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Round progress: a track circle, the arc of [progress] (0-100) over it and the percentage in the
 * middle.
 */
class CircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 8f; textAlign = Paint.Align.CENTER; textSize = 36f }
    private val oval = RectF()
    private var radius = 0f
    /**
     * All three colors start at 0, which is fully transparent, so nothing shows until setColors is
     * called.
     */
    private var progressColor = 0
    private var textColor = 0
    private var trackColor = 0

    var progress = 0
        set(value) {
            field = value
            invalidate()
        }

    fun setRadius(radius: Float) {
        this.radius = radius
        invalidate()
    }

    fun setColors(progressColor: Int, textColor: Int, trackColor: Int) {
        this.progressColor = progressColor
        this.textColor = textColor
        this.trackColor = trackColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A positive radius is halved, so it acts as a diameter; otherwise half the smaller side
        // is used. The 8 px stroke is then taken off, so a 200×300 view gives 100 − 8 = 92.
        val r = (if (radius > 0) radius / 2 else minOf(width, height) / 2f) - paint.strokeWidth
        oval.set(width / 2f - r, height / 2f - r, width / 2f + r, height / 2f + r)
        paint.style = Paint.Style.STROKE
        paint.color = trackColor
        canvas.drawOval(oval, paint)
        paint.color = progressColor
        // Starts at the top (−90°) and sweeps 3.6° per percent: 25 sweeps 90° and 100 a full
        // circle.
        canvas.drawArc(oval, -90f, progress * 3.6f, false, paint)
        paint.style = Paint.Style.FILL
        paint.color = textColor
        // drawText takes the baseline as y, so it is moved down a third of the 36 px text size (12
        // px) to center the label.
        canvas.drawText("$progress%", width / 2f, height / 2f + paint.textSize / 3, paint)
    }
}
