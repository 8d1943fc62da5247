package app.session

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.chat.storage.SessionPreferences
import com.quaranix.messenger.android.io.network.FileTransferService
import com.quaranix.messenger.android.io.network.WebSocketService

/**
 * Starts and stops the session's services: binds the websocket service while a user is signed
 * in and hands out the bound instance.
 */
class AuthSessionManager(
    private val context: Context,
    private val preferences: SessionPreferences
) : ServiceConnection {

    /** The bound websocket service, null while it is not bound. */
    var webSocketService: WebSocketService? = null
        private set

    private var bound = false

    fun bindWebSocketService() {
        if (bound || !preferences.isLoggedIn) return
        bound = context.bindService(Intent(context, WebSocketService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    fun unbindWebSocketService() {
        if (!bound) return
        bound = false
        webSocketService = null
        context.unbindService(this)
    }

    /** Ends the session's services, as on logout. */
    fun stopServices() {
        unbindWebSocketService()
        context.stopService(Intent(context, FileTransferService::class.java))
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        webSocketService = (binder as? WebSocketService.ServiceBinder)?.service
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        webSocketService = null
    }
}
