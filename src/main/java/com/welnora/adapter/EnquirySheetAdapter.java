/*
 * Feeds a ListView one flat sequence built from three lists: quote rows first, then market-price
 * rows, then offer rows. Positions are mapped into each list by subtracting the sizes of the lists
 * before it. Quote rows use one layout and holder. Market-price and offer rows share a second
 * layout, whose checkbox carries the row's index in its own list and a flag saying whether that
 * list is marketQuotes. Checking a box clears the flag on every other market price and offer, then
 * the adapter redraws and calls the activity's updateTotalPrice. The lists are held by reference,
 * so the caller's later changes show after a redraw.
 */
package com.welnora.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.welnora.R;
import com.welnora.activity.EnquirySheetActivity;
import com.welnora.bean.InquiryDetailQuotesBean;
import com.welnora.bean.OfferInfoBean;

import java.text.DecimalFormat;
import java.util.List;

public class EnquirySheetAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Source of the inflater, strings, colours and drawables, and the receiver of updateTotalPrice
     * after each checkbox change.
     */
    private EnquirySheetActivity activity;
    /**
     * Offer rows, shown last; onClick toggles their check flags.
     */
    private List<OfferInfoBean> offers;
    /**
     * Quote rows, shown first; this list's size is the offset subtracted from positions of the
     * other two row types.
     */
    private List<InquiryDetailQuotesBean> quotes;
    /**
     * Market-price rows between quotes and offers; index 0 sits at position quotes.size().
     */
    private List<InquiryDetailQuotesBean> marketQuotes;

    public EnquirySheetAdapter(EnquirySheetActivity activity, List<OfferInfoBean> offers, List<InquiryDetailQuotesBean> quotes, List<InquiryDetailQuotesBean> marketQuotes) {
        this.activity = activity;
        this.offers = offers;
        this.quotes = quotes;
        this.marketQuotes = marketQuotes;
    }

    @Override
    public int getCount() {
        // None of the lists may be null, since each size is read here; with 2 quotes, 1 market
        // quote and 3 offers the list has 6 rows.
        return quotes.size() + marketQuotes.size() + offers.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the quotes are split again: with 2 quotes and 1 market quote, position 2
        // gives marketQuotes[0] and position 4 gives offers[1].
        if (getItemViewType(position) == 2) {
            int index = position - quotes.size();
            if (index < marketQuotes.size()) {
                return marketQuotes.get(index);
            }
            return offers.get(index - marketQuotes.size());
        } else {
            return quotes.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns 1 or 2, and the list's view recycling needs every type below
        // this count, so 3 covers both.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The split uses quotes.size() alone; market prices and offers share type 2 and are told
        // apart in getView and getItem.
        if (position < quotes.size()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        switch (getItemViewType(position)) {// 判断加载的布局类型
            case 1:// quotes
                QuoteViewHolder quoteViewHolder = null;
                // A recycled convertView comes from the same view type, so its tag is a
                // QuoteViewHolder; a new view gets a holder stored as its tag.
                if (convertView == null) {
                    view = LayoutInflater.from(activity).inflate(R.layout.item_quote, parent, false);
                    quoteViewHolder = new QuoteViewHolder(this, view);
                    view.setTag(quoteViewHolder);
                } else {
                    view = convertView;
                    quoteViewHolder = (QuoteViewHolder) view.getTag();
                }

                // On a null bean the row is returned without rebinding, so a recycled view keeps
                // its earlier text.
                InquiryDetailQuotesBean quotesBean = quotes.get(position);
                if (quotesBean != null) {
                    quoteViewHolder.priceText.setText("¥ " + quotesBean.inqDetailMarketPrice);
                    // isQuo 2 and 1 pick the status strings; any other value leaves statusText as
                    // it was, which on a recycled row is the earlier row's status.
                    if (quotes.get(position).isQuo == 2) {
                        quoteViewHolder.statusText.setText(activity.getString(R.string.not_accepted));
                    } else if (quotes.get(position).isQuo == 1) {
                        quoteViewHolder.statusText.setText(activity.getString(R.string.accepted));
                    }

                    // Sets only the quality label text; quote rows keep their layout's colours.
                    bindQuality(quoteViewHolder, quotesBean);
                }
                break;
            case 2:// offers/ marketPrice
                OfferViewHolder offerViewHolder = null;
                // Market-price and offer rows both inflate item_enquiry_records, so either can
                // recycle the other's view and each field below must be reset on every bind.
                if (convertView == null) {
                    view = LayoutInflater.from(activity).inflate(R.layout.item_enquiry_records, parent, false);
                    offerViewHolder = new OfferViewHolder(this, view);
                    view.setTag(offerViewHolder);
                } else {
                    view = convertView;
                    offerViewHolder = (OfferViewHolder) view.getTag();
                }

                // bind data
                double itemPrice = 0.0;
                // marketPrice exist
                if (position - quotes.size() - marketQuotes.size() < 0) {
                    // Reached while the position is still inside the market-price block; with 2
                    // quotes and 3 market quotes, positions 2 to 4 land here as indexes 0 to 2.
                    InquiryDetailQuotesBean bean = marketQuotes.get(position - quotes.size());
                    // Each market quality code sets the label text, text colour and background;
                    // unknown codes get the same look as 300. The offer switch below maps the same
                    // numbers to different labels, so the two switches are not interchangeable.
                    switch (bean.marketReferQuality) {
                        case 300:
                            offerViewHolder.qualityText.setText(R.string.new_quality);
                            offerViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.white));
                            offerViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.green_oval));
                            break;
                        case 310:
                            offerViewHolder.qualityText.setText(R.string.oem_stripping);
                            offerViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.blue_4486F7));
                            offerViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.blue_shape));
                            break;
                        case 320:
                            offerViewHolder.qualityText.setText(R.string.sub_factory_new);
                            offerViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.blue_4486F7));
                            offerViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.blue_shape));
                            break;
                        case 330:
                            offerViewHolder.qualityText.setText(R.string.sub_factory_stripping);
                            offerViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.blue_4486F7));
                            offerViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.blue_shape));
                            break;
                        case 340:
                            offerViewHolder.qualityText.setText(R.string.other_accessories);
                            offerViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.blue_4486F7));
                            offerViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.blue_shape));
                            break;
                        case 400:
                            offerViewHolder.qualityText.setText(R.string.oem);
                            offerViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.blue_4486F7));
                            offerViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.blue_shape));
                            break;
                        case 500:
                            offerViewHolder.qualityText.setText(R.string.recommend);
                            offerViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.orange));
                            offerViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.orange_shape));
                            break;
                        default:
                            offerViewHolder.qualityText.setText(R.string.new_quality);
                            offerViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.white));
                            offerViewHolder.qualityText.setBackgroundResource(R.drawable.green_oval);
                            break;
                    }

                    // inqDetailMarketPrice must be a numeric string: Double.valueOf throws
                    // NumberFormatException on other text and NullPointerException on null.
                    itemPrice = Double.valueOf(bean.inqDetailMarketPrice);
                    // The checkbox carries the index within marketQuotes and a true flag; onClick
                    // reads both tags to find the bean it changes.
                    offerViewHolder.checkBox.setTag(R.id.id_offer_quality_no, position - quotes.size());
                    offerViewHolder.checkBox.setTag(R.id.id_is_market_price, true);
                    // The check state is read from the bean on every bind, because a recycled box
                    // may still show another row's state.
                    offerViewHolder.checkBox.setChecked(bean.check);
                    // setOnClickListener replaces any earlier listener, so rebinding a recycled
                    // box leaves exactly one.
                    offerViewHolder.checkBox.setOnClickListener(this);
                    // A market price has no remark; a recycled offer row may still show one.
                    offerViewHolder.remarkText.setVisibility(View.GONE);
                } else {
                    // The offer index is the position minus both earlier blocks; with 2 quotes and
                    // 1 market quote, position 5 gives offers[2].
                    OfferInfoBean offerInfoBean = offers.get(position - quotes.size() - marketQuotes.size());
                    // For a null offer nothing in this block runs: itemPrice stays 0.0, so below
                    // only the price is cleared and the background set.
                    if (offerInfoBean != null) {
                        // Offer quality codes have their own mapping: 100 and 200 appear only
                        // here, and 300 to 340 give labels different from those of market prices.
                        switch (offerInfoBean.partsOfferQuality) {
                            case 100:
                                offerViewHolder.qualityText.setText(R.string.new_quality);
                                offerViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.white));
                                offerViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.green_oval));
                                break;
                            case 200:
                                offerViewHolder.qualityText.setText(R.string.recommend);
                                offerViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.orange));
                                offerViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.orange_shape));
                                break;
                            case 300:
                                offerViewHolder.qualityText.setText(R.string.oem);
                                offerViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.blue_4486F7));
                                offerViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.blue_shape));
                                break;
                            case 310:
                                offerViewHolder.qualityText.setText(R.string.oem_replace);
                                offerViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.blue_4486F7));
                                offerViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.blue_shape));
                                break;
                            case 320:
                                offerViewHolder.qualityText.setText(R.string.other_parts);
                                offerViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.blue_4486F7));
                                offerViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.blue_shape));
                                break;
                            case 330:
                                offerViewHolder.qualityText.setText(R.string.sub_factory_oem);
                                offerViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.blue_4486F7));
                                offerViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.blue_shape));
                                break;
                            case 340:
                                offerViewHolder.qualityText.setText(R.string.lcopy);
                                offerViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.blue_4486F7));
                                offerViewHolder.qualityText.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.blue_shape));
                                break;
                            default:
                                offerViewHolder.qualityText.setText(R.string.new_quality);
                                offerViewHolder.qualityText.setTextColor(activity.getResources().getColor(R.color.white));
                                offerViewHolder.qualityText.setBackgroundResource(R.drawable.green_oval);
                                break;
                        }

                        // offerPrice must parse as a double, as with the market price above.
                        itemPrice = Double.valueOf(offerInfoBean.offerPrice);
                        // The index is into offers and the flag is false, so onClick changes
                        // offers rather than marketQuotes.
                        offerViewHolder.checkBox.setTag(R.id.id_offer_quality_no, position - quotes.size() - marketQuotes.size());
                        offerViewHolder.checkBox.setTag(R.id.id_is_market_price, false);
                        offerViewHolder.checkBox.setChecked(offerInfoBean.check);
                        offerViewHolder.checkBox.setOnClickListener(this);

                        // TextUtils.isEmpty covers null and empty strings; the literal text "null"
                        // is also treated as no remark.
                        if (!TextUtils.isEmpty(offerInfoBean.offerPriceRemark) && !TextUtils.equals(offerInfoBean.offerPriceRemark, "null")) {
                            offerViewHolder.remarkText.setVisibility(View.VISIBLE);
                            offerViewHolder.remarkText.setText(offerInfoBean.offerPriceRemark);
                        } else {
                            offerViewHolder.remarkText.setVisibility(View.GONE);
                        }
                    }
                }

                // A zero price clears priceText. "###0.00" prints two decimals with no
                // grouping, so 1234.5 becomes "¥1234.50 ".
                if (itemPrice != 0.0) {
                    DecimalFormat format = new DecimalFormat("###0.00");
                    String price = format.format(itemPrice);

                    offerViewHolder.priceText.setText("¥" + price + " ");
                } else {
                    offerViewHolder.priceText.setText("");
                }

                // Stripes count from the first non-quote row, which gets item_bg_even; with 3
                // quotes, positions 3 and 5 are item_bg_even and 4 is grey_EFEFEF. Quote rows are
                // not striped.
                if ((position - quotes.size()) % 2 == 0) {
                    offerViewHolder.itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.item_bg_even));
                } else {
                    offerViewHolder.itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.grey_EFEFEF));
                }
                break;
        }
        // getItemViewType yields only 1 or 2, so one of the two cases has always set view by this
        // point.
        return view;
    }

    /**
     * Only the label text is set for quote rows; colours are unchanged. A code outside 300 to 500
     * clears the text.
     */
    private void bindQuality(final QuoteViewHolder viewHolder, InquiryDetailQuotesBean bean) {
        // Uses the same codes and strings as the market-price switch in getView, without colours,
        // and defaults to an empty label instead of new_quality.
        switch (bean.marketReferQuality) {
            case 300:
                viewHolder.qualityText.setText(R.string.new_quality);
                break;
            case 310:
                viewHolder.qualityText.setText(R.string.oem_stripping);
                break;
            case 320:
                viewHolder.qualityText.setText(R.string.sub_factory_new);
                break;
            case 330:
                viewHolder.qualityText.setText(R.string.sub_factory_stripping);
                break;
            case 340:
                viewHolder.qualityText.setText(R.string.other_accessories);
                break;
            case 400:
                viewHolder.qualityText.setText(R.string.oem);
                break;
            case 500:
                viewHolder.qualityText.setText(R.string.recommend);
                break;
            default:
                viewHolder.qualityText.setText("");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the checkbox id is handled; in this class the adapter is registered as a listener
        // on nothing else.
        switch (v.getId()) {
            case R.id.checkBox:
                CheckBox checkBox = (CheckBox) v;
                // These are the tags getView set: the row's index within its own list, and whether
                // that list is marketQuotes.
                Object checked = v.getTag(R.id.id_offer_quality_no);
                Object isMarketPrice = v.getTag(R.id.id_is_market_price);

                // isChecked already holds the new state here, because a CheckBox toggles itself
                // before calling its click listener.
                if (checkBox.isChecked()) {
                    // Runs only when the index tag is an Integer and offers is non-null.
                    if (checked != null && checked instanceof Integer &&  offers != null) {
                        // Flags in both lists are cleared first, so afterwards only the clicked
                        // row is checked; offers and market prices act as one single-choice group.
                        for(int i=0;i<offers.size();i++){
                            offers.get(i).check = false;
                        }
                        for(int i=0;i<marketQuotes.size();i++){
                            marketQuotes.get(i).check = false;
                        }

                        // The Boolean tag picks which list the index refers to.
                        if ((Boolean) isMarketPrice) {
                            marketQuotes.get((Integer) checked).check = true;
                        } else {
                            offers.get((Integer) checked).check = true;
                        }
                        // notifyDataSetChanged redraws every visible checkbox from the bean flags,
                        // which unticks the rows cleared above; updateTotalPrice then lets the
                        // activity react to the new selection.
                        notifyDataSetChanged();
                        activity.updateTotalPrice();
                    }
                } else {
                    if (checked != null && checked instanceof Integer && offers != null) {
                        // Unchecking clears only the clicked row's flag and leaves other flags as
                        // they are.
                        if ((Boolean) isMarketPrice) {
                            marketQuotes.get((Integer) checked).check = false;
                        } else {
                            offers.get((Integer) checked).check = false;
                        }
                        notifyDataSetChanged();
                        activity.updateTotalPrice();
                    }
                }
                break;
        }
    }
}
