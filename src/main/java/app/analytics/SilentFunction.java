/*
 * Function named silent whose invoke ignores the interpreter and arguments and returns the
 * function object itself.
 */
package app.analytics;

import a2.Interpreter;
import java.util.List;

public final class SilentFunction extends DurationFormatter {
    public SilentFunction() {
        super("silent");
    }

    @Override
    public final FilePickerClickListener invoke(Interpreter interpreter, List<FilePickerClickListener> list) {
        return this;
    }
}
