/*
 * Accepts a log message and discards it.
 */
package app.util;

public class NoOpLogger {
  public static final void log(String msg) {}
}
