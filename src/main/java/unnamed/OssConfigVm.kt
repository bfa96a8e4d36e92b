/*
 * List item holding object storage settings, filled from an OssConfigInfo by bind.
 */
package unnamed

import com.rensanix.ringme.bean.config.OssConfigInfo

class OssConfigVm : ListItem() {

    // OSS配置
    var accessKeyId = ""
    var accessKeySecret = ""
    var bucketName = ""
    var cdnDomain = ""
    var endPoint = ""
    var securityToken = ""

    override fun bind(source: BindableSource?): ListItem {
        return applyConfig(source)
    }

    fun applyConfig(source: BindableSource?): OssConfigVm {
        // A null source, or a source of any other type, leaves the fields unchanged and returns
        // the same instance.
        if (source == null) return this
        if (source is OssConfigInfo) {
            accessKeyId = source.accessKeyId ?: ""
            accessKeySecret = source.accessKeySecret ?: ""
            // Null bucket, CDN domain and endpoint values fall back to fixed defaults; the other
            // fields fall back to empty strings.
            bucketName = source.bucketName ?: "example-bucket"
            cdnDomain = source.cdnDomain ?: "https://cdn.example"
            endPoint = source.endPoint ?: "https://oss-cn-beijing.aliyuncs.com"
            source.expiration?.toInt()
            securityToken = source.securityToken ?: ""
        }
        return this
    }
}
