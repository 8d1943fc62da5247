package com.quaranix.messenger.android.feature.contactdetails

/**
 * Field kinds in the contact form. CHECKBOX fields get their pending values written back into the
 * form.
 */
enum class ContactFieldType {
    CHECKBOX,
    TEXT,
    TEXTAREA,
    DATE,
    BIRTHDAY,
    OPTIONS,
    LINK,
    EMAIL,
    PHONE,
    // the kinds the profile tab shows and edits
    PLAIN,
    URL,
    BOOLEAN,
    ADDRESS,
    PICKLIST
}
