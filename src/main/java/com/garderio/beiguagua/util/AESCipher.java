/*
 * Encrypts and decrypts strings with AES in CBC mode under a key and IV fixed in the class, and
 * carries the cipher bytes as Base64 text without line breaks. encrypt and decrypt both convert
 * text with UTF-8 and share run, which builds a new Cipher on each call, so the class keeps no
 * changing state.
 */
package com.garderio.beiguagua.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with the app's fixed key and IV, as Base64 text; the same input always gives the same
 * output.
 */
public class AESCipher {
    /**
     * Each literal is 16 ASCII characters, so 16 bytes: the key selects AES-128, and the IV fills
     * one AES block.
     */
    private static final byte[] KEY = "bgg-fresh-key-16".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "bgg-fresh-iv-016".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String plain) {
        byte[] bytes = run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String decrypt(String encrypted) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            // Checked crypto errors, such as bad padding from damaged Base64 input, are rethrown
            // unchecked, so callers never see a checked exception.
            throw new IllegalStateException(e);
        }
    }
}
