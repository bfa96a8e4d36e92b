/*
 * Fills view-model lists from a ConfigInfo: each idol event category becomes an
 * IdolEventCategoryVm, and each entry under personHelp's "list" key becomes a bound
 * PersonHelpItem; null and other sources change nothing.
 */
package unnamed

import com.rensanix.ringme.bean.config.ConfigInfo

class ConfigInfoMapper: ListItem() {

    val idolEventCategories = mutableListOf<IdolEventCategoryVm>()
    val personHelps = mutableListOf<PersonHelpItem>()

    override fun bind(clazz: BindableSource?): ListItem {
        parseConfig(clazz)
        return  this
    }

    fun parseConfig(clazz: BindableSource?): ConfigInfoMapper {
        if (clazz== null)
            return this

        // Entries are appended to what the lists already hold; nothing clears them first.
        when(clazz) {
            is ConfigInfo -> {
                clazz.idolEventCategory?.forEach {
                    this.idolEventCategories.add(IdolEventCategoryVm().apply { applyInfo(it) })
                }

                clazz.personHelp?.get("list")?.forEach {
                    this.personHelps.add(PersonHelpItem().apply { bind(it) })
                }
            }
        }

        return this
    }
}
