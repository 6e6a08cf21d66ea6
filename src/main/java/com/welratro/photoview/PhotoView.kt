/*
 * Shows every picture whole: FIT_CENTER is set after the superclass constructor has read the
 * layout attributes, so it replaces any scaleType given in XML.
 */
package com.welratro.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The full-screen picture of the image dialog: an ImageView that shows the whole picture,
 * centred and scaled to fit.
 */
class PhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    init {
        scaleType = ScaleType.FIT_CENTER
    }
}
