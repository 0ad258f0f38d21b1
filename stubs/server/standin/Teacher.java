/* Part of the backend stand-in (see StandInServer): teacher profile, schedule, home page, courses and calls. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

class Teacher {
    static void register(StandInServer server) {
        server.on("getTeacherInfo", call -> {
            JsonObject teacher = teacher(call, "uid");
            JsonObject data = new JsonObject();
            for (String key : new String[]{"via", "color", "price", "fansCount", "duration", "score", "star"}) {
                data.addProperty(key, State.s(teacher, key));
            }
            data.addProperty("name", State.s(teacher, "username"));
            data.addProperty("isFollow", Common.following(call.state, call.uid(), State.s(teacher, "uid")) == null ? "0" : "1");
            data.add("tally", teacher.has("tally") ? teacher.get("tally") : new JsonArray());
            return data;
        });
        // the teacher's slots by date, in the order they are stored
        server.on("getTeacherTimeShow", call -> {
            JsonObject teacher = teacher(call, "uid");
            JsonArray days = new JsonArray();
            JsonObject day = null;
            for (JsonObject slot : call.state.rows("slots", "uid", State.s(teacher, "uid"))) {
                if (day == null || !State.s(day, "date").equals(State.s(slot, "date"))) {
                    day = new JsonObject();
                    day.addProperty("date", State.s(slot, "date"));
                    day.add("list", new JsonArray());
                    days.add(day);
                }
                JsonObject time = new JsonObject();
                time.addProperty("status", State.s(slot, "status"));
                time.addProperty("uid", State.s(teacher, "uid"));
                time.addProperty("via", State.s(teacher, "via"));
                time.addProperty("time", State.s(slot, "time"));
                day.getAsJsonArray("list").add(time);
            }
            JsonObject data = new JsonObject();
            data.add("list", days);
            return data;
        });
        server.on("getTeacherHomepage", call -> {
            JsonObject teacher = teacher(call, "uid");
            JsonObject page = call.state.row("homepages", "uid", State.s(teacher, "uid"));
            JsonObject data = page == null ? new JsonObject() : page.deepCopy();
            JsonObject info = new JsonObject();
            info.addProperty("headerImg", State.s(teacher, "via"));
            info.addProperty("name", State.s(teacher, "username"));
            data.add("teacherInfo", info);
            return data;
        });
        // type "0": public live classes, "1": the other courses, "2": replays of the teacher's lessons
        server.on("getTeacherCourseData", call -> {
            JsonObject teacher = teacher(call, "teacherId");
            JsonArray list = new JsonArray();
            for (JsonObject lesson : call.state.rows("lessons", "uid", State.s(teacher, "uid"))) {
                boolean live = State.s(lesson, "population").equals("0");
                if (call.p("type").equals("2")) {
                    for (JsonObject replay : call.state.rows("replays", "zhibo_id", State.s(lesson, "id"))) {
                        JsonObject item = item(State.s(lesson, "id"), State.s(replay, "cover"), replay, State.s(replay, "count"));
                        item.addProperty("bid", State.s(replay, "bid"));
                        list.add(item);
                    }
                } else if (live == call.p("type").equals("0")) {
                    list.add(item(State.s(lesson, "id"), State.s(lesson, "coverImg"), lesson, State.s(lesson, "buyCount")));
                }
            }
            JsonObject data = new JsonObject();
            data.add(call.p("type").equals("0") ? "liveList" : call.p("type").equals("1") ? "courseList" : "playbackList", list);
            return data;
        });
        server.on("createChannel", call -> {
            JsonObject teacher = teacher(call, "uid");
            JsonObject talk = new JsonObject();
            talk.addProperty("uid", call.uid());
            talk.addProperty("teacher", State.s(teacher, "uid"));
            talk.addProperty("start", "");
            talk.addProperty("end", "");
            call.state.insert("talks", talk);
            JsonObject data = new JsonObject();
            data.addProperty("talk_id", State.s(talk, "id"));
            return data;
        });
        // the caller's latest talk with the teacher starts; the balance buys its length at the price per minute
        server.on("callcharging", call -> {
            JsonObject user = call.user();
            JsonObject teacher = teacher(call, "teacherId");
            JsonObject talk = null;
            for (JsonObject row : call.state.rows("talks", "uid", State.s(user, "uid"))) {
                talk = State.s(row, "teacher").equals(State.s(teacher, "uid")) && State.s(row, "start").isEmpty() ? row : talk;
            }
            if (talk == null) {
                throw new StandInServer.Fail("通话不存在");
            }
            BigDecimal balance = new BigDecimal(State.s(user, "balance"));
            if (balance.signum() <= 0) {
                throw new StandInServer.Fail("余额不足，请先充值");
            }
            talk.addProperty("start", String.valueOf(System.currentTimeMillis()));
            JsonObject data = new JsonObject();
            data.addProperty("millisInFuture", balance.multiply(BigDecimal.valueOf(60000))
                    .divide(new BigDecimal(State.s(teacher, "price")), 0, RoundingMode.DOWN).toPlainString());
            return data;
        });
        // each begun minute of a started talk is charged, at most what the balance holds
        server.on("hangup", call -> {
            JsonObject user = call.user();
            JsonObject talk = call.state.row("talks", "id", call.need("talk_id", "缺少通话"));
            if (talk == null || !State.s(talk, "uid").equals(State.s(user, "uid")) || !State.s(talk, "end").isEmpty()) {
                throw new StandInServer.Fail("通话不存在");
            }
            long now = System.currentTimeMillis();
            talk.addProperty("end", String.valueOf(now));
            if (!State.s(talk, "start").isEmpty()) {
                JsonObject teacher = call.state.row("users", "uid", State.s(talk, "teacher"));
                long minutes = Math.max(1, (now - Long.parseLong(State.s(talk, "start")) + 59999) / 60000);
                BigDecimal money = new BigDecimal(State.s(teacher, "price")).multiply(BigDecimal.valueOf(minutes))
                        .min(new BigDecimal(State.s(user, "balance")));
                Common.pay(call.state, user, money, "通话：" + State.s(teacher, "username") + " " + minutes + "分钟");
            }
            call.msg = "通话已结束";
            return null;
        });
    }

    /** The teacher named by the call's field. */
    private static JsonObject teacher(Call call, String field) {
        JsonObject teacher = call.state.row("users", "uid", call.need(field, "缺少老师"));
        if (teacher == null || !State.s(teacher, "role").equals("teacher")) {
            throw new StandInServer.Fail("老师不存在");
        }
        return teacher;
    }

    private static JsonObject item(String id, String cover, JsonObject row, String count) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("cover", cover);
        item.addProperty("title", State.s(row, "title"));
        item.addProperty("price", State.s(row, "price"));
        item.addProperty("count", count);
        return item;
    }
}
