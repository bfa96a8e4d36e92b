/*
 * A RecyclerView grid for building an upload: it shows UploadEventInfo entries, picks new media
 * with EasyPhotos and previews what is already chosen. Each item has two tappable children. ivD
 * posts a TextEvent with the item id on EventBus. ivCover opens a picker when the item's url is
 * blank and a preview when it is not. mIsImage is the shared state that decides between photos and
 * video, for picking, previewing and the adapter's editable flag. setMediaList and the type-select
 * popup can both change it. Picked media returns to the current activity under request code 100
 * and is not added here.
 */
package com.rensanix.ringme.ui.widget.grid

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.R
import com.rensanix.ringme.bean.enent.UploadEventInfo
import com.rensanix.ringme.ui.widget.dialog.CommonSelectPopup
import com.rensanix.ringme.ui.widget.dialog.ImageBigPopup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.AppManager
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.CommonData
import org.greenrobot.eventbus.EventBus
import unnamed.ImageItem
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.huantansheng.easyphotos.EasyPhotos
import com.lxj.xpopup.XPopup
import unnamed.NavigationRoutes
import unnamed.TextEvent
import unnamed.UploadCoverAdapter

class UploadImgVideoNineGridView : RecyclerView {

    private val mAdapter by lazy { UploadCoverAdapter() }
    /**
     * true selects the photo album and the image preview, and false selects video.
     */
    var mIsImage=true
    /**
     * This is read only while the constructors build the initial GridLayoutManager, so changing it
     * later has no effect on the layout.
     */
    var spanCount=3
    /**
     * This is the upper limit for the photo picker's count, worked out in pickMedia.
     */
    var selectorImageMaxCount = 10
    private var selectPopup: CommonSelectPopup?=null
    /**
     * When enabled, the first tap on the only placeholder asks photo-or-video before picking; see
     * setShowSelectTypeEnabled.
     */
    private var showSelectType=false

