package util;

/**
 * String joining helper of the binder mapper's error messages.
 */
public final class ChannelListNavigator {

    private ChannelListNavigator() {
    }

    /** Returns prefix followed by the string form of value. */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
