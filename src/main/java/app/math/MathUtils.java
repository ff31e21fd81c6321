package app.math;

public final class MathUtils extends MathBase {

  public static int maxInt(int a, int b) {
    return maxIntImpl(a, b);
  }

  public static long maxLong(long a, long b) {
    return maxLongImpl(a, b);
  }

  public static int minInt(int a, int b) {
    return minIntImpl(a, b);
  }

  public static long minLong(long a, long b) {
    return minLongImpl(a, b);
  }

  public static int clampInt(int value, int min, int max) {
    return clampIntImpl(value, min, max);
  }

  public static ValueBox pairOf(int a, int b) {
    return pairOfImpl(a, b);
  }

  public static ValueHolder rangeOf(int min, int max) {
    return rangeOfImpl(min, max);
  }
}
