/*
 * Text span that applies the regular_it font resource; construction throws if getFont returns
 * null.
 */
package app.typeface

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.quaranix.esa.engage.android.R
import io.noties.markwon.core.spans.CustomTypefaceSpan

class ItalicTypefaceSpan(context: Context) :
    CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.regular_it)!!)
