package app.crypto

import android.util.Base64
import java.nio.charset.Charset
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class AesGcmDecryptor {

    /**
     * Decrypts AES/GCM/NoPadding encrypted messages
     * @param textToDecryptBase64 the base64 encoded cipher text
     * @param password the pwd used to encrypt the text
     * @param iv the iv to initialize the cipher
     * @param salt the salt used to derive the key
     */
    @Throws(Exception::class)
    fun decrypt(textToDecryptBase64: String, password: String, iv: String, salt: String): String {
        // Same password and salt always derive the same key, so the encrypting side must use
        // identical values and settings.
        val keyBytes = deriveKey(password, salt)
        val key = SecretKeySpec(keyBytes, "AES")

        // Flag 0 is Base64.DEFAULT. For GCM the decoded bytes carry the authentication tag at the
        // end.
        val cipherBytes = Base64.decode(textToDecryptBase64, 0)

        val aesCipher = Cipher.getInstance("AES/GCM/NoPadding")
        // The nonce is the UTF-8 bytes of the iv string, so the encrypting side must have used
        // those same bytes.
        val ivSpec = IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
        aesCipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
        // doFinal throws AEADBadTagException when the tag does not verify, e.g. wrong key, iv or
        // altered data.
        return String(aesCipher.doFinal(cipherBytes), Charset.defaultCharset())
    }

    /**
     * Derives a secret key by generating a hash (using PBKDF2 with HMacSHA1) from the given password
     * @param password the pwd to hash
     * @param salt the salt to use for the hash
     * @return the hash
     */
    @Throws(InvalidKeySpecException::class, NoSuchAlgorithmException::class)
    fun deriveKey(password: String, salt: String): ByteArray {
        // Iteration count, algorithm and key length must match those used to encrypt, or the
        // derived key differs and decryption fails.
        val iterations = 2000
        val keyGeneratorAlg = "PBKDF2WithHmacSHA1"
        // 128 bits gives a 16-byte key, which selects AES-128.
        val keyLength = 128
        val factory = SecretKeyFactory.getInstance(keyGeneratorAlg)
        val spec =
            PBEKeySpec(password.toCharArray(), salt.toByteArray(Charsets.UTF_8), iterations, keyLength)
        return factory.generateSecret(spec).encoded
    }
}
