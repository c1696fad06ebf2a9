/*
 * Shows a list of map places by name and address and, when a row is tapped, reverse-geocodes that
 * place's coordinates with the Baidu GeoCoder. The result comes back asynchronously in
 * AddressSearchListener, which stores the address and a "longitude,latitude" string in the
 * adapter's fields. It then passes those values, with the region text, the city and the district,
 * to the OnItemClickListener3 given through setOnItemClickListener. That listener must be set
 * before any row is tapped, because the callback calls it without a check.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.utils.OnItemClickListener3;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.AddressHolder> {
    /**
     * Replaced by a new GeoCoder on every row tap, so it always holds the most recent search.
     */
    private GeoCoder mSearch = null;
    private AddressSearchListener listener = null;
    private Intent intent = null;
    /**
     * Set from the latest successful reverse-geocode result and empty until one arrives.
     */
    String address = "";
    String location = "";
    private Context context;
    private List<PoiInfo> data ;
    /**
     * Replaces the list and redraws every row. A null list shows no rows, because getItemCount
     * then returns 0.
     */
    public void setData(List<PoiInfo> data){
        this.data = data;
       notifyDataSetChanged();
    }
    public SearchListAdapter(Context context, List<PoiInfo> data){
        this.context = context;
        this.data = data;
    }
    @Override
    public SearchListAdapter.AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_recylerview_address_search_list, null);
        SearchListAdapter.AddressHolder viewHolder = new SearchListAdapter.AddressHolder(v);
        viewHolder.tvAddress = v.findViewById(R.id.tv_bottom_address);
        viewHolder.tvName = v.findViewById(R.id.tv_top_address);
        viewHolder.llAddress = v.findViewById(R.id.rl_map_list_item);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, final int position) {
        // The row shows the PoiInfo's name and address, and the tap handler below uses its
        // location.
        holder.tvName.setText(data.get(position).name);
        holder.tvAddress.setText(data.get(position).address);
        holder.llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds its own listener and GeoCoder, so each callback answers only for
                // this row's location.
                listener = new AddressSearchListener();
                mSearch = GeoCoder.newInstance();
                mSearch.setOnGetGeoCodeResultListener(listener);
                mSearch.reverseGeoCode(
                        new ReverseGeoCodeOption().location(data.get(position).location));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size():0;
    }



    class AddressHolder extends RecyclerView.ViewHolder{
        TextView tvAddress;
        TextView tvName;
        RelativeLayout llAddress;

        public AddressHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener3 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class AddressSearchListener implements OnGetGeoCoderResultListener {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {


        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // A null result or any error code shows a retry toast and does not call the listener.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(context, "抱歉，未能获取详细信息，请重试", Toast.LENGTH_LONG).show();
            } else {
                address = result.getAddress();
                // Longitude comes first. A point at longitude 116.4 and latitude 39.9 becomes
                // "116.4,39.9".
                location = result.getLocation().longitude + "," + result.getLocation().latitude;
                // Province, city and district are joined with no separator. City and district are
                // also passed to the listener on their own.
                String citys = result.getAddressDetail().province+result.getAddressDetail().city+
                        result.getAddressDetail().district;
                String city = result.getAddressDetail().city;
                String district = result.getAddressDetail().district;
                itemClickListener.onItemClick(address, location,citys,city,district);

            }
        }
    }

    OnItemClickListener3 itemClickListener;

}
