package com.quaranix.messenger.android.feature.channel

import android.Manifest
import android.media.MediaRecorder
import app.channel.ui.MessagesActivityBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaRecorder
import start.Driver
import start.HostRunner
import stubs.server.Backend
import java.io.File

/** A voice message recorded in a chat from the program's start goes up to the server and is sent as a message. */
@RunWith(HostRunner::class)
class VoiceMessageJobTest {

    @Test
    fun aRecordedVoiceMessageIsSent() {
        val driver = Driver().launch()
        driver.signIn("anna", "secret1")
        driver.openChat("Ben Dahl")
        val chat = driver.current as MessagesActivityBase
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)

        // The record button stands where the send button is while the input is empty.
        driver.type("messageInputView", "a")
        driver.type("messageInputView", "")
        // The chat box updates its buttons 50 ms after the text changes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        driver.settle(500)
        assertTrue(driver.screen(), driver.tap("startRecordingButton"))
        driver.settle(500)
        val recorder = shadowOf(chat.mediaRecorder)
        assertEquals(driver.screen(), ShadowMediaRecorder.STATE_RECORDING, recorder.state)
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.audioSource)
        // The recording lands in the recorder's output file (Driver stands in for the microphone).
        val recording = File(recorder.outputPath)

        assertTrue(driver.screen(), driver.tap("sendRecordingButton"))
        driver.settle(3000)
        // The recording goes up to the server as the file of a message to be.
        fun upload() = synchronized(Backend.store) { Backend.store.transfers.uploads.values.lastOrNull { it.name == recording.name } }
        driver.until(20) { upload() != null }
        val uploaded = upload()
        assertNotNull(recording.name, uploaded)
        assertEquals(recording.length(), uploaded!!.bytes.size.toLong())

        // The recording waits above the chat box; the send button sends it as a message of its own.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        driver.settle(500)
        assertTrue(driver.screen(), "#sendButton" in driver.screen() && driver.tap("sendButton"))
        fun sent() = synchronized(Backend.store) { Backend.store.transfers.attachments.lastOrNull { it.name == recording.name } }
        driver.until(35) { sent() != null }
        assertNotNull(driver.screen(), sent())
        assertEquals("c-anna-ben", sent()!!.channelId)
        assertEquals(4096, Backend.store.files.getValue(sent()!!.id).size)
        // The sent recording shows in the chat as a voice message with its play button.
        assertTrue(driver.screen(), driver.until(20) { "#playButton" in driver.screen() })

        // Playing it shows the pause button while it plays.
        assertTrue(driver.screen(), driver.tap("playButton"))
        assertTrue(driver.screen(), driver.until(5) { "#pauseButton" in driver.screen() && "#playButton" !in driver.screen() })
        // A second of playing (Driver's player plays 3 seconds) moves the seek bar and counts down the time left.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        driver.settle(500)
        val played = Regex("#audioProgress \\((\\d+) of 3000\\)").find(driver.screen())?.groupValues?.get(1)?.toInt() ?: 0
        assertTrue(driver.screen(), played in 1000 until 2000 && "\"00:01\"" in driver.screen())
        // A long press on it opens the message's options sheet, which offers to delete her own message.
        assertTrue(driver.screen(), driver.longPress("messageData") && driver.until { driver.dialog() != null })
        assertTrue(driver.screen(), "\"Shared delete\"" in driver.screen() && "confirmation subtitle" !in driver.screen())
        // Deleted, the row shows the deleted placeholder instead of the player.
        assertTrue(driver.screen(), driver.tapInDialog("Shared delete"))
        assertTrue(driver.screen(), driver.until { "confirmation subtitle" in driver.screen() } && driver.tapInDialog("button1"))
        assertTrue(driver.screen(), driver.until { "Messaging outgoing deleted message" in driver.screen() && "#audioProgress" !in driver.screen() })
    }
}
