// Stand-in for the IM server behind the app's IM SDK (its stand-in, com.tencent.imsdk.v2, talks to
// these paths): a client signs in with the userID and userSig that /api/im/info/login handed out,
// sends messages through the relay and fetches those waiting for it.
package stubs.server;

import static stubs.server.Store.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ImRoutes {
    static final String SEND = "/im/relay/send", PULL = "/im/relay/pull";
    /** How long a fetch waits for a message before it answers with none. */
    private static final long WAIT_MS = 5000;

    private ImRoutes() {
    }

    static void register(BackendStandIn s) {
        Store st = s.store;
        // {"receiver"} a user's IM id or {"groupID"}, and {"text"} or custom {"data"}
        s.on(SEND, r -> st.imSend(client(r), r.str("receiver", ""), r.str("groupID", ""), false,
                r.has("text") ? map("text", r.str("text")) : map("data", r.str("data", ""))));
        s.on(PULL, r -> {
            long me = client(r);
            long end = System.currentTimeMillis() + WAIT_MS;
            try {
                while (st.imInbox.getOrDefault(me, List.of()).isEmpty() && System.currentTimeMillis() < end) {
                    st.wait(Math.max(1, end - System.currentTimeMillis()));   // releases the store meanwhile
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            List<Map<String, Object>> waiting = st.imInbox.remove(me);
            return map("messages", waiting == null ? new ArrayList<>() : waiting);
        });
    }

    /** The user whose client calls: its userSig ("sig-" + token) must stand for the user of its userID. */
    private static long client(Req r) {
        String userId = r.str("userID"), sig = r.str("userSig");
        Long id = sig.startsWith("sig-") ? r.store.tokens.get(sig.substring(4)) : null;
        if (id == null || id != Long.parseLong(userId.substring(userId.lastIndexOf('_') + 1))) {
            throw new BackendStandIn.Fail(BackendStandIn.TOKEN_NOT_EXIST, "userSig does not match " + userId);
        }
        r.store.imIds.put(id, userId);
        return id;
    }
}
