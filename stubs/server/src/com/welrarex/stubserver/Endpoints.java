/* Stand-in backend (see StubServer): the list of endpoint groups, one per area. */
package com.welrarex.stubserver;

class Endpoints {

    static void register(StubServer server) {
        SignInEndpoints.register(server);
        ReportEndpoints.register(server);
        KnowledgeEndpoints.register(server);
    }
}
