/* Part of the backend stand-in (see StandInServer): account actions. */
package standin;

import com.google.gson.JsonObject;

import java.time.Year;
import java.util.Random;
import java.util.UUID;

class Account {
    private static final Random RANDOM = new Random();

    static void register(StandInServer server) {
        server.on("sendcode", Account::sendCode);
        server.on("loginAccount", Account::login);
        server.on("getAgreement", call -> {
            JsonObject text = null;
            for (JsonObject row : call.state.rows("agreements", "type", call.p("type"))) {
                text = State.s(row, "agreement").equals(call.p("agreement")) ? row : text;
            }
            if (text == null) {
                throw new StandInServer.Fail("没有该协议");
            }
            return State.s(text, "text");
        });
        server.on("mobileRegister", call -> {
            if (call.state.row("users", "mobile", call.need("mobile", "请输入手机号")) != null) {
                throw new StandInServer.Fail("该手机号已注册");
            }
            checkCode(call, REGISTER);
            JsonObject user = new JsonObject();
            user.addProperty("mobile", call.p("mobile"));
            user.addProperty("password", call.need("password", "请输入密码"));
            user.addProperty("username", call.need("name", "请输入昵称"));
            user.addProperty("uid", String.valueOf(10000 + call.state.table("users").size()));
            user.addProperty("balance", "0");
            user.addProperty("role", "student");
            // the profile fields a seed user has: sex and interests not chosen yet, a birthday PerfectActivity can parse
            user.addProperty("sex", "");
            user.addProperty("birth_year", "2000");
            user.addProperty("birth_month", "1");
            user.addProperty("birth_day", "1");
            user.addProperty("year", String.valueOf(Year.now().getValue() - 2000));
            user.addProperty("tally", "");
            user.addProperty("via", "");
            call.state.table("users").add(user);
            call.msg = "注册成功";
            return null;
        });
        server.on("forgetpassword", call -> {
            JsonObject user = call.state.row("users", "mobile", call.need("mobile", "请输入手机号"));
            if (user == null) {
                throw new StandInServer.Fail("该手机号未注册");
            }
            checkCode(call, "1");
            user.addProperty("password", call.need("password", "请输入密码"));
            call.msg = "密码已重置，请登录";
            return null;
        });
        // ChangePhoneActivity sends its token in "type" and none in "token": the caller is the latest login's.
        server.on("boundMobile", call -> {
            JsonObject user = call.user();
            JsonObject holder = call.state.row("users", "mobile", call.need("mobile", "请输入手机号"));
            if (holder != null && holder != user) {
                throw new StandInServer.Fail("该手机号已注册");
            }
            checkCode(call, "2");
            user.addProperty("mobile", call.p("mobile"));
            call.msg = "手机号已修改";
            return null;
        });
        server.on("revampPassword", call -> {
            JsonObject user = call.user();
            if (!State.s(user, "password").equals(call.p("oldPwd"))) {
                throw new StandInServer.Fail("原密码错误");
            }
            user.addProperty("password", call.need("newPwd", "请输入新密码"));
            call.msg = "密码已修改";
            return null;
        });
    }

    /** The code type that MobileRegActivity sends; ForgetActivity sends "1" and ChangePhoneActivity "2". */
    static final String REGISTER = "3";

    private static Object sendCode(Call call) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject sent = new JsonObject();
        sent.addProperty("mobile", call.need("mobile", "请输入手机号"));
        sent.addProperty("type", call.p("type"));
        sent.addProperty("code", code);
        call.state.table("codes").add(sent);
        call.msg = "验证码已发送";
        JsonObject data = new JsonObject();
        data.addProperty("info", code);
        return data;
    }

    /** The latest code sent to the call's mobile for this type must match its "code". */
    static void checkCode(Call call, String type) {
        String latest = null;
        for (JsonObject sent : call.state.rows("codes", "mobile", call.p("mobile"))) {
            latest = State.s(sent, "type").equals(type) ? State.s(sent, "code") : latest;
        }
        if (latest == null || !latest.equals(call.p("code"))) {
            throw new StandInServer.Fail("验证码错误");
        }
    }

    private static Object login(Call call) {
        JsonObject user = call.state.row("users", "mobile", call.need("mobile", "请输入手机号"));
        if (user == null || !State.s(user, "password").equals(call.p("password"))) {
            throw new StandInServer.Fail("账号或密码错误");
        }
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("im_token", UUID.randomUUID().toString());
        call.state.lastUid = State.s(user, "uid");
        JsonObject info = new JsonObject();
        info.addProperty("uid", State.s(user, "uid"));
        info.addProperty("token", State.s(user, "token"));
        info.addProperty("wangyiyun_token", State.s(user, "im_token"));
        info.addProperty("username", State.s(user, "username"));
        JsonObject data = new JsonObject();
        data.add("info", info);
        call.msg = "登录成功";
        return data;
    }
}
