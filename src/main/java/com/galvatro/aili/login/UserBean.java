package com.galvatro.aili.login;

/**
 * The signed-in user; UserBidRecord only declares a field of this type.
 */
public class UserBean {
}
