/*
 * Contract for types that expose a DescriptorType through getDescriptor.
 */
package app.analytics;

public interface HasDescriptor {
  DescriptorType getDescriptor();
}
