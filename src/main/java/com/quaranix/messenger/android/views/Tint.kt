package com.quaranix.messenger.android.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageButton
import app.ui3.tintDrawable as tint
import app.ui3.tintImageButton as tint

/** Tints the drawable with the colour resource colorId. */
fun tintDrawable(drawable: Drawable, colorId: Int, context: Context) = drawable.tint(colorId, context)

/** Tints the button's image with the colour resource colorId. */
fun tintImageButton(button: ImageButton, colorId: Int, context: Context) = button.tint(colorId, context)
