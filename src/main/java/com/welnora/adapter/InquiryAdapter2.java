/*
 * Binds InquiryDetailedBean rows for EnquirySheetActivity. Each row shows the part name and code,
 * the quantity, a remark, up to three part pictures and a quality label. It also shows a status
 * label and, for rows still being quoted, a market-price header above a nested
 * EnquirySheetAdapter. Each getView call builds a fresh nested adapter from the bean's offer info,
 * a copy of its quotes and its auto prices. Picture views carry their index and the full URL array
 * as tags, and the adapter's own onClick reads them to open ShowPicActivity at the tapped picture.
 */
package com.welnora.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.activity.EnquirySheetActivity;
import com.welnora.activity.ShowPicActivity;
import com.welnora.bean.InquiryDetailQuotesBean;
import com.welnora.bean.InquiryDetailedBean;
import com.welnora.bean.OfferInfoBean;
import com.welnora.util.IntentKeys;
import com.welnora.util.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class InquiryAdapter2 extends BaseAdapter implements View.OnClickListener
{
    /**
     * Typed as EnquirySheetActivity rather than a plain context, because getView calls its
     * showCartButton.
     */
    private EnquirySheetActivity activity;
    private List<InquiryDetailedBean> inquiries;

    public InquiryAdapter2(EnquirySheetActivity activity, List<InquiryDetailedBean> inquiries)
    {
        this.activity = activity;
        this.inquiries = inquiries;
    }
    @Override
    public int getCount()
    {
        return inquiries == null ? 0 : inquiries.size();
    }

    @Override
    public Object getItem(int position)
    {
        return inquiries == null ? 0 : inquiries.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        DetailHolder detailHolder = null;

        if( convertView == null )
        {
            // Inflated with no parent, so the layout_ attributes on the row's root are not
            // applied.
            convertView = View.inflate(activity, R.layout.list_item_detailed, null);

            detailHolder = new DetailHolder(convertView);
            convertView.setTag(detailHolder);
        }
        else
        {
            detailHolder = (DetailHolder) convertView.getTag();
        }

        final InquiryDetailedBean detailBean = inquiries.get(position);
        // Hidden first on every bind, because a recycled row may still show the tag from a
        // status-700 row; only that branch shows it again.
        detailHolder.tagText.setVisibility(View.GONE);
        if( detailBean != null )
        {
            Logger.logWarning(position + "");

            // inqType "1" puts the code in the title and the name in the value line under the
            // inquiry_name label; other types put the name in the title and the code in the value
            // line. In both cases a literal "null" string counts as missing and hides only
            // topDivider.
            if( TextUtils.equals(detailBean.inqType, "1") )
            {
                detailHolder.titleText.setText("编码 " + detailBean.partsCode);
                detailHolder.backText.setText(activity.getString(R.string.inquiry_name));
                if( TextUtils.isEmpty(detailBean.partsName) || TextUtils.equals(detailBean.partsName, "null") )
                {
                    detailHolder.topDivider.setVisibility(View.GONE);
                }
                else
                {
                    detailHolder.valueText.setText(detailBean.partsName);
                    detailHolder.topDivider.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                detailHolder.titleText.setText(detailBean.partsName);
                if( TextUtils.isEmpty(detailBean.partsCode) || TextUtils.equals(detailBean.partsCode, "null") )
                {
                    detailHolder.topDivider.setVisibility(View.GONE);
                }
                else
                {
                    detailHolder.valueText.setText(detailBean.partsCode);
                    detailHolder.topDivider.setVisibility(View.VISIBLE);
                }
            }



            // The quantity is shown as partsNum with a unit suffix appended.
            detailHolder.subtitleText.setText(detailBean.partsNum + "个");
            if( !TextUtils.isEmpty(detailBean.inqRemark) )
            {
                detailHolder.codeText.setText(detailBean.inqRemark);
                detailHolder.codeText.setVisibility(View.VISIBLE);
            }
            else
            {
                // An empty remark shows a placeholder instead of blank text.
                detailHolder.codeText.setText("无");
            }

            // Called on every row bind, so showCartButton runs once for each row displayed.
            activity.showCartButton();
            if( !TextUtils.isEmpty(detailBean.partsPic) && !TextUtils.equals(detailBean.partsPic, "null") )
            {
                // partsPic holds URLs separated by ';': "a.jpg;b.jpg" yields two entries, which
                // show the first two picture views and hide the third.
                String[] picture = detailBean.partsPic.split(";");
                // The index tag on each view, together with the shared array, lets onClick open
                // the viewer at the matching picture.
                detailHolder.logoImage.setTag(R.id.picture_position, 0);
                detailHolder.photoImage.setTag(R.id.picture_position, 1);
                detailHolder.arrowImage.setTag(R.id.picture_position, 2);
                detailHolder.logoImage.setTag(R.id.picture_arry, picture);
                detailHolder.photoImage.setTag(R.id.picture_arry, picture);
                detailHolder.arrowImage.setTag(R.id.picture_arry, picture);
                detailHolder.logoImage.setOnClickListener(this);
                detailHolder.photoImage.setOnClickListener(this);
                detailHolder.arrowImage.setOnClickListener(this);

                if( picture.length == 1 )
                {
                    detailHolder.logoImage.setVisibility(View.VISIBLE);
                    detailHolder.photoImage.setVisibility(View.GONE);
                    detailHolder.arrowImage.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(picture[0], detailHolder.logoImage);
                }
                else if( picture.length == 2 )
                {
                    detailHolder.logoImage.setVisibility(View.VISIBLE);
                    detailHolder.photoImage.setVisibility(View.VISIBLE);
                    detailHolder.arrowImage.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(picture[0], detailHolder.logoImage);
                    ImageLoader.getInstance().displayImage(picture[1], detailHolder.photoImage);
                }
                else if( picture.length == 3 )
                {
                    detailHolder.logoImage.setVisibility(View.VISIBLE);
                    detailHolder.photoImage.setVisibility(View.VISIBLE);
                    detailHolder.arrowImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(picture[0], detailHolder.logoImage);
                    ImageLoader.getInstance().displayImage(picture[1], detailHolder.photoImage);
                    ImageLoader.getInstance().displayImage(picture[2], detailHolder.arrowImage);
                }
                // The bottom divider follows whether any pictures exist.
                detailHolder.bottomDivider.setVisibility(View.VISIBLE);
            }
            else
            {
                detailHolder.logoImage.setVisibility(View.GONE);
                detailHolder.photoImage.setVisibility(View.GONE);
                detailHolder.arrowImage.setVisibility(View.GONE);
                detailHolder.bottomDivider.setVisibility(View.GONE);
            }
            // Quality codes map to fixed labels. 300, 400 and 500 each name one kind, and each
            // combined code lists every kind whose digit it contains, so "345" shows all three.
            // Any other value, including null, clears the label.
            String quality = detailBean.partsInqQuality;

            if( TextUtils.equals(quality, "300") )
            {
                detailHolder.countText.setText("原厂件"); //原厂件
            }
            else if( TextUtils.equals(quality, "400") )
            {
                detailHolder.countText.setText("品牌件");//品牌件
            }
            else if( TextUtils.equals(quality, "500") )
            {
                detailHolder.countText.setText("拆车件");//拆车件
            }
            else if( TextUtils.equals(quality, "340") )
            {
                detailHolder.countText.setText("原厂件  品牌件"); //原厂件 品牌件
            }
            else if( TextUtils.equals(quality, "305") )
            {
                detailHolder.countText.setText("原厂件  拆车件"); //原厂件  拆车件
            }
            else if( TextUtils.equals(quality, "045") )
            {
                detailHolder.countText.setText("品牌件  拆车件"); //品牌件  拆车件
            }
            else if( TextUtils.equals(quality, "345") )
            {
                detailHolder.countText.setText("原厂件  品牌件  拆车件"); //原厂件 品牌件 拆车件
            }
            else
            {
                detailHolder.countText.setText("");
            }

            List<InquiryDetailQuotesBean> autoPrices = detailBean.autoPrices;
            // A null quote list stays null and reaches the nested adapter as null.
            final List<InquiryDetailQuotesBean> detailQuotesBeen = detailBean.detailQuotesBeen == null ? null : new ArrayList<InquiryDetailQuotesBean>(detailBean.detailQuotesBeen);
            final List<OfferInfoBean> offerInfo = detailBean.getOfferInfo();


            // Visibility is reset to shown here, because the row may be recycled from a status-600
            // row that hid the label.
            detailHolder.labelText.setText(detailBean.inqDetailStatusDesc);
            detailHolder.labelText.setVisibility(View.VISIBLE);
            // Status 600 hides both the header and the status label. Status 700 shows the "无法报价"
            // tag and hides the header.
            if( detailBean.inqDetailStatus == 600 )
            {
                detailHolder.headerLayout.setVisibility(View.GONE);
                detailHolder.labelText.setVisibility(View.GONE);
            }
            else if( detailBean.inqDetailStatus == 700 ) //无 法 报价
            {
                detailHolder.tagText.setText("无法报价");
                detailHolder.tagText.setVisibility(View.VISIBLE);
                detailHolder.headerLayout.setVisibility(View.GONE);
            }
            else
            {

                // The loop decides whether the header ends up visible: a quote with isQuo 2 shows
                // it and stops the loop, and every quote before it hides it. For isQuo values [1,
                // 2] the header is hidden and then shown; for [1, 1] it stays hidden.
                if( detailQuotesBeen != null && detailQuotesBeen.size() != 0 )
                {
                    detailHolder.tagText.setVisibility(View.GONE);
                    detailHolder.headerLayout.setVisibility(View.VISIBLE);
                    for( InquiryDetailQuotesBean quotesBean : detailQuotesBeen )
                    {


                        if( quotesBean.isQuo == 2 )
                        {
                            detailHolder.headerLayout.setVisibility(View.VISIBLE);
                            detailHolder.dateText.setText(R.string.market_price);
                            // Always two decimals and no grouping: 12.5 formats as "12.50" and
                            // 1234.567 as "1234.57".
                            DecimalFormat df = new DecimalFormat("###0.00");


                            String price = "¥" + df.format(quotesBean.inqDetailMarketPrice);

                            detailHolder.statusText.setText(price + " ");
                            detailHolder.priceText.setText(R.string.ref);
                            // The break right after the removal stops the for-each iterator from
                            // advancing over the changed list. The quote leaves this bind's copy
                            // of the list, so the nested adapter below no longer sees it, while
                            // the bean keeps it for later binds of this row.
                            detailQuotesBeen.remove(quotesBean);
                            break;
                        }
                        else
                        {
                            detailHolder.headerLayout.setVisibility(View.GONE);

                        }
                    }
                    // With no pictures, the section divider takes the footer divider's place; with
                    // pictures, only the footer divider is shown and sectionDivider is left
                    // untouched.
                    if( TextUtils.isEmpty(detailBean.partsPic) || TextUtils.equals(detailBean.partsPic, "null") )
                    {
                        detailHolder.footerDivider.setVisibility(View.GONE);
                        detailHolder.sectionDivider.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        detailHolder.footerDivider.setVisibility(View.VISIBLE);
                    }

                }
                else if( detailQuotesBeen == null || detailQuotesBeen.size() == 0 )
                {
                    detailHolder.tagText.setVisibility(View.GONE);
                    detailHolder.headerLayout.setVisibility(View.GONE);
                    if( !(autoPrices == null || autoPrices.size() == 0) )
                    {
                        if( TextUtils.isEmpty(detailBean.partsPic) || TextUtils.equals(detailBean.partsPic, "null") )
                        {
                            detailHolder.footerDivider.setVisibility(View.GONE);
                            detailHolder.sectionDivider.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            detailHolder.footerDivider.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }

            // A new nested adapter is built on each bind, so the nested list is rebuilt every time
            // the row scrolls into view.
            EnquirySheetAdapter adapter = new EnquirySheetAdapter(activity, offerInfo, detailQuotesBeen, autoPrices);
            detailHolder.partsList.setAdapter(adapter);
        }

        return convertView;
    }

    /**
     * Handles taps on the three picture views only; a view that lacks an Integer index tag or a
     * String array tag is ignored.
     */
    @Override
    public void onClick(View v)
    {
        switch( v.getId() )
        {
            case R.id.iv_logo:
            case R.id.iv_photo:
            case R.id.views_arrow:
                Object imagePosition = v.getTag(R.id.picture_position);
                if( imagePosition instanceof Integer )
                {
                    Integer position = (Integer) imagePosition;
                    Intent intent = new Intent(activity, ShowPicActivity.class);
                    Object detailObjet = v.getTag(R.id.picture_arry);
                    if( detailObjet != null && detailObjet instanceof String[] )
                    {
                        String[] path = (String[]) detailObjet;
                        // ShowPicActivity receives the whole URL array and the tapped index under
                        // the IntentKeys names.
                        intent.putExtra(IntentKeys.picList, path);
                        intent.putExtra(IntentKeys.position, position);
                        activity.startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }
}
