package feature.timeline.post

import android.app.Activity
import jk.a_2
import mk.b_2

/**
 * Reads the sender name from the activity intent.
 */
object SenderNameProvider : (b_2, a_2) -> String {
    override fun invoke(scope: b_2, params: a_2): String {
        val extra = (scope.c(Activity::class, null, null) as Activity).intent
            .getStringExtra("senderName")
        // A missing extra becomes an empty string, never null.
        return if (extra == null) "" else extra
    }
}
