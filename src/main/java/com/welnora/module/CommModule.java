/*
 * Reads product comments from "result.list" into beans that carry score, text, time, nickname and
 * image names. The list is null only for a null response. Once created, it stays empty when
 * "result" or "list" is absent.
 */
package com.welnora.module;

import com.welnora.bean.CommentBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：商品详情评论
 */

public class CommModule {
    public List<CommentBean> list;

    public CommModule(JSONObject result) {
        if (null == result) return;

        // Allocated before the "result" check, so a response without "result" yields an empty list
        // rather than null.
        this.list = new ArrayList<>();

        JSONObject optJsonObject = result.optJSONObject("result");
        if (null == optJsonObject) return;

        JSONArray listArray = optJsonObject.optJSONArray("list");

        if (null != listArray) {
            for (int i = 0; i < listArray.length(); i++) {
                JSONObject commentJsonObject = listArray.optJSONObject(i);

                if (null != commentJsonObject) {
                    String commentContent = commentJsonObject.optString("commentContent");
                    String customerNickname = commentJsonObject.optString("customerNickname");
                    String publishTime = commentJsonObject.optString("publishTime");
                    // optInt gives 0 when "commentScore" is missing or not a number.
                    int commentScore = commentJsonObject.optInt("commentScore");

                    // Only the "imageName" of each image object is kept. Non-object entries in
                    // "imageList" are dropped, and a comment without images gets an empty list.
                    ArrayList<String> imgeList = new ArrayList<>();

                    JSONArray imageListArray = commentJsonObject.optJSONArray("imageList");

                    if (null != imageListArray) {
                        for (int j = 0; j < imageListArray.length(); j++) {
                            JSONObject jsonObject = imageListArray.optJSONObject(j);
                            if (null != jsonObject) {
                                String imageName = jsonObject.optString("imageName");

                                imgeList.add(imageName);
                            }
                        }
                    }

                    // The argument order differs from the read order: the score comes first and
                    // the nickname comes after the time.
                    CommentBean comment = new CommentBean(commentScore, commentContent, publishTime, customerNickname, imgeList);

                    this.list.add(comment);
                }
            }
        }
    }
}
