/*
 * Builds an HTTP Basic credential by joining username and password with a colon, encoding that
 * text in the given charset and Base64-encoding the bytes; the short form uses ISO-8859-1.
 */
package unnamed

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import okio.ByteString.Companion.encode

object BasicAuth {
    /**
     * Returns an auth credential for the Basic scheme.
     */
    fun buildBasicCredentials(username: String, password: String, charset: Charset): String {
        val key = "$username:$password"
        return "Basic ${key.encode(charset).base64()}"
    }

    fun credentials(username: String, password: String): String {
        return buildBasicCredentials(username, password, StandardCharsets.ISO_8859_1)
    }

}
