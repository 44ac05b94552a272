/*
 * Holds the signed-in user's profile as fourteen strings: a login credential, names, contact
 * details, addresses, an avatar URL, a user type and a level. None of the fields is transient, so
 * serializing the object writes all of them, the credential included.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class UserInfo implements Serializable {

    /**
     * The setter stores the value as given, with no check for null or empty.
     */
    private String log_verify_code;//登录凭证
    private String username;
    private String name;
    private String sex;
    private String badges;
    /**
     * Parse it with new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); a string that does not begin in
     * this shape throws ParseException.
     */
    private String lastLoginTime;//yyyy-MM-dd HH:mm:ss
    private String email;
    private String mobile;
    private String birthday;
    private String live_address;
    private String common_address;
    private String avatarUrl;
    /**
     * A string, like user_type in InteractiveListInfo's UserEntity.
     */
    private String user_type;
    /**
     * Test it with "1".equals(user_level), which is false for null, so an unset level never counts
     * as the admin value.
     */
    private String user_level;//"1"为管理员

    public String getLog_verify_code() {
        return log_verify_code;
    }

    public void setLog_verify_code(String log_verify_code) {
        this.log_verify_code = log_verify_code;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBadges() {
        return badges;
    }

    public void setBadges(String badges) {
        this.badges = badges;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLive_address() {
        return live_address;
    }

    public void setLive_address(String live_address) {
        this.live_address = live_address;
    }

    public String getCommon_address() {
        return common_address;
    }

    public void setCommon_address(String common_address) {
        this.common_address = common_address;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }
}
