/*
 * Pairs a text with a level that starts at 0, which the inline note marks as not yet rated.
 */
package com.selbevia.fei_cheng.bean;

public class CommentContentBean {
    public int level=0;//0  未评价
    public String content;

    public CommentContentBean(String content) {
        this.content = content;
    }
}
