/* Part of the backend stand-in (see StandInServer): course details, buying, replays and booking. */
package standin;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

class Course {
    static void register(StandInServer server) {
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
            signup.addProperty("time", "");
            signup.addProperty("state", "1");
            call.state.insert("signups", signup);
            call.msg = "购买成功";
            JsonObject data = new JsonObject();
            data.addProperty("population", State.s(lesson, "population"));
            data.addProperty("courseid", State.s(signup, "id"));
            return data;
        });
    }
}
