/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which is not served.
 * A pushed message; only its custom payload is used.
 */
package com.umeng.message.entity;

/**
 * 推送消息
 */
public class UMessage {

    /**
     * 自定义消息内容
     */
    public String custom;

    public UMessage(String custom) {
        this.custom = custom;
    }
}
