/*
 * Holds one circle post as a list shows it. Public fields carry the post, its counters and its
 * author.
 */
package com.bj58.quicktohire.model;

import java.util.List;

/**
 * One circle post in a list.
 */
public class DynamicBean {
    public long id;
    public String content;
    public String scannum;
    /**
     * The view and comment counts are strings, while likenum is an int.
     */
    public String commentnum;
    public int likenum;
    /**
     * Whether the current user has liked this post.
     */
    public boolean islike;
    public List<String> photo;
    public String nickname;
    /** 1 male, 2 female. */
    public int sex;
    public String userphoto;
    public int age;
    public String addtime;
    public String currentplacename;
    public String industryname;
    public String dist;
}
