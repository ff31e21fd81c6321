package com.smart.cleaner.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import app.settings.AppSettings;

import com.smart.cleaner.data.db.model.security.ClipboardData;

import org.litepal.crud.DataSupport;

import java.util.Collections;
import java.util.List;

/**
 * The recorded clips: saves each text copied while recording is on, and lists them newest first.
 */
public class ClipboardRepository {

    private static final ClipboardRepository INSTANCE = new ClipboardRepository();

    public static ClipboardRepository getInstance() {
        return INSTANCE;
    }

    public List<ClipboardData> getClipboardDataList() {
        List<ClipboardData> list = DataSupport.findAll(ClipboardData.class);
        Collections.reverse(list);
        return list;
    }

    public void startRecording(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(() -> {
            ClipData clip = clipboard.getPrimaryClip();
            if (!AppSettings.getInstance().isClipboardRecordEnabled() || clip == null || clip.getItemCount() == 0) {
                return;
            }
            CharSequence text = clip.getItemAt(0).coerceToText(context);
            if (!TextUtils.isEmpty(text)) {
                new ClipboardData(text.toString(), System.currentTimeMillis()).save();
            }
        });
    }
}
