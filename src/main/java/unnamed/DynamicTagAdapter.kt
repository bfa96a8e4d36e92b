/*
 * Shows each string of tags as a plain TextView built in code, styled from the values the setters
 * store. The setters only affect views created after they run, so they belong before the list
 * first lays out. Unset values keep the TextView defaults.
 */
package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of text tags; a tap hands the tag's text to [onClick].
 */
class DynamicTagAdapter(private val context: Context, private val tags: List<String>, private val onClick: (String) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is in pixels; 0 leaves the default size.
     */
    private var textSize = 0
    /**
     * A color resource id, resolved for each view; 0 skips it.
     */
    private var textColor = 0
    private var padding = IntArray(4)
    private var margin = IntArray(2)
    private var backgroundRes = 0

    fun setTagTextSize(px: Int) { textSize = px }
    fun setTagTextColor(colorRes: Int) { textColor = colorRes }
    fun setTagPadding(left: Int, top: Int, right: Int, bottom: Int) { padding = intArrayOf(left, top, right, bottom) }
    /**
     * horizontal becomes the right margin and vertical the bottom margin, so no tag gets a left or
     * top gap.
     */
    fun setTagMargin(horizontal: Int, vertical: Int) { margin = intArrayOf(horizontal, vertical) }
    fun setTagBackground(drawableRes: Int) { backgroundRes = drawableRes }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TextView(context).apply {
            if (textSize > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            if (textColor != 0) setTextColor(ContextCompat.getColor(context, textColor))
            setPadding(padding[0], padding[1], padding[2], padding[3])
            if (backgroundRes != 0) setBackgroundResource(backgroundRes)
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { setMargins(0, 0, margin[0], margin[1]) }
        }
        // An anonymous holder is enough, because onBindViewHolder reaches the TextView through
        // itemView.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = tags[position]
        holder.itemView.setOnClickListener { onClick(tags[position]) }
    }

    override fun getItemCount() = tags.size
}
