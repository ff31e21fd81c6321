package bs.f2;

import app.callback.AdCallback;

/** The consent screen's name for {@link AdCallback}. */
public class LoadCallback extends AdCallback {
}
