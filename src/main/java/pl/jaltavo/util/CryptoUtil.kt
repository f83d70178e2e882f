/*
 * Hashes strings with SHA-256 or MD5 and returns the digest as lowercase hex; a null input returns
 * null.
 */
package pl.jaltavo.util

import java.security.GeneralSecurityException
import java.security.MessageDigest

object CryptoUtil {

    fun sha256(data: String?): String? {

        if (data == null) {
            return null
        }

        // Text is encoded as UTF-8 before hashing, so equal strings give equal digests.
        return sha256(data.toByteArray(charset("UTF-8")))
    }

    private fun sha256(data: ByteArray): String {
        try {
            val md = MessageDigest.getInstance("SHA-256")
            val bytes = md.digest(data)

            val sb = StringBuilder(64)
            for (b in bytes) {
                // %02x pads each byte to two digits and prints negative bytes as their unsigned
                // value, so 32 bytes give 64 characters.
                sb.append(String.format("%02x", b))
            }

            return sb.toString()
        } catch (e: GeneralSecurityException) {
            throw RuntimeException()
        }

    }

    fun md5(data: String?): String? {

        if (data == null) {
            return null
        }

        return md5(data.toByteArray(charset("UTF-8")))
    }

    private fun md5(data: ByteArray): String {
        try {
            val md = MessageDigest.getInstance("MD5")
            val bytes = md.digest(data)

            val sb = StringBuilder(32)
            for (b in bytes) {
                // The 16 MD5 bytes give 32 hex characters, matching the builder's capacity.
                sb.append(String.format("%02x", b))
            }

            return sb.toString()
        } catch (e: GeneralSecurityException) {
            throw RuntimeException()
        }

    }
}
