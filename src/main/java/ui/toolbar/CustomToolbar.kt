/*
 * Declares an open Toolbar built from a context alone, with no XML attributes.
 */
package ui.toolbar

import android.content.Context

import androidx.appcompat.widget.Toolbar

open class CustomToolbar(ctx: Context) : Toolbar(ctx, null)
