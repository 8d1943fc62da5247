package app.channel.ui

import app.database.dao.MessageDaoWrapper
import app.errors2.ErrorStateHandler
import app.repository.ChannelsRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

import kotlinx.coroutines.launch

class ChannelCoroutineScope(
    val channelsRepository: ChannelsRepository,
    val errorHandler: ErrorStateHandler,
    val messagesDaoWrapper: MessageDaoWrapper,
    val dispatcher: CoroutineContext
) : CoroutineScope {
    /**
     * Each read builds a new SupervisorJob, so coroutines launched on this scope share no parent
     * job and cannot be cancelled together through it.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher + SupervisorJob()

    /**
     * Sends the messages still waiting in the database, and each one queued later, while the app
     * runs.
     */
    fun sendPendingMessages() {
        launch { MessageSendingCoroutine(this@ChannelCoroutineScope).startMessageSending() }
    }
}
