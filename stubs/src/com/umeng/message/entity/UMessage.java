/*
 * Stand-in for the Umeng push SDK (com.umeng.message); the served com.umeng.umsdk:push 6.0.1 has another API (TagManager, UMessage).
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
