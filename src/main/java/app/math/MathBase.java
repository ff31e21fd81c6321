/*
 * Static helpers that wrap java.lang.Math and build the two value types. They are protected, so
 * only subclasses and classes in this package can call them.
 */
package app.math;

/** The implementations behind {@link MathUtils}. */
public class MathBase {

  protected static int maxIntImpl(int a, int b) {
    return Math.max(a, b);
  }

  protected static long maxLongImpl(long a, long b) {
    return Math.max(a, b);
  }

  protected static int minIntImpl(int a, int b) {
    return Math.min(a, b);
  }

  protected static long minLongImpl(long a, long b) {
    return Math.min(a, b);
  }

  /**
   * min is applied last, so when min exceeds max the result is min: clamp(5, 10, 3) takes min(3,
   * 5) = 3, then max(10, 3) = 10.
   */
  protected static int clampIntImpl(int value, int min, int max) {
    return Math.max(min, Math.min(max, value));
  }

  protected static ValueBox pairOfImpl(int a, int b) {
    return new ValueBox(a, b);
  }

  /**
   * The bounds are not reordered, so rangeOfImpl(5, 2) keeps min 5 and max 2.
   */
  protected static ValueHolder rangeOfImpl(int min, int max) {
    return new ValueHolder(min, max);
  }
}
