/*
 * Passes its title and Parcelable children straight to ExpandableGroup and adds no state or
 * behaviour of its own.
 */
package com.smart.cleaner.app.ui.expandablecheckrecyclerview.models;

import android.os.Parcelable;

import com.smart.cleaner.app.ui.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/** An expandable group whose children can be checked. */
public class CheckedExpandableGroup<T extends Parcelable> extends ExpandableGroup<T> {

    public CheckedExpandableGroup(String title, List<T> items) {
        super(title, items);
    }
}
