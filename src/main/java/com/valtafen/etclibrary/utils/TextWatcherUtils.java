package com.valtafen.etclibrary.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Reformats a mobile-number field as the user types, in groups of 3-4-4 digits split by spaces
 * ("138 0013 8000"). Readers strip the spaces again.
 */
public class TextWatcherUtils {
    private static TextWatcherUtils instance;

    private TextWatcherUtils() {
    }

    public static synchronized TextWatcherUtils getInstance() {
        if (instance == null) {
            instance = new TextWatcherUtils();
        }
        return instance;
    }

    /**
     * Called from the field's afterTextChanged with the start, before and count values of the
     * preceding onTextChanged. type 0 is the mobile-number format. The watcher is taken off the
     * field while the text is replaced, so the rewrite does not call it again.
     */
    public void MobilePhoneNumberWatcher(Editable s, int start, int before, int count, int type, EditText editText, TextWatcher watcher) {
        String text = s.toString();
        int cursor = Math.min(start + count, text.length());
        StringBuilder digits = new StringBuilder();
        int digitsBeforeCursor = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
                if (i < cursor) {
                    digitsBeforeCursor++;
                }
            }
        }
        // Deleting one of the separating spaces removes no digit, so the digit before it goes.
        if (before == 1 && count == 0 && digitsBeforeCursor > 0
                && format(digits.toString()).length() == text.length() + 1) {
            digits.deleteCharAt(digitsBeforeCursor - 1);
            digitsBeforeCursor--;
        }
        String formatted = format(digits.toString());
        if (formatted.equals(text)) {
            return;
        }
        int selection = digitsBeforeCursor + (digitsBeforeCursor > 3 ? 1 : 0) + (digitsBeforeCursor > 7 ? 1 : 0);
        editText.removeTextChangedListener(watcher);
        editText.setText(formatted);
        editText.setSelection(Math.min(selection, formatted.length()));
        editText.addTextChangedListener(watcher);
    }

    private static String format(String digits) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }
}
