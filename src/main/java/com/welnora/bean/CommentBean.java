/*
 * One review entry: star count, text, publish time string, author nickname and image list, all set
 * through one constructor.
 */
package com.welnora.bean;

import java.util.ArrayList;

public class CommentBean {
    public int commStar;
    public String commentContent;
    public String publishTime;
    public String customerNickname;
    public ArrayList<String> images;

    /**
     * The images list is stored as given, not copied.
     */
    public CommentBean(int commStar, String commentContent, String publishTime, String customerNickname, ArrayList<String> images) {
        this.commStar = commStar;
        this.commentContent = commentContent;
        this.publishTime = publishTime;
        this.customerNickname = customerNickname;
        this.images = images;
    }


}
