@file:JvmName("StyleUtils")

package app.style

import java.security.MessageDigest

/**
 * The key a name is stored under in bundles and preferences: the MD5 of its UTF-8 bytes in
 * lower-case hex. Java calls it as StyleUtils.md5Hex(name).
 */
val String.md5Hex: String
    @JvmName("md5Hex")
    get() = MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
