/*
 * Provides the header view that the sticky decoration draws, filled by inflating its layout into
 * itself.
 */
package app.sharereceiver

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quaranix.esa.engage.android.R

class SectionHeaderView(context: Context) : FrameLayout(context) {
  init {
    // With attachToRoot true, the inflated layout's views become children of this FrameLayout.
    LayoutInflater.from(context).inflate(R.layout.view_section_header_decoration, this, true)
  }
}
