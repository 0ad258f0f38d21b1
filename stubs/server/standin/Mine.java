/* Part of the backend stand-in (see StandInServer): the Mine tab: profile, follows, ledger, recharge, appointments and ratings. */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

class Mine {
    /** The profile fields StudenteditInfo may change, as the app names them and as the users table does. */
    private static final String[][] PROFILE = {{"name", "username"}, {"mobile", "mobile"}, {"tally", "tally"}, {"sex", "sex"},
            {"birth_year", "birth_year"}, {"birth_month", "birth_month"}, {"birth_day", "birth_day"}, {"year", "year"}};

    static void register(StandInServer server) {
        server.on("StudentgetInfo", call -> {
            JsonObject user = call.user();
            JsonObject data = new JsonObject();
            data.addProperty("via", State.s(user, "via"));
            for (String[] field : PROFILE) {
                data.addProperty(field[0], State.s(user, field[1]));
            }
            // stored as PerfectActivity's picker sends it, answered as the word the screen shows
            String sex = State.s(user, "sex");
            data.addProperty("sex", sex.equals("2") ? "男" : sex.equals("1") ? "女" : "");
            return data;
        });
        // every field is sent; "" leaves it as it was; the avatar comes as Base64 image data
        server.on("StudenteditInfo", call -> {
            JsonObject user = call.user();
            for (String[] field : PROFILE) {
                if (!call.p(field[0]).isEmpty()) {
                    user.addProperty(field[1], call.p(field[0]));
                }
            }
            if (!call.p("via").isEmpty()) {
                byte[] image = Base64.getMimeDecoder().decode(call.p("via"));
                user.addProperty("via", call.state.store(State.s(user, "uid") + "_avatar.jpg", image));
            }
            call.msg = "修改成功";
            return null;
        });
        server.on("interest", call -> {
            JsonObject data = new JsonObject();
            data.add("interest", call.state.table("interests"));
            return data;
        });
        server.on("getMyFocus", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject follow : call.state.rows("follows", "uid", call.uid())) {
                JsonObject user = call.state.row("users", "uid", State.s(follow, "target"));
                JsonObject row = new JsonObject();
                row.addProperty("via", State.s(user, "via"));
                row.addProperty("color", State.s(user, "color"));
                row.addProperty("name", State.s(user, "username"));
                row.addProperty("star", State.s(user, "star").isEmpty() ? "0" : State.s(user, "star"));
                row.addProperty("nation", State.s(user, "nation"));
                row.addProperty("type", State.s(user, "role").equals("student") ? "0" : "1");
                row.addProperty("nameId", State.s(user, "uid"));
                rows.add(row);
            }
            return State.paged(rows, call.page(), "list");
        });
        server.on("getBoughtCourses", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject bought : call.state.rows("boughtReplays", "uid", call.uid())) {
                JsonObject replay = call.state.row("replays", "bid", State.s(bought, "bid"));
                JsonObject lesson = call.state.row("lessons", "id", State.s(replay, "zhibo_id"));
                JsonObject teacher = call.state.row("users", "uid", State.s(lesson, "uid"));
                JsonObject row = new JsonObject();
                row.addProperty("zhibo_id", State.s(replay, "zhibo_id"));
                row.addProperty("bid", State.s(replay, "bid"));
                row.addProperty("cover", State.s(replay, "cover"));
                row.addProperty("title", State.s(replay, "title"));
                row.addProperty("name", State.s(teacher, "username"));
                row.addProperty("star", State.s(teacher, "star"));
                row.addProperty("duration", State.s(lesson, "duration"));
                row.addProperty("chapter", State.s(lesson, "chapter"));
                row.addProperty("class", State.s(lesson, "class"));
                row.addProperty("buyCount", State.s(replay, "count"));
                rows.add(row);
            }
            return State.paged(rows, call.page(), "list");
        });
        // newest first
        server.on("getMyconsumption", call -> {
            List<JsonObject> rows = call.state.rows("ledger", "uid", call.uid());
            Collections.reverse(rows);
            return State.paged(rows, call.page(), "list");
        });
        server.on("pay", Mine::pay);
        server.on("getMySubscribe", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject appointment : call.state.rows("appointments", "uid", call.uid())) {
                if (call.p("type").equals("0") || call.p("type").equals(State.s(appointment, "type"))) {
                    JsonObject teacher = call.state.row("users", "uid", State.s(appointment, "teacher"));
                    List<String> tally = new ArrayList<>();
                    for (JsonElement tag : teacher.getAsJsonArray("tally")) {
                        tally.add(tag.getAsString());
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("id", State.s(appointment, "id"));
                    row.addProperty("uid", State.s(teacher, "uid"));
                    row.addProperty("via", State.s(teacher, "via"));
                    row.addProperty("name", State.s(teacher, "username"));
                    row.addProperty("time", State.s(appointment, "time"));
                    row.addProperty("type", State.s(appointment, "type"));
                    row.addProperty("tally", String.join(",", tally));
                    rows.add(row);
                }
            }
            return State.paged(rows, call.page(), "list");
        });
        server.on("unsubscribe", call -> {
            JsonObject appointment = own(call, "1", "该预约不能退课");
            appointment.addProperty("type", "3");
            JsonObject slot = call.state.row("slots", "id", State.s(appointment, "slot"));
            if (slot != null) {
                slot.addProperty("status", "1");
            }
            call.msg = "退课成功";
            return null;
        });
        server.on("evaluateForTeacher", call -> {
            JsonObject appointment = own(call, "4", "该预约不能评价");
            JsonObject rating = new JsonObject();
            rating.addProperty("uid", State.s(appointment, "uid"));
            rating.addProperty("teacher", State.s(appointment, "teacher"));
            rating.addProperty("appointment", State.s(appointment, "id"));
            rating.addProperty("content", call.need("content", "请输入评价内容"));
            for (String score : new String[]{"serve", "major", "help"}) {
                rating.addProperty(score, call.p(score));
            }
            rating.addProperty("time", Common.now());
            call.state.insert("ratings", rating);
            appointment.addProperty("type", "5");
            call.msg = "评价成功";
            return null;
        });
        server.on("getEvaluation", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rating : call.state.rows("ratings", "teacher", call.need("uid", "缺少老师"))) {
                JsonObject student = call.state.row("users", "uid", State.s(rating, "uid"));
                JsonObject row = rating.deepCopy();
                row.addProperty("via", State.s(student, "via"));
                row.addProperty("name", State.s(student, "username"));
                rows.add(row);
            }
            return State.paged(rows, call.page(), "list");
        });
    }

    /** The caller's appointment in "Id", which must be of the given type. */
    private static JsonObject own(Call call, String type, String refused) {
        JsonObject appointment = call.state.row("appointments", "id", call.need("Id", "缺少预约"));
        if (appointment == null || !State.s(appointment, "uid").equals(call.uid()) || !State.s(appointment, "type").equals(type)) {
            throw new StandInServer.Fail(refused);
        }
        return appointment;
    }

    /**
     * A recharge order, unpaid, and what the payment app needs to pay it (paymode "1" WeChat Pay, "2" Alipay). The
     * balance grows only when the payment is confirmed, which no payment app here does.
     */
    private static Object pay(Call call) {
        JsonObject user = call.user();
        BigDecimal money;
        try {
            money = new BigDecimal(call.need("money", "请输入金额")).setScale(2);
        } catch (NumberFormatException | ArithmeticException e) {
            throw new StandInServer.Fail("金额错误");
        }
        if (money.signum() <= 0) {
            throw new StandInServer.Fail("金额错误");
        }
        JsonObject order = new JsonObject();
        order.addProperty("uid", State.s(user, "uid"));
        order.addProperty("money", money.toPlainString());
        order.addProperty("paymode", call.p("paymode"));
        order.addProperty("paid", "0");
        order.addProperty("time", Common.now());
        call.state.insert("recharges", order);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        JsonObject data = new JsonObject();
        if (call.p("paymode").equals("1")) {
            JsonObject wxpay = new JsonObject();
            wxpay.addProperty("appid", "WX_APP_ID_PLACEHOLDER");
            wxpay.addProperty("partnerid", "standin");
            // WeChat Pay issues the prepay id from its own order call, and the app's pay request
            // needs that id; here it is built from the local order id instead, so no WeChat order
            // stands behind it.
            wxpay.addProperty("prepayid", "recharge" + State.s(order, "id"));
            wxpay.addProperty("noncestr", nonce);
            wxpay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // unsigned: the stand-in holds no merchant key
            wxpay.addProperty("sign", "unsigned");
            data.add("wxpay", wxpay);
        } else {
            // An order string for the Alipay SDK carries the merchant's app_id, the order in
            // biz_content and a signature; this one holds only the trade number, the amount, the
            // subject and a nonce.
            data.addProperty("alipay", "out_trade_no=recharge" + State.s(order, "id") + "&total_amount=" + money.toPlainString()
                    + "&subject=充值&nonce=" + nonce);
        }
        call.msg = "下单成功";
        return data;
    }
}
