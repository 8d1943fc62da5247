package com.garranor.viewbindingdelegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.garranor.viewbindingdelegate.impl.FragmentViewBindingDelegate

/**
 * The fragment's view binding, bound with [bind] on first read after the view is created and
 * dropped with the view: `val binding by viewBinding(XBinding::bind)`.
 */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, bind)
