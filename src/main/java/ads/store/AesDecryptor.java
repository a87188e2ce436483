/*
 * Decrypts hex-encoded AES ciphertext in CBC mode with a key and IV given as strings, turned into
 * bytes with the platform default charset. One Cipher is built here and re-initialised on each
 * decrypt call, so every call starts from the same IV.
 */
package ads.store;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    private IvParameterSpec iv;
    private SecretKeySpec key;
    private Cipher cipher;

    public AesDecryptor(String iv, String key) {
        this.iv = new IvParameterSpec(iv.getBytes());
        this.key = new SecretKeySpec(key.getBytes(), "AES");
        try {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads two hex digits per byte, e.g. "0aff" gives {10, -1}. An odd last digit is dropped, and
     * input shorter than two characters gives null.
     */
    public static byte[] hexToBytes(String hexString) {
        if (null == hexString)
            return null;
        if (2 > hexString.length())
            return null;
        byte[] rawByte = new byte[(hexString.length() / 2)];
        for (int index = 0; index < rawByte.length; ++index)
            rawByte[index] = (byte)Integer.parseInt(hexString.substring(index * 2, index * 2 + 2), 16);
        return rawByte;
    }

    /**
     * With NoPadding the hex must decode to whole 16-byte blocks, and any padding stays in the
     * output. Failures are rethrown with a "[decrypt]" prefix.
     */
    public byte[] decrypt(String code) throws Exception {
        if (code == null || code.length() == 0) {
            throw new Exception("Empty string");
        }


        try {
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] decodedBytes = hexToBytes(code);
            final byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return decryptedBytes;
        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }
}
