/*
 * Mutable tag built from an id and text; attrs stays null until set, and equality is by reference.
 */
package com.rensanix.ringme.bean.gallery

import unnamed.BindableSource

class AddTagInfo : BindableSource {
    var id: Int
    var text: String
    var attrs: Map<*, *>? = null


    constructor(id: Int, text: String) : super() {
        this.id = id
        this.text = text
    }
}
