package app.math;

/** A closed range of ints. */
public final class ValueHolder {
  public final int min;
  public final int max;

  public ValueHolder(int min, int max) {
    this.min = min;
    this.max = max;
  }
}
