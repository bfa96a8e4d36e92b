/*
 * A RecyclerView grid shows a blog's uploaded media and opens a preview when an item's child view
 * is tapped. A lazily created adapter is attached in either constructor. The same constructors
 * attach the child-click listener. updateMedia feeds the grid a list, a blog id and an image/video
 * mode. The click listener reads that mode. In image mode, the blog's materials are fetched by
 * mBlogId and shown in a popup. In video mode, a preview opens from the URLs already in the
 * adapter.
 */
package com.rensanix.ringme.ui.widget.grid

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rensanix.ringme.R
import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.bean.circle.BlogMaterialResponseBean
import com.rensanix.ringme.bean.enent.UploadEventInfo
import com.rensanix.ringme.ui.widget.dialog.ImageBigPopup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.ApiClient
import unnamed.ImageItemVm
import unnamed.ImageLoaderProvider
import unnamed.MediaRouter
import unnamed.ToastUtils
import unnamed.UploadAdapter
import unnamed.ha0
import unnamed.ma0
import unnamed.of0

class CircleImgVideoNineGridView : RecyclerView {

    private val mAdapter: UploadAdapter by lazy { UploadAdapter() }
    var mIsImage: Boolean = true
    private var touchBlankListener: OnTouchBlankListener? = null
    /**
     * Request parameter for fetchBlogMaterials; stays 0 until updateMedia sets it.
     */
    var mBlogId: Int = 0

    /**
     * Only read when a constructor builds the layout manager, so changing it later does not re-lay
     * the grid; use setGridLayoutSpanCount instead.
     */
    var spanCount: Int = 3


    var selectorImageMaxCount: Int = 10

    constructor(context: Context) : super(context) {
        layoutManager = GridLayoutManager(context, spanCount)
        adapter = mAdapter
        mAdapter.e(R.id.iv_del_img)
        mAdapter.setOnItemChildClickListener(ItemChildClickListener())

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutManager = GridLayoutManager(context, spanCount)
        adapter = mAdapter
        mAdapter.e(R.id.iv_del_img)
        mAdapter.setOnItemChildClickListener(ItemChildClickListener())
    }

    //内部类item子项点击处理
    private inner class ItemChildClickListener : ma0 {
        override fun a(
            adapter: ha0<Any, BaseViewHolder>,
            view: View,
            position: Int
        ) {
            val data = adapter.getItem(position) as UploadEventInfo
            when (view.id) {
                R.id.iv_del_img -> {
                    // Image mode does not show the local list but refetches the blog's materials,
                    // opening the popup at the tapped position.
                    if (mIsImage) {
                        mAdapter.v().let { list ->
                            val vmList = list.filter { !it.url.isNullOrEmpty() }.map {
                                ImageItemVm().apply { setUrl(it.url) }
                            }
                            fetchBlogMaterials(view, position)
                        }
                    } else {

                        // Entries with a null or empty url are dropped before the preview is
                        // opened.
                        val urlList = mAdapter.v().filter {
                            !it.url.isNullOrEmpty()
                        }.map {
                            it.url
                        } as ArrayList<String>
                        // If every url was empty, nothing is opened.
                        if (urlList.size > 0) {
                            MediaRouter.openVideoPreview(urlList, position)
                        }
                    }
                }
            }
        }

    }

    private fun fetchBlogMaterials(view: View, position: Int) {
        ApiClient.instance.circleApi.getBlogMaterials(mBlogId).enqueue(object :
            Callback<ApiResultBean<BlogMaterialResponseBean>> {
            override fun onFailure(call: Call<ApiResultBean<BlogMaterialResponseBean>>, t: Throwable) {
                ToastUtils.show("网络异常，操作失败！")
            }

            override fun onResponse(
                call: Call<ApiResultBean<BlogMaterialResponseBean>>,
                response: Response<ApiResultBean<BlogMaterialResponseBean>>
            ) {
                // Success needs both an HTTP 2xx status and a body code of 0; any other case falls
                // to the toast below.
                if (response.isSuccessful && response.body()?.code == 0) {
                    // A missing body or data gives an empty list, so the popup still opens.
                    val vmList = response.body()?.data?.convertListToBaseVms(ImageItemVm::class.java)
                        ?: arrayListOf()
                    val context = context

                    val imageBigPopup = ImageBigPopup(context).apply {
                        Z(null, position)
                        b0(ImageLoaderProvider.get())
                        W(false)
                        V(true)
                        Y(vmList)
                        g0()
                    }
                    val builder = of0.a(context)
                    builder.m(true)
                    builder.c(imageBigPopup)
                    imageBigPopup.M()
                } else {
                    // The body's message is shown even when it is null, for example on a non-2xx
                    // response.
                    ToastUtils.show(response.body()?.message)
                }
            }
        })

    }

    fun updateMedia(
        blogId: Int,
        isImage: Boolean,
        list: List<UploadEventInfo>,
        keepIsImage: Boolean = false
    ) {
        this.mBlogId = blogId
        // With keepIsImage true, the isImage argument is ignored. For example, when mIsImage is
        // true, updateMedia(5, false, list, true) stays in image mode. Both branches replace the
        // list before applying the mode.
        if (keepIsImage) {
            mAdapter.X(list)
            mAdapter.setImageMode(this.mIsImage)
        } else {
            this.mIsImage = isImage
            mAdapter.X(list)
            mAdapter.setImageMode(this.mIsImage)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        //设置了空白监听时，抬起手指回调给监听
        if (touchBlankListener != null) {
            // While disabled, the blank listener is not told and super is skipped; the result only
            // reports whether the view is clickable.
            if (!isEnabled) return isClickable || isLongClickable
            when (event.actionMasked) {
                // The listener runs before super, and super still handles the same ACTION_UP.
                MotionEvent.ACTION_UP ->
                    touchBlankListener?.onTouchBlank(event)
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Builds a new layout manager without updating the spanCount property.
     */
    fun setGridLayoutSpanCount(spanCount: Int) {
        layoutManager = GridLayoutManager(context, spanCount)
    }

    fun setOnTouchBlankPositionListener(listener: OnTouchBlankListener) {
        touchBlankListener = listener
    }

    //用于空白处理的监听
    interface OnTouchBlankListener {
        fun onTouchBlank(event: MotionEvent)
    }

}
