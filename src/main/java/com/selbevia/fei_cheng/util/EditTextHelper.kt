package com.selbevia.fei_cheng.util

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.selbevia.fei_cheng.R

object EditTextHelper {

    /**
     * Shows a clear icon at the end of the field while it has focus and text; tapping it empties
     * the field.
     */
    fun getEditTextDeleteIconWrapper(editText: EditText) {
        val icon = ContextCompat.getDrawable(editText.context, R.drawable.delete_selector)
        val update = { setEndIcon(editText, if (editText.hasFocus() && editText.length() > 0) icon else null) }
        editText.doAfterTextChanged { update() }
        editText.setOnFocusChangeListener { _, _ -> update() }
        onEndIconTap(editText) { editText.setText("") }
    }

    /**
     * Shows an eye icon (icon, or the system's when null) at the end of a password field; tapping
     * it shows or hides the password.
     */
    fun getEditTextEyeIconWrapper(editText: EditText, icon: Drawable?) {
        setEndIcon(editText, icon ?: ContextCompat.getDrawable(editText.context, android.R.drawable.ic_menu_view))
        onEndIconTap(editText) {
            editText.transformationMethod =
                if (editText.transformationMethod is PasswordTransformationMethod) null else PasswordTransformationMethod.getInstance()
            editText.setSelection(editText.length())
        }
    }

    private fun setEndIcon(editText: EditText, icon: Drawable?) {
        val d = editText.compoundDrawablesRelative
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], icon, d[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onEndIconTap(editText: EditText, action: () -> Unit) = editText.setOnTouchListener { _, e ->
        val tapped = e.action == MotionEvent.ACTION_UP && editText.compoundDrawablesRelative[2] != null &&
            e.x >= editText.width - editText.totalPaddingEnd
        if (tapped) action()
        tapped
    }
}
