/*
 * Holds the enum that picks which network a share goes to.
 */
package com.talnora.krui.util;

/**
 * Constants of the Korean UI.
 */
public class Constant {

    /**
     * Where a share goes: KakaoTalk or Facebook.
     */
    public enum ShareType {
        KAKAO,
        FACEBOOK
    }
}
