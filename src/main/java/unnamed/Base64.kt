/*
 * Converts between bytes and Base64 text. decode accepts the standard and the URL-safe alphabets
 * in one pass, skips whitespace and drops trailing padding, and returns null on any other
 * character. encode always pads and reads from the table it is given, which is the standard one by
 * default. The alphabet tables are turned into byte arrays once, at file load, and encode indexes
 * them with each 6-bit group.
 */
package unnamed

/**
 * The RFC 4648 specification includes two alphabets U+002B PLUS
 * SIGN(+) and U+002F SOLIDUS(/) as altchars.
 */
private const val PLUS = '+'
private const val SLASH = '/'

/**
 * Decodes [input] with the standard or the URL-safe alphabet. Trailing padding and whitespace
 * are ignored, whitespace inside is skipped; returns null for malformed input.
 */
fun decode(input: String): ByteArray? {
    // Walks back past trailing '=' and whitespace so padding never reaches the loop below, where
    // '=' would be rejected; for "TWE=\n" tail stops at 3.
    var tail = input.length
    while (tail > 0) {
        val c = input[tail - 1]
        if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
            break
        }
        tail--
    }
    // This is an upper bound on the output: each kept char gives 6 bits, so 3 chars give 18 / 8 =
    // 2 bytes. The Long keeps tail * 6 from overflowing.
    val outLen = (tail.toLong() * 6 / 8).toInt()
    val dst = ByteArray(outLen)
    var outPos = 0
    var buf = 0
    var charCount = 0
    for (c in 0 until tail) {
        val ch = input[c]
        // Maps each char to its 6-bit value, for example 'a' is 97 - 71 = 26 and '0' is 48 + 4 =
        // 52; both alphabets share the values 62 and 63.
        val sixbits = when (ch) {
            in 'A'..'Z' -> ch.code - 65
            in 'a'..'z' -> ch.code - 71
            in '0'..'9' -> ch.code + 4
            '+', '-' -> 62
            '/', '_' -> 63
            '\n', '\r', ' ', '\t' -> continue
            else -> return null
        }
        // Only the low 24 bits are read; older bits shift up, out of what each toByte takes.
        buf = buf shl 6 or sixbits
        charCount++
        if (charCount % 4 == 0) {
            dst[outPos++] = (buf shr 16).toByte()
            dst[outPos++] = (buf shr 8).toByte()
            dst[outPos++] = buf.toByte()
        }
    }
    // One leftover char holds only 6 bits, too few for a byte; two give 12 bits and one byte,
    // three give 18 bits and two bytes.
    when (charCount % 4) {
        1 -> return null
        2 -> {
            dst[outPos++] = (buf shl 12 shr 16).toByte()
        }
        3 -> {
            val shifted = buf shl 6
            dst[outPos++] = (shifted shr 16).toByte()
            dst[outPos++] = (shifted shr 8).toByte()
        }
    }
    // Whitespace inside the input counts toward tail but yields no bytes, so the array is trimmed
    // to what was written.
    if (outPos == outLen) {
        return dst
    }
    val result = ByteArray(outPos)
    System.arraycopy(dst, 0, result, 0, outPos)
    return result
}

fun encode(input: ByteArray, map: ByteArray = STANDARD_ALPHABET_BYTE): String {
    // Makes four chars for each started block of three bytes, so 4 bytes give (4 + 2) / 3 * 4 = 8.
    val len = (input.size + 2) / 3 * 4
    val output = ByteArray(len) /* allocate output byte array */
    val end = input.size - input.size % 3

    /*
     * Three-byte blocks
     */var i = 0
    var index = 0
    while (i < end) {
        val byte0 = input[i++].toInt() and 0xff
        val byte1 = input[i++].toInt() and 0xff
        val byte2 = input[i++].toInt() and 0xff
        output[index++] = map[byte0 shr 2]
        output[index++] = map[byte0 shl 4 and 0x3f or (byte1 shr 4)]
        output[index++] = map[byte1 shl 2 and 0x3f or (byte2 shr 6)]
        output[index++] = map[byte2 and 0x3f]
    }

    when (input.size - end) {
        1 -> {
            val byte0 = input[i].toInt() and 0xff
            output[index++] = map[byte0 shr 2]
            output[index++] = map[byte0 shl 4 and 0x3f]
            output[index++] = PADBYTE
            output[index] = PADBYTE
        }
        2 -> {
            val byte0 = input[i++].toInt() and 0xff
            val byte1 = input[i].toInt() and 0xff
            output[index++] = map[byte0 shr 2]
            output[index++] = map[byte0 shl 4 and 0x3f or (byte1 shr 4)]
            output[index++] = map[byte1 shl 2 and 0x3f]
            output[index] = PADBYTE
        }
    }
    return String(output)
}

/**
 * This array is a lookup table that translates 6-bit positive integer
 * index values into their "Base64 Alphabet" equivalents as specified
 * in Table 1 of RFC 2045.
 */
private val STANDARD_ALPHABET = charArrayOf('A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', PLUS, SLASH)

private val URLSAFE_ALPHABET = charArrayOf('A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-', '_')

/**
 * Declared after STANDARD_ALPHABET because top-level values initialize in file order.
 */
val STANDARD_ALPHABET_BYTE = toBytes(STANDARD_ALPHABET)
private val URLSAFE_ALPHABET_BYTE = toBytes(URLSAFE_ALPHABET)

private fun toBytes(charArray: CharArray): ByteArray {
    val result = ByteArray(charArray.size)
    for (index in charArray.indices) {
        result[index] = charArray[index].code.toByte()
    }
    return result
}

private const val PADBYTE = '='.code.toByte()
