package com.valtafen.etclibrary.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Small shared helpers for input fields and lists.
 */
public class AppSdkEtcCustomUtils {
    /** Punctuation that may stay in names and addresses besides letters, digits and spaces. */
    private static final String ALLOWED_MARKS = "·-#()（）";

    private AppSdkEtcCustomUtils() {
    }

    /**
     * Sets the hint in its own text size (sp), independent of the size of typed text.
     */
    public static void setEditTextHintSize(EditText editText, String hint, int sizeSp) {
        SpannableString spannableString = new SpannableString(hint);
        spannableString.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(spannableString));
    }

    /**
     * Drops typed or pasted symbols (punctuation, emoji) other than a few marks used in names
     * and addresses. Filters already on the field, such as a maximum length, stay.
     */
    public static void editSpecialCharacterFiltering(EditText editText, Context context) {
        addFilter(editText, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isLetterOrDigit(c) || Character.isWhitespace(c) || ALLOWED_MARKS.indexOf(c) >= 0) {
                        kept.append(c);
                    }
                }
                return kept.length() == end - start ? null : kept.toString();
            }
        });
    }

    /**
     * Drops typed or pasted Chinese characters, for fields such as registration numbers.
     */
    public static void editChineseCharacterFiltering(EditText editText, Context context) {
        addFilter(editText, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
                        kept.append(c);
                    }
                }
                return kept.length() == end - start ? null : kept.toString();
            }
        });
    }

    /**
     * True when the list cannot scroll further down.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
