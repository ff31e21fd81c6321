/*
 * Lists stored clipboard records with per-row and select-all checkboxes. It deletes the checked
 * records or, through the detail screen, a single one. The list comes from ClipboardRepository and
 * goes to ClipboardManagerAdapter, which reports row taps and selection changes back through
 * OnItemActionListener. After any deletion the list is reloaded and the adapter refilled. onResume
 * chooses between a disabled notice, an empty notice and the list, based on the record setting and
 * the list contents.
 */
package com.smart.cleaner.app.ui.clipboardmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.AppSettings;
import core.log.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.cleaner.app.ui.base.ToolBarActivity;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.data.db.model.security.ClipboardData;
import com.smart.cleaner.utils.ClipboardRepository;
import com.smart.cleaner.utils.StatusBarUtils;
import com.tool.fast.smart.cleaner.R;

import java.util.List;

/***
 *	剪切板记录
 */
public class ClipboardManagerActivity extends ToolBarActivity implements ClipboardManagerAdapter.OnItemActionListener {

    public static final String TAG = ClipboardManagerActivity.class.getSimpleName();

    /**
     * Request code for the detail screen; onActivityResult acts only when this code comes back
     * together with RESULT_OK.
     */
    public static final int REQUEST_CLIP_DETAIL = 1;
    @BindView(R.id.w_)
    Toolbar toolbar;
    @BindView(R.id.jw)
    CheckBox iv_selectAll;
    @BindView(R.id.yc)
    TextView tv_selectAll;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.dy)
    Button btn_delete;
    @BindView(R.id.h4)
    LinearLayout emptyContainer;
    @BindView(R.id.f7)
    ViewGroup clipboardDataLayout;
    @BindView(R.id.y1)
    TextView tv_clipboard_empty;
    @BindView(R.id.f8)
    TextView clipboard_size_tv;

    /**
     * 当前剪切板数据adapter
     */
    private ClipboardManagerAdapter mAdapter;

    /**
     * 剪切板数据
     */
    private List<ClipboardData> mClipDataList;

    /**
     * 是否全选
     */
    private Boolean isSelectAll;

    /**
     * 删除位置
     */
    private int mDeleteIndex;


    /**
     * 初始化数据
     */
    private void initData() {
        //获取历史剪切板数据
        mClipDataList = ClipboardRepository.getInstance().getClipboardDataList();
        // The activity passes itself as listener, so row taps reach onContentClick and checkbox
        // changes reach onItemSelectChanged.
        mAdapter = new ClipboardManagerAdapter(
                ClipboardManagerActivity.this, mClipDataList, this);
        isSelectAll = false;
        mDeleteIndex = 0;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setContentView(R.layout.a_);

        ButterKnife.bind(this);

        initActionBar(toolbar,getString(R.string.gk));

        ViewGroup rootView = findViewById(R.id.pp);

        rootView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The delete button starts disabled because nothing is checked yet; onItemSelectChanged
        // enables it once the checked count is nonzero.
        setDeleteBtn(0);
    }


    /**
     * Reloads the list from the repository after a deletion and replaces the adapter data. It also
     * resets the select-all flag and the remembered index so they match the fresh list.
     */
    private void resetData() {
        mClipDataList = ClipboardRepository.getInstance().getClipboardDataList();
        isSelectAll = false;
        mAdapter.setData(mClipDataList);
        mDeleteIndex = 0;
    }


    private void setDeleteBtn(int size) {
        btn_delete.setEnabled(size != 0);
    }

    private void setDisabledView(){
        tv_clipboard_empty.setText(R.string.gl);
        // Tapping the disabled notice opens the setting screen, where recording can be switched
        // on; on return, onResume runs updateView again.
        emptyContainer.setOnClickListener(v -> startActivity(new Intent(this, ClipboardSettingActivity.class)));
        emptyContainer.setVisibility(View.VISIBLE);
        clipboardDataLayout.setVisibility(View.GONE);
    }

    private void setEmptyView() {
        tv_clipboard_empty.setText(R.string.gj);
        emptyContainer.setVisibility(View.VISIBLE);
        clipboardDataLayout.setVisibility(View.GONE);
    }

    private void setNormalView() {
        emptyContainer.setVisibility(View.GONE);
        clipboardDataLayout.setVisibility(View.VISIBLE);
    }

    private void updateView(){
        // The disabled state wins over the empty one: with recording off the notice shows even
        // while stored records remain.
        if(!AppSettings.getInstance().isClipboardRecordEnabled()){
            setDisabledView();
        }else if(mClipDataList.isEmpty()){
            setEmptyView();
        }else{
            setNormalView();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CLIP_DETAIL && RESULT_OK == resultCode) {
            // mDeleteIndex was saved by onContentClick when the detail screen was opened, so it
            // picks the entry that screen showed.
            ClipboardData clipboardData = mClipDataList.get(mDeleteIndex);
            clipboardData.delete();
            resetData();
            // With entries left, only the select-all box is cleared; with none, the empty notice
            // replaces the list.
            if (mClipDataList.isEmpty()) {
                setEmptyView();
            } else {
                iv_selectAll.setChecked(false);
            }
        }
    }

    @Override
    public void onContentClick(int position) {
        // Remembered so that onActivityResult knows which entry to delete when the detail screen
        // returns RESULT_OK.
        mDeleteIndex = position;

        Intent intent = new Intent(this, ClipboardDetailActivity.class);
        String content = mClipDataList.get(position).getData();
        intent.putExtra(StringCrypto.decrypt(""), content);
        startActivityForResult(intent, REQUEST_CLIP_DETAIL);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveStatusBar(true);
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    @OnClick(R.id.dy)
    public void onDeleteClick(View view) {
        // After the adapter's deleteSelectData, the list is reloaded from the repository, so
        // mClipDataList and the adapter hold what remains.
        mAdapter.deleteSelectData();
        resetData();
        if (mClipDataList.isEmpty()) {
            setEmptyView();
        } else {
            iv_selectAll.setChecked(false);
        }
    }


    @Override
    public void onItemSelectChanged(boolean[] status) {
        int count = 0;
        for (boolean selected: status){
            if(selected)
                count++;
        }

        if (count < mClipDataList.size()) {
            isSelectAll = false;
            iv_selectAll.setChecked(false);
        } else {
            isSelectAll = true;
            iv_selectAll.setChecked(true);
        }

        clipboard_size_tv.setText(String.format(getString(R.string.c1),count));
        setDeleteBtn(count);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log(TAG, StringCrypto.decrypt(""));
        updateView();
    }

    @OnClick(R.id.jw)
    public void onSelectAllClick(View view) {
        // The flag is flipped and pushed to the adapter, then the box is set again so it matches
        // the flag.
        isSelectAll = !isSelectAll;
        mAdapter.setSelectAll(isSelectAll);
        iv_selectAll.setChecked(isSelectAll);
    }
}
