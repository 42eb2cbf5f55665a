/*
 * Holds one decryption key for the whole process and uses it to decrypt three fixed ciphertexts
 * through AesDecryptor. getInstance(String) must be called first, because it creates the single
 * instance with the given key. Every later call returns that same instance whatever key it passes.
 * The no-argument getInstance() returns null until the instance exists.
 */
package br.com.eldaro.consultafgts.repository.statement.remote;

import br.com.eldaro.consultafgts.helpers.AesDecryptor;

public class CryptoConfig {

    /**
     * Created at most once, through the double-checked block in getInstance(String).
     */
    private static CryptoConfig instance;
    private String key;

    private CryptoConfig(String key) {
        this.key = key;
    }

    /**
     * Returns null if getInstance(String) has not run yet, and calling a decrypt method on that
     * result would throw.
     */
    public static CryptoConfig getInstance() {
        return instance;
    }

    /**
     * Once an instance exists, the key argument is ignored.
     */
    public static CryptoConfig getInstance(String key) {
        if (CryptoConfig.instance == null) {
            synchronized (CryptoConfig.class) {
                if (CryptoConfig.instance == null) {
                    CryptoConfig.instance = new CryptoConfig(key);
                }
            }
        }
        return CryptoConfig.instance;
    }

    public String decryptFirst() {
        return decrypt("e3+CkxXkV3gvsyBAB1wkw92jHntGj3Y3t75MRSB+9z7VbxD7oqrTh4RB299AN+ipUygiECQk6/BSf2aycqLDwPFHe1qAWmsV3yrpO889DSs=");
    }

    // Decrypts with the key given to the first getInstance(String) call
    protected String decrypt(String value) {
        return AesDecryptor.decrypt(this.key, "RandomInitVector", value);
    }

    public String decryptSecond() {
        return decrypt("m02hJ6M2ndaeTczSiTDHhVoQrsryUrepl6XXDu9TyunzVMEDWxpPOKHf+7rZYMbjm+8Yn000l0wLbQHirZ5rfA==");
    }

    public String decryptThird() {
        return decrypt("CiTZ0lm6TOvOnjyJXCUS7/oIbLNSvhAfGXy5iCfYxTpCXaLMGHJpWwJ1BYy12QYJSh73nm8Bfz9qacSeyCeQldiJKpOoNZI++hKs2CoAE7nDvn5TUK/eUErigsNyR9rnaqjjeRAQlXkjgVHFtAjjpl4Dr6X22/4/n37QyOPraZsWlpIoSSaPrQZtL19KUDC0kbAQNpoywjnrED2TwRfVhRrnfKGZDoMraCQu41RnP7P5YHw/kFmdyk1Qrga7quKlyMhtrr8nCtpI1lgLGAkMxvFjfpjXCwTYK9EVi1IFLJfAFCWGAAnInss3hI44Gpr6GG7TpyH5NlDfBiJxjjTVW8U3e0VDbpasOW+1T/6XwCSpYrSe6wD8Aoe8ZJTON0bJusykA5nCEVdwXpLbWNc/MyBY3sCmzZSYsIhkrQal+LedikXkiKewTirrm0j0yiphY0zL9zdptea9uWaQneQBmvQVerGOPd8pEI4EhwqQFu8=");
    }
}
