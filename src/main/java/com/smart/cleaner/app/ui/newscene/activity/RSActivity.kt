/*
 * Supplies RemindBaseActivity with one reminder's event tag, target intent, icon, title, body and
 * button text, read from resources or StringCrypto.
 */
package com.smart.cleaner.app.ui.newscene.activity

import android.content.Intent
import com.smart.cleaner.StringCrypto
import com.smart.cleaner.app.ui.splash.SmartSplashActivity
import com.tool.fast.smart.cleaner.R

/**
 * 提醒经常使用的功能Activity
 */
class RSActivity : RemindBaseActivity() {
    override val typeEvent: String
        get() = StringCrypto.decrypt("") // 负责处理上报事件
    /**
     * Reuses the activity's own launch intent, adding an extra and retargeting it to
     * SmartSplashActivity, so each read modifies and returns the same object.
     */
    override val typeIntent: Intent
        get() {
            intent.putExtra(
                StringCrypto.decrypt(""),
                StringCrypto.decrypt("")
            )
            intent?.setClass(this, SmartSplashActivity::class.java)
            return intent
        }
    override val iconRes: Int
        get() = R.drawable.m6// 用来在需要的时候返回一个显示的图片
    override val titleStr: String
        get() = getString(R.string.ax) // 显示的标题部分
    override val contentStr: String
        get() = getString(R.string.s8) // 显示文本部分
    override val btnStr: String
        get() = getString(R.string.k5) // 显示文案部分
}
