/*
 * ThreadFactory that creates threads through Executors.defaultThreadFactory and renames each one
 * to ScionFrontendApi, so all its threads share that name.
 */
package app.analytics;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ThreadNameFactory implements ThreadFactory {
  public final ThreadFactory delegate = Executors.defaultThreadFactory();
  @Override
  public final Thread newThread(Runnable r) {
    Thread t = delegate.newThread(r);
    t.setName("ScionFrontendApi");
    return t;
  }
}
