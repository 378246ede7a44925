/*
 * encrypt and decrypt both go through run, so data can only be decrypted with the same key string
 * that encrypted it. Any failure, such as bad padding from a wrong key, is thrown to the caller.
 */
package com.bj58.common.utils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a 128-bit key derived from the key string (the first 16 bytes of its SHA-256).
 */
public class CipherHelper {

    public static byte[] encrypt(byte[] data, String key) throws Exception {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, String key) throws Exception {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] run(int mode, byte[] data, String key) throws Exception {
        // The key text is encoded as UTF-8 before hashing, so a non-ASCII key gives the same bytes
        // on every device.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"));
        // PKCS5 padding rounds the output up to a whole 16-byte block: 20 bytes in give 32 out,
        // and decrypt strips the padding again.
        return cipher.doFinal(data);
    }
}