    constructor(context: Context) : super(context) {
        layoutManager= GridLayoutManager(context,spanCount)
        setAdapter(mAdapter)
        mAdapter.addChildClickViewIds(R.id.ivD,R.id.ivCover)
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>,
            view: View, position: Int) {
                // The adapter must hold UploadEventInfo items, or this cast throws.
                val item=(adapter.getItem(position) as UploadEventInfo)
                when (view.id) {
                    R.id.ivD->{
                        EventBus.getDefault().post(TextEvent(item.id))
                    }
                    R.id.ivCover->{
                        // A blank url marks an add slot, not a chosen file.
                        if(item.url.trim().isEmpty()){

                            // The type prompt appears only while the list has exactly one entry;
                            // otherwise the current mIsImage mode is kept.
                            if(showSelectType&&mAdapter.data.size==1){
                                showSelectPopup()
                            }else{
                                pickMedia()
                            }
                        }else{
                            if (mIsImage){
                                // The preview list keeps only entries with a url, so placeholders
                                // are skipped.
                                val imageList =ArrayList<Any>()
                                mAdapter.data.forEach {
                                    if(!it.url.isNullOrEmpty()){
                                        val imageItem = ImageItem()
                                        imageItem.url = it.url
                                        imageList.add(imageItem)
                                    }
                                }
                                val imageBigPopup= ImageBigPopup(context)
                                imageBigPopup.setSrcView(view.findViewById(R.id.iv),position)
                                imageBigPopup.setXPopupImageLoader(CommonData.getOptions())
                                imageBigPopup.isShowIndicator(false)
                                imageBigPopup.isShowSaveButton(true)
                                imageBigPopup.setImageUrls(imageList)
                                imageBigPopup.hideInfoBar()
                                // The builder applies the shadow background to the popup before
                                // show is called.
                                XPopup.Builder(context)
                                    .hasShadowBg(true)
                                    .asCustom(imageBigPopup)
                                imageBigPopup.show()
                            }else{
                                val netWorkList =ArrayList<String>()
                                mAdapter.data.forEach {
                                    if(!it.url.isNullOrEmpty()){
                                        netWorkList.add(it.url)
                                    }
                                }
                                // Video preview opens the play list of all non-empty urls,
                                // starting at the tapped adapter position.
                                if(netWorkList.size>0){
                                    NavigationRoutes.openVideoPlayList(netWorkList,position)
                                }
                            }

                        }
                    }
                }
            }
        })
    }

    /**
     * This is the same setup as the single-argument constructor, used when the view is inflated
     * from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutManager= GridLayoutManager(context,spanCount)
        setAdapter(mAdapter)
        mAdapter.addChildClickViewIds(R.id.ivD,R.id.ivCover)
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>,
                    view: View, position: Int) {
                val item=(adapter.getItem(position) as UploadEventInfo)
                when (view.id) {
                    R.id.ivD->{
                        EventBus.getDefault().post(TextEvent(item.id))
                    }
                    R.id.ivCover->{
                        if(item.url.trim().isEmpty()){
                            if(showSelectType&&mAdapter.data.size==1){
                                showSelectPopup()
                            }else{
                                pickMedia()
                            }
                        }else{
                            if (mIsImage){
                                val imageList =ArrayList<Any>()
                                mAdapter.data.forEach {
                                    if(!it.url.isNullOrEmpty()){
                                        val imageItem = ImageItem()
                                        imageItem.url = it.url
                                        imageList.add(imageItem)
                                    }
                                }
                                val imageBigPopup= ImageBigPopup(context)
                                imageBigPopup.setSrcView(view.findViewById(R.id.iv),position)
                                imageBigPopup.setXPopupImageLoader(CommonData.getOptions())
                                imageBigPopup.isShowIndicator(false)
                                imageBigPopup.isShowSaveButton(true)
                                imageBigPopup.setImageUrls(imageList)
                                imageBigPopup.hideInfoBar()
                                XPopup.Builder(context)
                                    .hasShadowBg(true)
                                    .asCustom(imageBigPopup)
                                imageBigPopup.show()


                            }else{
                                val netWorkList =ArrayList<String>()
                                mAdapter.data.forEach {
                                    if(!it.url.isNullOrEmpty()){
                                        netWorkList.add(it.url)
                                    }
                                }
                                if(netWorkList.size>0){
                                    NavigationRoutes.openVideoPlayList(netWorkList,position)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * With dataChanged true, the list is replaced but the current mIsImage is kept, so a type
     * picked in the popup survives a refresh. With false, isImage is adopted first. Either way
     * editable mirrors the final mIsImage.
     */
    fun setMediaList(isImage: Boolean, url:MutableList<UploadEventInfo>, dataChanged: Boolean = false){
        if (dataChanged){
            mAdapter.setList(url)
            mAdapter.editable = this.mIsImage
        }else{
            this.mIsImage=isImage
            mAdapter.setList(url)
            mAdapter.editable = this.mIsImage
        }

    }
    /**
     * The popup is built once and reused, so its listener and settings are made only on the first
     * call. The view's context must be a FragmentActivity, or the cast throws.
     */
    private fun showSelectPopup() {
          if (selectPopup ==null){
              selectPopup= CommonSelectPopup(context as FragmentActivity,
                  R.drawable.iv_album, R.drawable.iv_shot, R.string.shot,R.string.album, R.string.shot_por)
              selectPopup?.setListener(object : CommonSelectPopup.OnOptionSelectListener {
                  override fun onOptionSelected(selectedOption: Int) {
                      // Option 0 switches to photos and 1 to video; any other value leaves
                      // mIsImage as it is, and the picker opens regardless.
                      when (selectedOption) {
                          0 -> {
                              mIsImage=true
                          }
                          1 -> {
                              mIsImage=false
                          }
                      }
                      pickMedia()
                  }
              })
              XPopup.Builder(context).dismissOnTouchOutside(true)
                  .hasShadowBg(false)
                  .asCustom(selectPopup)
          }
        selectPopup?.show()
    }
    /**
     * 选择相册
     */
    fun pickMedia() {
        // The photo count is selectorImageMaxCount minus every adapter entry, so 10 with 3 entries
        // allows 7 more. Video is limited to one file through the "video" filter. The album opens
        // on AppManager's current activity rather than this view's context.
        if(mIsImage){
            EasyPhotos.createAlbum(AppManager.getInstance().currentActivity(),true,CommonData.getOptions())
                .setCount(selectorImageMaxCount-mAdapter.data.size)
                .setFileProviderAuthority("com.rensanix.ringme.FileProvider")
                .start(100)
        }else{
            EasyPhotos.createAlbum(AppManager.getInstance().currentActivity(),true,CommonData.getOptions())
                .setCount(1)
                .setFileProviderAuthority("com.rensanix.ringme.FileProvider")
                .filter("video")
                .start(100)
        }
    }

    /**
     * Only the layout manager is replaced, and the spanCount property keeps its old value.
     */
    fun setGridLayoutSpanCount(spanCount: Int) {

        layoutManager=GridLayoutManager(context,spanCount)

    }

    fun setShowSelectTypeEnabled(enabled: Boolean) {
        showSelectType = enabled
    }


}
