package util

import androidx.lifecycle.LiveData

/** The members the list holds now: read again each time the list's state changes. */
fun <T> LiveData<T>.observeMembers(): T? = value
