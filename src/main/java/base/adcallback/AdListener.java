package base.adcallback;

import app.callback.AdCallback;

/** The splash screen's name for {@link AdCallback}. */
public class AdListener extends AdCallback {
}
