package com.cyvonor.radiopro

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/** Draws its text in the given typeface, keeping the bold and italic the text already has. */
class CustomTypefaceSpan(family: String, private val newType: Typeface?) : TypefaceSpan(family) {
    override fun updateDrawState(ds: TextPaint) = applyCustomTypeFace(ds)

    override fun updateMeasureState(paint: TextPaint) = applyCustomTypeFace(paint)

    private fun applyCustomTypeFace(paint: Paint) {
        val oldStyle = paint.typeface?.style ?: 0
        val fake = oldStyle and (newType?.style ?: 0).inv()
        if (fake and Typeface.BOLD != 0) paint.isFakeBoldText = true
        if (fake and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
        paint.typeface = newType
    }
}
