/*
 * Writes files of set sizes under the Robolectric external storage, runs the shared
 * LargeFileScanner and checks the per-type sums and file maps in its snapshot. It then deletes one
 * found file and checks that the file leaves the disk, the snapshot and its group total.
 */
package com.smart.cleaner.data.largefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.smart.cleaner.data.largefile.base.BaseLargeFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class LargeFileScannerTest {
    /**
     * One MiB, 1024 * 1024 = 1,048,576 bytes, so 20 * MB is 20,971,520.
     */
    static final long MB = 1024 * 1024;

    /** Writes a file of the given size under the shared storage. */
    public static File write(String path, long size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    @Test
    public void scanFindsLargeFilesByTypeAndDropsDeletedOnes() throws IOException {
        write("DCIM/a.mp4", 20 * MB);
        write("DCIM/b.MOV", 10 * MB);
        File photo = write("Pictures/c.jpg", 12 * MB);
        write("Music/d.mp3", 11 * MB);
        write("Download/e.pdf", 15 * MB);
        write("Download/f.zip", 30 * MB);
        // One byte under the 10 MB of b.MOV, this file must be left out. The video sum of 30 MB =
        // 20 + 10 shows that exactly 10 MB counts, and that the upper-case .MOV extension counts
        // as video.
        write("DCIM/small.mp4", 10 * MB - 1);

        LargeFileScanner scanner = LargeFileScanner.INSTANCE;
        scanner.scan();
        // Checked right after scan returns, so the scan has already reached state 2 at that point.
        assertEquals(2, scanner.state().get());

        LargeFileScanner.LargeFileSnapshot snapshot = scanner.snapshot();
        assertEquals(30 * MB, snapshot.getSumByType().get(BaseLargeFile.TYPE_VIDEO).getSize().get());
        assertEquals(2, snapshot.getFilesByType().get(BaseLargeFile.TYPE_VIDEO).size());
        assertEquals(12 * MB, snapshot.getSumByType().get(BaseLargeFile.TYPE_IMAGE).getSize().get());
        assertEquals(11 * MB, snapshot.getSumByType().get(BaseLargeFile.TYPE_AUDIO).getSize().get());
        assertEquals(15 * MB, snapshot.getSumByType().get(BaseLargeFile.TYPE_DOCUMENT).getSize().get());
        // The 30 MB zip is the only file that lands in TYPE_OTHER.
        assertEquals(30 * MB, snapshot.getSumByType().get(BaseLargeFile.TYPE_OTHER).getSize().get());

        // Files of a type are looked up by absolute path, so the key must match the path the File
        // returns.
        BaseLargeFile found = snapshot.getFilesByType().get(BaseLargeFile.TYPE_IMAGE).get(photo.getAbsolutePath());
        assertTrue(found.delete());
        assertFalse(photo.exists());
        // A fresh snapshot must already leave out the deleted photo, without a new scan.
        assertTrue(scanner.snapshot().getFilesByType().get(BaseLargeFile.TYPE_IMAGE).isEmpty());
        assertEquals(0, scanner.snapshot().groups().get(BaseLargeFile.TYPE_IMAGE).totalSize().get());
    }
}
