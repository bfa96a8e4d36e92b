/*
 * Holds the global slots a user fills with media, one per template material. setData must run
 * first, because it sizes the list and resets the cursor index. select and selectPhoto fill the
 * slot at index, stepping to another slot first if that one is taken, then move index to the next
 * empty slot; selectAt points index at a chosen slot and empties it.
 */
package unnamed

import com.huantansheng.easyphotos.models.album.entity.Photo

object SelectionManager {
    //最大选择数量
    var maxCount = 0
        private set

    private val items by lazy { mutableListOf<PhotoSelectionItem>() }

    val selectionList: List<PhotoSelectionItem>
        get() = items

    val itemList get() = items

    var index: Int = 0

    var lastIndex: Int = 0

    fun select(imageVideoInfoVm: GalleryVideoItemViewModel) {
        lastIndex = 0
        if (!itemList[index].isEmpty) advance()
        itemList[index].apply {
            materialItem = imageVideoInfoVm
            materialInfo.bindLegacy(imageVideoInfoVm)
        }
        advance()
    }

    fun selectPhoto(photo: Photo) {
        lastIndex = 0
        if (!itemList[index].isEmpty) advance()
        itemList[index].apply {
            this.photo = photo
            materialInfo.mode = 2
        }
        advance()
    }

    fun selectAt(position: Int, gallerySelInfoVm: PhotoSelectionItem) {
        lastIndex = 0
        index = position
        gallerySelInfoVm.clear()
    }

    fun countUnselected(): Int {
        return items.filter { !it.isEmpty }.size
    }

    /**
     * Example with three slots full, empty, full and index 2: the forward scan finds nothing, so
     * index stays 2 and the wrap scan moves it to 1. With no empty slot at all, index is
     * unchanged.
     */
    private fun advance() {
        if (index >= maxCount) {
            index = 0
        }

        val start = index

        // 从当前位置到末尾寻找
        for (i in index until maxCount) {
            if (items[i].isEmpty) {
                index = i
                break
            }
        }

        // 如果往后找的位置没有改变，再从头到当前位置寻找
        if (start == index && start < maxCount) {
            for (i in 0 until start) {
                if (items[i].isEmpty) {
                    index = i
                    break
                }
            }
        }
    }

    fun setData(data: List<TemplateMaterialModel>) {
        maxCount = data.size
        index = 0

        itemList.clear()

        // The list is already cleared when this throws, so the old selection is lost.
        if (maxCount == 0) throw Exception("Uninitialized selection resource maximum")

        for (i in 0..<maxCount) {
            itemList.add(PhotoSelectionItem(i, data[i]))
        }

    }

    fun clear2() {
        items.clear()
    }
}
