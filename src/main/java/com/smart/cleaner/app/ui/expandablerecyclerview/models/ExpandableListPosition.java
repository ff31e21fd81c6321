/*
 * Describes one position in an expandable list as a group index, child index, flat index and type
 * code, and converts ExpandableListView packed longs into that form. Instances come only from the
 * static factories. These draw from a shared pool guarded by a lock on the pool list and reset
 * reused entries to zeros before filling them.
 */
package com.smart.cleaner.app.ui.expandablerecyclerview.models;

import android.widget.ExpandableListView;

import com.smart.cleaner.StringCrypto;

import java.util.ArrayList;

public class ExpandableListPosition {
    public int childPos;
    public int flatListPos;
    public int groupPos;
    public int type;
    /**
     * Starts empty with room for five; acquire removes entries from it while synchronized on the
     * list itself.
     */
    private static ArrayList<ExpandableListPosition> pool = new ArrayList<>(5);

    private ExpandableListPosition() {
    }

    /**
     * Returns a pooled instance with every field zeroed, or a new one whose fields default to
     * zero, so callers see the same starting state either way.
     */
    private static ExpandableListPosition acquire() {
        synchronized (pool) {
            if (pool.size() > 0) {
                ExpandableListPosition position = pool.remove(0);
                position.reset();
                return position;
            } else {
                return new ExpandableListPosition();
            }
        }
    }

    public static ExpandableListPosition obtain(int type, int groupPos, int childPos, int index) {
        ExpandableListPosition position = acquire();
        position.type = type;
        position.groupPos = groupPos;
        position.childPos = childPos;
        position.flatListPos = index;
        return position;
    }

    /**
     * Returns null for the packed null value. flatListPos is never set here and stays zero, and
     * childPos stays zero for group positions.
     */
    static ExpandableListPosition fromPackedPosition(long pos) {
        if (pos == ExpandableListView.PACKED_POSITION_VALUE_NULL) {
            return null;
        }

        ExpandableListPosition position = acquire();
        position.groupPos = ExpandableListView.getPackedPositionGroup(pos);

        // type 1 marks a child position, type 2 a group position
        if (ExpandableListView.getPackedPositionType(pos) ==
                ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            position.type = 1;
            position.childPos = ExpandableListView.getPackedPositionChild(pos);
        } else {
            position.type = 2;
        }
        return position;
    }

    private void reset() {
        groupPos = 0;
        childPos = 0;
        flatListPos = 0;
        type = 0;
    }

    /**
     * Equality covers all four fields, so two positions for the same child with different flat
     * indexes are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ExpandableListPosition that = (ExpandableListPosition) o;

        if (groupPos != that.groupPos) {
            return false;
        }
        if (childPos != that.childPos) {
            return false;
        }
        if (flatListPos != that.flatListPos) {
            return false;
        }
        return type == that.type;

    }

    @Override
    public int hashCode() {
        // Example: groupPos 1, childPos 2, flatListPos 3 and type 1 give ((1*31+2)*31+3)*31+1 =
        // 31807.
        int result = groupPos;
        result = 31 * result + childPos;
        result = 31 * result + flatListPos;
        result = 31 * result + type;
        return result;
    }

    @Override
    public String toString() {
        return StringCrypto.decrypt("") + groupPos +
                StringCrypto.decrypt("") + childPos +
                StringCrypto.decrypt("") + flatListPos +
                StringCrypto.decrypt("") + type +
                '}';
    }
}
