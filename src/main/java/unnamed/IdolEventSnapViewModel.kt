/*
 * Fills a list item from an IdolEventSnapInfo source. bindSnap refills the image and video lists
 * and copies the counters into observable fields. The label and presence checks read that state.
 */
package unnamed

import androidx.databinding.ObservableInt
import com.rensanix.ringme.bean.idol.IdolEventSnapInfo

class IdolEventSnapViewModel:ListItem() {


    val maxImageSnaps=6
    val maxVideoSnaps=3
    val imageSnaps=  mutableListOf<Pair<String,Boolean>>()
    val videoSnaps=  mutableListOf<Pair<String,Boolean>>()

    var imageCount=0
    var videoCount=0


    val likeCount=ObservableInt(0)
    val shareCount=ObservableInt(0)
    val commentCount=ObservableInt(0)


    override fun bind(source: BindableSource?): ListItem {
        bindSnap(source)
        return this
    }

    fun bindSnap(source: BindableSource?): IdolEventSnapViewModel {
        // A null source, or one of another type, leaves all current state unchanged.
        if (source == null)return this
        if(source is IdolEventSnapInfo) {


            imageSnaps.clear()

             // The flag is true from index maxImageSnaps-1 onward, so the sixth image and every
             // later one are flagged. A null URL is stored as an empty string.
             source.imgs?.forEachIndexed { index, s ->
                imageSnaps.add(Pair(s ?: "",index>=maxImageSnaps-1))
             }


             videoSnaps.clear()
             // The flag here starts at index 2, the third video.
             source.videoSnap?.forEachIndexed { index, s ->
                 videoSnaps.add(Pair(s,index>=maxVideoSnaps-1))
             }

            imageCount= source.imgCount
            videoCount=source.videoCount

            likeCount.set(source.likeCount)
            shareCount.set(source.shareCount)
            commentCount.set(source.opinionCount)



        }
        return this
    }





    /**
     * The argument is ignored. The label is the prefix, two spaces and the current comment count.
     */
    fun getCommentLabel(int: Int):String = "评论  ${commentCount.get()}"


    /**
     * True if either the reported count or the bound list shows images, so a count without URLs
     * still counts.
     */
    fun hasImages() = imageCount>0||imageSnaps.size>0

    fun hasVideos() = videoCount>0||videoSnaps.size>0

}
