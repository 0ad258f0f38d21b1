/* Part of the backend stand-in (see StandInServer): actions that several areas share: upload and follow. */
package standin;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

class Common {
    static void register(StandInServer server) {
        server.on("upload", call -> {
            call.user();
            if (!call.files.containsKey("file")) {
                throw new StandInServer.Fail("请选择文件");
            }
            JsonObject data = new JsonObject();
            data.addProperty("file", call.state.store(call.p("file"), call.files.get("file")));
            call.msg = "上传成功";
            return data;
        });
        // the app sends it as followuser and as followUser; both reach it
        server.on("followuser", call -> {
            String uid = call.uid();
            String target = call.need("writerId", "缺少关注对象");
            if (call.state.row("users", "uid", target) == null) {
                throw new StandInServer.Fail("用户不存在");
            }
            JsonObject old = following(call.state, uid, target);
            if (old != null) {
                call.state.table("follows").remove(old);
                call.msg = "已取消关注";
            } else {
                JsonObject follow = new JsonObject();
                follow.addProperty("uid", uid);
                follow.addProperty("target", target);
                call.state.table("follows").add(follow);
                call.msg = "关注成功";
            }
            return null;
        });
    }

    /** The follow row of uid for target, or null. */
    static JsonObject following(State state, String uid, String target) {
        for (JsonObject follow : state.rows("follows", "uid", uid)) {
            if (State.s(follow, "target").equals(target)) {
                return follow;
            }
        }
        return null;
    }

    /** Debits the user's balance and writes an expense row to the ledger; a short balance is refused. */
    static void pay(State state, JsonObject user, BigDecimal amount, String title) {
        BigDecimal balance = new BigDecimal(State.s(user, "balance"));
        if (balance.compareTo(amount) < 0) {
            throw new StandInServer.Fail("余额不足，请先充值");
        }
        user.addProperty("balance", balance.subtract(amount).setScale(2).toPlainString());
        JsonObject row = new JsonObject();
        row.addProperty("uid", State.s(user, "uid"));
        row.addProperty("title", title);
        row.addProperty("time", now());
        row.addProperty("money", amount.setScale(2).toPlainString());
        row.addProperty("type", "0");
        state.insert("ledger", row);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
