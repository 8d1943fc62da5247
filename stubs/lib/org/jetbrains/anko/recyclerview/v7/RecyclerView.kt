// Stand-in for Anko's RecyclerView DSL (org.jetbrains.anko.recyclerview.v7); Anko is not served.
// Own code.
@file:Suppress("unused")

package org.jetbrains.anko.recyclerview.v7

import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.ankoView

inline fun ViewManager.recyclerView(init: RecyclerView.() -> Unit): RecyclerView =
    ankoView(::RecyclerView, 0, init)
