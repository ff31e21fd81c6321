/*
 * Starts CleanResultActivity with a size text in its extra and checks that the text is shown as
 * the message. It also checks that the last feature row, the large-file one, opens LargeFileAct
 * and closes the result screen.
 */
package com.smart.cleaner.app.ui.cleanresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.largefile.LargeFileAct;
import com.tool.fast.smart.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanResultActivityTest {

    @Test
    public void showsTheMessageAndAFeatureRowOpensItsScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CleanResultActivity.class)
                .putExtra(StringCrypto.decrypt(""), "12.0 MB");
        CleanResultActivity activity = Robolectric.buildActivity(CleanResultActivity.class, intent).setup().get();
        assertEquals("12.0 MB", ((TextView) activity.findViewById(R.id.clean_result_message)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.clean_result_list);
        // The last row may be off screen, so the list is scrolled to it and the looper idled
        // before its holder is looked up; otherwise findViewHolderForAdapterPosition can return
        // null.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        FeatureViewHolder row = (FeatureViewHolder) list.findViewHolderForAdapterPosition(last);
        assertEquals(activity.getString(R.string.cleanresult_title_large_file), row.tvTitle.getText().toString());
        // This one tap both starts the feature screen and finishes the result screen.
        row.tvAction.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LargeFileAct.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
