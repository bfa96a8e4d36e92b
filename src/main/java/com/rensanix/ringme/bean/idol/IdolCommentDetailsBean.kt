/*
 * Pairs one reassignable CommentInfo, info, with a ResultBaseListBean typed to CommentInfo.
 */
package com.rensanix.ringme.bean.idol

import com.rensanix.ringme.bean.ResultBaseListBean
import com.rensanix.ringme.bean.comment.CommentInfo

class IdolCommentDetailsBean(
    var info: CommentInfo
) : ResultBaseListBean<CommentInfo>()
