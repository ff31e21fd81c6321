package core.log;

/** Name some callers give the app's {@link Logger}. */
public class LogUtils extends Logger {
}
