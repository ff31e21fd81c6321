/*
 * Binds the activity's view pager and bottom navigation bar fields to the views with matching ids,
 * and clears them on unbind. The one-argument constructor searches the window's decor view.
 * Utils.findRequiredViewAsType throws if a view is missing or has another type.
 */
package com.smart.cleaner.app.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.main.view.BottomNavigationBar;
import com.tool.fast.smart.cleaner.R;

public class SmartMainActivity_ViewBinding implements Unbinder {
    private SmartMainActivity target;

    @UiThread
    public SmartMainActivity_ViewBinding(SmartMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmartMainActivity_ViewBinding(SmartMainActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.z8, StringCrypto.decrypt(""), ViewPager.class);
        target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.dg, StringCrypto.decrypt(""), BottomNavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartMainActivity target = this.target;
        // After the first unbind the target is null, so a second call throws; unbind may run only
        // once per binding.
        if (target == null) throw new IllegalStateException(StringCrypto.decrypt(""));
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.viewPager = null;
        target.bottomNavigationBar = null;
    }
}
