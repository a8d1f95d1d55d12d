/*
 * Feeds the shopping cart ListView with two kinds of rows from one flat position range: product
 * entries from items come first, then vehicle-part entries from carItems, which start at offset
 * items.size(). getView fills a shared cart_item layout through a CartViewHolder. It stores each
 * row's id, quantity, cap and position as tags on the row's quantity view, and onClick reads those
 * tags back to ask the CartView to open the quantity editor. Checkbox changes write the check flag
 * into the matching entity and then call CartView.updatePrice, so selection state lives in the
 * model lists, not in the views.
 */
package com.welnora.shoppingcart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.account.UserManager;
import com.welnora.util.Logger;
import com.welnora.module.entity.NewCartEntity;

import java.text.DecimalFormat;
import java.util.List;

public class CartAdapter extends BaseAdapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Context context;
    /**
     * Product rows, which occupy positions 0 to items.size() - 1.
     */
    private List<NewCartEntity.Shopcat_1> items;
    /**
     * Vehicle-part rows; flat position p maps to carItems.get(p - items.size()).
     */
    private List<NewCartEntity.Shopcat_2.CarsBean> carItems;
    /**
     * Receives price updates and quantity-editor requests; CartFragment implements it.
     */
    private CartView listener;

    public CartAdapter(Context context, CartView listener, List<NewCartEntity.Shopcat_1> items,
                       List<NewCartEntity.Shopcat_2.CarsBean> carItems) {
        this.context = context;
        this.items = items;
        this.carItems = carItems;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so 2 items with a null carItems give a count of 2.
        if (items == null) {
            return carItems != null ? carItems.size() : 0;
        } else {
            return carItems != null ? (items.size() + carItems.size()) : items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Type 1 positions index items directly, while type 2 positions subtract items.size();
        // with 3 items, position 4 is carItems.get(1).
        return getItemViewType(position) == 1 ? items.get(position) : carItems.get(position - items.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The types used are 1 and 2, and ListView requires every type to be below this count, so
        // 3 leaves slot 0 unused.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position below items.size() is a product row and the rest are car rows; this
        // dereferences items, so it expects a non-null list.
        return position < items.size() ? 1 : 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CartViewHolder holder;
        // A recycled view keeps whatever the previous row left on it, so each branch below sets
        // header, divider and status visibility itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cart_item, parent, false);
            holder = new CartViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CartViewHolder) convertView.getTag();
        }
        switch (getItemViewType(position)) {
            case 1:
                // Product rows always show the header and hide the divider.
                holder.headerView.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.GONE);
                // purchaseLimit comes from the first marketing entry's first rush, or is -1 when
                // there is none.
                int purchaseLimit = -1;
                NewCartEntity.Shopcat_1 product = items.get(position);
                if (product != null) {
                    String name = product.getGoodsDetailBean().getProductVo().getGoodsInfoName();
                    if (!TextUtils.isEmpty(name)) {
                        holder.nameTv.setVisibility(View.VISIBLE);
                        holder.nameTv.setText(name);
                    } else {
                        holder.nameTv.setVisibility(View.GONE);
                    }
                    //规格
                    if(product.getGoodsDetailBean().getProductVo().getSpecVo() != null) {
                        int specSize = product.getGoodsDetailBean().getProductVo().getSpecVo().size();
                        // Each pass overwrites the text, so the last spec remark in the list is
                        // the one shown.
                        for (int i = 0; i < specSize; i++) {
                            holder.specTv.setText(product.getGoodsDetailBean().getProductVo().getSpecVo().get(i).getSpecValueRemark());
                        }
                    }
                    // The id tag is the goods info id when the cart id is below 1, and the cart id
                    // otherwise; both as Integer, which onClick requires.
                    if (product.getShoppingCartId() < 1) {
                        // Rows without a cart id never show a status label.
                        holder.quantityTv.setTag(R.id.header_group_position, Integer.valueOf(product.getGoodsInfoId()));
                        holder.statusTv.setVisibility(View.GONE);
                    } else {
                        holder.quantityTv.setTag(R.id.header_group_position, product.getShoppingCartId());
                        // Integer.valueOf parses the added and deleted flags from strings and
                        // throws NumberFormatException on non-numeric values; only added 1 with
                        // delflag 0 counts as on sale.
                        if(Integer.valueOf(product.getGoodsDetailBean().getProductVo().getGoodsInfoAdded()) == 1 && Integer.valueOf(product
                                .getGoodsDetailBean().getProductVo().getGoodsInfoDelflag()) == 0){//未下架
                            // Zero stock sets isDefeat, which hides the quantity control further
                            // down; nothing in this adapter sets the flag back to false.
                            if (product.getGoodsDetailBean().getProductVo().getGoodsInfoStock() < 1){
                                holder.statusTv.setVisibility(View.VISIBLE);
                                holder.statusTv.setText("无货");
                                product.isDefeat = true;
                            }else {
                                // Only the first marketing entry and its first rush are read, and
                                // that rush's limitation becomes the cap for the quantity editor.
                                if (product.getMarketingList() != null && product.getMarketingList().size() > 0){
                                    NewCartEntity.Shopcat_1.MarketBean marketBean = product.getMarketingList().get(0);
                                    if (marketBean != null && marketBean.getRushs() != null && marketBean.getRushs().
                                            size() > 0) {
                                        holder.statusTv.setVisibility(View.VISIBLE);
                                        purchaseLimit = marketBean.getRushs().get(0).getRushLimitation();
                                        holder.statusTv.setText("限购" + purchaseLimit);
                                    }else {
                                        purchaseLimit = -1;
                                        holder.statusTv.setVisibility(View.GONE);
                                    }
                                }else {
                                    purchaseLimit = -1;
                                    holder.statusTv.setVisibility(View.GONE);
                                }
                            }
                        }else{
                            holder.statusTv.setVisibility(View.VISIBLE);
                            holder.statusTv.setText("下架");
                            product.isDefeat = true;
                        }
                    }
                    // The cap is the stock unless a positive rush limit is lower: stock 50 with
                    // limit 5 gives 5, limit 80 gives 50, and no rush (-1) gives 50.
                    if (purchaseLimit <= 0 || purchaseLimit >= product.getGoodsDetailBean().getProductVo().getGoodsInfoStock()) {
                        holder.quantityTv.setTag(R.id.cart_num, product.getGoodsDetailBean().getProductVo().getGoodsInfoStock());
                    } else {
                        holder.quantityTv.setTag(R.id.cart_num, purchaseLimit);
                    }
                    // onClick reads these tags; adapter_cart_position holds the flat list
                    // position, not an index into items.
                    holder.quantityTv.setTag(R.id.adapter_cart_quantity, product.getGoodsNum());
                    holder.quantityTv.setTag(R.id.adapter_cart_position, position);
                    holder.quantityTv.setText("x" + product.getGoodsNum());
                    // The pattern ###0.00 always prints two decimals without grouping, so 1234.5
                    // becomes 1234.50 and 0.5 becomes 0.50.
                    DecimalFormat formater = new DecimalFormat("###0.00");
                    String price;
                    // Logged-in enterprise users see the VIP price; everyone else, including
                    // logged-out users, sees the preferential price.
                    if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUserInfo().enterprise){
                        price = formater.format(product.getGoodsDetailBean().getProductVo().getGoodsInfoVipPrice());
                    }else{
                        price = formater.format(product.getGoodsDetailBean().getProductVo().getGoodsInfoPreferPrice());
                    }
                    holder.priceTv.setText(price);
                    ImageLoader.getInstance().displayImage(product.getGoodsDetailBean().getProductVo().getGoodsInfoImgId(),
                            holder.imageView);
                    // The tag is set and the listener attached before setChecked. A recycled box
                    // may fire the callback during setChecked, and this order makes that callback
                    // resolve to this row and write back the row's own value instead of the old
                    // row's.
                    holder.checkBox.setTag(position);
                    holder.checkBox.setOnCheckedChangeListener(this);
                    holder.checkBox.setChecked(product.check);

                    holder.tagTv.setVisibility(View.GONE);
                    if (product.isDefeat)
                        holder.quantityTv.setVisibility(View.GONE);
                    else
                        holder.quantityTv.setVisibility(View.VISIBLE);
                    holder.quantityTv.setOnClickListener(this);
                }
                break;
            case 2:
                // count is this row's index into carItems.
                int count = position - items.size();
                // A header and divider start a new vehicle group whenever the brand name or
                // vehicle info differs from the previous car row, so cars A, A, B show headers at
                // indexes 0 and 2. When count is 0, the check short-circuits before get(count - 1)
                // runs.
                if (count == 0 || !TextUtils.equals(carItems.get(count).getAutoBrandName(), carItems.get(count - 1).getAutoBrandName())
                        || !TextUtils.equals(carItems.get(count).getAutoInfo(), carItems.get(count - 1).getAutoInfo())) {
                    holder.dividerView.setVisibility(View.VISIBLE);
                    holder.headerView.setVisibility(View.VISIBLE);
                } else {
                    holder.headerView.setVisibility(View.GONE);
                    holder.dividerView.setVisibility(View.GONE);
                }
                NewCartEntity.Shopcat_2.CarsBean carItem = carItems.get(count);
                if (carItem != null) {
                    // Inquiry type 1 shows the brand name and the logo from its URL; any other
                    // type shows the built-in motor icon with the vehicle info text.
                    if (Integer.valueOf(carItem.getInqType()) == 1){
                        holder.brandTv.setText(carItem.getAutoBrandName());
                        ImageLoader.getInstance().displayImage(carItem.getBrandUrl(), holder.brandIv);
                    }else{
                        holder.brandIv.setImageResource(R.mipmap.ic_motor);
                        holder.brandTv.setText(carItem.getAutoInfo());
                    }
                    holder.nameTv.setText(carItem.getGoodsDetailBean().getProductVo().getGoodsInfoName());
                    holder.specTv.setText(carItem.getPartsCode());
                    DecimalFormat formater = new DecimalFormat("###0.00");
                    String price;
                    if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUserInfo().enterprise){
                        price = formater.format(carItem.getGoodsDetailBean().getProductVo().getGoodsInfoVipPrice());
                    }else{
                        price = formater.format(carItem.getGoodsDetailBean().getProductVo().getGoodsInfoPreferPrice());
                    }
                    holder.priceTv.setText(price);
                    // Unlike product rows, car rows are capped by stock alone and always tag their
                    // cart id.
                    holder.quantityTv.setTag(R.id.cart_num, carItem.getGoodsDetailBean().getProductVo().getGoodsInfoStock());
                    holder.quantityTv.setTag(R.id.header_group_position, carItem.getShoppingCartId());
                    holder.quantityTv.setTag(R.id.adapter_cart_quantity, carItem.getGoodsNum());
                    holder.quantityTv.setTag(R.id.adapter_cart_position, position);
                    holder.quantityTv.setText("x" + carItem.getGoodsNum());
                    ImageLoader.getInstance().displayImage(carItem.getGoodsDetailBean().getProductVo().getGoodsInfoImgId(),
                            holder.imageView);
                    holder.checkBox.setTag(position);
                    holder.checkBox.setOnCheckedChangeListener(this);
                    holder.checkBox.setChecked(carItem.check);
                    // PartsOfferQuality
                    switch (carItem.getPartsOfferQuality()) {
                        // Codes 300 to 340 share one background and differ only in text, and any
                        // unlisted code looks the same as 100.
                        case 100://100	副厂件
                            holder.tagTv.setBackgroundResource(R.drawable.ic_quality_secondary);
                            holder.tagTv.setText(R.string.secondary);
                            break;
                        case 200://200	原厂件
                            holder.tagTv.setBackgroundResource(R.drawable.ic_quality_original);
                            holder.tagTv.setText(R.string.original_factory);
                            break;
                        case 300://300	原厂件
                            holder.tagTv.setBackgroundResource(R.drawable.ic_quality);
                            holder.tagTv.setText(R.string.oem);
                            break;
                        case 310://310	OE件
                            holder.tagTv.setBackgroundResource(R.drawable.ic_quality);
                            holder.tagTv.setText(R.string.oe);
                            break;
                        case 320://320	AM件
                            holder.tagTv.setBackgroundResource(R.drawable.ic_quality);
                            holder.tagTv.setText(R.string.am);
                            break;
                        case 330://330	升级件
                            holder.tagTv.setBackgroundResource(R.drawable.ic_quality);
                            holder.tagTv.setText(R.string.updatae);
                            break;
                        case 340://340	翻新件
                            holder.tagTv.setBackgroundResource(R.drawable.ic_quality);
                            holder.tagTv.setText(R.string.refurbished_parts);
                            break;
                        default:
                            holder.tagTv.setBackgroundResource(R.drawable.ic_quality_secondary);
                            holder.tagTv.setText(R.string.secondary);
                            break;
                    }
                    String isExpires = carItem.getIsExpires();
                    // TextUtils.equals with null is true only for a null string, so a missing
                    // value hides the status. Any numeric value other than 0 marks the row expired
                    // and sets isDefeat, and a non-numeric value makes Integer.valueOf throw.
                    if (!TextUtils.equals(isExpires, null)) {
                        if (Integer.valueOf(isExpires) != 0) {
                            holder.statusTv.setVisibility(View.VISIBLE);
                            holder.statusTv.setText("失效");
                            carItem.isDefeat = true;
                        } else {
                            holder.statusTv.setVisibility(View.GONE);
                        }
                    } else {
                        holder.statusTv.setVisibility(View.GONE);
                    }

                    // isDefeat, once set by this or an earlier binding, hides the quantity
                    // control, so expired or unavailable rows can't open the editor.
                    if (carItem.isDefeat)
                        holder.quantityTv.setVisibility(View.GONE);
                    else
                        holder.quantityTv.setVisibility(View.VISIBLE);
                    holder.quantityTv.setOnClickListener(this);
                }
                break;
        }
        return convertView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is the flat row position that getView set, and a tag that is not an Integer is
        // ignored.
        Object tag = buttonView.getTag();
        Logger.logWarning(tag + "");
        if (tag instanceof Integer) {
            // Positions below items.size() are products, and the next branch maps the rest to
            // carItems, so 3 items and tag 4 update carItems.get(1). The last branch runs only
            // when items is null, where the tag is already a carItems index.
            if (items != null && items.size() > (Integer)tag) {
                items.get((Integer)tag).check = isChecked;
            } else if (carItems != null && items != null && ((Integer) tag - items.size()) >= 0) {
                carItems.get(((Integer) tag - items.size())).check = isChecked;
            }else if (carItems != null && carItems.size() > (Integer)tag){
                carItems.get((Integer)tag).check = isChecked;
            }
            // The total is recomputed after any Integer tag, even one that matched no row.
            listener.updatePrice();
        }
    }

    @Override
    public void onClick(View v) {
        // Within the adapter only the quantity view registers this listener, so tv_quantity is the
        // only id handled.
        switch (v.getId()) {
            case R.id.tv_quantity://弹出编辑件数对话框
                Object quantity = v.getTag(R.id.adapter_cart_quantity);
                // The editor opens only if quantity, position and id are all Integer tags. A
                // missing cap is passed as 0, which CartFragment.afterTextChanged treats as no cap
                // because it checks limit > 0.
                if (quantity == null || !(quantity instanceof Integer)){
                    return;
                }
                Object position = v.getTag(R.id.adapter_cart_position);
                Object id = v.getTag(R.id.header_group_position);
                Object limit = v.getTag(R.id.cart_num);
                if (position == null || !(position instanceof Integer) || id ==null || !(id instanceof Integer)) {
                    return;
                }else {
                    if (limit == null || !(limit instanceof Integer)){
                        listener.showQuantityPopup((Integer) quantity,(Integer) position, (Integer) id, 0);
                    }else {
                        listener.showQuantityPopup((Integer)quantity, (Integer) position, (Integer) id, (Integer) limit);
                    }
                }
                break;
        }
    }
}
