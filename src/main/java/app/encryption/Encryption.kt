package app.encryption

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Protects the app passcode: an AES key is derived from the passcode and the stored salt, and the
 * passcode itself is stored AES/GCM-encrypted with that key and the stored IV.
 */
class Encryption {

    fun deriveKey(password: String, salt: String): ByteArray {
        val spec = PBEKeySpec(password.toCharArray(), salt.toByteArray(), 10000, 256)
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
    }

    /**
     * Decrypts the stored passcode with the key derived from the entered one; only the right
     * passcode gives back itself, any other throws or gives something else.
     */
    fun encrypt(encryptedPassword: String, password: String, iv: String, salt: String): String {
        val keySpec = SecretKeySpec(deriveKey(password, salt), "AES")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(iv.toByteArray()))
        return String(cipher.doFinal(Base64.decode(encryptedPassword, Base64.DEFAULT)))
    }
}
