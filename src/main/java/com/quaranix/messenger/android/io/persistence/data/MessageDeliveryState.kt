/*
 * Lists the delivery states a message can be in: sending, not delivered, or delivered.
 */
package com.quaranix.messenger.android.io.persistence.data

enum class MessageDeliveryState {
  SENDING,
  NOT_DELIVERED,
  DELIVERED
}
