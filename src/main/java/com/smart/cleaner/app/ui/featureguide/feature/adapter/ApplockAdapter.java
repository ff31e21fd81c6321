package com.smart.cleaner.app.ui.featureguide.feature.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.utils.DeviceUtils;
import com.tool.fast.smart.cleaner.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Grid adapter that shows one app icon per entry, or a default drawable for a null entry. Each
 * cell is resized from the screen width on every bind. The adapter keeps its own copy of the
 * entries, which updateData replaces.
 */
public class ApplockAdapter extends RecyclerView.Adapter {

    private PackageManager mPackageManager;
    private static final String TAG = "ApplockAdapter";
    /**
     * A private copy: the constructor and updateData copy the caller's entries, so later changes
     * to the caller's list do not reach the grid.
     */
    private List<ApplicationInfo> appInfoList = new LinkedList<>();
    public ApplockAdapter(Context context, List<ApplicationInfo> appInfoList) {

        this.appInfoList.clear();
        this.appInfoList.addAll(appInfoList);

        mPackageManager = context.getPackageManager();
    }

    @Override
    public int getItemCount() {
        return appInfoList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.bh, parent, false);
        return new ApplockGuideViewHolder(view);
    }

    //根据屏幕尺寸，手动设置每个item的宽高
    private void adjustItemViewSize(ApplockGuideViewHolder holder, Context context) {
        //5列，每个item左右margin = 4dp
        WindowManager wm = (WindowManager) context.getSystemService(StringCrypto.decrypt(""));
        //屏幕宽度単位像素
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Takes ten 4dp margins (two per cell across five cells) and a further 104dp off the
        // screen width, then divides by 5 with integer division. Example: if 4dp is 12px and 104dp
        // is 312px on a 1080px-wide screen, (1080 - 120 - 312) / 5 = 129px per side.
        int viewSize = (outMetrics.widthPixels - DeviceUtils.dpToPx(context, 4.0F) * 10 - DeviceUtils.dpToPx(context, 104.0F)) / 5;
        ViewGroup.LayoutParams params = holder.flWrapper.getLayoutParams();
        params.width = viewSize;
        params.height = viewSize;
        holder.flWrapper.setLayoutParams(params);
    }

    @Override
    public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, int position) {
        ApplockGuideViewHolder guideHolder = (ApplockGuideViewHolder) holder;
        ApplicationInfo appInfo = appInfoList.get(position);
        // Recomputes from the display metrics on every bind, so recycled cells keep the same
        // square size.
        adjustItemViewSize(guideHolder, guideHolder.flWrapper.getContext());
        // A null entry, such as the trailing slot the guide activity appends, shows the default
        // icon.
        if (appInfo != null) {
            guideHolder.mAppIcon.setImageDrawable(mPackageManager.getApplicationIcon(appInfo));
        } else {
            guideHolder.mAppIcon.setImageDrawable(guideHolder.mAppIcon.getContext().getResources().getDrawable(R.drawable.k7));
        }
    }

    /**
     * Empties the grid and redraws it.
     */
    public void clear() {
        this.appInfoList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces all entries with a copy of the given list and redraws everything, with no per-item
     * animation.
     */
    public void updateData(List<ApplicationInfo> appInfoList) {
        this.appInfoList.clear();
        this.appInfoList.addAll(appInfoList);
        this.notifyDataSetChanged();
    }
}
