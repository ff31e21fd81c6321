/*
 * Measures device storage and turns the byte counts into display strings, and also renders a view
 * to a bitmap. getStorageSizes walks the storage volumes through reflection, with one path below
 * Android M and another from M on. It sums used and total bytes and hands both figures to the
 * three format methods, which share the same scaling loop over unitLabels. getTotalBytes supplies
 * the total for one volume on Android O and later. Caught failures yield an array of four null
 * entries instead of an exception.
 */
package com.smart.cleaner.app.ui.widget;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.smart.cleaner.StringCrypto;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class StorageUtils {

  /**
   * Five unit labels. Their count caps the scaling loops at four divisions, and the index reached
   * picks the label in formatBytesWithUnit.
   */
  private static String[] unitLabels = new String[] {
          StringCrypto.decrypt(""),
          StringCrypto.decrypt(""),
          StringCrypto.decrypt(""),
          StringCrypto.decrypt(""),
          StringCrypto.decrypt("")
  };

  static {
    StringCrypto.decrypt("");
    StringCrypto.decrypt("");
    StringCrypto.decrypt("");
    StringCrypto.decrypt("");
    StringCrypto.decrypt("");
  }

  public static void warmUp(Context context) {
  }

  public static void release(Context context) {
  }

  /**
   * Measures the view with UNSPECIFIED specs so it takes the size it asks for, then lays it out at
   * the origin with that size. It then builds and returns its drawing cache bitmap; a null view
   * gives null.
   */
  public static Bitmap captureView(View view) {
    if (view == null) {
      return null;
    }
    view.measure(View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED));
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    view.buildDrawingCache();
    return view.getDrawingCache();
  }

  /**
   * @param bytes 传入的字节数
   * @param thresh 换算进制
   * @return 格式化后的容量
   */
  public static String formatBytesPlain(float bytes, float thresh) {
    int i = 0;
    // Divides only while the value is strictly above thresh. With 1000, 2,500,000 becomes 2500 and
    // then 2.5 (i = 2), while exactly 1000 stays undivided at i = 0.
    while (bytes > thresh && i < StorageUtils.unitLabels.length - 1) {
      bytes = bytes / thresh;
      ++i;
    }
    String f = StringCrypto.decrypt("");
    // Only the scaled number is formatted here; the unit label is produced separately by
    // formatBytesWithUnit.
    return String.format(Locale.getDefault(), f, bytes);
  }

  public static String formatBytes(float bytes, float thresh, Context context) {
    int i = 0;
    while (bytes > thresh && i < StorageUtils.unitLabels.length - 1) {
      bytes = bytes / thresh;
      ++i;
    }
    String f = StringCrypto.decrypt("");
    return String.format(Locale.getDefault(), f, bytes);
  }

  public static String formatBytesWithUnit(float bytes, float thresh, Context context) {
    int i = 0;
    while (bytes > thresh && i < StorageUtils.unitLabels.length - 1) {
      bytes = bytes / thresh;
      ++i;
    }
    String f = StringCrypto.decrypt("");
    // Runs the same loop only to find the unit index, then formats the label instead of the
    // number. Callers pair it with the number from formatBytesPlain or formatBytes given the same
    // bytes and thresh.
    return String.format(Locale.getDefault(), f, unitLabels[i]);
  }

  /**
   * Returns the total size of the volume with the given UUID string through StorageStatsManager,
   * where null means the default internal volume. It returns -1 when the default UUID cannot be
   * resolved and 0 when the stats query throws IOException, while a malformed UUID string throws
   * from UUID.fromString.
   */
  @RequiresApi(api = Build.VERSION_CODES.O)
  public static long getTotalBytes(Context context, String uuid) {

    UUID appSpecificInternalDirUuid;
    if (uuid == null) {
      try {
        appSpecificInternalDirUuid = StorageManager.UUID_DEFAULT;
      } catch (NoClassDefFoundError | NoSuchFieldError | NullPointerException e) {
        e.printStackTrace();
        return -1;
      }
    } else  appSpecificInternalDirUuid = UUID.fromString(uuid);
    StorageStatsManager stats = context.getSystemService(StorageStatsManager.class);
    try {
      return stats.getTotalBytes(appSpecificInternalDirUuid);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return 0;
  }

  public static void logStorageStats() {
    String externalPath = Environment.getExternalStorageDirectory().getPath();
    StatFs statFs = new StatFs(externalPath);
    statFs.getBlockCount();
    statFs.getBlockSize();
    statFs.getAvailableBlocks();
    statFs.getFreeBlocks();
  }

  /**
   * Returns four strings, all scaled by 1000: the used number, its unit, a prefix plus the total
   * number, and the total's unit. For example, 88,000,000,000 used bytes are divided three times
   * to 88 with unit index 3.
   */
  public static String[] getStorageSizes(Context context) {
    StorageManager sm = (StorageManager) context.getSystemService(StringCrypto.decrypt(""));
    int sdkInt = Build.VERSION.SDK_INT;
    if (sdkInt < Build.VERSION_CODES.M) {
      try {
        // Below Android M the volumes come from a StorageManager method found by reflection that
        // returns StorageVolume objects.
        Method getVolumes = StorageManager.class.getDeclaredMethod(StringCrypto.decrypt(""));
        StorageVolume[] volumes = (StorageVolume[]) getVolumes.invoke(sm);
        long totalSpace = 0;
        long avaSpace = 0;
        Method getPath = null;
        if (volumes != null) {
          for (StorageVolume volume : volumes) {
            // The path accessor is looked up once from the first volume's class and reused for the
            // rest.
            if (getPath == null) {
              getPath = volume.getClass().getDeclaredMethod(StringCrypto.decrypt(""));
            }
            File f = (File) getPath.invoke(volume);
            totalSpace += f.getTotalSpace();
            avaSpace += f.getUsableSpace();
          }
        }

        // Used space is total minus usable space summed over every volume; a null volume array
        // leaves both at 0.
        final float used = totalSpace - avaSpace;
        final float total = totalSpace;
        final String[] result = new String[4];
        result[0] = formatBytesPlain(used, 1000f);
        result[1] = formatBytesWithUnit(used, 1000f, context);
        result[2] = StringCrypto.decrypt("") + formatBytes(total, 1000f, context);
        result[3] = formatBytesWithUnit(total, 1000f, context);
        return result;
      } catch (NoSuchMethodException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }
    } else {

      long usedSpace = 0;
      long totalSpace = 0;

      try {
        Method getVolumes = StorageManager.class.getDeclaredMethod(StringCrypto.decrypt(""));
        // From Android M on the volumes come back as a list of objects whose type, UUID, mount
        // state and path are all read by reflection. Only types 1 and 0 are counted; other types
        // are skipped.
        List<Object> volumes = (List<Object>) getVolumes.invoke(sm);

        for (Object volume : volumes) {

          int type = volume.getClass().getField(StringCrypto.decrypt("")).getInt(volume);
          String description = StringCrypto.decrypt("") + type;
          if (type == 1) {
            long totalFromStats;
            // For type 1 the total prefers system stats: from Android O via getTotalBytes with the
            // volume's UUID, from N_MR1 through a reflected StorageManager method, and otherwise
            // 0.
            if (sdkInt >= Build.VERSION_CODES.O) {
              Method getUuid = volume.getClass().getDeclaredMethod(StringCrypto.decrypt(""));
              final String uuid = (String) getUuid.invoke(volume);
              totalFromStats = getTotalBytes(context, uuid);
            } else if (sdkInt >= Build.VERSION_CODES.N_MR1) {
              Method getTotalSpace = StorageManager.class.getMethod(StringCrypto.decrypt(""));
              totalFromStats = (Long) getTotalSpace.invoke(sm);
            } else {
              totalFromStats = 0;
            }
            Method isMounted = volume.getClass().getDeclaredMethod(StringCrypto.decrypt(""));
            if ((Boolean) isMounted.invoke(volume)) {
              Method getPath = volume.getClass().getDeclaredMethod(StringCrypto.decrypt(""));
              File file = (File) getPath.invoke(volume);
              // A total of 0 falls back to the file system size of the mounted path. Used is that
              // total minus free space, so 128,000,000,000 total and 40,000,000,000 free count
              // 88,000,000,000 used.
              if (totalFromStats == 0) {
                totalFromStats =  file.getTotalSpace();
              }
              final long total = file.getTotalSpace();
              final long used = totalFromStats - file.getFreeSpace();
              usedSpace += used;
              totalSpace += totalFromStats;
            }
          } else if (type == 0) {
            Method isMounted = volume.getClass().getDeclaredMethod(StringCrypto.decrypt(""));
            if ((Boolean) isMounted.invoke(volume)) {
              Method getPath = volume.getClass().getDeclaredMethod(StringCrypto.decrypt(""));
              File file = (File) getPath.invoke(volume);
              final long used = file.getTotalSpace() - file.getFreeSpace();
              usedSpace += used;
              totalSpace += file.getTotalSpace();
            }
          }
        }

        float used = usedSpace;
        float total = totalSpace;
        String[] result = new String[4];
        result[0] = formatBytesPlain(used, 1000f);
        result[1] = formatBytesWithUnit(used, 1000f, context);
        result[2]= StringCrypto.decrypt("") + formatBytes(total, 1000f, context);
        result[3] = formatBytesWithUnit(total, 1000f, context);
        return result;
      } catch (SecurityException e) {
        return new String[4];
      } catch (Exception e) {
        e.printStackTrace();
        logStorageStats();
      }
    }
    return new String[4];
  }
}
