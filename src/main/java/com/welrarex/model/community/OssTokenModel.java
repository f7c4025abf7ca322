/*
 * Holds a path and a TokenBean with AccessKeyId, AccessKeySecret and SecurityToken. The fields
 * keep their capitalised names, and any reader that matches on field names must use them as
 * written.
 */
package com.welrarex.model.community;

public class OssTokenModel {
    private TokenBean token;
    private String path;

    public TokenBean getToken() {
        return token;
    }

    public String getPath() {
        return path;
    }

    public static class TokenBean {
        private String AccessKeyId;
        private String AccessKeySecret;
        private String SecurityToken;

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }
    }
}
