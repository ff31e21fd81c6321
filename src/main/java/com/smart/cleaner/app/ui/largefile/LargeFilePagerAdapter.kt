/*
 * Supplies one LargeFileTypeInfoFragment page per entry of BaseLargeFile.getTypeList() and picks
 * each tab title from the page position.
 */
package com.smart.cleaner.app.ui.largefile

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.smart.cleaner.data.largefile.base.BaseLargeFile
import com.tool.fast.smart.cleaner.R

class LargeFilePagerAdapter(val context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        // The page count follows the type list, so a longer list yields more pages.
        return BaseLargeFile.getTypeList().size
    }

    override fun getItem(position: Int): Fragment {
        return LargeFileTypeInfoFragment.newInstance(BaseLargeFile.getTypeList()[position])
    }

    /**
     * Titles are chosen by index, not by the type at that index, so they match the pages only
     * while getTypeList keeps this order; every position from 4 up gets the last title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        // Generate title based on item position
        when (position) {
            0 -> return context.getString(R.string.ja)
            1 -> return context.getString(R.string.j7)
            2 -> return context.getString(R.string.j3)
            3 -> return context.getString(R.string.j6)
            else -> return context.getString(R.string.j8)
        }
    }
}
