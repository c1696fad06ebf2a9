/*
 * Builds the order tabs one at a time. Each addTab stores a fragment and its title at the same
 * index, and gives the fragment a "type" argument it can read back.
 */
package com.weltedor.multiplemerchantsmall.ui.dingdan.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单标签页：每页一个碎片，标题，以及碎片参数 type
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addTab(Fragment fragment, String title, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        // Replaces any arguments already on the fragment with a bundle that holds only "type".
        fragment.setArguments(bundle);
        // No notifyDataSetChanged is called here, so add every tab before handing the adapter to a
        // ViewPager.
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
