package unnamed

import com.rensanix.ringme.bean.enent.UploadEventInfo

/** The grid is full: drops the add placeholder (the entry with an empty id); a removal adds it back. */
fun MutableList<UploadEventInfo>.markLimitReached() {
    // Removes every entry whose id is empty; a list without one is left unchanged.
    removeAll { it.id == "" }
}
