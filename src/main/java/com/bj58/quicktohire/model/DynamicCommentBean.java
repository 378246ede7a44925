/*
 * Plain data holder filled by field name from the JSON of the post-detail answer, with no logic of
 * its own. The counts, the age and the time are strings, so callers parse them before any
 * arithmetic.
 */
package com.bj58.quicktohire.model;

import java.util.List;

/**
 * One circle post as the detail screen gets it, with its comments in interact.
 */
public class DynamicCommentBean {
    public String topicid;
    public String topicname;
    public String content;
    public String scannum;
    public String commentnum;
    public String likenum;
    /** "true" or "false". */
    public String islike;
    public String nickname;
    /** "1" male, "2" female. */
    public String sex;
    public String userphoto;
    public String age;
    public String addtime;
    public String currentplacename;
    public String industryname;
    public String dist;
    /**
     * A list stays null when the answer leaves it out.
     */
    public List<String> photo;
    public List<CommentBean> interact;
}
