/*
 * Key hashing shared by Java and Kotlin code: the object holds the function, and the extension
 * property only forwards to it.
 */
package app.style

import java.security.MessageDigest

/**
 * The key a name is stored under in bundles and preferences: the MD5 of its UTF-8 bytes in
 * lower-case hex. Java and Kotlin call it as StyleUtils.md5Hex(name); Kotlin also reads it as
 * name.md5Hex.
 */
object StyleUtils {
    /**
     * Every byte is printed as two hex digits, so a key always has 32 characters; toByteArray uses
     * UTF-8 by default.
     */
    @JvmStatic
    fun md5Hex(name: String): String =
        MessageDigest.getInstance("MD5").digest(name.toByteArray()).joinToString("") { "%02x".format(it) }
}

val String.md5Hex: String
    get() = StyleUtils.md5Hex(this)
