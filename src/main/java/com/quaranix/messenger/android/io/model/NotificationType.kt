/*
 * Turns raw notification type strings into typed values. The four known strings map to singleton
 * objects. Any other string becomes an UnknownNotificationType that holds the text, and null
 * becomes one that holds an empty string. Matching in fromString is exact string equality, so any
 * difference in case or whitespace falls to the unknown branch. For the singletons, toString gives
 * back the raw string.
 */
package com.quaranix.messenger.android.io.model

import androidx.annotation.Keep

/*
 * Representation of notification types.
 *
 * @property type the notification type raw string
 */
@Keep
sealed class NotificationType(open val type: String) {

    override fun toString(): String {
        return type
    }

    @Keep
    object MemberJoin : NotificationType("MODULE.MESSAGING.NOTIFICATION.MEMBER_JOIN")
    @Keep
    object MemberLeave : NotificationType("MODULE.MESSAGING.NOTIFICATION.MEMBER_LEAVE")
    @Keep
    object MemberDisabled : NotificationType("MODULE.MESSAGING.CHANNELS.MEMBER.DISABLED")
    @Keep
    object NameChange : NotificationType("MODULE.MESSAGING.NOTIFICATION.NAME_CHANGE")
    @Keep
    data class UnknownNotificationType(override val type: String) : NotificationType(type)

    companion object {
        /**
         * Parses a raw notification string into a NotificationType.
         */
        fun fromString(s: String?): NotificationType {
            return when (s) {
                MemberJoin.type -> MemberJoin
                MemberLeave.type -> MemberLeave
                MemberDisabled.type -> MemberDisabled
                NameChange.type -> NameChange
                else -> UnknownNotificationType(s ?: "")
            }
        }
    }
}
