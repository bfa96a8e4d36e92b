package unnamed

import com.rensanix.ringme.bean.config.PersonHelpInfo

/**
 * One help page of the config (operating instructions, content rules, FAQ, about, privacy policy,
 * user agreement): its id, title and link.
 */
class PersonHelpItem : ListItem() {
    var id: Int = 0
    var link: String = ""
    var name: String = ""

    override fun bind(source: BindableSource?): ListItem {
        // A null source or one of another type leaves the fields unchanged; this item is still
        // returned.
        if (source is PersonHelpInfo) {
            id = source.id
            link = source.link
            name = source.name
        }
        return this
    }
}
