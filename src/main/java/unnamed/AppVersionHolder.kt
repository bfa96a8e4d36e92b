/*
 * Holds remote app configuration for the whole process: the first access to the object runs
 * loadConfig, which fetches the config on GlobalScope, hands it to configStore for parsing and
 * keeps its update info. A failed fetch waits and starts another fetch, with no limit on attempts.
 * Until a fetch succeeds, appUpdate returns a default and getHelpPage falls back to built-in help
 * pages.
 */
package unnamed

import com.rensanix.ringme.bean.config.UpdateAppInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AppVersionHolder {
    private var cachedAppUpdate: UpdateAppInfo? = null
    private val configLazy = lazy { ConfigRepo() }
    private val configStore = ConfigInfoMapper()


    /**
     * Falls back to version "1.0.0" with code 1 and the other fields empty or false while no
     * successful fetch has stored a value.
     */
    val appUpdate: UpdateAppInfo
        get() = cachedAppUpdate?: UpdateAppInfo("", "1.0.0", 1, "", false)

    val items: List<IdolEventCategoryVm>
        get() = configStore.idolEventCategories

    init {
        loadConfig()
    }

    /**
     * ConfigRepo is created on first read, which happens inside the coroutine started by
     * loadConfig.
     */
    private val configRepo: ConfigRepo get() = configLazy.value



    fun loadConfig() {
        GlobalScope.launch {
            val configRepo = configRepo
            val result = configRepo.fetchConfig()
            if (result is Result.Success){
                val configInfo = result.data
                configStore.parseConfig(configInfo)
                cachedAppUpdate = configInfo.appUpdate
            }
            // Each failure starts a fresh loadConfig after 5 seconds, so retries go on until a
            // fetch succeeds.
            if (result is Result.Failure){
                retryLoadConfig()
            }
        }


    }

    suspend fun retryLoadConfig() {
        delay(5000)
        loadConfig()
    }

    fun getHelpPage(id: Int): PersonHelpItem {
        val personHelpList: MutableList<PersonHelpItem> = mutableListOf()
        val helpItems = configStore.personHelps
        helpItems.forEach {
            if (it.id == id){
                personHelpList.add(it)
            }
        }
        // Config entries take priority: the first entry with this id and a non-empty link is
        // returned, and entries without a link fall through to the built-in pages.
        personHelpList.find { !it.link.isNullOrEmpty() }?.let { return it }
        // Ids 1 to 6 map to fixed pages, and any other id gets a blank PersonHelpItem.
        val personHelpItem = when(id){
            1 -> PersonHelpItem().apply {
                this.id = id
                this.link = "https://cdn.example/pages/40ec58584bdd639e3831d0f98f7a1823.html"
                this.name = "操作说明"
            }

            2 -> PersonHelpItem().apply {
                this.id = id
                this.link = "https://cdn.example/pages/a4766bdb0da9ef20b6bd0c9c63286223.html"
                this.name = "内容规范"
            }

            3 -> PersonHelpItem().apply {
                this.id = id
                this.link = "https://cdn.example/pages/f09955b56279e602f02f5610f40ec89c.html"
                this.name = "常见问题"
            }

            4 -> PersonHelpItem().apply {
                this.id = id
                this.link = "https://cdn.example/pages/3bf2605c0310186b1aab52aad5a08a70.html"
                this.name = "关于我们"
            }

            5 -> PersonHelpItem().apply {
                this.id = id
                this.link = "https://cdn.example/pages/bdc563a238ed4b4bb65c6aee6f3e3a10.html"
                this.name = "隐私政策"
            }

            6 -> PersonHelpItem().apply {
                this.id = id
                this.link = "https://cdn.example/pages/8e0535926652c3add7324f620b4b9983.html"
                this.name = "用户协议"
            }
            else  -> PersonHelpItem()
        }
        return personHelpItem
    }
}
