/*
 * Serializable holder of a login answer, with no logic; applycount and oppoint arrive as strings.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;

/**
 * What a login answers: the user's token, chat account, apply count and op points.
 */
public class PhoneCode implements Serializable {
    public String token;
    public String userid;
    public String phone;
    public String nickname;
    public String applycount;
    public String oppoint;
    public Emchat emchat;

    /**
     * Static nested, so it can be built and serialised without an outer PhoneCode instance.
     */
    public static class Emchat implements Serializable {
        public String username;
        public String password;
    }
}
