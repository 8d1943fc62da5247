/*
 * Pins how the app's Moshi instance maps several wire models. It checks that each listed class
 * gets a code-generated adapter, how absent, null and unknown fields read, which missing fields
 * fail, how unknown enum values behave, and how requests are written. The Moshi comes straight
 * from MoshiDefinition called on a bare Koin root scope, so no app start is needed. assertFails
 * turns either of the two exceptions a bad parse raises into a pass.
 */
package com.quaranix.messenger.android.io.model

import app.di.MoshiDefinition
import com.quaranix.messenger.android.io.adapter.SocketEventAdapter
import com.quaranix.messenger.android.io.model.receive.MaintenanceResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.PollVotesCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.WebSocketBaseResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketChannelStatusUpdatedContentResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import com.quaranix.messenger.android.io.model.send.ReportItemRequest
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder

/**
 * The rules the jobs rest on when the app's Moshi instance (the one MoshiDefinition builds) reads
 * what the server sends and writes what the app sends: each model is handled by its own adapter.
 */
class JsonModelsTest {

    /**
     * The opt-in is required because scopeRegistry is internal Koin API; the cast expects the
     * definition to return a Moshi.
     */
    @OptIn(KoinInternalApi::class)
    private val moshi = MoshiDefinition.instance(Koin().scopeRegistry.rootScope, ParametersHolder()) as Moshi

    @Test
    fun eachModelIsReadByItsOwnAdapter() {
        val adapters = listOf(
            PermissionsResponse::class.java, MaintenanceResponse::class.java, PollVotesCountResponse::class.java,
            WebSocketChannelStatusUpdatedContentResponse::class.java, Attachment::class.java,
            WebSocketResponse.CommentWebSocketResponse.Deleted::class.java
        ).map { moshi.adapter<Any>(it).toString() }
        // A codegen adapter's toString reads GeneratedJsonAdapter(ClassName). A class served by a
        // reflective or other adapter fails here, with that adapter's description as the message.
        adapters.forEach { assertTrue(it, it.contains("GeneratedJsonAdapter(")) }
    }

    @Test
    fun absentAndNullOptionalFieldsReadAsNull() {
        // One field is true, like is explicitly null, manage is absent and unknownFlag is not in
        // the model; all of this must parse without error.
        val permissions = moshi.adapter(PermissionsResponse::class.java)
            .fromJson("""{"edit":true,"like":null,"unknownFlag":1}""")!!
        assertEquals(true, permissions.edit)
        assertNull(permissions.like)
        assertNull(permissions.manage)

        // message is absent from the input and must come back null rather than fail the parse.
        val maintenance = moshi.adapter(MaintenanceResponse::class.java).fromJson("""{"active":false}""")!!
        assertFalse(maintenance.active)
        assertNull(maintenance.message)

        val deleted = moshi.adapter(WebSocketResponse.CommentWebSocketResponse.Deleted::class.java)
            .fromJson("""{"content":"c1"}""")!!
        assertEquals("c1", deleted.content)
    }

    @Test
    fun aMissingOrNullRequiredFieldFails() {
        val status = moshi.adapter(WebSocketChannelStatusUpdatedContentResponse::class.java)
        // With channelId present the parse works. The second and third inputs both lack a non-null
        // channelId and must throw.
        assertEquals(3, status.fromJson("""{"channelId":"ch","unreadCount":3}""")!!.unreadCount)
        assertFails { status.fromJson("""{"unreadCount":3}""") }
        assertFails { status.fromJson("""{"channelId":null}""") }

        // The adapter is built from a parameterized List type, so the per-element rule holds
        // inside arrays too: one element without optionId fails the whole list.
        val votes = moshi.adapter<List<PollVotesCountResponse>>(
            Types.newParameterizedType(List::class.java, PollVotesCountResponse::class.java)
        )
        assertEquals(listOf(PollVotesCountResponse("o1", 2)), votes.fromJson("""[{"optionId":"o1","count":2}]"""))
        assertFails { votes.fromJson("""[{"count":2}]""") }
    }

    @Test
    fun unknownEnumValues() {
        // An unknown target type fails the parse; an unknown socket event reads as null.
        val report = moshi.adapter(ReportItemRequest::class.java)
        assertFails { report.fromJson("""{"targetId":"t","targetType":"nope","message":"m","anonymous":false}""") }
        // SocketEventAdapter is called directly on a bare string rather than through Moshi.
        assertNull(SocketEventAdapter().fromJson("somethingNew"))
        assertEquals(WebSocketBaseResponse.SocketEvent.MESSAGE_CREATED, SocketEventAdapter().fromJson("messageCreated"))
    }

    @Test
    fun requestsAreWrittenByTheirAdapters() {
        // TIMELINE_ITEM must be written as its hyphenated wire name, not as the Kotlin constant's
        // name.
        val json = moshi.adapter(ReportItemRequest::class.java)
            .toJson(ReportItemRequest("t1", TargetTypeEnum.TIMELINE_ITEM, "spam", true))
        assertTrue(json, json.contains(""""targetType":"timeline-item""""))
        assertTrue(json, json.contains(""""targetId":"t1""""))

        val attachment = Attachment(id = "a1", channelId = "c1", name = "f.png")
        // The round trip through toJson and fromJson must give back an equal Attachment, so no
        // field may be dropped or renamed on only one side.
        val back = moshi.adapter(Attachment::class.java).fromJson(moshi.adapter(Attachment::class.java).toJson(attachment))
        assertEquals(attachment, back)
        // length is absent from the input and reads as 0.
        assertEquals(0L, moshi.adapter(Attachment::class.java).fromJson("""{"id":"a","channelId":"c"}""")!!.length)
    }

    /**
     * Passes only when the block throws JsonDataException or IllegalArgumentException. Any other
     * exception propagates and errors the test, and a block that returns normally fails it.
     */
    private fun assertFails(block: () -> Unit) {
        val failed = try {
            block(); false
        } catch (e: JsonDataException) {
            true
        } catch (e: IllegalArgumentException) {
            true
        }
        assertTrue("expected the parse to fail", failed)
    }
}
