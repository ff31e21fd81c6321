package base.processes;

import com.smart.cleaner.process.models.AndroidAppProcess;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProcessManager {

    /** The app processes found under /proc; a pid that is gone or no app process is skipped. */
    public static List<AndroidAppProcess> getRunningAppProcesses() {
        List<AndroidAppProcess> processes = new ArrayList<>();
        File[] files = new File("/proc").listFiles();
        if (files == null) {
            return processes;
        }
        for (File file : files) {
            if (!file.isDirectory()) {
                continue;
            }
            int pid;
            try {
                pid = Integer.parseInt(file.getName());
            } catch (NumberFormatException e) {
                continue;
            }
            try {
                processes.add(new AndroidAppProcess(pid));
            } catch (Exception e) {
                // not an app process, or it ended meanwhile
            }
        }
        return processes;
    }
}
