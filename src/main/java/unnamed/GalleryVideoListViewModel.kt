/*
 * BaseListFragment over GalleryVideoItem, passing false to the constructor, with no members added.
 */
package unnamed

class GalleryVideoListViewModel:BaseListFragment<GalleryVideoItem>(false) {


}
