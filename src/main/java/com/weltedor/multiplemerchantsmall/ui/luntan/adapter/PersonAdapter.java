/*
 * Pages the personal-page fragments and builds the custom view for each tab, pairing an optional
 * caption from the caller's list with a fixed label.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weltedor.multiplemerchantsmall.R;

import java.util.ArrayList;
import java.util.List;

public class PersonAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private List<Fragment> mFragmentList ;
    private List<String> titleList = new ArrayList<>();
    /**
     * Fixed labels for four tabs, so getTabView accepts positions 0 to 3 only.
     */
    private String [] titleList2={"已发布","回复" ,"足迹"  ,"收藏"};


    public PersonAdapter(FragmentManager fm , Context  context, List<String> list) {
        super(fm);
        mContext = context;
        this.titleList = list;
    }
     public void setFragments(ArrayList<Fragment> fragments) {
        mFragmentList = fragments;
        notifyDataSetChanged();
    }

      public View getTabView(int position){
        // A fresh view is inflated on every call; no parent is given, so the caller attaches it to
        // the tab.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_luntan_tab,null);
        TextView tv1= (TextView)view.findViewById(R.id.tab_tv1);
        TextView tv2= (TextView)view.findViewById(R.id.tab_tv2);
        // The caller's list is optional; when non-empty it must hold an entry for every position
        // requested.
        if (titleList.size() > 0) {
            tv1.setText(titleList.get(position));
        }
        tv2.setText(titleList2[position]);
            return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Defers to the default title; the visible tab labels come from getTabView instead.
        return super.getPageTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        // getCount stays 0 until setFragments runs, so the pager requests items only after the
        // list is set.
        Fragment fragment = mFragmentList.get(position);
        return fragment;
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
    @Override
    public Parcelable saveState() {
        // 不保存状态，直接返回null
        return null;
    }
}
