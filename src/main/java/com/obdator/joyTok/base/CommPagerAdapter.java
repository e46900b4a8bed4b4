/*
 * Pager adapter over a fixed list of fragments with matching titles, built on
 * FragmentStatePagerAdapter. getItemPosition reports every page as gone, so notifyDataSetChanged
 * rebuilds all pages from the list. saveState returns nothing, so no page state is restored when
 * the pager is recreated.
 */
package com.obdator.joyTok.base;

import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class CommPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<? extends Fragment> items;
    private String[] mTitles;


    public CommPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> items, String[] mTitles) {
        super(fm);
        this.items = items;
        this.mTitles  =  mTitles;
    }

    @Override
    public int getCount() {
        return items.size() == 0?0:items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // mTitles must hold at least as many entries as items, or this throws for the later
        // positions.
        return mTitles[position] ;
    }


    /**
     * Forces the pager to recreate its pages when the data set changes.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }
}
