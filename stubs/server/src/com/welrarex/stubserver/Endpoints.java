/* Stand-in backend (see StubServer): the list of endpoint groups, one per area. */
package com.welrarex.stubserver;

class Endpoints {

    static void register(StubServer server) {
        SignInEndpoints.register(server);
        HomeEndpoints.register(server);
        MineEndpoints.register(server);
        ChatEndpoints.register(server);
        CommunityEndpoints.register(server);
        AttendanceEndpoints.register(server);
        MeetingEndpoints.register(server);
        ReportEndpoints.register(server);
        WorkEndpoints.register(server);
        ImprovementEndpoints.register(server);
        ShopEndpoints.register(server);
        OrderEndpoints.register(server);
        MachineEndpoints.register(server);
        KnowledgeEndpoints.register(server);
    }
}
