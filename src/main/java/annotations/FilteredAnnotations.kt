/*
 * Wraps another Annotations and exposes only the annotations whose FqName passes fqNameFilter.
 * Lookups by name check the filter before asking the delegate. Iteration and the emptiness check
 * walk the delegate and keep only annotations that pass.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * A delegating annotations implementation which filters the annotations based on FqName
 * using [shouldInclude].
 */
internal class FilteredAnnotations(
    private val delegate: Annotations,
    private val negated: Boolean,
    private val fqNameFilter: (FqName) -> Boolean
) : Annotations {
    /**
     * Secondary constructor that leaves the filter un-negated.
     */
    constructor(
        delegate: Annotations,
        fqNameFilter: (FqName) -> Boolean
    ) : this(delegate, false, fqNameFilter)

    private fun shouldInclude(annotation: AnnotationDescriptor): Boolean {
        // An annotation with no FqName is always left out, whatever the filter would say.
        val fqName = annotation.fqName ?: return false
        return fqNameFilter(fqName)
    }

    /**
     * If the filter rejects a name X, findAnnotation(X) returns null and hasAnnotation(X) returns
     * false without asking the delegate.
     */
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? =
        if (fqNameFilter(fqName)) delegate.findAnnotation(fqName)
        else null

    override fun hasAnnotation(fqName: FqName): Boolean =
        if (fqNameFilter(fqName)) delegate.hasAnnotation(fqName)
        else false

    override fun isEmpty(): Boolean {
        // Stops at the first annotation that passes, so a delegate whose first entry passes is
        // found non-empty at once.
        val hasIncludedAnnotations = delegate.any { shouldInclude(it) }
        // Empty exactly when no annotation passes the filter.
        return !hasIncludedAnnotations
    }

    /**
     * Builds a new list on every call, so removing through this iterator leaves the delegate
     * unchanged.
     */
    override fun iterator(): MutableIterator<AnnotationDescriptor> =
        delegate.filter { shouldInclude(it) }.toMutableList().iterator()
}
