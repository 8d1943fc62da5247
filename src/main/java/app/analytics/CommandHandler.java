/*
 * Base for named interpreter commands: subclasses fill supportedOps and implement execute over a
 * command name, an Interpreter and argument values.
 */
package app.analytics;

import a2.Interpreter;
import com.google.android.gms.internal.measurement.d_2;
import com.google.android.gms.internal.measurement.e1_2;
import java.util.ArrayList;
import java.util.List;

public abstract class CommandHandler {
    public final List<d_2> supportedOps = new ArrayList();

    public abstract FilePickerClickListener execute(String str, Interpreter interpreter, List<FilePickerClickListener> list);

    /**
     * Never returns: a name that e1_2.j maps into supportedOps gives
     * UnsupportedOperationException, and any other name gives IllegalArgumentException; callers
     * add throw null after it.
     */
    public final FilePickerClickListener rejectUnsupported(String str) {
        if (this.supportedOps.contains(e1_2.j(str))) {
            String valueOf = String.valueOf(str);
            throw new UnsupportedOperationException(valueOf.length() != 0 ? "Command not implemented: ".concat(valueOf) : new String("Command not implemented: "));
        }
        throw new IllegalArgumentException("Command not supported");
    }
}
