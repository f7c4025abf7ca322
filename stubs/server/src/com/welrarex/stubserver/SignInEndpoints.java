/* Stand-in backend (see StubServer): the user centre (SMS codes, sign-in by password, SMS or WeChat, password reset). */
package com.welrarex.stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SignInEndpoints {

    /** Error code the app reads as "WeChat account not bound yet". */
    static final int WX_NOT_BOUND = 11042;

    static void register(StubServer s) {
        Map<String, String> smsCodes = new HashMap<>();
        Random random = new Random();

        s.on("passport/sms/getsms", req -> {
            String mobile = req.data().get("mobile").getAsString();
            String code = String.format("%04d", random.nextInt(10000));
            smsCodes.put(mobile, code);
            s.stored("sms").add(mobile + ":" + code);
            // Where a tester reads the code: the stand-in's output.
            System.out.println("[stub server] SMS code for " + mobile + ": " + code);
            return new Object[0];
        });
        s.on("passport/user/login", req -> {
            JsonObject data = req.data();
            if (data.has("token")) {
                // Sign-in again with the current token (after the user's record changed): a fresh session.
                JsonObject user = s.sessions.get(data.get("token").getAsString());
                if (user == null) {
                    throw new StubServer.Fail(401, "登录已失效");
                }
                return session(s, user);
            }
            String mobile = data.get("mobile").getAsString();
            JsonObject user = byMobile(s, mobile);
            if (data.has("smsCode")) {
                checkCode(smsCodes, mobile, data.get("smsCode").getAsString());
            } else if (user == null || !user.has("password") || !user.get("password").getAsString().equals(data.get("password").getAsString())) {
                throw new StubServer.Fail(1001, "账号或密码错误");
            }
            if (user == null) {
                throw new StubServer.Fail(1002, "账号不存在");
            }
            return session(s, user);
        });
        s.on("passport/appRegisterLogin", req -> {
            JsonObject data = req.data();
            String mobile = data.get("mobile").getAsString();
            checkCode(smsCodes, mobile, data.get("smsCode").getAsString());
            JsonObject user = byMobile(s, mobile);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("uid", 5000 + s.stored("users").size());
                user.addProperty("mobile", mobile);
                user.addProperty("nickname", "匿名");
                user.addProperty("headimg", data.has("headimg") ? data.get("headimg").getAsString() : "");
                user.addProperty("sex", data.get("sex").getAsInt());
                user.addProperty("staff", false);
                user.addProperty("userIdentity", "3");
                user.addProperty("userType", 1);
                s.stored("users").add(user);
            }
            String wxUid = data.has("wxUid") ? data.get("wxUid").getAsString() : "";
            if (!wxUid.isEmpty()) {
                user.addProperty("wxUid", wxUid);
            }
            return session(s, user);
        });
        s.on("passport/wxLogin", req -> {
            String wxUid = req.data().get("wxUid").getAsString();
            for (JsonObject user : users(s)) {
                if (user.has("wxUid") && user.get("wxUid").getAsString().equals(wxUid)) {
                    return session(s, user);
                }
            }
            throw new StubServer.Fail(WX_NOT_BOUND, "微信未绑定手机号");
        });
        s.on("passport/member/updatepwd", req -> {
            JsonObject data = req.data();
            String mobile = data.get("mobile").getAsString();
            checkCode(smsCodes, mobile, data.get("smsCode").getAsString());
            JsonObject user = byMobile(s, mobile);
            if (user == null) {
                throw new StubServer.Fail(1002, "账号不存在");
            }
            user.addProperty("password", data.get("newPassword").getAsString());
            return new JsonObject();
        });
        s.on("passport/user/logout", req -> {
            s.sessions.remove(req.token());
            return new Object[0];
        });
    }

    static Iterable<JsonObject> users(StubServer s) {
        java.util.List<JsonObject> all = s.seed("users");
        s.stored("users").forEach(u -> all.add((JsonObject) u));
        return all;
    }

    static JsonObject byMobile(StubServer s, String mobile) {
        for (JsonObject user : users(s)) {
            if (user.get("mobile").getAsString().equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private static void checkCode(Map<String, String> codes, String mobile, String code) {
        if (!code.equals(codes.get(mobile))) {
            throw new StubServer.Fail(1003, "验证码错误");
        }
        codes.remove(mobile);
    }

    /** For tests that start signed in: a session for the seed user with this mobile, as the sign-in answers it. */
    public static String sessionFor(StubServer s, String mobile) {
        return session(s, byMobile(s, mobile)).toString();
    }

    /** The User the app stores after sign-in, with a fresh token. */
    static JsonObject session(StubServer s, JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        out.addProperty("token", s.issueToken(user));
        if (!out.has("hxCustom")) {
            out.addProperty("hxCustom", "");
        }
        return out;
    }
}
