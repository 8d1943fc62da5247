/*
 * A click listener that runs a stored no-argument Kotlin function when its view is clicked. The
 * constructor's type value picks one of five branches, 0 to 3 plus a default. Every branch checks
 * the handler for null and then invokes it; the branches differ only in the name given to that
 * null check and in a flags constant read from ExpandableImageButtonLayout or ChatBoxView.
 */
package app.clicks;

import android.view.View;

import com.quaranix.messenger.android.feature.channel.ExpandableImageButtonLayout;

import app.ui3.ChatBoxView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class InvokeClickListener implements android.view.View.OnClickListener {
   /**
    * Chosen once at construction; it only selects the branch, never changes what is invoked.
    */
   public final int type;
   public final Function0 handler;

   public InvokeClickListener(Function0 handler, int type) {
      this.type = type;
      this.handler = handler;
   }

   @Override
   public final void onClick(View v) {
      switch (this.type) {
         case 0: {
            Function0 handler = this.handler;
            // Throws, naming the captured parameter, if the handler is null; otherwise the handler
            // runs.
            Intrinsics.checkNotNullParameter(handler, "$onActionClick");
            handler.invoke();
            return;
         }
         case 1: {
            Function0 handler = this.handler;
            int flags = ExpandableImageButtonLayout.NO_FLAGS;
            Intrinsics.checkNotNullParameter(handler, "$chooseFromFilesClickHandler");
            handler.invoke();
            return;
         }
         case 2: {
            Function0 handler = this.handler;
            int flags = ExpandableImageButtonLayout.NO_FLAGS;
            Intrinsics.checkNotNullParameter(handler, "$takePictureHandler");
            handler.invoke();
            return;
         }
         case 3: {
            Function0 handler = this.handler;
            int flags = ExpandableImageButtonLayout.NO_FLAGS;
            Intrinsics.checkNotNullParameter(handler, "$chooseFromGalleryClickHandler");
            handler.invoke();
            return;
         }
         // Any type outside 0 to 3, negatives included, lands here and still invokes the handler.
         default: {
            Function0 handler = this.handler;
            int flags = ChatBoxView.NO_FLAGS;
            Intrinsics.checkNotNullParameter(handler, "$startRecordingClickHandler");
            handler.invoke();
         }
      }
   }
}
