/*
 * Lists parameter styles, one text row per ParametersBean, showing the text inside the first
 * bracketed part of auto_style_type or the whole value when there is none. setParameters swaps in
 * a new list and refreshes the rows.
 */
package com.welnora.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnora.R;
import com.welnora.bean.ParametersBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParametersAdapter extends BaseAdapter {
    private Context context;
    private List<ParametersBean> parameters;

    public ParametersAdapter(Context context, List<ParametersBean> parameters){
        this.context = context;
        this.parameters = parameters;
    }

    public void setParameters(List<ParametersBean> parameters) {
        this.parameters = parameters;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return parameters == null ? 0 : parameters.size();
    }

    @Override
    public Object getItem(int i) {
        return parameters.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ParametersViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_parameters, null);
            viewHolder = new ParametersViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ParametersViewHolder) convertView.getTag();
        }
        // The divider is hidden on every row, new or recycled.
        viewHolder.divider.setVisibility(View.GONE);
        ParametersBean bean = parameters.get(i);
        //过滤[](括号)
        String regex = "\\[([^\\\"]*)]";
        // The pattern is compiled again on each getView call.
        Pattern p = Pattern.compile(regex);
        String sa = null;
        // auto_style_type must be non-null, since Pattern.matcher throws NullPointerException on
        // null input.
        Matcher m = p.matcher(bean.auto_style_type);
        if (m.find()){
            sa = m.group(1);
        }else {
            // With no bracketed part, for example "ABS", the whole value is shown as is.
            sa = bean.auto_style_type;
        }
        viewHolder.styleText.setText(sa);
        return convertView;
    }
}
