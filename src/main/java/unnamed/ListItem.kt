package unnamed

/**
 * One row of a list: the view model a multi-type adapter shows. [itemType] picks the row's
 * provider; [bind] fills the item from a bean and returns it, so lists of beans map to lists of
 * items (ResultBaseListBean.convertListToVms).
 */
open class ListItem {

    open var position: Int = 0

    /**
     * Stays 0 unless set; PersonTimelineAdapter falls back to this value for items it does not
     * recognise.
     */
    var itemType: Int = 0

    /**
     * Fills this item from [source]; the base item keeps nothing and returns itself.
     */
    open fun bind(source: BindableSource?): ListItem = this
}
