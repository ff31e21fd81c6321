package base.ad;

/** An ad event handed along with an impression. */
public class AdEvent {
}
