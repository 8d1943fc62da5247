package app.databinding

/** The binding of the poll widget item (adapter_item_widget_poll), under its view holder's name. */
typealias PollWidgetBinding = WidgetPollBinding
