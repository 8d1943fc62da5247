package app.ui.observers

import androidx.recyclerview.widget.ListAdapter

/**
 * A list screen whose adapter takes each new list whole; kind 0 of [CallbackObserver] hands it the
 * observed list. Nothing in the tree builds that kind yet.
 */
interface ChannelListNavigator {
    val adapter: ListAdapter<Any?, *>
}
