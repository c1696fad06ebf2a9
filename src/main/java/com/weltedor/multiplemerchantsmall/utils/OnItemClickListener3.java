/*
 * Callback with province, city, district, latitude and longitude, all as strings.
 */
package com.weltedor.multiplemerchantsmall.utils;

public interface OnItemClickListener3 {
    void onItemClick(String province,String city,String district,String lat,String lng);
}
