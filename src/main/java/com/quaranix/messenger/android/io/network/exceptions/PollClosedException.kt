package com.quaranix.messenger.android.io.network.exceptions

import com.quaranix.messenger.android.io.model.receive.ForbiddenErrorPollWidgetResponse

/**
 * Thrown when a poll widget is already closed.
 */
class PollClosedException : RuntimeException {
  /**
   * No-argument form for when no poll error body is available.
   */
  constructor() : super()
  /**
   * The response and index are accepted but not stored or passed on, so callers cannot read them
   * back from the exception.
   */
  constructor(
    response: ForbiddenErrorPollWidgetResponse?,
    index: Int,
  ) : super()
}
