package app.timeline

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The timeline fragment the screen shows, wherever it stands among the nested fragments. */
internal fun timelineOf(activity: FragmentActivity): TimelineFragment? {
    fun find(fragments: List<Fragment>): TimelineFragment? {
        for (f in fragments) {
            if (f is TimelineFragment) return f
            find(f.childFragmentManager.fragments)?.let { return it }
        }
        return null
    }
    return find(activity.supportFragmentManager.fragments)
}
