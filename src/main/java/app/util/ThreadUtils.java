/*
 * Sleeps without throwing, restoring the interrupt flag when interrupted; other throwables, such
 * as for a negative duration, are ignored.
 */
package app.util;

public class ThreadUtils {
  public static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (Throwable e) {
      if (e instanceof InterruptedException) {
        Thread.currentThread().interrupt();
      }
    }
  }
}
