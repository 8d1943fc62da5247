/*
 * Shows the soft keyboard for a given EditText when run, for use with View.post; both kinds do the
 * same thing.
 */
package contactselect;

import android.widget.EditText;

import app.createchannel2.CreateChannelContactsFragment;
import app.ui3.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ShowKeyboardTask implements Runnable {
    public final int kind;

    public final EditText editText;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                EditText editText = this.editText;
                // This throws if the field is null, e.g. when findViewById found no view with the
                // search id.
                Intrinsics.checkNotNullExpressionValue(editText, "");
                ViewExtensionsKt.showKeyboard(editText);
                return;
            default:
                EditText editText2 = this.editText;
                Intrinsics.checkNotNullExpressionValue(editText2, "");
                ViewExtensionsKt.showKeyboard(editText2);
                return;
        }
    }

    public ShowKeyboardTask(EditText editText, int i) {
        this.kind = i;
        this.editText = editText;
    }
}
