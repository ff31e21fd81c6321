package com.smart.cleaner.app.ui.largefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.cleanresult.CleanResultActivity;
import com.smart.cleaner.data.largefile.LargeFileScanner;
import com.smart.cleaner.utils.FileSizeFormatter;
import com.tool.fast.smart.cleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static com.smart.cleaner.data.largefile.LargeFileScannerTest.write;

@RunWith(RobolectricTestRunner.class)
public class LargeFileActTest {
    static final long MB = 1024 * 1024;

    /** Runs the main looper until the condition holds (the scan and the deletes run on Rx threads). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void freshScan() {
        LargeFileScanner.INSTANCE.state().set(0);
    }

    @Test
    public void scansGroupsByTypeThenCleansTheChosenGroupAndOpensResult() throws Exception {
        write("DCIM/a.mp4", 20 * MB);
        write("Pictures/b.jpg", 12 * MB);
        write("Download/c.pdf", 15 * MB);
        LargeFileAct activity = Robolectric.buildActivity(LargeFileAct.class).setup().get();
        View content = activity.findViewById(R.id.content_container);
        waitUntil(() -> content.getVisibility() == View.VISIBLE);

        RecyclerView list = activity.findViewById(R.id.item_list);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(FileSizeFormatter.format(47 * MB),
                ((TextView) activity.findViewById(R.id.total_size_tv)).getText().toString());
        TextView clean = activity.findViewById(R.id.clean_btn);
        activity.findViewById(R.id.iv_select_all).performClick();
        assertEquals(5 + 3, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.hw) + " " + FileSizeFormatter.format(47 * MB), clean.getText().toString());
        activity.findViewById(R.id.iv_select_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the video group alone (videos are not MediaStore rows that this screen deletes)
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.largefile_group_check).performClick();
        String videos = FileSizeFormatter.format(20 * MB);
        assertEquals(activity.getString(R.string.hw) + " " + videos, clean.getText().toString());
        clean.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getString(R.string.j5, videos), next.getStringExtra(StringCrypto.decrypt("")));
    }
}
