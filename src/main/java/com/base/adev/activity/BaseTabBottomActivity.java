/*
 * Runs a bottom-navigation screen that keeps one fragment per tab, in a list parallel to the bar's
 * items. It switches tabs by showing one fragment and hiding the rest inside a single container.
 * Subclasses call addItem for each tab, optionally setNavBarStyle, then initialise with the
 * container id. Later tab selections come back through onTabSelected to showFragment.
 */
package com.base.adev.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.weltedor.multiplemerchantsmall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航页面基类，布局 activity_base_tab_bottom：碎片放在 initialise 给的容器里
 */
public abstract class BaseTabBottomActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {
    protected BottomNavigationBar mBottomNavigationBar;
    /**
     * Index i matches the i-th bar item, because addItem appends to both in the same call.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int containerId;

    @Override
    protected void initView() {
        mBottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
    }

    /**
     * @param color 选中颜色（颜色值）
     */
    protected void addItem(Fragment fragment, int iconRes, int titleRes, int color) {
        fragments.add(fragment);
        mBottomNavigationBar.addItem(new BottomNavigationItem(iconRes, titleRes).setActiveColor(color));
    }

    protected void setNavBarStyle(int mode, int backgroundStyle) {
        mBottomNavigationBar.setMode(mode);
        mBottomNavigationBar.setBackgroundStyle(backgroundStyle);
    }

    /**
     * Call this after every addItem, because the bar is initialised with the items present now and
     * tab 0 is shown at once. With no items, the loop in showFragment does nothing.
     */
    protected void initialise(int containerId) {
        this.containerId = containerId;
        mBottomNavigationBar.setTabSelectedListener(this);
        mBottomNavigationBar.initialise();
        showFragment(0);
    }

    public void showFragment(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A fragment is added to the container only the first time it is shown; after that it is
        // just shown or hidden, so its view survives tab switches. Example: with three tabs and
        // position 1, fragment 1 is added if needed and shown, while fragments 0 and 2 are hidden
        // only if already added.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (i == position) {
                if (!f.isAdded()) {
                    ft.add(containerId, f);
                }
                ft.show(f);
            } else if (f.isAdded()) {
                ft.hide(f);
            }
        }
        // This commits synchronously and does not throw if the activity state was already saved,
        // though the change may then not be restored.
        ft.commitNowAllowingStateLoss();
    }

    protected void removeItems() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            if (f.isAdded()) {
                ft.remove(f);
            }
        }
        ft.commitNowAllowingStateLoss();
        // Only the fragment list is emptied here; the bar's items are left as they are.
        fragments.clear();
    }

    @Override
    public void onTabSelected(int position) {
        showFragment(position);
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
    }
}
