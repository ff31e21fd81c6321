/*
 * Builds a model of an app process from a pid on top of AndroidProcess. It throws
 * NotAndroidAppProcessException when the name fails a pattern or the package has no entry in a
 * decrypted directory. If a cgroup file exists, foreground state and uid come from two control
 * groups, with different checks before and after Lollipop, and uid falls back to status() when
 * parsing fails. Otherwise, scheduling policy 0 counts as foreground and uid comes from status().
 * Both final fields are written to a Parcel after the parent's data.
 */
package com.smart.cleaner.process.models;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import core.log.LogUtils;

import com.jaredrummler.android.processes.models.AndroidProcess;
import com.jaredrummler.android.processes.models.Cgroup;
import com.jaredrummler.android.processes.models.ControlGroup;
import com.jaredrummler.android.processes.models.Stat;
import com.jaredrummler.android.processes.models.Status;
import com.smart.cleaner.StringCrypto;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

public class AndroidAppProcess extends AndroidProcess {

    public final boolean isForeground;

    public final int uid;

    /**
     * Takes the text before the first match of a decrypted separator regex. A name without the
     * separator is returned whole.
     */
    public String getPackageName() {
        return name.split(StringCrypto.decrypt(""))[0];
    }

    /**
     * Checked once when the class loads, so later changes to the file are not seen.
     */
    private static final boolean hasCgroupFile = (new File(StringCrypto.decrypt(""))).exists();

    private static final Pattern processNamePattern =
            Pattern.compile(StringCrypto.decrypt(""));

    public AndroidAppProcess(int pid) throws IOException, NotAndroidAppProcessException {
        super(pid);
        // Testing name for null first keeps the pattern match and getPackageName from ever
        // receiving null.
        if (name == null || !processNamePattern.matcher(name).matches() ||
                !new File(StringCrypto.decrypt(""), getPackageName()).exists()) {
            throw new NotAndroidAppProcessException(pid);
        }
        boolean isForeground;
        int uid;
        if (hasCgroupFile) {
            Cgroup cgroup = cgroup();
            ControlGroup foregroundGroup = cgroup.getGroup(StringCrypto.decrypt(""));
            ControlGroup topAppGroup = cgroup.getGroup(StringCrypto.decrypt(""));
            // On Lollipop and later, the foreground group must contain a marker, or the process is
            // rejected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (topAppGroup == null || foregroundGroup == null ||
                        !foregroundGroup.group.contains(StringCrypto.decrypt(""))) {
                    throw new NotAndroidAppProcessException(pid);
                }
                isForeground = !topAppGroup.group.contains(StringCrypto.decrypt(""));
                try {
                    // Any parse failure, whether a missing second piece or a non-numeric value, is
                    // caught and replaced by the uid from status().
                    String uidStr = foregroundGroup.group.split(StringCrypto.decrypt(""))[1].replace(StringCrypto.decrypt(""), "");
                    uid = Integer.parseInt(uidStr);
                } catch (Exception e) {
                    uid = status().getUid();
                }
                LogUtils.debug(StringCrypto.decrypt(""),
                        name, pid, uid, isForeground, foregroundGroup.toString(), topAppGroup.toString());

            } else {
                // Before Lollipop, the marker is checked in the top-app group instead.
                if (topAppGroup == null || foregroundGroup == null ||
                        !topAppGroup.group.contains(StringCrypto.decrypt(""))) {
                    throw new NotAndroidAppProcessException(pid);
                }
                isForeground = !topAppGroup.group.contains(StringCrypto.decrypt(""));
                try {
                    // If the marker is absent, lastIndexOf gives -1, so +1 gives 0 and the whole
                    // group string is parsed. A non-numeric group string then falls back to
                    // status().
                    String uidStr = foregroundGroup.group.substring(foregroundGroup.group.lastIndexOf(StringCrypto.decrypt("")) + 1);
                    uid = Integer.parseInt(uidStr);
                } catch (Exception e) {
                    uid = status().getUid();
                }

                LogUtils.debug(StringCrypto.decrypt(""),
                        name, pid, uid, isForeground, foregroundGroup.toString(), topAppGroup.toString());

            }
        } else {
            Stat stat = stat();
            Status status = status();
            int policy = stat.policy();
            // Without cgroup data, a scheduling policy of 0 is treated as foreground.
            isForeground = (policy == 0);
            uid = status.getUid();
            LogUtils.debug(StringCrypto.decrypt(""),
                    name, pid, uid, isForeground);
        }

        // Each branch sets locals, and the finals are assigned here exactly once.
        this.isForeground = isForeground;
        this.uid = uid;
    }

    /**
     * The message is a decrypted format string filled with the rejected pid.
     */
    public static final class NotAndroidAppProcessException extends Exception {
        public NotAndroidAppProcessException(int pid) {
            super(String.format(StringCrypto.decrypt(""), pid));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write order (parent data, then the byte, then the int) must match the reads in the
        // Parcel constructor.
        dest.writeByte(this.isForeground ? (byte) 1 : (byte) 0);
        dest.writeInt(this.uid);
    }

    protected AndroidAppProcess(Parcel in) {
        super(in);
        this.isForeground = in.readByte() != 0;
        this.uid = in.readInt();
    }

    public static final Parcelable.Creator<AndroidAppProcess> CREATOR = new Parcelable.Creator<AndroidAppProcess>() {
        @Override
        public AndroidAppProcess createFromParcel(Parcel source) {
            return new AndroidAppProcess(source);
        }

        @Override
        public AndroidAppProcess[] newArray(int size) {
            return new AndroidAppProcess[size];
        }
    };
}
