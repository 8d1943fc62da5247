// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which is not served: asks for runtime
// permissions through a headless fragment and emits whether all of them were granted.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxPermissions(private val fragment: Fragment) {

    /** Emits true once when every permission is granted, false when any is denied. */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        val context = fragment.requireContext()
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            Observable.just(true)
        } else {
            val manager = fragment.childFragmentManager
            val requester = (manager.findFragmentByTag(TAG) as? PermissionsFragment)
                ?: PermissionsFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
            requester.request(missing.toTypedArray())
        }
    }

    class PermissionsFragment : Fragment() {
        private val results = PublishSubject.create<Boolean>()

        fun request(permissions: Array<String>): Observable<Boolean> {
            @Suppress("DEPRECATION")
            requestPermissions(permissions, REQUEST_CODE)
            return results.take(1)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            results.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}
