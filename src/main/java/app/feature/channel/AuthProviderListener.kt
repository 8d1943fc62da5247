/*
 * Callback interface that hands a chosen AuthProvider to its listener.
 */
package app.feature.channel

import com.quaranix.messenger.android.io.model.receive.AuthProvider

interface AuthProviderListener {
    fun onAuthProviderSelected(authProvider: AuthProvider)
}
