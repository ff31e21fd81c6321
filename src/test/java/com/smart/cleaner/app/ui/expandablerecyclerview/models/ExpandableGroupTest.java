/*
 * Writes ExpandableGroup instances holding Intent items to a Parcel and reads them back through
 * CREATOR. The tests check that the title and items survive, and that an empty list and a null
 * list each come back as they went in.
 */
package com.smart.cleaner.app.ui.expandablerecyclerview.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpandableGroupTest {

    private static ExpandableGroup<Intent> roundTrip(ExpandableGroup<Intent> group) {
        // After writing, the parcel is rewound to position 0 so reading starts at the first value.
        // It is recycled in finally even if reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            group.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            @SuppressWarnings("unchecked")
            ExpandableGroup<Intent> copy = ExpandableGroup.CREATOR.createFromParcel(parcel);
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void itemsSurviveTheParcel() {
        List<Intent> items = Arrays.asList(new Intent("a"), new Intent("b"));
        ExpandableGroup<Intent> copy = roundTrip(new ExpandableGroup<>("title", items));

        assertEquals("title", copy.getTitle());
        assertEquals(2, copy.getItemCount());
        // Intent is itself Parcelable, so each item is written and read back as a whole; the
        // second item keeps action b.
        assertEquals("b", copy.getItems().get(1).getAction());
    }

    @Test
    public void emptyAndMissingListsSurviveTheParcel() {
        ExpandableGroup<Intent> empty = roundTrip(new ExpandableGroup<>("empty", new ArrayList<>()));
        assertEquals("empty", empty.getTitle());
        assertEquals(0, empty.getItems().size());

        // A null list comes back as null, not as an empty list, so the two cases stay distinct.
        ExpandableGroup<Intent> none = roundTrip(new ExpandableGroup<>("none", null));
        assertNull(none.getItems());
    }
}
