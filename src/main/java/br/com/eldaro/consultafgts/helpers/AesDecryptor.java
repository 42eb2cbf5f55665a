/*
 * Offers a static decrypt that takes a key, an init vector and encrypted text and keeps no state;
 * callers must handle its null result.
 */
package br.com.eldaro.consultafgts.helpers;

/**
 * Stands where CryptoConfig's encoded strings would be decoded. The code's hidden strings stay
 * hidden: this decodes nothing and always returns null.
 */
public class AesDecryptor {

    public static String decrypt(String key, String initVector, String encrypted) {
        return null;
    }
}
