/*
 * Loads the comments for one item and shows them in a plain list, with a tab number from the
 * fragment arguments choosing the comment type. onCreateView reads the tab, creates the comments
 * list, takes the item id from the hosting activity's intent extra id, starts loadComments and
 * then attaches CommentAdapter. The response appends rows to comments and refreshes the adapter,
 * or shows the empty view when nothing has been loaded.
 */
package com.welnora.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.adapter.CommentAdapter;
import com.welnora.base.BasedFragment;
import com.welnora.bean.CommentBean;
import com.welnora.module.CommModule;
import com.welnora.module.api.ApiManager;
import com.welnora.util.Logger;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvaluateListFragment extends BasedFragment {

    ListView listView;
    TextView emptyView;
    LoadingDialog loadingDialog;
    /**
     * Created before loadComments runs, since the response appends to it; it is also the adapter's
     * backing list.
     */
    List<CommentBean> comments;
    CommentAdapter adapter;
    private String commentId;

    private int state;

    private void loadComments() {

        // map the tab state to the comment type sent to the server
        int commentType = 3;
        switch (state) {
            case 1:
                loadingDialog = UiUtils.showLoadingDialog(activity);
                break;
            case 2:
                commentType = 0;
                break;
            case 3:
                commentType = 1;
                break;
            case 4:
                commentType = 2;
                break;
        }

        //加载评论列表

        ApiManager.service2.getCOMMENTDETAIL(commentId,commentType,10,1).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                okhttp3.Response okHttpResponse = response.raw();
                if (okHttpResponse.isSuccessful()) {
                    try {
                        // The dialog is closed before parsing, so a JSONException still leaves it
                        // dismissed; that exception is only logged.
                        if(loadingDialog!=null){UiUtils.dismissDialog(loadingDialog);}
                        CommModule module = new CommModule(new JSONObject(response.body()));
                        if (module.list != null && module.list.size() > 0) {

                            // Rows are appended and never cleared, as onCreateView issues one
                            // request per view.
                            comments.addAll(module.list);
                            adapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.GONE);

                        } else {

                            // The empty view replaces the list only when no rows are held; the
                            // no-data message appears only while visible is true.
                            if (comments.size() <= 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                           if(visible){ UiUtils.showMessage(activity, R.string.share_tip14, false);}
                        }
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
                } else {
                    // An HTTP error always shows the error message, whereas a transport failure
                    // shows it only while visible is true.
                    UiUtils.showMessage(activity, R.string.share_tip16, false);
                    if(loadingDialog!=null){UiUtils.dismissDialog(loadingDialog);}

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if(visible){ UiUtils.showMessage(activity, R.string.share_tip16, false);}
                if(loadingDialog!=null){UiUtils.dismissDialog(loadingDialog);}
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 将布局文件映射成一个View对象
        View view = inflater.inflate(R.layout.fragment_evaluate_list, container, false);

        listView=(ListView)view.findViewById(R.id.lv_evaluate_list);
        emptyView=(TextView)view.findViewById(R.id.empty_evaluate_list);
        state = getArguments().getInt("state");

        comments=new ArrayList<>();
        commentId = activity.getIntent().getStringExtra("id");
        // Retrofit delivers the callback later on the main thread, so adapter is assigned below
        // before onResponse uses it.
        loadComments();
        adapter=new CommentAdapter(activity,comments);
        listView.setAdapter(adapter);

        return view;
    }
}
