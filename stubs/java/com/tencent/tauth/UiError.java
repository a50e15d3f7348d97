package com.tencent.tauth;

/**
 * Stand-in for the QQ sign-in SDK: the error of a sign-in (the stand-in reports none).
 */
public class UiError {
}
