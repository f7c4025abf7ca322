/* Stand-in backend (see StubServer): what the home screen asks for itself: the user's profile, the app config, the
 * account summary, the token log, and colleague invitations (invite, the agree window, the answer). */
package com.welrarex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class HomeEndpoints {

    static void register(StubServer s) {
        // CommunityService.queryUserInfo: the signed-in user's profile (MineModel.info.user / info.staff) and report.
        s.on("api/v2/user/info", req -> {
            JsonObject user = s.user(req);
            JsonObject info = new JsonObject();
            JsonObject u = new JsonObject();
            u.add("uid", user.get("uid"));
            u.add("nickname", user.get("nickname"));
            u.add("headimg", user.get("headimg"));
            u.add("sex", user.get("sex"));
            u.add("mobile", user.get("mobile"));
            u.addProperty("user_type", user.get("userType").getAsInt());
            u.addProperty("organization_code", text(user, "organization_code"));
            u.add("eight_profit", new JsonArray());
            info.add("user", u);
            if (user.get("staff").getAsBoolean()) {
                JsonObject staff = new JsonObject();
                staff.addProperty("realName", text(user, "realName"));
                staff.addProperty("dutys", text(user, "dutys"));
                staff.addProperty("store_name", text(user, "company"));
                info.add("staff", staff);
            }
            JsonObject out = new JsonObject();
            out.add("info", info);
            // The back office's offer to become a member (the app's VIP buttons open it at this price); none for a member.
            boolean member = user.has("hyMember") && user.get("hyMember").getAsBoolean();
            JsonObject report = new JsonObject();
            report.addProperty("become_vip_url", member ? "" : MineEndpoints.page("/h5/vip?uid=" + user.get("uid").getAsString()));
            report.addProperty("become_vip_amount", member ? 0 : s.seed.getAsJsonObject("vip").get("price").getAsFloat());
            out.add("report", report);
            return out;
        });
        // CommunityService.getAppConfig: the back office's app settings (seed "appConfig") for the asking version.
        s.on("api/v2/app/config", req -> {
            JsonObject config = s.seed.getAsJsonObject("appConfig").deepCopy();
            config.addProperty("version", req.param("version"));
            return config;
        });
        // OpenService.tokenVerify: keeps the app's token log entry.
        s.on("open/helios-crm/log/appTrack", req -> {
            JsonObject entry = req.json.getAsJsonObject().deepCopy();
            s.stored("appTrack").add(entry);
            return new JsonObject();
        });
        // ActiveService.invite: a staff member invites a mobile number into their company.
        s.on("go/rlt/staff/entry/invite", req -> {
            JsonObject from = s.user(req);
            String mobile = req.json.getAsJsonObject().get("mobile").getAsString();
            if (mobile.length() != 11) {
                throw new StubServer.Fail(1004, "手机号格式不正确");
            }
            JsonObject invite = new JsonObject();
            invite.addProperty("mobile", mobile);
            invite.addProperty("name", from.has("realName") ? text(from, "realName") : text(from, "nickname"));
            invite.addProperty("company_name", text(from, "company"));
            invite.addProperty("organization_code", text(from, "organization_code"));
            invite.addProperty("is_agree", 2);
            s.stored("invites").add(invite);
            return new JsonObject();
        });
        // ActiveService.getDialogInfo: the agree window shows while an invitation to this user is unanswered.
        s.on("go/rlt/staff/entry/agree-window", req -> {
            JsonObject user = s.user(req);
            JsonObject invite = pendingInvite(s, user);
            JsonObject out = new JsonObject();
            out.addProperty("is_display", invite == null ? 0 : 1);
            out.addProperty("is_agree", invite == null ? 0 : 2);
            out.addProperty("is_complete", user.has("realName") ? 0 : 1);
            if (invite != null) {
                out.add("name", invite.get("name"));
                out.add("company_name", invite.get("company_name"));
            }
            return out;
        });
        // ActiveService.inviteResult: agree_status 1 accepts (the user joins the company as staff), 2 declines.
        s.on("go/rlt/staff/entry/update-invite-status", req -> {
            JsonObject user = s.user(req);
            JsonObject invite = pendingInvite(s, user);
            if (invite == null) {
                throw new StubServer.Fail(1005, "没有待处理的邀请");
            }
            int status = req.json.getAsJsonObject().get("agree_status").getAsInt();
            invite.addProperty("is_agree", status == 1 ? 0 : 1);
            if (status == 1) {
                user.addProperty("staff", true);
                user.add("company", invite.get("company_name"));
                user.add("organization_code", invite.get("organization_code"));
            }
            return new JsonObject();
        });
    }

    private static JsonObject pendingInvite(StubServer s, JsonObject user) {
        for (Object o : s.stored("invites")) {
            JsonObject invite = (JsonObject) o;
            if (invite.get("mobile").getAsString().equals(user.get("mobile").getAsString()) && invite.get("is_agree").getAsInt() == 2) {
                return invite;
            }
        }
        return null;
    }

    private static JsonObject accountOf(StubServer s, JsonObject user) {
        for (JsonObject account : s.seed("accounts")) {
            if (account.get("uid").getAsLong() == user.get("uid").getAsLong()) {
                return account;
            }
        }
        return new JsonObject();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
