package app.ui3;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

/**
 * The long and short date formats of ViewExtensions, as the date picker listeners read and write
 * the date field with them.
 */
final class DateFormats {
    static final Format longDateFormat = new Format(ViewExtensionsKt.getLongDateFormat());
    static final Format shortDateFormat = new Format(ViewExtensionsKt.getShortDateFormat());

    private DateFormats() {
    }

    static final class Format {
        private final DateTimeFormatter formatter;

        Format(DateTimeFormatter formatter) {
            this.formatter = formatter;
        }

        /** The date in [text]; throws IllegalArgumentException when it does not match. */
        DateTime parse(String text) {
            return formatter.parseDateTime(text);
        }

        String format(long millis) {
            return formatter.print(millis);
        }
    }
}
