/*
 * Layout listener for two expandable button layouts chosen by id. Id 0 fixes the layout's width at
 * its measured width. Id 1 computes the expanded and collapsed heights of
 * ExpandableImageButtonLayout2 once they can be measured.
 */
package app.channel.ui;

import android.view.ViewTreeObserver;

import com.quaranix.messenger.android.feature.channel.ExpandableImageButtonLayout;
import com.quaranix.messenger.android.feature.channel.ExpandableImageButtonLayout2;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final int id;
  public final Object target;

  @Override
  public final void onGlobalLayout() {
    switch (id) {
      case 0:
        ExpandableImageButtonLayout expandableImageButtonLayout = (ExpandableImageButtonLayout) this.target;
        Intrinsics.checkNotNullParameter(expandableImageButtonLayout, "this$0");
        // The layout params are changed in place without a requestLayout call, so the new width
        // applies at the next layout pass.
        expandableImageButtonLayout.getLayoutParams().width = expandableImageButtonLayout.getMeasuredWidth();
        return;
      default:
        ExpandableImageButtonLayout2 expandableImageButtonLayout2 = (ExpandableImageButtonLayout2) this.target;
        Intrinsics.checkNotNullParameter(expandableImageButtonLayout2, "this$0");
        // An expandedHeight of 0 marks the sizes as unset, so they are computed only once. If the
        // measured width is still 0, they stay unset and are computed again on the next layout.
        if (expandableImageButtonLayout2.expandedHeight == 0) {
          expandableImageButtonLayout2.expandedHeight = expandableImageButtonLayout2.getMeasuredWidth();
          // The collapsed height is the width divided by one less than the button count, plus 16.
          // For example, a width of 300 with 4 buttons gives 300 / 3 + 16 = 116. With a single
          // button the divisor is 0 and ArithmeticException is thrown.
          expandableImageButtonLayout2.collapsedHeight = (expandableImageButtonLayout2.getMeasuredWidth() / (expandableImageButtonLayout2.buttons.size() - 1)) + 16;
        }
    }
  }

  public GlobalLayoutListener(ExpandableImageButtonLayout2 expandableImageButtonLayout2) {
    this.id = 1;
    this.target = expandableImageButtonLayout2;
  }

  public GlobalLayoutListener(ExpandableImageButtonLayout expandableImageButtonLayout) {
    this.id = 0;
    this.target = expandableImageButtonLayout;
  }
}
