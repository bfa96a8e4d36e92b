/*
 * Delegates nextInt to whichever java.util.Random the subclass supplies from random().
 */
package unnamed

import java.util.Random

abstract class RandomIntSource : RandomSource() {
    abstract fun random(): Random

    override fun nextInt(): Int {
        return random().nextInt()
    }
}
