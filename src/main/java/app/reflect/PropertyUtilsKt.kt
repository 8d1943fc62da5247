package app.reflect

import wf.i0_2

/**
 * A property with no getter is treated as a plain Java field.
 */
fun i0_2.isJavaField() = getter == null
