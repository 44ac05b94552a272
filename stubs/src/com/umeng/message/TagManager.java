/*
 * Stand-in for the Umeng push SDK (com.umeng.message); the served com.umeng.umsdk:push 6.0.1 has another API (TagManager, UMessage).
 * Keeps the device's push tags in memory (no push server to send them to); getTags() lets a test read them.
 */
package com.umeng.message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 推送标签
 */
public class TagManager {

    private final List<String> tags = new ArrayList<>();

    TagManager() {
    }

    /**
     * 清空标签
     */
    public synchronized void reset() {
        tags.clear();
    }

    /**
     * 添加标签
     */
    public synchronized void add(String... newTags) {
        tags.addAll(Arrays.asList(newTags));
    }

    /**
     * 当前的标签（替身没有推送服务器可查，供测试读取）
     */
    public synchronized List<String> getTags() {
        return new ArrayList<>(tags);
    }
}
