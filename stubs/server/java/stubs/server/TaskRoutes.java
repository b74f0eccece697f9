// Stand-in for the app's backend: tasks (user/task, user/task_v2). Each task counts what the user
// did today in the store; a done task's coin reward can be claimed once a day (rewardState 1 once taken).
package stubs.server;

import static stubs.server.Store.asLong;
import static stubs.server.Store.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TaskRoutes {
    private TaskRoutes() {
    }

    /** id, title, the table whose rows today count, the target, the coin reward. */
    private static final Object[][] TASKS = {
            {1L, "Send a gift", "giftLog", 1, 10},
            {2L, "Publish a moment", "moment", 1, 10},
            {3L, "Make a call", "call", 1, 20},
            {4L, "Comment on a moment", "comment", 3, 10},
    };

    static void register(BackendStandIn s) {
        Store st = s.store;
        s.on("/api/user/task/list", r -> map("tasks", tasks(st, r.me())));
        s.on("/api/user/task_v2/list", r -> map("tasks", tasks(st, r.me())));
        s.on("/api/user/task_v2/list_v2", r -> map("tasks", tasks(st, r.me())));
        s.on("/api/user/task_v2/info", r -> {
            for (Map<String, Object> t : tasks(st, r.me())) {
                if (asLong(((Map<?, ?>) t.get("taskInfo")).get("id")) == r.lng("taskId")) {
                    return t;
                }
            }
            throw new BackendStandIn.Fail(BackendStandIn.NOT_FOUND, "no task " + r.params.get("taskId"));
        });
        s.on("/api/user/task/reward", r -> claim(st, r));
        s.on("/api/user/task_v2/reward", r -> claim(st, r));
        s.on("/api/user/task/state", r -> {
            int claimable = 0;
            for (Map<String, Object> t : tasks(st, r.me())) {
                claimable += claimable(t) ? 1 : 0;
            }
            return map("state", claimable > 0 ? 1 : 0, "num", claimable);
        });
        s.on("/api/user/task/log", r -> map("logs", r.page(st.rowsOf("taskReward", r.me().id))));
    }

    private static Object claim(Store st, Req r) {
        Store.User me = r.me();
        for (Map<String, Object> t : tasks(st, me)) {
            if (asLong(((Map<?, ?>) t.get("taskInfo")).get("id")) == r.lng("taskId")) {
                if (!claimable(t)) {
                    throw new BackendStandIn.Fail(BackendStandIn.FAIL, "task reward not available");
                }
                int reward = ((Number) t.get("rewardNum")).intValue();
                me.credit(1, reward, "task");
                st.add("taskReward", me.id, map("taskId", r.lng("taskId"), "num", reward, "title", ((Map<?, ?>) t.get("taskInfo")).get("title")));
                // the reward item: id 1 = coins
                return map("id", 1, "taskId", r.lng("taskId"), "num", reward, "rewardNum", reward);
            }
        }
        throw new BackendStandIn.Fail(BackendStandIn.NOT_FOUND, "no task " + r.params.get("taskId"));
    }

    /** Done today (the target reached) and its reward not yet taken (rewardState 1 = rewarded). */
    private static boolean claimable(Map<String, Object> t) {
        Map<?, ?> info = (Map<?, ?>) t.get("taskInfo");
        return asLong(t.get("rewardState")) == 0 && asLong(t.get("completeValue")) >= Long.parseLong((String) info.get("target"));
    }

    private static List<Map<String, Object>> tasks(Store st, Store.User u) {
        long dayStart = Store.now() - Store.now() % Store.DAY;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object[] t : TASKS) {
            int done = 0;
            for (Map<String, Object> row : st.rowsOf((String) t[2], u.id)) {
                done += asLong(row.get("time")) >= dayStart ? 1 : 0;
            }
            boolean claimed = false;
            for (Map<String, Object> c : st.rowsOf("taskReward", u.id)) {
                claimed |= asLong(c.get("taskId")) == (long) t[0] && asLong(c.get("time")) >= dayStart;
            }
            int target = (int) t[3];
            out.add(map("id", t[0], "taskId", t[0], "completeValue", Math.min(done, target), "deadline", (int) ((dayStart + Store.DAY) / 1000),
                    "rewardNum", t[4], "rewardState", claimed ? 1 : 0,
                    "taskInfo", map("id", t[0], "title", t[1], "content", t[1], "period", 1, "type", 1, "target", String.valueOf(target),
                            "rewardV2", map("item", map("id", 1L, "num", t[4])))));
        }
        return out;
    }
}
