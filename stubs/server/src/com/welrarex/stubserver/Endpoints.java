/* Stand-in backend (see StubServer): the list of endpoint groups, one per area. */
package com.welrarex.stubserver;

class Endpoints {

    static void register(StubServer server) {
        SignInEndpoints.register(server);
        MachineEndpoints.register(server);
    }
}
