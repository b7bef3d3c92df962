/*
 * Gives BaseActivity a helper that resolves drawableRes and applies normal hint styling through
 * TintHelper, then calls disableButtonClear on the EditText class itself, not on the passed field.
 */
package com.obrodor.lifeline.util

import com.obrodor.lifeline.activity.BaseActivity
import com.obrodor.lifeline.custom.EditText
import com.obrodor.lifeline.custom.TextView
import com.obrodor.lifeline.custom.TintHelper

fun BaseActivity.setHintNormal(editText: EditText, textView: TextView, drawableRes: Int) {
    TintHelper.setHintNormal(editText, textView, getDrawable(drawableRes), null)
    EditText.disableButtonClear()
}
