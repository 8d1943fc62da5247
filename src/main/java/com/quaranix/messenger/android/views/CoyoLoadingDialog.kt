/*
 * Shows a modal spinner dialog that cannot be cancelled and can be tied to a lifecycle owner held
 * through a weak reference. The dialog is built once, at construction. `show` and `dismiss` post
 * to the UI thread and start or clear an endless rotation on the spinner. `ON_DESTROY`, or
 * `ON_STOP` while the host activity is finishing, runs `cleanUp`. After that, `show` and `dismiss`
 * do nothing, because `hostContext` is null.
 */
package com.quaranix.messenger.android.views

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.quaranix.esa.engage.android.R
import org.jetbrains.anko.runOnUiThread
import java.lang.ref.WeakReference

class CoyoLoadingDialog(context: Context, lifecycleOwner: WeakReference<LifecycleOwner>?) : LifecycleObserver {

    private var lifecycleOwnerRef = lifecycleOwner
    private var hostContext: Context? = context
    private var spinnerView: View? = null
    /**
     * `createDialog` also sets `spinnerView`, which works because `spinnerView` is declared above;
     * if it came after this line, its null initializer would overwrite the spinner.
     */
    private var dialog: AlertDialog? = createDialog(context)

    init {
        // If the reference is null or already cleared, no observer is registered and cleanup must
        // come from explicit calls.
        lifecycleOwnerRef?.get()?.lifecycle?.addObserver(this)
    }

    fun dismiss() {
        hostContext?.also { context ->
            context.runOnUiThread {
                dialog?.dismiss()
                spinnerView?.clearAnimation()
            }
        }
    }

    /** Same as [dismiss] (the name the settings screen's Java observer calls). */
    fun hide() = dismiss()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cleanUp() {
        dialog?.dismiss()
        dialog = null
        lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(this)
        lifecycleOwnerRef = null
        spinnerView = null
        hostContext = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun disable() {
        // `ON_STOP` also fires when the activity only goes to the background; cleanup happens here
        // only when the activity is finishing.
        if (hostContext is Activity && (hostContext as Activity).isFinishing) {
            cleanUp()
        }
    }

    private fun createDialog(context: Context): AlertDialog {
        val progressBar = ProgressBar(context).apply { isIndeterminate = true }
        // `mutate` keeps the white tint on this copy instead of on the drawable state shared with
        // other users of the resource.
        val spinnerDrawable = ContextCompat.getDrawable(context, R.drawable.spinner)?.apply {
            mutate()
            setTint(Color.WHITE)
        }
        progressBar.indeterminateDrawable = spinnerDrawable
        spinnerView = progressBar

        // Not cancelable, so back presses and outside taps leave it open; only `dismiss` or
        // `cleanUp` closes it.
        return AlertDialog.Builder(context, R.style.CoyoDialog)
            .setCancelable(false)
            .setOnCancelListener(null)
            .setView(progressBar).create()
    }

    fun show() {
        hostContext?.also { context ->
            context.runOnUiThread {
                dialog?.show()
                spinnerView?.let { view ->
                    val anim = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                        duration = 1000
                        repeatCount = Animation.INFINITE
                    }
                    view.startAnimation(anim)
                }
            }
        }
    }
}
