/*
 * Compares two messages by their syncing states and by whether their creation times fall on the
 * same day, using DateUtils.
 */
package app.channel.ui

import app.model.Message
import app.util.DateUtils
import org.joda.time.DateTime

class MessageComparator {

    companion object {
        fun isSameContent(a: Message, b: Message): Boolean {
            return a.syncingState == b.syncingState &&
                    !DateUtils.isSameDay(DateTime(a.created), DateTime(b.created))
        }
    }
}
