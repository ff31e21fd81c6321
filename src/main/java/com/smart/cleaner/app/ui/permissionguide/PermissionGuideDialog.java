/*
 * A dialog fragment without a title presents a compact permission guide: an image and two lines
 * chosen by guideType, plus enable and cancel buttons. newInstance puts the PermissionGuideInfo
 * into the arguments, and onCreateDialog reads it back, inflates and binds the layout and fills
 * it; onActivityCreated then removes the title and background. Enable clicks and dismissals,
 * whether by cancel, back key or otherwise, go to the PermissionGuideListener set with setListener
 * when one is set. The dialog does not dismiss itself on enable, so the host decides what follows,
 * and onDestroyView releases the view binding.
 */
package com.smart.cleaner.app.ui.permissionguide;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.data.permissionguide.PermissionGuideInfo;
import com.tool.fast.smart.cleaner.R;

/**
 * 权限引导界面
 */
public class PermissionGuideDialog extends DialogFragment {

    public static final String TAG = PermissionGuideDialog.class.getSimpleName();

    /**
     * Held only in a field, not in the arguments, so a fragment recreated by the system has no
     * listener until setListener runs again; the null checks then skip the callbacks.
     */
    private PermissionGuideListener mListener;
    /**
     * Filled from the arguments in onCreateDialog; null leaves the layout's default content.
     */
    private PermissionGuideInfo mGuideInfo;

    /**
     * Returned by ButterKnife.bind in onCreateDialog and released in onDestroyView; it stays null
     * when no dialog was built.
     */
    private Unbinder unbinder;
    @BindView(R.id.jx)
    ImageView iv_top;
    @BindView(R.id.y7)
    TextView tv_msg1;
    @BindView(R.id.y8)
    TextView tv_msg2;


    /**
     * Must run after binding, since it writes to the bound views. guideType 0 to 5 are handled,
     * with 1 and 5 sharing both texts but using different images; other values keep the layout as
     * inflated.
     */
    private void initDialogView() {
        if (mGuideInfo != null) {
            switch (mGuideInfo.guideType) {
                case 0:
                    iv_top.setImageResource(R.mipmap.bh);
                    tv_msg1.setText(R.string.ml);
                    tv_msg2.setText(R.string.mm);
                    break;
                case 1:
                    iv_top.setImageResource(R.mipmap.bd);
                    tv_msg1.setText(R.string.md);
                    tv_msg2.setText(R.string.me);
                    break;
                case 4:
                    iv_top.setImageResource(R.mipmap.bf);
                    tv_msg1.setText(R.string.mh);
                    tv_msg2.setText(R.string.mi);
                    break;
                case 2:
                    iv_top.setImageResource(R.mipmap.bg);
                    tv_msg1.setText(R.string.mj);
                    tv_msg2.setText(R.string.mk);
                    break;
                case 5:
                    iv_top.setImageResource(R.mipmap.bc);
                    tv_msg1.setText(R.string.md);
                    tv_msg2.setText(R.string.me);
                    break;
                case 3:
                    iv_top.setImageResource(R.mipmap.be);
                    tv_msg1.setText(R.string.mf);
                    tv_msg2.setText(R.string.mg);
                    break;
            }
        }
    }


    /**
     * 创建一个新的实例
     */
    public static PermissionGuideDialog newInstance(PermissionGuideInfo info) {
        // Arguments, unlike fields, are kept by the fragment manager when the fragment is
        // recreated, so the info survives a configuration change.
        PermissionGuideDialog fragment = new PermissionGuideDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(StringCrypto.decrypt(""), info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onActivityCreated(@androidx.annotation.Nullable Bundle bundle) {
        // no title bar, so only the dialog content is drawn
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // requestFeature has to run before the window gets content, so it precedes this super
        // call, which attaches the dialog's view; the background change has no such limit and
        // follows it.
        super.onActivityCreated(bundle);
        //mask the default background
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick(R.id.dv)
    public void onCancelClick(View v) {
        // Dismissing triggers onDismiss below, which tells the listener; in the activity, that
        // finishes the screen.
        dismiss();
    }

    @androidx.annotation.Nullable
    @Override
    public Dialog onCreateDialog(@androidx.annotation.Nullable Bundle savedInstanceState) {

        if (getArguments() != null) {
            // Read here so the info is available before initDialogView fills the views.
            mGuideInfo = getArguments().getParcelable(StringCrypto.decrypt(""));
        }

        AlertDialog.Builder builder = null;
        // A builder is made only while the host activity is alive and the fragment manager is not
        // destroyed; otherwise null is returned and no dialog is built.
        if (getActivity() != null && !getActivity().isFinishing() && getFragmentManager() != null && !getFragmentManager().isDestroyed()) {
            builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            // Inflated with a null parent because the AlertDialog supplies the container through
            // setView.
            View view = inflater.inflate(R.layout.cu, null);
            // Binding before initDialogView gives it non-null view fields.
            unbinder = ButterKnife.bind(this, view);

            initDialogView();

            builder.setView(view);
        }

        if (builder != null) {
            return builder.create();
        }
        return null;
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {

        //mask the KEYCODE_BACK event
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Consuming the back key means it never reaches the activity's onBackPressed, so no
            // RESULT_CANCELED is set there; the dismiss still finishes the host through onDismiss.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }

            // Other keys keep their default handling.
            return false;
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Clears the bound view fields and button listeners so the fragment does not hold on
            // to destroyed views.
            unbinder.unbind();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (mListener != null) {
            // Runs on every dismissal, including those from onCancelClick and the back key.
            mListener.onDismiss();
        }
    }

    @OnClick(R.id.e0)
    public void onEnableClick(View view) {
        if (mListener != null) {
            // The dialog stays open; the host starts the settings flow from here.
            mListener.onDialogEnableClick(view);
        }
    }


    public void setListener(PermissionGuideListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 权限引导对话框显示回调接口
     */
    public interface PermissionGuideListener {
        void onDialogEnableClick(View v);

        void onDismiss();
    }
}
