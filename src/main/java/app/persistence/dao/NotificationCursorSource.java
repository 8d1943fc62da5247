package app.persistence.dao;

/** Hands NotificationListQuery the DAO whose converters read the notification JSON columns. */
public final class NotificationCursorSource {
    public final NotificationDaoImpl outer;

    public NotificationCursorSource(NotificationDaoImpl outer) {
        this.outer = outer;
    }
}
