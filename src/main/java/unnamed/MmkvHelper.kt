package unnamed

import stub.mmkv.MmkvStore

/**
 * The app's key-value store: MMKV's default instance (here the MMKV stand-in, see stubs/mmkv), set up
 * by the Application.
 */
class MmkvHelper private constructor() {
    val mmkv: MmkvStore
        get() = MmkvStore.defaultMMKV()

    companion object {
        // Created eagerly, when the companion is first loaded.
        private val instance = MmkvHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
