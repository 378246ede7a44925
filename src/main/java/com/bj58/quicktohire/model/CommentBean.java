/*
 * Holds one comment on a circle post: its time, text, and the author's nickname and photo. Private
 * fields are reached only through the paired getters and setters, which store and return values as
 * given.
 */
package com.bj58.quicktohire.model;

/**
 * One comment of a circle post.
 */
public class CommentBean {
    private String addtime;
    private String content;
    private String nickname;
    private String photo;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
