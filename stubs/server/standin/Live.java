/* Part of the backend stand-in (see StandInServer): live classes, the live room and open-class replays. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Live {
    static void register(StandInServer server) {
        // the category tree: first-level categories, each with its sub-categories
        server.on("getClass", call -> {
            JsonArray tree = new JsonArray();
            for (JsonObject first : call.state.rows("categories", "parentId", "0")) {
                JsonArray seconds = new JsonArray();
                for (JsonObject second : call.state.rows("categories", "parentId", State.s(first, "id"))) {
                    seconds.add(category(second));
                }
                JsonObject item = category(first);
                item.add("list", seconds);
                tree.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", tree);
            return data;
        });
        // public live classes, filtered by first- and second-level category ("" = all)
        server.on("getLive", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject lesson : call.state.rows("lessons", "population", "0")) {
                if ((call.p("c1Id").isEmpty() || call.p("c1Id").equals(State.s(lesson, "firstId")))
                        && (call.p("c2Id").isEmpty() || call.p("c2Id").equals(State.s(lesson, "secondId")))) {
                    JsonObject teacher = teacher(call, lesson);
                    JsonObject row = new JsonObject();
                    row.addProperty("id", State.s(lesson, "id"));
                    row.addProperty("coverImg", State.s(lesson, "coverImg"));
                    row.addProperty("via", State.s(teacher, "via"));
                    row.addProperty("liveTime", State.s(lesson, "liveTime"));
                    row.addProperty("title", State.s(lesson, "title"));
                    row.addProperty("name", State.s(teacher, "username"));
                    row.addProperty("price", State.s(lesson, "price"));
                    row.addProperty("applyCount", State.s(lesson, "buyCount"));
                    rows.add(row);
                }
            }
            return State.paged(rows, call.page(), "list");
        });
        server.on("getLiveInfo", call -> {
            String uid = call.uid();
            JsonObject lesson = call.state.row("lessons", "id", call.need("Id", "缺少课程"));
            if (lesson == null) {
                throw new StandInServer.Fail("课程不存在");
            }
            JsonObject teacher = teacher(call, lesson);
            JsonArray applyList = new JsonArray();
            for (JsonObject signup : call.state.rows("signups", "zhibo_id", State.s(lesson, "id"))) {
                JsonObject student = call.state.row("users", "uid", State.s(signup, "uid"));
                JsonObject head = new JsonObject();
                head.addProperty("via", student == null ? "" : State.s(student, "via"));
                applyList.add(head);
            }
            JsonObject data = new JsonObject();
            data.addProperty("coverImg", State.s(lesson, "coverImg"));
            data.addProperty("title", State.s(lesson, "title"));
            data.addProperty("price", State.s(lesson, "price"));
            data.addProperty("via", State.s(teacher, "via"));
            data.addProperty("name", State.s(teacher, "username"));
            data.addProperty("isFollow", Common.following(call.state, uid, State.s(lesson, "uid")) == null ? "0" : "1");
            data.addProperty("liveTime", State.s(lesson, "liveTime"));
            data.addProperty("uid", State.s(lesson, "uid"));
            data.addProperty("intro", State.s(lesson, "intro"));
            data.addProperty("applyCount", State.s(lesson, "buyCount"));
            data.add("applyList", applyList);
            return data;
        });
        // the room of a lesson the caller signed up for: a public class opens to its sign-ups until
        // it has ended, a booked lesson only at the time the caller booked (yuyue_time)
        server.on("checkIsLive", call -> {
            String uid = call.uid();
            JsonObject lesson = call.state.row("lessons", "id", call.need("Id", "缺少课程"));
            JsonObject room = call.state.row("rooms", "zhibo_id", call.p("Id"));
            if (lesson == null || room == null) {
                throw new StandInServer.Fail("直播间不存在");
            }
            boolean signedUp = false;
            boolean open = false;
            for (JsonObject signup : call.state.rows("signups", "zhibo_id", call.p("Id"))) {
                if (State.s(signup, "uid").equals(uid)) {
                    signedUp = true;
                    open |= !State.s(signup, "state").equals("2")
                            && (State.s(lesson, "population").equals("0")
                            || !State.s(signup, "time").isEmpty() && State.s(signup, "time").equals(call.p("yuyue_time")));
                }
            }
            if (!signedUp) {
                throw new StandInServer.Fail("您还未报名该课程");
            }
            if (!open) {
                throw new StandInServer.Fail("不在上课时间");
            }
            JsonObject data = new JsonObject();
            data.addProperty("population", State.s(lesson, "population"));
            data.addProperty("url", State.s(room, "url"));
            data.addProperty("roomId", State.s(room, "roomId"));
            return data;
        });
        // open-class replays
        server.on("getLiveBack", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject replay : call.state.rows("replays", "open", "1")) {
                JsonObject row = new JsonObject();
                row.addProperty("id", State.s(replay, "zhibo_id"));
                row.addProperty("bid", State.s(replay, "bid"));
                row.addProperty("cover", State.s(replay, "cover"));
                row.addProperty("title", State.s(replay, "title"));
                row.addProperty("price", State.s(replay, "price"));
                row.addProperty("count", State.s(replay, "count"));
                rows.add(row);
            }
            return State.paged(rows, call.page(), "playbackList");
        });
    }

    private static JsonObject category(JsonObject row) {
        JsonObject item = new JsonObject();
        item.addProperty("id", State.s(row, "id"));
        item.addProperty("classname", State.s(row, "name"));
        return item;
    }

    /** The lesson's teacher; an empty row when the seed has none. */
    private static JsonObject teacher(Call call, JsonObject lesson) {
        JsonObject teacher = call.state.row("users", "uid", State.s(lesson, "uid"));
        return teacher == null ? new JsonObject() : teacher;
    }
}
