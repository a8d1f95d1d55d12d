/*
 * Feeds the shipping address list. Each row shows the name, the mobile number, the province, city,
 * district and detail joined by single spaces, and a default mark when check is set. The adapter
 * is also the click listener for every row's edit view. That view's tag carries its address, so
 * this one listener serves all rows and opens the edit screen filled with the tapped address.
 */
package com.welnora.address;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.bean.ShoppingAddressBean;

import java.util.List;

/**
 * Rows of ShoppingAddressActivity's list (ShoppingAddressBean): name, mobile, the whole address and
 * the default mark. A row's edit link opens EditAddressActivity on that address with the extras it
 * reads in edit mode.
 */
public class AddressAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * A raw List held by reference, not copied. Every item must be a ShoppingAddressBean, or
     * getView and onClick fail on the cast. Changes to it show only after notifyDataSetChanged.
     */
    private List addresses;

    public AddressAdapter(Context context, List addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different address once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given. A recycled row keeps its old texts, tag and
        // listener until they are overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        }
        ShoppingAddressBean address = (ShoppingAddressBean) addresses.get(position);
        ((TextView) convertView.findViewById(R.id.address_name)).setText(address.addressName);
        ((TextView) convertView.findViewById(R.id.address_mobile)).setText(address.addressMoblie);
        ((TextView) convertView.findViewById(R.id.address_detail)).setText(address.province + " " + address.city + " "
                + address.district + " " + address.addressDetail);
        // The list module keeps isDefault in check.
        convertView.findViewById(R.id.address_default).setVisibility(address.check ? View.VISIBLE : View.GONE);
        // The tag is set again on every bind, so a recycled row's edit link points at the address
        // now shown and not the one it showed before.
        View edit = convertView.findViewById(R.id.address_edit);
        edit.setTag(address);
        edit.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        ShoppingAddressBean address = (ShoppingAddressBean) v.getTag();
        Intent intent = new Intent(context, EditAddressActivity.class);
        // isnew false opens the edit screen on the existing address, identified by addressid.
        intent.putExtra("isnew", false);
        intent.putExtra("addressid", address.addressId);
        intent.putExtra("addressName", address.addressName);
        intent.putExtra("addressMobile", address.addressMoblie);
        intent.putExtra("province", address.province);
        intent.putExtra("city", address.city);
        intent.putExtra("district", address.district);
        intent.putExtra("addressDetail", address.addressDetail);
        // The default flag travels as text: "1" when check is set, otherwise "0".
        intent.putExtra("isDefault", address.check ? "1" : "0");
        // The region ids are passed beside the region names.
        intent.putExtra("provinceId", address.provinceId);
        intent.putExtra("cityId", address.cityId);
        intent.putExtra("districtId", address.districtId);
        context.startActivity(intent);
    }
}
