package app.events

import java.util.concurrent.atomic.AtomicBoolean

/**
 * One-at-a-time gate (R8 merged several small classes into this one; the kind tells them apart,
 * target is what a kind acts on). While held, further tryAcquire/tryTrigger calls fail until
 * release.
 */
open class EventTrigger(@JvmField val kind: Int, @JvmField val target: Any?) {

    constructor(kind: Int) : this(kind, null)

    constructor(target: Any) : this(0, target)

    private val held = AtomicBoolean(false)

    fun tryAcquire(): Boolean = held.compareAndSet(false, true)

    fun tryTrigger(): Boolean = tryAcquire()

    fun release() {
        held.set(false)
    }
}
