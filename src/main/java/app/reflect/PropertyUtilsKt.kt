/*
 * Treats a property descriptor with no getter as a Java field.
 */
package app.reflect

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

fun PropertyDescriptor.isJavaField() = getter == null
