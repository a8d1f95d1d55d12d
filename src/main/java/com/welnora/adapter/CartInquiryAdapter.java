/*
 * Shows one list in which every CartBean comes first and every InquiryDetailBean follows, sharing
 * a single position range. getItemViewType maps a position to the cart or inquiry part, and
 * getItem and getView subtract the cart size to index the inquiry list. Cart rows bind text and a
 * picture. Inquiry rows bind a title and icon and nest a CarsDetailAdapter over that inquiry's
 * cars. Either list may be null, and a null list counts as empty.
 */
package com.welnora.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.bean.CartBean;
import com.welnora.bean.InquiryDetailBean;

import java.util.List;

public class CartInquiryAdapter extends BaseAdapter {

    /**
     * These values are what getItemViewType returns and what getView switches on.
     */
    private static final int TYPE_CART = 1;
    private static final int TYPE_INQUIRY = 2;

    private List<InquiryDetailBean> inquiryList;
    private List<CartBean> cartList;
    private Context context;

    public CartInquiryAdapter(Context context, List<CartBean> cartList, List<InquiryDetailBean> inquiryList) {
        this.context = context;
        this.cartList = cartList;
        this.inquiryList = inquiryList;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getCount() {
        // Adds both sizes, with null counted as 0; for example, 2 cart items and 3 inquiries give
        // 5 rows.
        if (cartList == null) {
            return inquiryList == null ? 0 : inquiryList.size();
        } else {
            return inquiryList == null ? cartList.size() : cartList.size() + inquiryList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // A cart position indexes cartList directly. An inquiry position is shifted by the cart
        // size, so position 3 with 2 cart items returns inquiryList.get(1). Positions past both
        // lists return null.
        if (getItemViewType(position) == TYPE_CART) {
            return cartList.get(position);
        } else if (getItemViewType(position) == TYPE_INQUIRY) {
            return cartList == null ? inquiryList.get(position) : inquiryList.get(position - cartList.size());
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to cartSize-1 are cart rows and the next inquirySize positions are inquiry
        // rows. With 2 cart items and 3 inquiries, position 1 is a cart row, 4 is an inquiry row
        // (4-2=2, below 3) and 5 falls through to 3, as does every position when both lists are
        // null.
        if (cartList != null) {
            if (position < cartList.size()) {
                return TYPE_CART;
            } else {
                if (inquiryList != null) {
                    if (position - cartList.size() < inquiryList.size()) {
                        return TYPE_INQUIRY;
                    }
                }
            }
        } else {
            if (inquiryList != null) {
                if (position < inquiryList.size()) {
                    return TYPE_INQUIRY;
                }
            }
        }

        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Type 3 reaches default, which binds nothing and returns convertView as given.
        switch (getItemViewType(position)) {
            case TYPE_CART:

                // 购物车界面
                CartViewHolder cartHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_inquiry, parent, false);
                    cartHolder = new CartViewHolder(this, convertView);
                    convertView.setTag(cartHolder);
                } else {
                    // A recycled row tagged with the other holder type leaves cartHolder null, so
                    // the bind below is skipped instead of failing on a cast.
                    if (convertView.getTag() instanceof CartViewHolder) {
                        cartHolder = (CartViewHolder) convertView.getTag();
                    }
                }

                // Cart rows always come first, so the position indexes cartList with no offset.
                CartBean cart = cartList.get(position);
                if (cart != null && cartHolder != null) {
                    cartHolder.nameText.setText(cart.goodsInfoName);
                    cartHolder.priceText.setText("¥" + cart.transactionPrice);
                    cartHolder.quantityText.setText("x" + cart.goodsNum);
                    ImageLoader.getInstance().displayImage(cart.goodsInfoImgId, cartHolder.pictureView);
                }
                break;
            case TYPE_INQUIRY:

                // 询价界面
                InquiryViewHolder2 inquiryHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_inquiry_cartinquiry, parent, false);
                    inquiryHolder = new InquiryViewHolder2(this, convertView);
                    convertView.setTag(inquiryHolder);
                } else {
                    if (convertView.getTag() instanceof InquiryViewHolder2) {
                        inquiryHolder = (InquiryViewHolder2) convertView.getTag();
                    }
                }

                InquiryDetailBean bean;
                // Inquiry positions start after the cart rows, so the cart size is subtracted.
                // With no cart list, the position is used as it is.
                if (cartList != null) {
                    bean = inquiryList.get(position - cartList.size());
                } else {
                    bean = inquiryList.get(position);
                }
                
                if (bean != null && inquiryHolder != null) {
                    // 1、处理车型图标
                    if (!TextUtils.isEmpty(bean.inqType) && Integer.parseInt(bean.inqType) == 1) {
                        // Reached only when inqType parses to 1: the brand name and logo URL are
                        // shown, and every other value gets the fixed icon_inquiry drawable and
                        // autoInfo. An empty or null inqType skips parsing through the
                        // short-circuit, while non-numeric text makes parseInt throw
                        // NumberFormatException.
                        inquiryHolder.titleText.setText(bean.autoBrandName);
                        ImageLoader.getInstance().displayImage(bean.brandUrl, inquiryHolder.iconView);
                    } else {
                        inquiryHolder.iconView.setImageResource(R.drawable.icon_inquiry);
                        inquiryHolder.titleText.setText(bean.autoInfo);
                    }

                    // 2、处理零件
                    CarsDetailAdapter carsAdapter = new CarsDetailAdapter(context, bean.cars);
                    // A new CarsDetailAdapter is set on every bind, so a recycled row's nested
                    // list shows this inquiry's cars.
                    inquiryHolder.carsList.setAdapter(carsAdapter);
                }
                break;
            default:
                break;
        }

        return convertView;
    }
}
