package com.smart.cleaner.data.db.model.security;

import org.litepal.crud.DataSupport;

/**
 * A copied text kept by the clipboard manager, one LitePal row each.
 */
public class ClipboardData extends DataSupport {

    private String data;

    private long time;

    public ClipboardData() {
    }

    public ClipboardData(String data, long time) {
        this.data = data;
        this.time = time;
    }

    public String getData() {
        return data;
    }

    public long getTime() {
        return time;
    }
}
