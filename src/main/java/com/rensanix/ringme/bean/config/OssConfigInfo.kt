/*
 * Carries temporary storage credentials, their expiration, the bucket name and the endpoint and
 * CDN domains for object storage; every field may be null.
 */
package com.rensanix.ringme.bean.config

import unnamed.BindableSource

data class OssConfigInfo(
    val accessKeyId: String?, //sts凭证AK
    val accessKeySecret: String?, //sts凭证SK
    val securityToken: String?, //sts凭证Token
    val expiration: Int?,//过期时间
    val bucketName: String?,//oss桶Name
    val cdnDomain: String?,//图片cdn域名
    val endPoint: String?,//oss内网服务
):BindableSource()
