/*
 * Encrypts and decrypts UTF-8 text with a symmetric cipher. The cipher transformation, key
 * algorithm and encoded key all come from native methods in the library loaded at class
 * initialization. Both directions build the key through getDecodedKey. encrypt returns the Base64
 * ciphertext paired with its Base64 random IV, and decrypt takes that same pair back as message
 * and params. decodeBase64 is a separate Base64-to-text helper.
 */
package net.galtaro.helpers;

import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {
    private static final String TAG = "CryptoHelper";

    /**
     * params must be the Base64 (NO_WRAP) IV produced by encrypt. Key or IV problems surface from
     * cipher.init as the declared checked exceptions. Any failure inside the try, including bad
     * Base64 or bad padding in message, is logged and rethrown as IllegalArgumentException.
     */
    public static String decrypt(String message, String params) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(getCryptoMethod());

        byte[] binaryData = android.util.Base64.decode(params, android.util.Base64.NO_WRAP);
        String k = getDecodedKey();
        byte[] decodeKey = k.getBytes(StandardCharsets.UTF_8);
        SecretKeySpec secretKeySpec = new SecretKeySpec(decodeKey, getCryptoSecrectAlog());
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(binaryData));
        byte[] b = new byte[message.length()];
        try {
            b = cipher.doFinal(android.util.Base64.decode(message, android.util.Base64.NO_WRAP));
        } catch (Exception e) {
            Log.i(TAG, "Error in Decryption: " + e.getLocalizedMessage());
            throw new IllegalArgumentException("Decryption failed", e);
        }
        String response = new String(b, StandardCharsets.UTF_8);

        return response;

    }

    /**
     * Turns each pair of hex digits into one char, so "4f" gives 4*16+15 = 79; with an odd length
     * the trailing digit is dropped.
     */
    private static String hexDecode(String src) {
        int src_len = src.length();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < src_len - 1; i += 2) {
            int x = ((Character.digit(src.charAt(i), 16)) * 16) + (Character.digit(src.charAt(i + 1), 16));
            sb.append((char) x);
        }
        return sb.toString();
    }

    /**
     * The key is stored as hex of Base64 text: hex-decode, Base64-decode, then read as UTF-8.
     * Callers re-encode this text to UTF-8 bytes for SecretKeySpec, so the key length is that byte
     * count.
     */
    private static String getDecodedKey() {
        String base64keyStreamStr = hexDecode(getCryptoKey());
        byte[] bs = android.util.Base64.decode(base64keyStreamStr, android.util.Base64.NO_WRAP);
        String k = new String(bs, StandardCharsets.UTF_8);
        return k;
    }

    /**
     * Each native getter is implemented in the loaded library. Only getCryptoMethod,
     * getCryptoSecrectAlog and getCryptoKey are used here, for the transformation, the key
     * algorithm and the encoded key.
     */
    public native static String getSignAlgorithm();

    public native static String getCryptoMethod();

    public native static String getCryptoSecrectAlog();

    public native static String getCryptoKey();

    public native static String getReCaptchaKey();

    public native static String getMapsKey();

    public native static String getLorvotoOTA();

    public native static String getLorvotoProjectId();

    static {
        // Runs once on class initialization, before any native method can be called; a missing
        // library makes the first use of the class fail with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    /**
     * Uses DEFAULT flags rather than NO_WRAP; malformed input makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static String decodeBase64(String encryptedBase64) {
        return new String(android.util.Base64.decode(encryptedBase64, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static Pair encrypt(String data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(getCryptoMethod());

        // A fresh 16-byte random IV on each call makes repeated encryptions of the same text
        // differ, which is why the IV is returned alongside the ciphertext.
        byte[] ivBytes = new byte[16];
        new SecureRandom().nextBytes(ivBytes);
        String k = getDecodedKey();
        byte[] decodeKey = k.getBytes(StandardCharsets.UTF_8);
        SecretKeySpec secretKeySpec = new SecretKeySpec(decodeKey, getCryptoSecrectAlog());
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(ivBytes));
        byte[] encryptedDataBytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));

        String encryptedData = android.util.Base64.encodeToString(encryptedDataBytes, android.util.Base64.NO_WRAP);
        String encryptedIV = android.util.Base64.encodeToString(ivBytes, android.util.Base64.NO_WRAP);

        return new Pair(encryptedData, encryptedIV);

    }


}
