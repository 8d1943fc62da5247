package util.math

/** Remainder of [a] divided by [b], shifted up by [b] when negative. */
fun positiveMod(a: Int, b: Int)    = (a % b).let { if (it < 0) it + b else it }

/**
 * Result lies in 0 until b for positive b; e.g. positiveMod(-7, 3) is 2.
 */
fun positiveMod(a: Long, b: Long)  = (a % b).let { if (it < 0) it + b else it }


/** Last element actually reached when stepping from [start] towards [end] by [step]. */
fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
    // A range that is empty or a single point returns end unchanged.
    step > 0 -> if (start >= end ) end else
        end - positiveMod(positiveMod(end, step) - positiveMod(start, step), step)
    // Mirrors the positive case using the magnitude of the step.
    step < 0 -> if (start <= end ) end else
        end + positiveMod(positiveMod(start, -step) - positiveMod(end, -step), -step)
    else -> throw kotlin.IllegalArgumentException("Step is zero.")
}

/** Last element actually reached when stepping from [start] towards [end] by [step]. */
fun getProgressionLastElement(start: Long, end: Long, step: Long): Long = when {
    step > 0 -> if (start >= end ) end else
        end - positiveMod(positiveMod(end, step) - positiveMod(start, step), step)
    step < 0 -> if (start <= end ) end else
        end + positiveMod(positiveMod(start, -step) - positiveMod(end, -step), -step)
    else -> throw kotlin.IllegalArgumentException("Step is zero.")
}
