/*
 * Filters edits to a numeric text field so the result never starts with a dot, never has a leading
 * zero unless followed by a dot (a lone "0" is allowed), and keeps at most two digits after the
 * dot; a rejected edit returns the replaced text, leaving the field unchanged.
 */
package com.tornedex.common.utils

import android.text.InputFilter
import android.text.Spanned

// 最多保留小数点后两位
class TwoDecimalInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        val destPrefix: CharSequence = dest.subSequence(0, dstart)
        val destSuffix: CharSequence = dest.subSequence(dend, dest.length)
        val newMsg = destPrefix.toString() + source + destSuffix
        val noRange = dest.subSequence(dstart, dend)
        if (newMsg.indexOf(".") == 0) return noRange
        if (newMsg.startsWith("0") && !newMsg.startsWith("0.") && "0" != newMsg) return noRange
        val ponit = newMsg.indexOf(".")
        // Accepts when length < dot index + 4, so "12.34" (dot 2, length 5) passes but "12.345"
        // (length 6) is rejected.
        if (ponit < 0 || ponit + POINT_LENGTH + 2 > newMsg.length) {
            return source
        }
        return noRange
    }

    companion object {
        val POINT_LENGTH = 2
    }
}
