package app.backup

/**
 * Key material of the auto-login credentials: its SHA-256 is the AES key that encrypts the stored
 * password (AutoLoginActivity) and decrypts it for the login (TokenHelper).
 */
object CryptoKeys {
    /**
     * Changing these bytes changes the derived key, which leaves passwords stored earlier
     * unreadable.
     */
    @JvmField
    val key: ByteArray = "com.tellalor.digitStorageAndroid:autologin".toByteArray(Charsets.UTF_8)
}
