/* Part of the backend stand-in (see StandInServer): in-memory tables seeded from stubs/seed/*.json. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class State {
    public static final int PAGE_SIZE = 4;
    private JsonObject tables;
    /** uid of the latest login: the caller of calls that send no token. */
    public String lastUid;
    final Map<String, byte[]> files = new HashMap<>();

    State() {
        reset();
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        tables = new JsonObject();
        lastUid = null;
        files.clear();
        File[] seeds = new File(System.getProperty("standin.seed", "stubs/seed")).listFiles((dir, name) -> name.endsWith(".json"));
        if (seeds == null) {
            throw new IllegalStateException("no seed data in " + System.getProperty("standin.seed", "stubs/seed"));
        }
        Arrays.sort(seeds);
        for (File seed : seeds) {
            try {
                JsonObject tablesOfFile = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> table : tablesOfFile.entrySet()) {
                    if (tables.has(table.getKey())) {
                        throw new IllegalStateException("table " + table.getKey() + " is seeded twice, again in " + seed);
                    }
                    tables.add(table.getKey(), table.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public JsonArray table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    public List<JsonObject> rows(String table, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : table(table)) {
            if (s(row.getAsJsonObject(), key).equals(value)) {
                found.add(row.getAsJsonObject());
            }
        }
        return found;
    }

    public JsonObject row(String table, String key, String value) {
        List<JsonObject> found = value == null ? new ArrayList<>() : rows(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a row with the next free numeric "id". */
    public JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonElement old : table(table)) {
            try {
                max = Math.max(max, Integer.parseInt(s(old.getAsJsonObject(), "id")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers take no part
            }
        }
        row.addProperty("id", String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    /** Stores an uploaded file; the answer's "{base}" becomes this server's address. */
    public String store(String name, byte[] content) {
        String key = (files.size() + 1) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, content);
        return "{base}files/" + key;
    }

    /** A web page of the seed's "pages" table, by its file name. */
    public String page(String name) {
        JsonObject page = row("pages", "name", name);
        return page == null ? null : s(page, "text");
    }

    public static String s(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** One page of rows: {"totalPage": "n" (at least 1), listKey: [...]}. */
    public static JsonObject paged(List<? extends JsonElement> rows, int page, String listKey) {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            list.add(rows.get(i));
        }
        out.addProperty("totalPage", String.valueOf(Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE)));
        out.add(listKey, list);
        return out;
    }
}
