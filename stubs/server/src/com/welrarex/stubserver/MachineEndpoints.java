/* Stand-in backend (see StubServer): vending machines (scan a machine code, bind a machine number to a protector code). */
package com.welrarex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MachineEndpoints {

    static void register(StubServer s) {
        // What the scanned machine offers this user: buyer ("10"), its restocker ("1") or blocked ("100").
        s.on("machine/qrCode", req -> {
            JsonObject user = s.user(req);
            JsonObject machine = machineByQr(s, req.param("qrCode"));
            String uid = user.get("uid").getAsString();
            JsonObject bean = new JsonObject();
            bean.addProperty("machineID", machine.get("machineID").getAsString());
            bean.addProperty("storeId", machine.get("storeId").getAsString());
            bean.addProperty("customerServicePhone", machine.get("customerServicePhone").getAsString());
            bean.addProperty("role", contains(machine, "restockers", uid) ? "1" : contains(machine, "blocked", uid) ? "100" : "10");
            bean.addProperty("ifMember", user.has("vip") && user.get("vip").getAsBoolean() ? "1" : "0");
            bean.addProperty("ifNonSecretPayment", s.stored("freeMi").contains(uid) ? "1" : "0");
            bean.addProperty("ifUnpaidOrder", "0");
            bean.addProperty("unpaidOrderNo", "");
            bean.addProperty("machineState", machine.get("machineState").getAsString());
            bean.add("fault", machine.get("fault"));
            return bean;
        });
        // Binds the typed machine number to the scanned protector code.
        s.on("machine/setVmCode", req -> {
            String vmCode = req.param("vmCode");
            for (JsonObject machine : s.seed("machines")) {
                if (machine.get("vmCode").getAsString().equals(vmCode)) {
                    s.stored("vmCodes").add(req.param("qrCode") + "=" + vmCode);
                    return "机器号" + vmCode + "设置成功";
                }
            }
            throw new StubServer.Fail(400, "机器号不存在");
        });
    }

    static JsonObject machineByQr(StubServer s, String qrCode) {
        for (JsonObject machine : s.seed("machines")) {
            if (machine.get("qrCode").getAsString().equals(qrCode)) {
                return machine;
            }
        }
        throw new StubServer.Fail(400, "无效的售货机二维码");
    }

    private static boolean contains(JsonObject machine, String list, String uid) {
        if (!machine.has(list)) {
            return false;
        }
        for (JsonElement e : machine.getAsJsonArray(list)) {
            if (e.getAsString().equals(uid)) {
                return true;
            }
        }
        return false;
    }
}
