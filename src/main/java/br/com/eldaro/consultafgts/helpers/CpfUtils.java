/*
 * Checks, strips and applies the NIS/CPF mask by delegating to MaskWatcher, so the typing field
 * and these helpers always agree on the format.
 */
package br.com.eldaro.consultafgts.helpers;

/**
 * NIS/CPF text as the screens show it (###.####.###-#) and as it is stored (digits only).
 */
public class CpfUtils {

    public static final String CPF_MASK = "###.####.###-#";

    /**
     * True when the text holds 11 digits once the mask is gone.
     */
    public static boolean hasCpfLength(String cpf) {
        // CPF_MASK has 11 '#' slots (3+4+3+1), so "123.4567.890-1" passes; a null argument throws
        // from stripMask.
        return stripMask(cpf).length() == 11;
    }

    public static String stripMask(String cpf) {
        return MaskWatcher.stripMask(cpf);
    }

    public static String formatCpf(String cpf) {
        return MaskWatcher.applyMask(cpf, CPF_MASK);
    }
}
