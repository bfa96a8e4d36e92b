/*
 * Groups the rows of a RecyclerView by the date of consecutive TagItem entries in the shared items
 * list, which must stay aligned with adapter positions. getItemOffsets reserves a headerHeight
 * band above the first TagItem of each date run and a smaller topGap above the rest. onDraw paints
 * the date text into exactly those bands, using the same position checks. onDrawOver draws nothing
 * itself; it writes the date of the first visible TagItem into topDate for observers.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.rensanix.ringme.R
import kotlin.math.abs

class DateHeaderDecoration(context: Context, dataList: List<ListItem>, topDate: MutableLiveData<Int>) : RecyclerView.ItemDecoration() {

    private val items = dataList;
    private val topDateLive = topDate;

    private val dateTextPaint: Paint by lazy {
        Paint().apply {
            color = ColorUtils.getColor(R.color.color_333333)
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            isAntiAlias = true
            textSize = AppUpdateHelper.pixelDimen(R.dimen.px20) * 1.0F
        }
    }

    private val monthTextPaint: Paint by lazy {
        Paint().apply {
            color = ColorUtils.getColor(R.color.color_333333)
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            isAntiAlias = true
            textSize = AppUpdateHelper.pixelDimen(R.dimen.px32) * 1.0F
        }
    }

    private val linePaint: Paint by lazy {
        Paint().apply {
            color = ColorUtils.getColor(R.color.color_E6E6E6)
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    /**
     * Baseline distance below the band's top that vertically centres the date text: half the band
     * plus half the text's ascent-to-descent span; bottomTextOffset does the same for the larger
     * month paint.
     */
    private val topTextOffset: Float by lazy {
        headerHeight / 2 + abs(dateTextPaint.ascent() + dateTextPaint.descent()) / 2
    }

    private val bottomTextOffset: Float by lazy {
        headerHeight / 2 + abs(monthTextPaint.ascent() + monthTextPaint.descent()) / 2
    }

    /**
     * These sizes are pixels read from dimension resources; headerHeight is also the height of the
     * band reserved above each header row.
     */
    private val topGap : Int by lazy {
        AppUpdateHelper.pixelDimen(R.dimen.px36);
    }
    private val textGap: Int by lazy {
        AppUpdateHelper.pixelDimen(R.dimen.px12);
    }

    private val leftMargin: Float by lazy {
        AppUpdateHelper.pixelDimen(R.dimen.px48).toFloat();
    }

    private val headerHeight : Int by lazy {
        AppUpdateHelper.pixelDimen(R.dimen.px77);
    }

    /**
     * date is read as an eight-digit integer whose digits 1–4 are the year, 5–6 the month and 7–8
     * the day, so "abcdefgh" draws "ef", then the "月" glyph, then "gh/abcd". Any other length
     * draws no text but still draws the divider along the row's bottom.
     */
    fun drawHeader(canvas: Canvas, date: Int, view: View): Unit {
        val dateStr = date.toString();
        if (dateStr.length == 8) {
            val day = dateStr.substring(6, 8);
            val month = dateStr.substring(4, 6);
            val year = dateStr.substring(0, 4);
            val content = "${day}/${year}";
            // Subtracting (headerHeight - offset) from view.top puts the baseline inside the band
            // that getItemOffsets reserved above this row.
            canvas.drawText(month, leftMargin, view.top - (headerHeight - topTextOffset), dateTextPaint);
            canvas.drawText("月", leftMargin + dateTextPaint.measureText(day) + textGap, view.top - (headerHeight - bottomTextOffset), monthTextPaint);
            canvas.drawText(content, leftMargin + monthTextPaint.measureText("月") + dateTextPaint.measureText(day) + 2 * textGap, view.top - (headerHeight - topTextOffset), dateTextPaint);
        }
        canvas.drawLine(leftMargin, view.bottom.toFloat(), view.right.toFloat(), view.bottom.toFloat(), linePaint);
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state);
        val itemPosition = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition;
        // Only TagItem rows are offset; any other row, and a TagItem that follows a non-TagItem,
        // keeps zero insets. For dates [A, A, B] the three rows get headerHeight, topGap and
        // headerHeight above them, each indented by leftMargin.
        if (itemPosition > -1 && itemPosition < items.size) {
            if (itemPosition == 0) {
                if (items.get(itemPosition) is TagItem) {
                    outRect.set(leftMargin.toInt(), headerHeight, 0, 0);
                }
            } else if (itemPosition - 1 >= 0) {
                val item = items.get(itemPosition) as? ListItem;
                val preItem = items.get(itemPosition - 1) as? ListItem;
                if ((item is TagItem) && (preItem is TagItem)) {
                    if (item.date != preItem.date) {
                        outRect.set(leftMargin.toInt(), headerHeight, 0, 0);
                    } else {
                        outRect.set(leftMargin.toInt(), topGap, 0, 0);
                    }
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state);
        val childCount = parent.childCount;
        // Only attached children are visited, and the checks mirror getItemOffsets, so a header is
        // painted only where a band was reserved.
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            if (position == 0) {
                val item = items.get(position);
                if (item is TagItem) {
                    drawHeader(canvas, item.date, view)
                }
            } else if (position - 1 >= 0) {
                val item = items.get(position) as? ListItem;
                val preItem = items.get(position - 1) as? ListItem;
                if ((item is TagItem) && (preItem is TagItem)) {
                    if (item.date != preItem.date) {
                        drawHeader(canvas, item.date, view);
                    }
                }

            }
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val manager = parent.layoutManager as LinearLayoutManager;
        val firstPosition = manager.findFirstVisibleItemPosition();
        // A negative position means no item is visible, so topDate is left unchanged.
        if (firstPosition < 0)
            return;
        val firstView = parent.findViewHolderForLayoutPosition(firstPosition)?.itemView;
        var hasDrawn = false;
        val item = items.get(firstPosition)
        // Both branches publish curDate, and nothing is published when the first visible item is
        // not a TagItem or its date is zero or negative. The first branch covers the case where
        // the next item starts a new date and the first row's bottom lies within headerHeight of
        // the top.
        if (item is TagItem) {
            val curDate = item.date
            if (firstView != null) {
                val nextPosition = firstPosition + 1;
                if (nextPosition < items.size) {
                    val nextItem = items.get(nextPosition)
                    if (nextItem is TagItem) {
                        if (curDate != nextItem.date && curDate > 0 && firstView.height + firstView.top < headerHeight) {
                            topDateLive.value = curDate;
                            hasDrawn = true;
                        }
                    }
                }
            }
            if (!hasDrawn && curDate > 0) {
                topDateLive.value = curDate;
            }
        }
    }
}
