/*
 * Immutable: both fields are final and set only in the constructor.
 */
package app.math;

/** Two ints kept together. */
public final class ValueBox {
  public final int first;
  public final int second;

  public ValueBox(int first, int second) {
    this.first = first;
    this.second = second;
  }
}
