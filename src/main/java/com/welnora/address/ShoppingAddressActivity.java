/*
 * Lists the signed-in customer's shipping addresses and returns the tapped one to the caller. Each
 * onStart shows a loading dialog and asks ApiManager.service2 for the list, with an
 * AddressLoadCallback holding this activity for the reply. The adapter is built over the addresses
 * list. A tap packs the address into a result Intent with code 102 and leaves; the add button
 * opens EditAddressActivity with "isnew" set to true.
 */
package com.welnora.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.bean.ShoppingAddressBean;
import com.welnora.module.api.ApiManager;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ShoppingAddressActivity extends BaseFragmentActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private ImageView backButton;
    private ListView addressList;
    AddressAdapter addressAdapter;

    private TextView titleView;
    private Button addButton;
    /**
     * The same list object is given to the adapter, and onItemClick indexes into it by row
     * position.
     */
    List addresses;
    LoadingDialog loadingView;
    LinearLayout contentLayout;

    private void loadAddresses() {
        // Stays null when no user is logged in, and is then sent as it is.
        String customerId = null;
        UserInfo customer = UserManager.getInstance().getUserInfo();
        if (customer != null) {
            customerId = customer.customerId;
        }
        loadingView = UiUtils.showLoadingDialog(this);
        ApiManager.service2.getCustAddressList(customerId).enqueue(new AddressLoadCallback(this));
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        addressList.setOnItemClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                Intent intent = new Intent(this, EditAddressActivity.class);
                intent.putExtra("isnew", true);
                startActivity(intent);
                break;
            case R.id.button_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shopping_address);
        backButton = (ImageView) findViewById(R.id.button_back);
        addressList = (ListView) findViewById(R.id.listview_addresses);
        addButton = (Button) findViewById(R.id.btn_add);

        titleView = (TextView) findViewById(R.id.text_title);
        titleView.setText(R.string.title_shopping_address);

        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        addresses = new ArrayList();
        addressAdapter = new AddressAdapter(this, addresses);
        addressList.setAdapter(addressAdapter);

        bindListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Loading in onStart rather than onCreate refreshes the list each time the screen comes
        // back, such as after the add screen closes.
        loadAddresses();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The row position indexes addresses directly, which relies on the adapter showing that
        // list in the same order.
        ShoppingAddressBean address = (ShoppingAddressBean)addresses.get(position);
        if (address != null) {
            Intent intent = new Intent();

            intent.putExtra("addressId", address.addressId);
            // The parts are joined with no separator except one dash before the detail: "P" + "C"
            // + "D" + "-" + "street" gives "PCD-street", and a null part appears as "null".
            intent.putExtra("province", address.province + address.city + address.district + "-" + address.addressDetail);
            intent.putExtra("name", address.addressName);
            intent.putExtra("tel", address.addressMoblie);

            // onBackPressed finishes the activity, so the caller receives result 102 with these
            // extras.
            setResult(102, intent);
            onBackPressed();
        }
    }
}
