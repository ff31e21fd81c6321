package app.model;

/** A pairing of an id with a label. */
public class TaggedValue {

  public TaggedValue(int id, String label) {
  }

}
