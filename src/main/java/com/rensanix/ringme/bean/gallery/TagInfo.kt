/*
 * Wraps a single nullable tag name in a data class.
 */
package com.rensanix.ringme.bean.gallery

import unnamed.BindableSource

data class TagInfo(
    val name: String?
): BindableSource()
