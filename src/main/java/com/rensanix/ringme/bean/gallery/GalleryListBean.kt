/*
 * Gallery list result that adds a total media count and a page index, both starting at zero.
 */
package com.rensanix.ringme.bean.gallery

import com.rensanix.ringme.bean.ResultBaseListBean
import unnamed.BindableSource

class GalleryListBean<T : BindableSource> : ResultBaseListBean<T>() {
    var mediaNums = 0
    var currentIdx = 0  // 当前页面的标志
}
