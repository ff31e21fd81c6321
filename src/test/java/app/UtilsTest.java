package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.math.MathUtils;
import app.util.HexEncoder;
import app.util.ReflectUtils;
import org.junit.Test;

public class UtilsTest {
  static int seen;

  static void record(int value, long extra) {
    seen = value + (int) extra;
  }

  static void recordText(String text) {
    seen = text == null ? -1 : text.length();
  }

  @Test
  public void mathUtilsPicksAndClamps() {
    assertEquals(7, MathUtils.maxInt(3, 7));
    assertEquals(-2L, MathUtils.minLong(-2L, 5L));
    assertEquals(10, MathUtils.clampInt(42, 0, 10));
    assertEquals(0, MathUtils.clampInt(-1, 0, 10));
    assertEquals(4, MathUtils.pairOf(3, 4).second);
    assertEquals(9, MathUtils.rangeOf(2, 9).max);
  }

  @Test
  public void hexEncoderWritesLowerCaseDigits() {
    assertEquals("00ff7f", HexEncoder.encodeHex(new byte[] {0, (byte) 0xff, 0x7f}));
    assertNull(HexEncoder.encodeHex(null));
  }

  @Test
  public void reflectUtilsMatchesBoxedArgumentsToPrimitiveParameters() throws Exception {
    ReflectUtils.invokeStatic(UtilsTest.class, "record", 40, 2L);
    assertEquals(42, seen);
    ReflectUtils.invokeStaticQuietly(UtilsTest.class.getName(), "record", "wrong type");
    assertEquals(42, seen);
    ReflectUtils.invokeStatic(UtilsTest.class, "recordText", (Object) null);
    assertEquals(-1, seen);
  }
}
