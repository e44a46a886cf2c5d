package com.tornedex.common.inputFilter;

import android.text.InputFilter;

/**
 * Keeps a text field within maxLength characters: typed or pasted text is cut to what still fits.
 */
public class CustomCoinNameFilter extends InputFilter.LengthFilter {

    public CustomCoinNameFilter(int maxLength) {
        super(maxLength);
    }
}
