/*
 * Loads a native library by name, first through the normal system search. If that fails to link,
 * it copies the matching shared object out of the installed APK into a private directory and loads
 * it from there. The APK entry is chosen from the device's primary ABI, with a shortened ABI name
 * as a fallback. Names that load are kept in a static list, and loadLibrary is synchronized so
 * concurrent callers share that list and never extract the same file at once.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibraryLoader {
  /**
   * Only grows, so a name that loaded once is not loaded again in this process.
   */
  private static List<String> loadedLibraries = new ArrayList<String>();

  /**
   * Returns null when there is no usable context. The mkdirs result is not checked, so the
   * directory may still be missing.
   */
  private static File getLibraryDir(Context context) {
    if (context == null || context.getFilesDir() == null) {
      return null;
    }
    File file = new File(context.getFilesDir(), "libso");
    if (!file.exists()) {
      IoUtils.makeDirectories(file.getAbsolutePath());
    }
    return file;
  }

  /**
   * Returns null on success and an error text otherwise, which loadLibrary uses as its success
   * test. The streams and the zip file are closed on every exit path.
   */
  private static String extractLibrary(Context context, String libraryName, File file) {
    ZipFile zipFile = null;
    InputStream inputStream = null;
    FileOutputStream outputStream = null;
    try {
      ApplicationInfo applicationInfo = context.getApplicationInfo();
      zipFile = new ZipFile(new File(applicationInfo.sourceDir), ZipFile.OPEN_READ);
      ZipEntry entry =
          zipFile.getEntry("lib/" + Build.CPU_ABI + "/" + System.mapLibraryName(libraryName));
      if (entry == null) {
        // Fall back to the part of the ABI name before the first '-'
        int indexOf = Build.CPU_ABI.indexOf('-');
        // For example, armeabi-v7a becomes armeabi. An ABI with no '-' (indexOf -1) or with a
        // leading '-' keeps its full name, so this lookup just repeats the first one.
        String entryName =
            "lib/"
                + Build.CPU_ABI.substring(0, indexOf <= 0 ? Build.CPU_ABI.length() : indexOf)
                + "/"
                + System.mapLibraryName(libraryName);
        entry = zipFile.getEntry(entryName);
        if (entry == null) {
          String errorMessage = "Library entry not found:" + entryName;
          IoUtils.closeZipFile(zipFile);
          return errorMessage;
        }
      }
      file.createNewFile();
      inputStream = zipFile.getInputStream(entry);
      outputStream = new FileOutputStream(file);
      byte[] buffer = new byte[16384];
      while (true) {
        int read = inputStream.read(buffer);
        if (read <= 0) break;
        outputStream.write(buffer, 0, read);
      }
      // 493 == 0755
      IoUtils.setPermissions(file.getAbsolutePath(), 493);
      IoUtils.closeQuietly(outputStream);
      IoUtils.closeQuietly(inputStream);
      IoUtils.closeZipFile(zipFile);
      return null;
    } catch (Throwable th) {
      // A Throwable's message can be null, in which case the caller treats extraction as
      // successful and its System.load call decides the outcome.
      String message = th.getMessage();
      IoUtils.closeQuietly(outputStream);
      IoUtils.closeQuietly(inputStream);
      IoUtils.closeZipFile(zipFile);
      return message;
    }
  }

  /**
   * Returns true if the name is already recorded or loads now. Any failure from the system search
   * other than UnsatisfiedLinkError returns false without trying the APK copy.
   */
  public static synchronized boolean loadLibrary(
      Context context, String libraryName) {
    if (loadedLibraries.contains(libraryName)) {
      return true;
    }
    try {
      System.loadLibrary(libraryName);
      loadedLibraries.add(libraryName);
    } catch (UnsatisfiedLinkError e) {
      File libraryFile = getLibraryFile(context, libraryName);
      if (libraryFile == null) {
        return false;
      }
      // Any earlier copy is removed, so each fallback re-extracts from the current APK instead of
      // reusing an old or partial file.
      if (libraryFile.exists()) {
        libraryFile.delete();
      }
      if (extractLibrary(context, libraryName, libraryFile) != null) {
        return false;
      }
      try {
        System.load(libraryFile.getAbsolutePath());
        loadedLibraries.add(libraryName);
      } catch (Throwable th) {
        return false;
      }
    } catch (Throwable th) {
      return false;
    }

    return true;
  }

  private static File getLibraryFile(Context context, String libraryName) {
    // On Android, for example, foo maps to libfoo.so, the same name used for the APK entry.
    String libFileName = System.mapLibraryName(libraryName);
    File libraryDir = getLibraryDir(context);
    if (libraryDir != null) {
      return new File(libraryDir, libFileName);
    }
    return null;
  }
}
