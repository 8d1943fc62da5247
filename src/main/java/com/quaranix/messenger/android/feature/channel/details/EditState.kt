/*
 * Three states for editing: updating, editing, or none.
 */
package com.quaranix.messenger.android.feature.channel.details

enum class EditState {
    UPDATING,
    EDITING,
    NONE
}
