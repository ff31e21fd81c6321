/*
 * Builds a DotProgress from an XML-style attribute set with five dots and checks which step values
 * setStep accepts and which it rejects.
 */
package com.smart.cleaner.app.ui.widgets;

import static org.junit.Assert.assertThrows;

import android.util.AttributeSet;

import org.robolectric.RuntimeEnvironment;

import com.tool.fast.smart.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DotProgressTest {

    @Test
    public void stepsFollowTheDotCountFromXml() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dotsCount, "5")
                .addAttribute(R.attr.dotRadius, "4dp")
                .build();
        DotProgress progress = new DotProgress(RuntimeEnvironment.getApplication(), attrs);

        // With five dots, every step from -1 to 4 is accepted, and 5 and -2, one past each end,
        // must throw IllegalArgumentException.
        progress.setStep(-1);
        progress.setStep(4);
        assertThrows(IllegalArgumentException.class, () -> progress.setStep(5));
        assertThrows(IllegalArgumentException.class, () -> progress.setStep(-2));
    }
}
