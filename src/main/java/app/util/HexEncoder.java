/*
 * Turns a byte array into a lowercase hexadecimal string, with two characters per byte, high
 * nibble first.
 */
package app.util;

public class HexEncoder {
  private static final char[] DIGITS_LOWER = {
    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
  };

  public static String encodeHex(byte[] bytes) {
    // Null input gives null, while an empty array gives a zero-length string.
    if (bytes == null) {
      return null;
    }
    char[] hexChars = new char[bytes.length * 2];
    for (int i = 0; i < bytes.length; i++) {
      // Masking with 255 removes sign extension. For example, byte -85 becomes 171, whose high
      // nibble 10 gives 'a' and low nibble 11 gives 'b'.
      int value = bytes[i] & 255;
      int offset = i * 2;
      hexChars[offset] = DIGITS_LOWER[value >>> 4];
      hexChars[offset + 1] = DIGITS_LOWER[value & 15];
    }
    return new String(hexChars);
  }
}
