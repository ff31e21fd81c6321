package com.smart.cleaner.app.ui.cleanresult;

/** One row of the clean-result list: an ad slot or a feature card (title, text, icon and the feature it opens). */
public class ScanInfo {
    private final int dataType;
    private final int type;
    private final String title;
    private final String content;
    private final int iconRes;

    public ScanInfo(int dataType, int type, String title, String content, int iconRes) {
        this.dataType = dataType;
        this.type = type;
        this.title = title;
        this.content = content;
        this.iconRes = iconRes;
    }

    public int getDataType() {
        return dataType;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getIconRes() {
        return iconRes;
    }
}
