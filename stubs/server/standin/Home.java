/* Part of the backend stand-in (see StandInServer): the Home tab: home data, teachers by type, categories, course lists and search. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class Home {
    static void register(StandInServer server) {
        // the first-level categories
        server.on("Studentgethome", call -> {
            JsonArray classes = new JsonArray();
            for (JsonObject category : call.state.rows("categories", "parentId", "0")) {
                classes.add(pick(category, "id", "id", "name", "name"));
            }
            JsonObject data = new JsonObject();
            data.add("classList", classes);
            return data;
        });
        // the teachers of one type, a page of them
        server.on("StudentgethomeData", call -> {
            List<JsonObject> teachers = new ArrayList<>();
            for (JsonObject user : call.state.rows("users", "role", "teacher")) {
                if (State.s(user, "teacherType").equals(call.p("type"))) {
                    teachers.add(pick(user, "id", "uid", "name", "username", "via", "via", "color", "color", "nation", "nation"));
                }
            }
            return State.paged(teachers, call.page(), "list");
        });
        // the sub-categories of a first-level one
        server.on("getNextCourseClassList", call -> {
            JsonArray classes = new JsonArray();
            for (JsonObject category : call.state.rows("categories", "parentId", call.need("Id", "缺少分类"))) {
                classes.add(pick(category, "id", "id", "name", "name", "img", "img"));
            }
            JsonObject data = new JsonObject();
            data.add("list", classes);
            return data;
        });
        // courses of a category (absent = all), of teachers of the outer types, sorted by keyword: 0 overall, 1 price, 2 sales
        server.on("getCourseList", call -> {
            List<String> outer = Arrays.asList(call.p("outer").split(","));
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject lesson : courses(call.state)) {
                JsonObject teacher = call.state.row("users", "uid", State.s(lesson, "uid"));
                if ((call.p("firstId").isEmpty() || State.s(lesson, "firstId").equals(call.p("firstId")))
                        && (call.p("secondId").isEmpty() || State.s(lesson, "secondId").equals(call.p("secondId")))
                        && (call.p("outer").isEmpty() || outer.contains(State.s(teacher, "teacherType")))) {
                    JsonObject row = pick(lesson, "id", "id", "title", "title", "price", "price", "class", "class",
                            "buyCount", "buyCount", "chapter", "chapter", "duration", "duration");
                    row.addProperty("via", State.s(teacher, "via"));
                    row.addProperty("name", State.s(teacher, "username"));
                    courses.add(row);
                }
            }
            if (call.p("keyword").equals("1")) {
                courses.sort(Comparator.comparing(row -> new BigDecimal(State.s(row, "price"))));
            } else if (call.p("keyword").equals("2")) {
                courses.sort(Comparator.comparing((JsonObject row) -> Integer.parseInt(State.s(row, "buyCount"))).reversed());
            }
            return State.paged(courses, call.page(), "list");
        });
        // teachers (type "1") and courses (type "2") whose names hold the keyword
        server.on("getCourseData", call -> {
            JsonArray found = new JsonArray();
            for (JsonObject user : call.state.rows("users", "role", "teacher")) {
                if (State.s(user, "username").contains(call.p("keyword"))) {
                    JsonObject row = pick(user, "id", "uid", "name", "username", "via", "via", "color", "color", "score", "score");
                    row.addProperty("type", "1");
                    found.add(row);
                }
            }
            for (JsonObject lesson : courses(call.state)) {
                if (State.s(lesson, "title").contains(call.p("keyword"))) {
                    JsonObject row = pick(lesson, "id", "id", "name", "title", "cover", "coverImg", "price", "price",
                            "count", "buyCount", "population", "population");
                    row.addProperty("type", "2");
                    row.addProperty("teachername", State.s(call.state.row("users", "uid", State.s(lesson, "uid")), "username"));
                    found.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", found);
            return data;
        });
    }

    /** The lessons that are courses: not public live classes. */
    private static List<JsonObject> courses(State state) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement lesson : state.table("lessons")) {
            if (!State.s(lesson.getAsJsonObject(), "population").equals("0")) {
                courses.add(lesson.getAsJsonObject());
            }
        }
        return courses;
    }

    /** A new row of some of row's fields: pairs of (answer's name, row's name). */
    private static JsonObject pick(JsonObject row, String... names) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < names.length; i += 2) {
            out.addProperty(names[i], State.s(row, names[i + 1]));
        }
        return out;
    }
}
