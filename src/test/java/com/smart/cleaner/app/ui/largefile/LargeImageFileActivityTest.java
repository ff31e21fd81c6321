/*
 * Tests the image page of LargeImageFileActivity, which opens on pager page 1. The page lists
 * scanned images largest first, cleans the chosen ones and opens the result, and shows a detail
 * dialog for a tapped file. The page fragment is looked up by the FragmentPagerAdapter tag,
 * "android:switcher:" plus the pager id and the position. Waits use LargeFileActTest.waitUntil
 * because the scan and the deletes run off the main thread.
 */
package com.smart.cleaner.app.ui.largefile;

import static com.smart.cleaner.app.ui.largefile.LargeFileActTest.waitUntil;
import static com.smart.cleaner.data.largefile.LargeFileScannerTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.app.ui.cleanresult.CleanResultActivity;
import com.smart.cleaner.app.ui.largefile.viewmodel.LargeFileViewModle;
import com.smart.cleaner.app.ui.widgets.NoScrollViewPager;
import com.smart.cleaner.data.largefile.LargeFileScanner;
import com.smart.cleaner.utils.FileSizeFormatter;
import com.tool.fast.smart.cleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LargeImageFileActivityTest {
    static final long MB = 1024 * 1024;

    @Before
    public void freshScan() {
        // Shared scanner state goes back to 0 before each test, as in LargeFileActTest.
        LargeFileScanner.INSTANCE.state().set(0);
    }

    @Test
    public void imagePageListsImagesAndCleansThem() throws Exception {
        File big = write("Pictures/a.jpg", 30 * MB);
        File other = write("Pictures/b.png", 12 * MB);
        // A video that must stay off the image page; the list below counts only the two images.
        write("DCIM/c.mp4", 20 * MB);
        LargeImageFileActivity activity = Robolectric.buildActivity(LargeImageFileActivity.class).setup().get();
        NoScrollViewPager pager = activity.findViewById(R.id.vpLargeFile);
        // The activity opens on page 1, the image page.
        assertEquals(1, pager.getCurrentItem());
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vpLargeFile + ":1");
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        TextView typeSize = fragment.requireView().findViewById(R.id.tvFileSizeNumber);
        // Waits for both the type total, 30 + 12 = 42 MB shown as "42.0", and a bound second row;
        // either can hold before the other.
        waitUntil(() -> "42.0".equals(typeSize.getText().toString()) && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        Button clean = fragment.requireView().findViewById(R.id.btnClean);
        // Clean stays disabled while nothing is chosen.
        assertFalse(clean.isEnabled());
        fragment.requireView().findViewById(R.id.selectAllContainer).performClick();
        // Select all shows string j4 with the 42 MB total.
        assertEquals(activity.getString(R.string.j4, FileSizeFormatter.format(42 * MB)), clean.getText().toString());
        fragment.requireView().findViewById(R.id.selectAllContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the largest first; choose it alone
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.eq).performClick();
        // Row 0 is a.jpg at 30 MB, so the button shows that size alone.
        String size = FileSizeFormatter.format(30 * MB);
        assertEquals(activity.getString(R.string.j4, size), clean.getText().toString());
        clean.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete runs off the main thread, so the test polls until the file is gone.
        waitUntil(() -> !big.exists());

        // b.png was not chosen and stays on disk.
        assertTrue(other.exists());
        assertEquals(activity.getString(R.string.j5, size), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), next.getComponent().getClassName());
        // The cleaned row is removed, leaving one.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Chooses b.png, then feeds a rescan that puts a 40 MB image first; the choice must stay on
     * b.png and not shift to the row it used to hold.
     */
    @Test
    public void aNewScanResultDoesNotTurnTheChoiceToAnotherFile() throws Exception {
        File big = write("Pictures/a.jpg", 30 * MB);
        write("Pictures/b.png", 12 * MB);
        LargeImageFileActivity activity = Robolectric.buildActivity(LargeImageFileActivity.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vpLargeFile + ":1");
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        TextView typeSize = fragment.requireView().findViewById(R.id.tvFileSizeNumber);
        waitUntil(() -> "42.0".equals(typeSize.getText().toString()) && list.findViewHolderForAdapterPosition(1) != null);
        // Row 1 is b.png, the 12 MB image, before the new scan.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.eq).performClick();

        // a larger image comes in: b.png moves from the second row to the third
        write("Pictures/c.jpg", 40 * MB);
        // Rescans synchronously on the test thread and pushes the snapshot to the live data the
        // page observes.
        LargeFileScanner.INSTANCE.scan();
        LargeFileViewModle.INSTANCE.getLargeFileData().setValue(LargeFileScanner.INSTANCE.snapshot());
        shadowOf(Looper.getMainLooper()).idle();
        // The trampoline IO scheduler runs the delete on the calling thread, so one idle is enough
        // and no polling is needed.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            fragment.requireView().findViewById(R.id.btnClean).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // In finally so a failing click does not leave the scheduler handler in place for
            // other tests.
            RxJavaPlugins.reset();
        }
        // After the rescan the order is c 40, a 30, b 12, so a.jpg now sits in row 1; it surviving
        // shows the choice followed the file, not the row.
        assertTrue(big.exists());
    }

    @Test
    public void tappingAFileShowsItsDetailsAndViewOpensIt() throws Exception {
        File photo = write("Pictures/detail.jpg", 30 * MB);
        LargeImageFileActivity activity = Robolectric.buildActivity(LargeImageFileActivity.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vpLargeFile + ":1");
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        // Waits until the first row is bound and its R.id.x9 text is the file name.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null && "detail.jpg".equals(
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.x9)).getText().toString()));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.x9).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail dialog is registered in the activity's fragment manager under the tag exposed
        // by LargeFileTypeInfoFragment's companion.
        LargeFileDetailDialog dialog = (LargeFileDetailDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(LargeFileTypeInfoFragment.Companion.getTAG());
        assertEquals("detail.jpg", ((TextView) dialog.requireView().findViewById(R.id.tvFileName)).getText().toString());
        assertEquals(photo.getAbsolutePath(), ((TextView) dialog.requireView().findViewById(R.id.tvPath)).getText().toString());

        dialog.requireView().findViewById(R.id.tvView).performClick();
        // The view intent is read from the application's shadow rather than the activity's.
        Intent view = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // image/jpeg matches the .jpg extension of the written file.
        assertEquals("image/jpeg", view.getType());
    }
}
