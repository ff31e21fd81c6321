/*
 * Shows a list of feature suggestions in a RecyclerView, choosing an ad row layout or a feature
 * row layout from each item's data type. Feature rows get a title, text, icon and an action label
 * chosen by the item's numeric type, and binding a row logs an analytics event for that type. The
 * action view's tag carries the type into its click listener. That listener logs another event,
 * builds an Intent for the matching screen, starts it and then calls onBackPressed on the host
 * activity.
 */
package com.smart.cleaner.app.ui.cleanresult;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;

import com.bytedance.applog.tracker.Tracker;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.applock.gui.LockDeleteSelfPasswordAct;
import com.smart.cleaner.app.ui.applock.gui.LockMasterAct;
import com.smart.cleaner.app.ui.appmanager.AppManagerActivity;
import com.smart.cleaner.app.ui.clipboardmanager.ClipboardManagerActivity;
import com.smart.cleaner.app.ui.genscan.GenScanActivity;
import com.smart.cleaner.app.ui.junkclean.JunkCleanActivity;
import com.smart.cleaner.app.ui.largefile.LargeFileAct;
import com.smart.cleaner.app.ui.notificationcleaner.notificationclean.NotificationCleanerActivity;
import com.smart.cleaner.app.ui.permissionguide.NotificationGuideActivity;
import com.smart.cleaner.app.ui.privatePhoto.ui.PrivacyPhotoHomeActivity;
import com.smart.cleaner.utils.ActivityUtils;
import com.smart.cleaner.utils.PreferenceHelper;
import com.tool.fast.smart.cleaner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own list filled from the constructor argument, so later changes to the caller's list
 * do not reach the adapter.
 */
public class FeatureGuideAdapter extends RecyclerView.Adapter {

    private final static String TAG = "FeatureGuideAdapter";

    private List<ScanInfo> scanInfoList = new ArrayList<>();
    /**
     * Must be an Activity because startActivityForResult, overridePendingTransition and
     * onBackPressed are called on it besides resource and analytics use.
     */
    private Activity mContext;

    /**
     * View type values returned by getItemViewType; any data type other than DATA_AD is bound as a
     * feature row, so DATA_FEATURE is never compared by value.
     */
    public final static int DATA_AD = 0;
    public final static int DATA_FEATURE = 1;

    public FeatureGuideAdapter(Activity activity, List<ScanInfo> list) {
        mContext = activity;
        scanInfoList.clear();
        // Copies the elements, so the adapter keeps its own list; a null list throws
        // NullPointerException here.
        scanInfoList.addAll(list);
    }

