package com.obdator.mylibrary.utils.basebean;

/**
 * A user who liked: the same face of a user as a video's poster.
 */
public class UserLikesBean extends HomeVideoListBeans.UserBean {
}
