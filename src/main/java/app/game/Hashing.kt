@file:JvmName("Hashing")

package app.game

import java.security.MessageDigest

/**
 * The MD5 digest of the text as 32 lowercase hex digits: the fragments' argument and saved-state
 * keys ("dbSizeTag".md5Hex). Java reads it as Hashing.md5Hex(text).
 */
@get:JvmName("md5Hex")
val String.md5Hex: String
    get() = MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
