/* Part of the backend stand-in (see StandInServer): course details, buying, replays and booking. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Course {
    static void register(StandInServer server) {
        // a course's details, or with bid its replay's; isBuy for the caller, and a bought replay's address
        server.on("getZhiboInfo", call -> {
            String uid = call.uid();
            JsonObject lesson = call.state.row("lessons", "id", call.need("Id", "缺少课程"));
            if (lesson == null) {
                throw new StandInServer.Fail("课程不存在");
            }
            JsonObject teacher = call.state.row("users", "uid", State.s(lesson, "uid"));
            JsonObject data = new JsonObject();
            for (String key : new String[]{"uid", "coverImg", "title", "price", "duration", "chapter", "intro", "buyCount"}) {
                data.addProperty(key, State.s(lesson, key));
            }
            data.addProperty("via", State.s(teacher, "via"));
            data.addProperty("name", State.s(teacher, "username"));
            data.addProperty("isFollow", Common.following(call.state, uid, State.s(lesson, "uid")) == null ? "0" : "1");
            List<JsonObject> buyers = call.state.rows("signups", "zhibo_id", State.s(lesson, "id"));
            JsonObject replay = call.p("bid").isEmpty() ? null : call.state.row("replays", "bid", call.p("bid"));
            if (!call.p("bid").isEmpty()) {
                if (replay == null) {
                    throw new StandInServer.Fail("回放不存在");
                }
                data.addProperty("coverImg", State.s(replay, "cover"));
                data.addProperty("title", State.s(replay, "title"));
                data.addProperty("price", State.s(replay, "price"));
                data.addProperty("buyCount", State.s(replay, "count"));
                buyers = call.state.rows("boughtReplays", "bid", State.s(replay, "bid"));
            }
            JsonArray buyList = new JsonArray();
            data.addProperty("isBuy", "0");
            for (JsonObject bought : buyers) {
                JsonObject buyer = new JsonObject();
                buyer.addProperty("via", State.s(call.state.row("users", "uid", State.s(bought, "uid")), "via"));
                buyList.add(buyer);
                if (State.s(bought, "uid").equals(uid)) {
                    data.addProperty("isBuy", "1");
                }
            }
            data.add("buyList", buyList);
            if (replay != null && State.s(data, "isBuy").equals("1")) {
                data.addProperty("snapshotUrl", State.s(replay, "snapshotUrl"));
            }
            return data;
        });
        // the caller's unused coupons
        server.on("getCoupon", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject coupon : call.state.rows("coupons", "uid", call.uid())) {
                if (!State.s(coupon, "used").equals("1")) {
                    list.add(coupon);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        // a course or a public live class, paid from the balance, less the coupon in youid
        server.on("buyCourse", call -> {
            JsonObject user = call.user();
            JsonObject lesson = call.state.row("lessons", "id", call.need("Id", "缺少课程"));
            if (lesson == null) {
                throw new StandInServer.Fail("课程不存在");
            }
            BigDecimal price = new BigDecimal(State.s(lesson, "price"));
            JsonObject coupon = null;
            if (!call.p("youid").isEmpty()) {
                coupon = call.state.row("coupons", "id", call.p("youid"));
                if (coupon == null || !State.s(coupon, "uid").equals(State.s(user, "uid")) || State.s(coupon, "used").equals("1")) {
                    throw new StandInServer.Fail("优惠券不可用");
                }
                price = price.subtract(new BigDecimal(State.s(coupon, "price"))).max(BigDecimal.ZERO);
            }
            Common.pay(call.state, user, price, "购买课程：" + State.s(lesson, "title"));
            if (coupon != null) {
                coupon.addProperty("used", "1");
            }
            lesson.addProperty("buyCount", String.valueOf(Integer.parseInt(State.s(lesson, "buyCount")) + 1));
            JsonObject signup = new JsonObject();
            signup.addProperty("uid", State.s(user, "uid"));
            signup.addProperty("zhibo_id", State.s(lesson, "id"));
            signup.addProperty("time", State.s(lesson, "liveTime"));
            signup.addProperty("state", "1");
            call.state.insert("signups", signup);
            call.msg = "购买成功";
            JsonObject data = new JsonObject();
            data.addProperty("population", State.s(lesson, "population"));
            data.addProperty("courseid", State.s(signup, "id"));
            return data;
        });
        // a replay, paid from the balance, once
        server.on("buyplayback", call -> {
            JsonObject user = call.user();
            JsonObject replay = call.state.row("replays", "bid", call.need("bid", "缺少回放"));
            if (replay == null) {
                throw new StandInServer.Fail("回放不存在");
            }
            for (JsonObject bought : call.state.rows("boughtReplays", "bid", State.s(replay, "bid"))) {
                if (State.s(bought, "uid").equals(State.s(user, "uid"))) {
                    throw new StandInServer.Fail("已购买该回放");
                }
            }
            Common.pay(call.state, user, new BigDecimal(State.s(replay, "price")), "购买回放：" + State.s(replay, "title"));
            JsonObject bought = new JsonObject();
            bought.addProperty("uid", State.s(user, "uid"));
            bought.addProperty("bid", State.s(replay, "bid"));
            call.state.table("boughtReplays").add(bought);
            replay.addProperty("count", String.valueOf(Integer.parseInt(State.s(replay, "count")) + 1));
            call.msg = "购买成功";
            return null;
        });
        // the teacher's slots by date; status "1" free, "0" booked
        server.on("getTeacherTime", call -> {
            call.user();
            JsonObject teacher = call.state.row("users", "uid", call.need("uid", "缺少老师"));
            if (teacher == null) {
                throw new StandInServer.Fail("老师不存在");
            }
            Map<String, JsonArray> byDate = new LinkedHashMap<>();
            for (JsonObject slot : call.state.rows("slots", "uid", State.s(teacher, "uid"))) {
                JsonObject time = new JsonObject();
                time.addProperty("status", State.s(slot, "status"));
                time.addProperty("uid", State.s(teacher, "uid"));
                time.addProperty("via", State.s(teacher, "via"));
                time.addProperty("time", State.s(slot, "time"));
                byDate.computeIfAbsent(State.s(slot, "date"), date -> new JsonArray()).add(time);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> day : byDate.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("date", day.getKey());
                row.add("list", day.getValue());
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        // books a free slot ("date time") for the caller's sign-up courseid; a booked slot is refused
        server.on("subscribeForTeacher", call -> {
            String uid = call.uid();
            String time = call.need("time", "请选择时间");
            String zhiboId = call.need("zhibo_id", "缺少课程");
            JsonObject signup = call.state.row("signups", "id", call.need("courseid", "缺少报名"));
            if (signup == null || !State.s(signup, "uid").equals(uid)) {
                throw new StandInServer.Fail("报名不存在");
            }
            JsonObject slot = null;
            for (JsonObject row : call.state.rows("slots", "uid", call.p("uid"))) {
                if ((State.s(row, "date") + " " + State.s(row, "time")).equals(time)) {
                    slot = row;
                }
            }
            if (slot == null) {
                throw new StandInServer.Fail("该时间不可预约");
            }
            if (!State.s(slot, "status").equals("1")) {
                throw new StandInServer.Fail("该时间已被预约");
            }
            slot.addProperty("status", "0");
            signup.addProperty("time", time);
            JsonObject appointment = new JsonObject();
            appointment.addProperty("uid", uid);
            appointment.addProperty("teacher", call.p("uid"));
            appointment.addProperty("zhibo_id", zhiboId);
            appointment.addProperty("time", time);
            appointment.addProperty("type", "1");
            appointment.addProperty("slot", State.s(slot, "id"));
            call.state.insert("appointments", appointment);
            call.msg = "预约成功";
            return null;
        });
        // the caller's sign-ups, newest first, with the lesson and its teacher
        server.on("getMyApplyForLive", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject signup : call.state.rows("signups", "uid", call.uid())) {
                JsonObject lesson = call.state.row("lessons", "id", State.s(signup, "zhibo_id"));
                JsonObject teacher = call.state.row("users", "uid", State.s(lesson, "uid"));
                JsonObject row = new JsonObject();
                row.addProperty("id", State.s(signup, "id"));
                row.addProperty("zhibo_id", State.s(signup, "zhibo_id"));
                row.addProperty("time", State.s(signup, "time"));
                row.addProperty("state", State.s(signup, "state"));
                row.addProperty("title", State.s(lesson, "title"));
                row.addProperty("population", State.s(lesson, "population"));
                row.addProperty("uid", State.s(teacher, "uid"));
                row.addProperty("via", State.s(teacher, "via"));
                row.addProperty("name", State.s(teacher, "username"));
                rows.add(0, row);
            }
            return State.paged(rows, call.page(), "list");
        });
    }
}
