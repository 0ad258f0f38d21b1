/* Part of the backend stand-in (see StandInServer): after-class homework and the application to become a teacher. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class Teaching {
    private static final String[] HOMEWORK = {"teacher_content", "teacher_vioce", "teacher_file", "text", "voice", "file",
            "teacher_content_re", "teacher_vioce_re", "teacher_file_re"};
    private static final String[] TEACHER_FILES = {"teacher_vioce", "teacher_file", "teacher_vioce_re", "teacher_file_re"};
    private static final String[] APPLICATION = {"realName", "sex", "birthday", "address", "nation", "intro", "protection",
            "tesolImg", "tesolNumber", "teflImg", "teflNumber", "teacherImg", "teacherNumber", "professorImg", "professorNumber"};
    private static final String[] EDUCATION = {"startTime", "endTime", "school", "professional", "hightEdu", "img"};
    private static final String[] WORK = {"startTime", "endTime", "company", "job", "zhize"};

    static void register(StandInServer server) {
        // the caller's lessons that have homework
        server.on("getHomework", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject homework : call.state.rows("homework", "student_id", call.uid())) {
                JsonObject lesson = call.state.row("lessons", "id", State.s(homework, "zhibo_id"));
                JsonObject row = new JsonObject();
                row.addProperty("zhibo_id", State.s(homework, "zhibo_id"));
                row.addProperty("time", State.s(homework, "time"));
                row.addProperty("title", lesson == null ? "" : State.s(lesson, "title"));
                row.addProperty("coverImg", lesson == null ? "" : State.s(lesson, "coverImg"));
                row.addProperty("price", lesson == null ? "" : State.s(lesson, "price"));
                rows.add(row);
            }
            return State.paged(rows, call.page(), "list");
        });
        server.on("uploadApprovalShow", call -> {
            JsonObject homework = homework(call);
            JsonObject data = new JsonObject();
            for (String key : HOMEWORK) {
                data.addProperty(key, State.s(homework, key));
            }
            // the teacher's files are seeded by name in homeworkFiles and served from files/<name>
            for (String key : TEACHER_FILES) {
                JsonObject file = call.state.row("homeworkFiles", "name", State.s(homework, key));
                if (file != null) {
                    call.state.files.put(State.s(file, "name"), State.s(file, "text").getBytes(StandardCharsets.UTF_8));
                    data.addProperty(key, "{base}files/" + State.s(file, "name"));
                }
            }
            return data;
        });
        server.on("upLoadHomework", call -> {
            JsonObject homework = homework(call);
            for (String key : new String[]{"voice", "text", "img", "file"}) {
                homework.addProperty(key, call.p(key));
            }
            call.msg = "作业提交成功";
            return null;
        });
        server.on("jibie", call -> {
            String uid = call.uid();
            JsonObject application = call.state.row("applications", "uid", uid);
            JsonObject info = new JsonObject();
            info.addProperty("userId", uid);
            for (String key : APPLICATION) {
                info.addProperty(key, application == null ? "" : State.s(application, key));
            }
            info.addProperty("status", application == null ? "0" : State.s(application, "status"));
            info.add("edu", entries(call.state, "educations", uid, EDUCATION));
            info.add("work", entries(call.state, "works", uid, WORK));
            JsonObject data = new JsonObject();
            data.add("info", info);
            return data;
        });
        server.on("jibiedo", call -> {
            String uid = call.uid();
            JsonObject application = call.state.row("applications", "uid", uid);
            if (application == null) {
                application = new JsonObject();
                application.addProperty("uid", uid);
                call.state.table("applications").add(application);
            }
            // fields left out (an image not picked again, the sex not picked) keep what was sent before
            for (String key : APPLICATION) {
                if (!call.p(key).isEmpty()) {
                    application.addProperty(key, call.p(key));
                }
            }
            application.addProperty("status", "3");
            call.msg = "提交成功，请等待审核";
            return null;
        });
        // type "1" an education entry, "2" a work entry; op=del deletes by id, an id edits, none adds
        server.on("jibieotherdo", call -> {
            String uid = call.uid();
            String table = call.p("type").equals("1") ? "educations" : call.p("type").equals("2") ? "works" : null;
            if (table == null) {
                throw new StandInServer.Fail("类型错误");
            }
            JsonObject entry = null;
            if (!call.p("id").isEmpty()) {
                entry = call.state.row(table, "id", call.p("id"));
                if (entry == null || !State.s(entry, "uid").equals(uid)) {
                    throw new StandInServer.Fail("记录不存在");
                }
            }
            if (call.p("op").equals("del")) {
                if (entry == null) {
                    throw new StandInServer.Fail("记录不存在");
                }
                call.state.table(table).remove(entry);
                call.msg = "删除成功";
                return null;
            }
            boolean add = entry == null;
            if (add) {
                entry = new JsonObject();
                entry.addProperty("uid", uid);
            }
            for (String key : table.equals("educations") ? EDUCATION : WORK) {
                // the app sends the degree as HightEdu; an edit without a new diploma sends no img
                String value = call.p(key.equals("hightEdu") ? "HightEdu" : key);
                if (add || !value.isEmpty()) {
                    entry.addProperty(key, value);
                }
            }
            if (add) {
                call.state.insert(table, entry);
            }
            call.msg = add ? "添加成功" : "修改成功";
            return null;
        });
        server.on("country", call -> {
            call.user();
            JsonObject data = new JsonObject();
            data.add("info", call.state.table("countries"));
            return data;
        });
    }

    /** The caller's homework record of the lesson zhibo_id at time. */
    private static JsonObject homework(Call call) {
        String uid = call.uid();
        for (JsonObject homework : call.state.rows("homework", "zhibo_id", call.need("zhibo_id", "缺少课程"))) {
            if (State.s(homework, "student_id").equals(uid) && State.s(homework, "time").equals(call.p("time"))) {
                return homework;
            }
        }
        throw new StandInServer.Fail("没有该课程的作业");
    }

    private static JsonArray entries(State state, String table, String uid, String[] keys) {
        JsonArray list = new JsonArray();
        for (JsonObject row : state.rows(table, "uid", uid)) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", State.s(row, "id"));
            for (String key : keys) {
                entry.addProperty(key, State.s(row, key));
            }
            list.add(entry);
        }
        return list;
    }
}
