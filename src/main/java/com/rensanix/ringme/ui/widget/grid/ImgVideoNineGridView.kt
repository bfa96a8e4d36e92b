/*
 * A RecyclerView that lays out image or video items in a fixed three-column grid through
 * ImgVideoAdapter. setItems stores a span count and a media flag, passes the mode and limit to the
 * adapter, and replaces its data. Tapping any item opens the media detail route with the stored
 * span count and a flag that is true when the grid holds videos. Both constructors do the same
 * setup, so XML inflation and code creation behave alike.
 */
package com.rensanix.ringme.ui.widget.grid

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.ImgVideoAdapter
import unnamed.ItemClickListener
import unnamed.NavigationRoutes

class ImgVideoNineGridView : RecyclerView {
    /**
     * This is only passed along on click and is never used for the layout, which always keeps
     * three columns.
     */
    private var spanCount: Int = 0
    private var isImage: Boolean=true
    private val mAdapter by lazy { ImgVideoAdapter() }
    constructor(context: Context) : super(context) {
        layoutManager= GridLayoutManager(context,3)
        setAdapter(mAdapter)
        mAdapter.setOnItemClickListener(object :ItemClickListener {
             override fun onItemClick(baseAdapter:
                                      BaseQuickAdapter<*, *>,
                                      v: View, position: Int
            ) {
                // The tapped position is not passed, so every item opens the same detail call;
                // !isImage turns the image flag into a video flag.
                NavigationRoutes.navigator.openMediaDetail(spanCount,!isImage)
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutManager= GridLayoutManager(context,3)
        setAdapter(mAdapter)
        mAdapter.setOnItemClickListener(object :ItemClickListener {
            override fun onItemClick(baseAdapter:
                                     BaseQuickAdapter<*, *>,
                                     v: View, position: Int
            ) {
                NavigationRoutes.navigator.openMediaDetail(spanCount,!isImage)
            }
        })
    }
    /**
     * This should be called before items are tapped, because until then clicks send spanCount 0
     * and the video flag false.
     */
    fun setItems(spanCount:Int,image: Boolean,maxCount:Int,items:MutableList<Pair<String,Boolean>>){
          this.spanCount=spanCount
          this.isImage=image
          mAdapter.updateMode(isImage,maxCount)
          mAdapter.setNewData(items)
    }

}
