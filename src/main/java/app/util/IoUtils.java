/*
 * Static helpers that close streams and zip files while ignoring null and any IOException, and
 * that create directory trees.
 */
package app.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class IoUtils {
  /**
   * A null argument is a no-op, and a failing close is swallowed, so this can sit in cleanup paths
   * without masking an earlier exception.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException e) {

    }
  }

  public static void setPermissions(String path, int mode) {
    Object[] arguments = new Object[3];
    arguments[0] = mode;
    arguments[2] = arguments[1] = -1;
    ReflectUtils.invokeStaticQuietly("android.os.FileUtils", path, arguments);
  }

  public static void closeZipFile(ZipFile zipFile) {
    if (zipFile == null) {
      return;
    }
    try {
      zipFile.close();
    } catch (IOException e) {

    }
  }

  /**
   * Returns the mkdirs result, which is false both when the directory already exists and when it
   * cannot be created.
   */
  public static boolean makeDirectories(String path) {
    return new File(path).mkdirs();
  }
}
