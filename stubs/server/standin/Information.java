/* Part of the backend stand-in (see StandInServer): the dynamics feed, comments and likes. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

class Information {
    static void register(StandInServer server) {
        // the whole feed, newest first, each row with the caller's follow of its writer
        server.on("getDynamicList", call -> {
            String uid = call.uid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject dynamic : newestFirst(call.state.table("dynamics"))) {
                JsonObject writer = call.state.row("users", "uid", State.s(dynamic, "uid"));
                JsonObject row = person(writer, "writer");
                row.addProperty("id", State.s(dynamic, "id"));
                row.addProperty("writerId", State.s(dynamic, "uid"));
                row.addProperty("content", State.s(dynamic, "content"));
                row.addProperty("time", State.s(dynamic, "time"));
                row.addProperty("likecount", String.valueOf(call.state.rows("likes", "did", State.s(dynamic, "id")).size()));
                row.addProperty("remarkcount", String.valueOf(call.state.rows("remarks", "did", State.s(dynamic, "id")).size()));
                row.addProperty("isfollow", Common.following(call.state, uid, State.s(dynamic, "uid")) == null ? "0" : "1");
                row.add("imgs", dynamic.get("imgs"));
                rows.add(row);
            }
            return State.paged(rows, call.page(), "list");
        });
        // imgs: the uploaded images' URLs joined by ","; video: one uploaded video's URL
        server.on("releaseDynamic", call -> {
            JsonObject dynamic = new JsonObject();
            dynamic.addProperty("uid", call.uid());
            dynamic.addProperty("content", call.need("content", "请输入动态内容"));
            dynamic.addProperty("time", Common.now());
            JsonArray imgs = new JsonArray();
            for (String img : call.p("imgs").split(",")) {
                if (!img.isEmpty()) {
                    imgs.add(img);
                }
            }
            dynamic.add("imgs", imgs);
            dynamic.addProperty("video", call.p("video"));
            call.state.insert("dynamics", dynamic);
            call.msg = "发布成功";
            return null;
        });
        server.on("getDynamicRemark", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject remark : newestFirst(call.state.rows("remarks", "did", State.s(dynamic(call), "id")))) {
                JsonObject row = person(call.state.row("users", "uid", State.s(remark, "uid")), "name");
                row.addProperty("content", State.s(remark, "content"));
                row.addProperty("time", State.s(remark, "time"));
                rows.add(row);
            }
            JsonObject data = State.paged(rows, call.page(), "list");
            data.addProperty("totalNumber", String.valueOf(rows.size()));
            return data;
        });
        server.on("getDynamicLike", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject like : call.state.rows("likes", "did", State.s(dynamic(call), "id"))) {
                rows.add(person(call.state.row("users", "uid", State.s(like, "uid")), "name"));
            }
            JsonObject data = State.paged(rows, call.page(), "list");
            data.addProperty("totalNumber", String.valueOf(rows.size()));
            return data;
        });
        // the comment arrives Base64-encoded (with line breaks)
        server.on("remarkDynamic", call -> {
            JsonObject remark = new JsonObject();
            remark.addProperty("did", State.s(dynamic(call), "id"));
            remark.addProperty("uid", call.uid());
            String content = new String(Base64.getMimeDecoder().decode(call.need("content", "请输入评论内容")), StandardCharsets.UTF_8);
            remark.addProperty("content", content);
            remark.addProperty("time", Common.now());
            call.state.insert("remarks", remark);
            call.msg = "评论成功";
            return null;
        });
        server.on("golike", call -> {
            String did = State.s(dynamic(call), "id");
            String uid = call.uid();
            for (JsonObject like : call.state.rows("likes", "did", did)) {
                if (State.s(like, "uid").equals(uid)) {
                    throw new StandInServer.Fail("已经赞过了");
                }
            }
            JsonObject like = new JsonObject();
            like.addProperty("did", did);
            like.addProperty("uid", uid);
            call.state.insert("likes", like);
            call.msg = "点赞成功";
            return null;
        });
        server.on("deleDynamic", call -> {
            JsonObject dynamic = dynamic(call);
            if (!State.s(dynamic, "uid").equals(call.uid())) {
                throw new StandInServer.Fail("只能删除自己的动态");
            }
            call.state.table("dynamics").remove(dynamic);
            call.msg = "删除成功";
            return null;
        });
    }

    /** The dynamic named by the call's Id. */
    private static JsonObject dynamic(Call call) {
        JsonObject dynamic = call.state.row("dynamics", "id", call.need("Id", "缺少动态"));
        if (dynamic == null) {
            throw new StandInServer.Fail("动态不存在");
        }
        return dynamic;
    }

    /** A user's avatar as via and name under nameKey. */
    private static JsonObject person(JsonObject user, String nameKey) {
        JsonObject row = new JsonObject();
        row.addProperty("via", user == null ? "" : State.s(user, "via"));
        row.addProperty(nameKey, user == null ? "" : State.s(user, "username"));
        return row;
    }

    /** Rows by time and then id, the latest first. */
    private static List<JsonObject> newestFirst(Iterable<? extends JsonElement> rows) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement row : rows) {
            sorted.add(row.getAsJsonObject());
        }
        sorted.sort(Comparator.comparing((JsonObject row) -> State.s(row, "time"))
                .thenComparing(row -> Integer.parseInt(State.s(row, "id"))).reversed());
        return sorted;
    }
}
