package sqlhelpers;

/**
 * Builds the schema check's failure message ("table(Entity).\n Expected:\n" + expected +
 * "\n Found:\n" + found).
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String format(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
