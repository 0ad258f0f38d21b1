/* Part of the backend stand-in (see StandInServer): one request's fields, files and caller. */
package standin;

import com.google.gson.JsonObject;

import java.util.Map;

public class Call {
    public final StandInServer server;
    public final State state;
    public final Map<String, byte[]> files;
    private final Map<String, String> params;
    /** The answer's msg, which many screens show. */
    public String msg = "操作成功";

    Call(StandInServer server, Map<String, String> params, Map<String, byte[]> files) {
        this.server = server;
        this.state = server.state;
        this.params = params;
        this.files = files;
    }

    /** A field from the query or the body; an absent field reads as "", as Retrofit drops null fields. */
    public String p(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public int page() {
        try {
            return Math.max(1, Integer.parseInt(p("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The caller: userId+token when the call sends a token, else the user of the latest login. */
    public JsonObject user() {
        JsonObject user = state.row("users", "uid", p("token").isEmpty() ? state.lastUid : p("userId"));
        if (user == null || !p("token").isEmpty() && !p("token").equals(State.s(user, "token"))) {
            throw new StandInServer.Fail("-102", "登录已失效，请重新登录");
        }
        return user;
    }

    public String uid() {
        return State.s(user(), "uid");
    }

    /** A field that must not be empty. */
    public String need(String name, String msg) {
        if (p(name).isEmpty()) {
            throw new StandInServer.Fail(msg);
        }
        return p(name);
    }
}
