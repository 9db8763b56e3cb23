package reliance.jiobeatplannerx.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import reliance.jiobeatplannerx.control.AppConfig;

/**
 * AES/CBC/PKCS5Padding cipher for request and response bodies and stored preference values. Key
 * and IV are the app settings AppConfig.AES_KEY and AppConfig.AES_IV; cipher text travels as
 * Base64 text.
 */
public class AesCipherUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final String CHARSET = "UTF-8";

    /**
     * Shared instance, the same object getInstance returns.
     */
    public static final AesCipherUtil encryptionUtil = new AesCipherUtil();

    private final SecretKeySpec keySpec;
    private final IvParameterSpec ivSpec;

    private AesCipherUtil() {
        try {
            keySpec = new SecretKeySpec(AppConfig.AES_KEY.getBytes(CHARSET), "AES");
            ivSpec = new IvParameterSpec(AppConfig.AES_IV.getBytes(CHARSET));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static AesCipherUtil getInstance() {
        return encryptionUtil;
    }

    /**
     * Encrypts the UTF-8 bytes of the text; a null text gives null.
     *
     * @return Base64 text of the cipher bytes
     */
    public String encrypt(String plainText) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        if (plainText == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        byte[] encrypted = cipher.doFinal(plainText.getBytes(CHARSET));
        return Base64.getEncoder().encodeToString(encrypted);
    }

    /**
     * Decrypts Base64 text made by encrypt; a null text gives null and an empty text (an unset
     * stored value) gives an empty text. Text that is not Base64 is
     * reported as IllegalBlockSizeException, a wrong key or tampered text as BadPaddingException.
     */
    public String decrypt(String cipherText) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        if (cipherText == null) {
            return null;
        }
        if (cipherText.isEmpty()) {
            return "";
        }
        byte[] encrypted;
        try {
            encrypted = Base64.getDecoder().decode(cipherText.trim());
        } catch (IllegalArgumentException e) {
            throw new IllegalBlockSizeException("not Base64 text");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        return new String(cipher.doFinal(encrypted), CHARSET);
    }
}
