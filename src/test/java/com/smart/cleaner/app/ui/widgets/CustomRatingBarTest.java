/*
 * Checks with Robolectric that clicking a star in the CustomRatingBar inflated from layout c7
 * fills every star up to the clicked one, reports the new rating once to the listener, and that
 * setRating later redraws the stars the same way.
 */
package com.smart.cleaner.app.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tool.fast.smart.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomRatingBarTest {

    /**
     * Reads which drawable resource the star's current image was built from, through the
     * Robolectric shadow, so a filled star (mipmap bw) can be told from an empty one (mipmap bx).
     */
    private static int starRes(ImageView star) {
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aStarClickFillsUpToItAndReportsTheRating() {
        View dialog = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.c7, null);
        CustomRatingBar bar = dialog.findViewById(R.id.or);
        List<Integer> ratings = new ArrayList<>();
        bar.setOnRatingChangeListener(ratings::add);
        int[] ids = {R.id.u5, R.id.u6, R.id.u7, R.id.u8, R.id.u9};

        bar.findViewById(R.id.u7).performClick();
        assertEquals(List.of(3), ratings);
        for (int i = 0; i < 5; i++) {
            // After clicking u7, the third of five stars, the check runs i = 0..4 and expects bw
            // for i = 0, 1, 2 and bx for i = 3, 4.
            assertEquals(i < 3 ? R.mipmap.bw : R.mipmap.bx, starRes(bar.findViewById(ids[i])));
        }

        // setRating(1) must empty the stars that the earlier click of three had filled: u5 stays
        // bw and u6 turns back to bx.
        bar.setRating(1);
        assertEquals(R.mipmap.bw, starRes(bar.findViewById(R.id.u5)));
        assertEquals(R.mipmap.bx, starRes(bar.findViewById(R.id.u6)));
    }
}