    @Override
    public int getItemCount() {
        return scanInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's data type doubles as the view type, which keeps onCreateViewHolder and
        // onBindViewHolder agreeing on the holder class for each position.
        return scanInfoList.get(position).getDataType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the same test as onCreateViewHolder, so the casts in the two bind helpers always
        // match the holder class that was created.
        if (getItemViewType(position) == DATA_AD) {
            onBindAdViewHolder(holder, position);
        } else {
            onBindNormalViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ad rows get the cx layout with FeatureAdViewHolder and every other type gets cy with
        // FeatureViewHolder; attachToRoot is false because RecyclerView attaches the view itself.
        if (viewType == DATA_AD) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.cx, parent, false);
            return new FeatureAdViewHolder(view);
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.cy, parent, false);
            return new FeatureViewHolder(view);
        }
    }

    private void onBindAdViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeatureAdViewHolder adViewHolder = (FeatureAdViewHolder) holder;
    }

    private void onBindNormalViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeatureViewHolder viewHolder = (FeatureViewHolder) holder;
        final ScanInfo scanInfo = scanInfoList.get(position);
        viewHolder.tvTitle.setText(scanInfo.getTitle());
        viewHolder.tvContent.setText(scanInfo.getContent());
        // getIconRes must return a valid drawable id, or the resource lookup throws while binding.
        viewHolder.mAppIcon.setImageDrawable(mContext.getResources().getDrawable(scanInfo.getIconRes()));

        // Sets the action label and logs a display event on every bind, so a row scrolled back
        // into view logs again. Types 0 and 4 share one label, 3 and 5 another, 8 and 9 another,
        // while 6, 7, 12 and 1 each have their own. Any other type leaves the label as it was,
        // which on a recycled holder is the label of the row it last showed.
        if (scanInfo.getType() == 0 || scanInfo.getType() == 4) {
            viewHolder.tvAction.setText(R.string.pi);
            switch (scanInfo.getType()) {
                case 4:
                    Analytics.logEvent(mContext, StringCrypto.decrypt(""));
                    break;
                case 0:
                    Analytics.logEvent(mContext, StringCrypto.decrypt(""));
                    break;
                default:
                    break;
            }
        } else if (scanInfo.getType() == 3 || scanInfo.getType() == 5) {
            switch (scanInfo.getType()) {
                case 5:
                    Analytics.logEvent(mContext, StringCrypto.decrypt(""));
                    break;
                case 3:
                    Analytics.logEvent(mContext, StringCrypto.decrypt(""));
                    break;
                default:
                    break;
            }
            viewHolder.tvAction.setText(R.string.pw);
        }else if (scanInfo.getType() == 6) {
            viewHolder.tvAction.setText(R.string.pj);
            Analytics.logEvent(mContext, StringCrypto.decrypt(""));
        } else if (scanInfo.getType() == 7) {
            viewHolder.tvAction.setText(R.string.pk);
            Analytics.logEvent(mContext, StringCrypto.decrypt(""));
        } else if (scanInfo.getType() == 8 || scanInfo.getType() == 9) {
            switch (scanInfo.getType()){
                case 9:
                    Analytics.logEvent(mContext, StringCrypto.decrypt(""));
                    break;
                case 8:
                    Analytics.logEvent(mContext, StringCrypto.decrypt(""));
                    break;
                default:
                    break;
            }
            viewHolder.tvAction.setText(R.string.q3);
        } else if (scanInfo.getType() == 12) {
            Analytics.logEvent(mContext, StringCrypto.decrypt(""));
            viewHolder.tvAction.setText(R.string.ps);
        } else if (scanInfo.getType() == 1){
            Analytics.logEvent(mContext, StringCrypto.decrypt(""));
            viewHolder.tvAction.setText(R.string.q0);
        }
        // The feature type is read back from the tag in the click handler
        viewHolder.tvAction.setTag(scanInfo.getType());
        // Setting a new listener on each bind replaces the one left by the row this recycled
        // holder showed before.
        viewHolder.tvAction.setOnClickListener(view -> {
            Tracker.onClick(view);
            int type = (int) view.getTag();
            // Stays null for a type with no case, so such a click does nothing beyond the tracker
            // call.
            Intent intent = null;
            switch (type) {
                case 0:
                    Analytics.logEvent(mContext, StringCrypto.decrypt(""));
                    intent = new Intent(mContext, JunkCleanActivity.class);
                    intent.putExtra(StringCrypto.decrypt(""),StringCrypto.decrypt(""));
                    break;
                // Types 1, 6 and 7 all open GenScanActivity and differ only in the extra they put.
                case 1:
                    Analytics.logEvent(mContext, StringCrypto.decrypt(""));
                    intent = new Intent(mContext,GenScanActivity.class);
                    intent.putExtra(StringCrypto.decrypt(""),StringCrypto.decrypt(""));
                    break;
                case 12:
                    Analytics.logEvent(mContext, StringCrypto.decrypt(""));
                    intent = new Intent(mContext,AppManagerActivity.class);
                    break;
                case 3:
                    Analytics.logEvent(mContext, StringCrypto.decrypt(""));
                    // Opens LockMasterAct while the stored flag is true, which is also the default
                    // when the key was never written; otherwise opens LockDeleteSelfPasswordAct
                    // with two extras.
                    if (PreferenceHelper.getInstance().getBoolean(StringCrypto.decrypt(""), true)) {
                        intent = new Intent(mContext, LockMasterAct.class);
                    } else {
                        intent = new Intent(mContext, LockDeleteSelfPasswordAct.class);
                        intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
                        intent.putExtra(StringCrypto.decrypt(""), StringCrypto.decrypt(""));
                    }
                    break;
                case 4:
                    Analytics.logEvent(mContext, StringCrypto.decrypt(""));
                    intent = new Intent(mContext, ClipboardManagerActivity.class);
                    break;
                case 5:
                    Analytics.logEvent(mContext, StringCrypto.decrypt(""));
                    // Without notification access, opens the permission guide for a result with
                    // request code 0 and returns early, so this screen stays open and no cleaner
                    // screen starts; the result is delivered to the host activity's
                    // onActivityResult.
                    if (!ActivityUtils.hasNotificationAccess(mContext)) {
                        Intent intentGuide = new Intent(mContext, NotificationGuideActivity.class);
                        mContext.startActivityForResult(intentGuide, 0);
                        return;
                    }
                    intent = new Intent(mContext, NotificationCleanerActivity.class);
                    break;
                case 6:
                    Analytics.logEvent(mContext, StringCrypto.decrypt(""));
                    intent = new Intent(mContext, GenScanActivity.class);
                    intent.putExtra(StringCrypto.decrypt(""),StringCrypto.decrypt(""));
                    break;
                case 7:
                    Analytics.logEvent(mContext, StringCrypto.decrypt(""));
                    intent = new Intent(mContext, GenScanActivity.class);
                    intent.putExtra(StringCrypto.decrypt(""),StringCrypto.decrypt(""));
                    break;
                case 8:
                    Analytics.logEvent(mContext, StringCrypto.decrypt(""));
                    intent = new Intent(mContext, PrivacyPhotoHomeActivity.class);
                    break;
                case 9:
                    Analytics.logEvent(mContext, StringCrypto.decrypt(""));
                    intent = new Intent(mContext, LargeFileAct.class);
                    break;
                default:
                    break;
            }
            // overridePendingTransition must follow startActivity to apply the a7 enter and
            // fade-out exit to that launch; onBackPressed then leaves the current screen, which by
            // default finishes the activity.
            if (intent != null) {
                mContext.startActivity(intent);
                mContext.overridePendingTransition(R.anim.a7, android.R.anim.fade_out);
                mContext.onBackPressed();
            }
        });
    }

}
