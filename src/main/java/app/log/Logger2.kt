/*
 * Passes only messages at or above the mutable minimum level to the subclass's write, and debug
 * and info are shortcuts into log.
 */
package app.log

public abstract class Logger2(public var level: LogLevel)
{
    public fun debug(msg: String)
    {
        log(LogLevel.DEBUG, msg)
    }

    public fun log(lvl: LogLevel, msg: String)
    {
        // For example, level INFO drops DEBUG but writes INFO and ERROR.
        if (level <= lvl)
        {
            write(lvl, msg)
        }
    }

    public fun isEnabled(lvl: LogLevel): Boolean = level <= lvl

    public fun info(msg: String)
    {
        log(LogLevel.INFO, msg)
    }

    protected abstract fun write(lvl: LogLevel, msg: String)
}
