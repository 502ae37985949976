package de.rendavia.mticket.crypto

/** Key material for AESCrypto: its first 16 bytes are the AES key and IV. */
interface CryptoKey {
    fun getKey(): ByteArray
}
