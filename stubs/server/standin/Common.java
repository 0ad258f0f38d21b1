/* Part of the backend stand-in (see StandInServer): actions that several areas share: upload and follow. */
package standin;

import com.google.gson.JsonObject;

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
}
