/*
 * Keeps an EditText in a digit pattern while the user types. attach adds a watcher whose
 * afterTextChanged re-renders the whole text through applyMask and writes it back when it differs.
 * The static stripMask and applyMask are also used on their own to clean and format values. The
 * updating flag is the only state, and it stops the watcher from reacting to its own rewrite.
 */
package br.com.eldaro.consultafgts.helpers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats a field while typing with a pattern whose '#' marks a digit slot, e.g. "###.####.###-#".
 */
public class MaskWatcher implements TextWatcher {

    private final String pattern;
    private final EditText editText;
    private boolean updating = false;

    private MaskWatcher(String pattern, EditText editText) {
        this.pattern = pattern;
        this.editText = editText;
    }

    public static void attach(String pattern, EditText editText) {
        editText.addTextChangedListener(new MaskWatcher(pattern, editText));
    }

    /**
     * Digits only: "123.4567.890-1" gives "12345678901".
     */
    public static String stripMask(String text) {
        // A null text throws NullPointerException here.
        return text.replaceAll("[^0-9]", "");
    }

    /**
     * Puts the digits of text into the pattern's '#' slots; a separator is written only when a
     * digit follows it: "1234" gives "123.4" for "###.####.###-#". Extra digits are dropped.
     */
    public static String applyMask(String text, String pattern) {
        final String digits = stripMask(text);
        final StringBuilder out = new StringBuilder();
        int next = 0;
        // The loop stops as soon as the digits run out, so "123" stays "123" with no trailing dot.
        // An empty or digit-free text gives an empty result.
        for (int i = 0; i < pattern.length() && next < digits.length(); i++) {
            final char slot = pattern.charAt(i);
            out.append(slot == '#' ? digits.charAt(next++) : slot);
        }
        return out.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Our own setText calls back here; that second pass is skipped.
        if (updating) {
            return;
        }
        final String masked = applyMask(s.toString(), pattern);
        // Rewriting only when the text differs leaves a correctly masked field untouched, cursor
        // included.
        if (!masked.equals(s.toString())) {
            updating = true;
            editText.setText(masked);
            // After the whole content is replaced, the cursor is put at the end of the new text
            // for the next keystroke.
            editText.setSelection(masked.length());
            updating = false;
        }
    }
}
