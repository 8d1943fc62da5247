/*
 * Returns wall-clock milliseconds since the epoch, read from a new Date.
 */
package app.timeline;

import java.util.Date;

public final class TimeUtils {

    public static long currentTimeMillis() {
        return new Date().getTime();
    }
}
