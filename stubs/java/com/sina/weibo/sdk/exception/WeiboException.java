package com.sina.weibo.sdk.exception;

/**
 * Stand-in for the Sina Weibo SDK: the error of a sign-in (the stand-in reports none).
 */
public class WeiboException extends RuntimeException {
}
