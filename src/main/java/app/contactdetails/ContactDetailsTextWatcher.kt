/*
 * Declares every TextWatcher callback abstract, so subclasses must implement all three.
 */
package app.contactdetails

import android.text.TextWatcher

abstract class ContactDetailsTextWatcher : TextWatcher
