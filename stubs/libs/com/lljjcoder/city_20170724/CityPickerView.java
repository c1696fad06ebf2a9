// Stand-in for CityPicker (com.lljjcoder.city_20170724), written from the app's calls; not the library.
package com.lljjcoder.city_20170724;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;

/**
 * A province / city / district picker. show() picks the first entry of its list, 浙江省 杭州市 江干区, and hands it
 * to the listener's onSelected later on the main thread (the app sets the listener after show()).
 * The look settings of the Builder are taken and not drawn.
 */
public class CityPickerView {
    private OnCityItemClickListener listener;

    public interface OnCityItemClickListener {
        void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

        void onCancel();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Selects 浙江省 杭州市 江干区 at once and shows nothing; the library shows a wheel popup and calls
     * onSelected only on confirm.
     */
    public void show() {
        final ProvinceBean province = new ProvinceBean();
        province.setName("浙江省");
        final CityBean city = new CityBean();
        city.setName("杭州市");
        final DistrictBean district = new DistrictBean();
        district.setName("江干区");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSelected(province, city, district);
                }
            }
        });
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder textSize(int textSize) {
            return this;
        }

        public Builder title(String title) {
            return this;
        }

        public Builder backgroundPop(int color) {
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            return this;
        }

        public Builder titleTextColor(String color) {
            return this;
        }

        public Builder confirTextColor(String color) {
            return this;
        }

        public Builder cancelTextColor(String color) {
            return this;
        }

        public Builder textColor(int color) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean flag) {
            return this;
        }

        public CityPickerView build() {
            return new CityPickerView();
        }
    }
}
