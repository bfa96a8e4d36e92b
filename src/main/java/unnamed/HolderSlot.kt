/*
 * Declares a settable nullable ItemHolder and an Int position for implementers.
 */
package unnamed

interface HolderSlot {
    var holder: ItemHolder?

    // 当前item对应的position
    var position: Int
}
