/*
 * Drives the brand RecyclerView. Row 0 is a history header holding a flow of tappable past-enquiry
 * chips, and every later row shows one brand, so brand i sits at adapter position i + 1. Brand
 * rows come from BrandViewHolder, which reports clicks to the OnBrandClickListener set on this
 * adapter. History chips report to the adapter itself, which hands the tapped entry to the owning
 * BrandFragment. The fragment's activity supplies the inflater for every row.
 */
package com.welnora.enquiry.brandenqiry;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.bean.SingleBrandBean;
import com.welnora.module.EnquiryHistoryBean;
import com.welnora.view.FlowLayoutParams;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<SingleBrandBean> brands;
    private BrandFragment fragment;
    private OnBrandClickListener itemClickListener;
    private List<EnquiryHistoryBean> historyBeans;

    public BrandAdapter(BrandFragment fragment, List<SingleBrandBean> brands, List<EnquiryHistoryBean> list) {
        this.fragment = fragment;
        this.brands = brands;
        historyBeans = list;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the history header, so a null brand list still yields one row.
        return brands == null ? 1 : brands.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 uses the header type; onCreateViewHolder branches on the same 0 and 1
        // values.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View rootView = LayoutInflater.from(fragment.activity).inflate(R.layout.brand_history_layout, viewGroup, false);
            holder = new HistoryViewHolder(this, rootView);
        } else {
            View view = LayoutInflater.from(fragment.activity).inflate(R.layout.item_brand_layout, viewGroup, false);
            // The listener is read when the holder is built, so a holder created before
            // setOnItemClickListener keeps the earlier value, possibly null.
            holder = new BrandViewHolder(this, view, itemClickListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BrandViewHolder) {
            BrandViewHolder brandHolder = (BrandViewHolder) holder;
            // Subtract one for the header: position 1 shows brands.get(0).
            SingleBrandBean bean = brands.get(position - 1);
            brandHolder.brandInitial.setText(bean.brand_name_initial);
            brandHolder.brandName.setText(bean.goods_brand_name);
            // A missing logo or the literal text "null" gets the default image instead of a
            // network load.
            if (TextUtils.isEmpty(bean.brand_logo) || TextUtils.equals(bean.brand_logo, "null")) {
                brandHolder.brandLogo.setImageResource(R.mipmap.default_bac_icon2);
            } else {
                ImageLoader.getInstance().displayImage(bean.brand_logo, brandHolder.brandLogo);
            }

            // The first brand row always shows brandInitial. A later row compares its initial with
            // the previous brand's: for initials A, A, B, position 2 matches position 1 and shows
            // initialHeader instead, while position 3 differs and shows brandInitial.
            if (position == 1) {
                brandHolder.initialHeader.setVisibility(View.GONE);
                brandHolder.brandInitial.setVisibility(View.VISIBLE);
            } else {
                String str = brands.get(position - 2).brand_name_initial;
                if (bean.brand_name_initial.equals(str)) {
                    brandHolder.initialHeader.setVisibility(View.VISIBLE);
                    brandHolder.brandInitial.setVisibility(View.GONE);
                } else {
                    brandHolder.initialHeader.setVisibility(View.GONE);
                    brandHolder.brandInitial.setVisibility(View.VISIBLE);
                }
            }
        } else if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
            // One params object with 12-pixel right and bottom margins is shared by every chip.
            FlowLayoutParams params = new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 12;
            params.bottomMargin = 12;
            // Clearing first keeps a rebind from adding the chips twice.
            historyHolder.flowLayout.removeAllViews();
            if (historyBeans != null) {
                for (EnquiryHistoryBean bean : historyBeans) {
                    TextView view = (TextView) LayoutInflater.from(fragment.activity).inflate(R.layout.flow_layout_item,
                            historyHolder.flowLayout, false);
                    view.setText(bean.getName());
                    historyHolder.flowLayout.addView(view, params);
                    view.setOnClickListener(this);
                    // The tag carries the entry so onClick can recover it.
                    view.setTag(bean);
                }
            }
            historyHolder.flowLayout.invalidate();
        }
    }

    public void setOnItemClickListener(OnBrandClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Only views tagged with a history entry react, which are the header chips.
        if (tag instanceof EnquiryHistoryBean) {
            EnquiryHistoryBean bean = (EnquiryHistoryBean) tag;
            fragment.showBrandDetail(bean);
        }
    }
}
