/*
 * Empty generic class carrying only a DescriptorType container type and a value type.
 */
package app.analytics;

public final class TypedExtension<ContainingType extends DescriptorType, Type> {}
