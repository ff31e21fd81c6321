/*
 * Holds a titled group of Parcelable items for an expandable list and lets the group travel
 * through a Parcel. The item list may be null: getItemCount reports that as zero, and the parcel
 * format records it with a flag byte so a null list comes back null rather than empty.
 */
package com.smart.cleaner.app.ui.expandablerecyclerview.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.smart.cleaner.StringCrypto;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGroup<T extends Parcelable> implements Parcelable {
    private String title;
    private List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return StringCrypto.decrypt("") +
                title + '\'' +
                StringCrypto.decrypt("") + items +
                '}';
    }

    /**
     * Reads fields in the same order writeToParcel writes them: title, null flag, size, then the
     * element class only when size is above zero, then the list. The size is read even for a null
     * list because the writer always writes a zero there.
     */
    protected ExpandableGroup(Parcel in) {
        this.title = in.readString();
        byte itemsNull = in.readByte();
        int size = in.readInt();

        if (itemsNull == 1) {
            this.items = new ArrayList<>(size);
            // The first element's class supplies the class loader for unmarshalling the list. With
            // an empty list no class was written, so none is read and the loader is null.
            ClassLoader loader = size > 0 ? ((Class<?>) in.readSerializable()).getClassLoader() : null;
            in.readList(items, loader);
        } else {
            this.items = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);

        if (this.items == null) {
            dest.writeByte((byte) 0);
            dest.writeInt(0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.items.size());

            // Only the first element's class is written, so all elements are loaded through that
            // one class's loader; for example, three items write flag 1, size 3, one class, then
            // the list.
            if (this.items.size() > 0) {
                dest.writeSerializable(this.items.get(0).getClass());
            }
            dest.writeList(this.items);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExpandableGroup> CREATOR = new Parcelable.Creator<ExpandableGroup>() {
        @Override
        public ExpandableGroup createFromParcel(Parcel source) {
            return new ExpandableGroup(source);
        }

        @Override
        public ExpandableGroup[] newArray(int size) {
            return new ExpandableGroup[size];
        }
    };
}
