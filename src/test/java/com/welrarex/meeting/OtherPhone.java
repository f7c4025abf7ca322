package com.welrarex.meeting;

import static org.junit.Assert.assertTrue;

import com.welrarex.stubserver.SignInEndpoints;
import com.welrarex.stubserver.StubServer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Another staff member's phone: signs that user in with the stand-in and sends a request as the app would. */
final class OtherPhone {

    private final String token;

    OtherPhone(String mobile) {
        String session = SignInEndpoints.sessionFor(StubServer.start(), mobile);
        token = com.google.gson.JsonParser.parseString(session).getAsJsonObject().get("token").getAsString();
    }

    /** Posts a JSON body to an active-config path (e.g. "go/rlt/meeting/v2/meeting-create") and checks it succeeded. */
    void post(String path, String json) {
        Request request = new Request.Builder()
                .url(System.getProperty("welrarex.server") + "/gds.vendor.example/" + path)
                .header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json.replace("'", "\""))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String answer = response.body().string();
            assertTrue(answer, answer.contains("\"code\":200"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
