/* Stand-in server endpoints for the home tab (course sub-pages, bookshelf, catalogs, units, advertisements) (not the real service): each answer is computed from the request and
 * what the server holds. Registered in StandInServer's list of parts. Its data set is the JSON files of
 * stubs/server/data/home, read when the server starts (the covers of its books' courses under cover/); what teachers change (their oral-test
 * city) is held in memory per account. The lessons of its courses (their course data and files) are PlayerApi's, the server's one
 * set of lessons. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes calls by method and path. Advertisement pages and covers are served as files with no
 * account needed. The other home paths answer 401 when the call carries no account, and every
 * remaining path gives null. Answers are built from the JSON read once in the constructor, and a
 * copy is made before anything is added or removed, so the loaded data stays as read. Grade and
 * edition come from MeApi, finished counts from HomeworkApi, and the only thing kept per teacher
 * is the last oral-test city picked.
 */
final class HomeApi implements StandInServer.Part {
    /** Where the part's data set lives, relative to the project's root (the working folder of tests and the runner). */
    static final File DATA = new File(System.getProperty("user.dir"), "stubs/server/data/home");

    private final StandInServer server;
    private final JsonArray catalogs;             // the course types (v7/catalog)
    private final JsonArray textbooks;            // the textbook books of a catalog, by edition and grade (unit?catalog_id)
    private final JsonObject units;               // a textbook's unit courses, by its catalog id (teacher/unit/{catalog})
    private final JsonArray books;                // the bookshelf books of each catalog, with their courses (book, book/{id})
    private final JsonObject oral;                // the oral tests of each city (spoken-quiz)
    private final Map<String, String> areas = new HashMap<>();             // the city each teacher picked last, by username

    /** The part of each running server, for the host's helpers (HomeHost). */

    HomeApi(StandInServer server) {
        this.server = server;
        catalogs = read("catalogs.json").getAsJsonArray();
        textbooks = read("textbooks.json").getAsJsonArray();
        units = read("units.json").getAsJsonObject();
        books = read("books.json").getAsJsonArray();
        oral = read("oral.json").getAsJsonObject();
    }

    /** The oral-test city the teacher picked last, or null. */
    String area(String username) {
        synchronized (server) {
            return areas.get(username);
        }
    }

    private static JsonElement read(String name) {
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public StandInServer.Reply answer(StandInServer.Call call) throws IOException {
        String path = call.path;
        if (call.method.equals("GET") && path.startsWith("activity/")) {
            return activityPage(path.substring("activity/".length()));
        }
        if (call.method.equals("GET") && path.startsWith("teacher/exercise/data/data/")) {
            return cover(path.substring("teacher/exercise/data/data/".length()));
        }
        boolean home = path.equals("v7/catalog") || path.equals("unit")
                || path.startsWith("teacher/unit/") || path.equals("report/catalog/v7/course/finished")
                || path.equals("book") || path.startsWith("book/") || path.startsWith("spoken-quiz/");
        if (!home) {
            return null;
        }
        if (call.me == null) {
            return StandInServer.json(401, StandInServer.map("message", "access_token is missing or was not issued here"));
        }
        String user = call.me.username;
        if (call.is("GET v7/catalog")) {
            return StandInServer.json(200, catalogs);
        }
        if (call.is("GET unit")) {
            return textbooksOf(call.me, call.params.get("catalog_id"));
        }
        if (call.method.equals("GET") && path.startsWith("teacher/unit/")) {
            return unit(path.substring("teacher/unit/".length()));
        }
        if (call.is("GET report/catalog/v7/course/finished")) {
            return StandInServer.json(200, finishedCounts());
        }
        if (call.is("GET book")) {
            return booksOf(call.params.get("catalog_id"));
        }
        if (call.method.equals("GET") && path.startsWith("book/")) {
            return book(path.substring("book/".length()));
        }
        if (call.is("GET spoken-quiz/area/fetch")) {
            return StandInServer.json(200, StandInServer.map("area", areas.get(user)));
        }
        if (call.is("POST spoken-quiz/quiz/fetch")) {
            return oralTests(user, call.params.get("area"));
        }
        return null;
    }

    /** GET activity/{page}: an advertisement's web page, as activity/ of the data set holds it. */
    private StandInServer.Reply activityPage(String name) throws IOException {
        File page = new File(new File(DATA, "activity"), name).getCanonicalFile();
        if (!page.isFile() || !page.getParentFile().equals(new File(DATA, "activity").getCanonicalFile())) {
            return StandInServer.json(404, StandInServer.map("message", "no such page: activity/" + name));
        }
        return new StandInServer.Reply(200, "text/html; charset=utf-8", Files.readAllBytes(page.toPath()));
    }

    /** GET teacher/exercise/data/data/{cover}: the cover a course of a book names, as cover/ of the data set holds it. */
    private StandInServer.Reply cover(String name) throws IOException {
        File cover = new File(new File(DATA, "cover"), name);
        if (!cover.isFile()) {
            return StandInServer.json(404, StandInServer.map("message", "no such cover: " + name));
        }
        return new StandInServer.Reply(200, "image/png", Files.readAllBytes(cover.toPath()));
    }

    /** GET unit?catalog_id: the books of a textbook catalog that match the teacher's grade and edition. */
    private StandInServer.Reply textbooksOf(StandInServer.Account me, String catalogId) {
        if (catalog(catalogId) == null) {
            return StandInServer.json(404, StandInServer.map("message", "no such catalog: " + catalogId));
        }
        JsonObject pref = StandInServer.gson.toJsonTree(server.part(MeApi.class).preference(me)).getAsJsonObject();
        JsonArray out = new JsonArray();
        for (JsonElement each : textbooks) {
            JsonObject book = each.getAsJsonObject();
            if (text(book, "edition").equals(text(pref, "relation_material")) && text(book, "grade").equals(text(pref, "fit_grade"))) {
                out.add(book);
            }
        }
        return StandInServer.json(200, out);
    }

    /** GET teacher/unit/{catalog}: a textbook's unit courses, grouped by the knowledge types they list. */
    private StandInServer.Reply unit(String catalogId) {
        JsonElement found = units.get(catalogId);
        if (found == null) {
            return StandInServer.json(404, StandInServer.map("message", "no such unit: " + catalogId));
        }
        JsonObject unit = found.getAsJsonObject().deepCopy();
        unit.addProperty("knowledge_count", unit.getAsJsonArray("knowledge_type").size());
        return StandInServer.json(200, unit);
    }

    /** GET report/catalog/v7/course/finished: per course type, how many of its courses have been finished. */
    private JsonArray finishedCounts() {
        JsonArray out = new JsonArray();
        for (JsonElement each : catalogs) {
            long id = each.getAsJsonObject().get("id").getAsLong();
            int count = 0;
            for (JsonObject course : coursesOf(id)) {
                if (course.has("finished_count") && course.get("finished_count").getAsInt() > 0) {
                    count++;
                }
            }
            JsonObject study = new JsonObject();
            study.addProperty("catalog_id", id);
            study.addProperty("count", count);
            out.add(study);
        }
        return out;
    }

    /** The courses of a course type (0: of all types): those of its bookshelf books, or of its textbooks' units. */
    private java.util.List<JsonObject> coursesOf(long catalogId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement each : books) {
            JsonObject book = each.getAsJsonObject();
            if ((catalogId == 0 || book.get("catalog_id").getAsLong() == catalogId) && book.has("list")) {
                for (JsonElement course : book.getAsJsonArray("list")) {
                    out.add(course.getAsJsonObject());
                }
            }
        }
        if (catalogId == 0 || String.valueOf(catalogId).startsWith("100")) {
            for (Map.Entry<String, JsonElement> unit : units.entrySet()) {
                for (JsonElement course : unit.getValue().getAsJsonObject().getAsJsonArray("list")) {
                    out.add(course.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** A course the home tab lists (a bookshelf book's or a textbook unit's) as homework names it, or null. */
    Map<String, Object> course(String id) {
        for (JsonObject course : coursesOf(0)) {
            if (text(course, "id").equals(id)) {
                return StandInServer.map("courseId", id, "courseName", text(course, "name"), "type", text(course, "course_type"));
            }
        }
        return null;
    }

    /** GET book?catalog_id: the bookshelf of a course type (the books without their course lists). */
    private StandInServer.Reply booksOf(String catalogId) {
        if (catalog(catalogId) == null) {
            return StandInServer.json(404, StandInServer.map("message", "no such catalog: " + catalogId));
        }
        JsonArray out = new JsonArray();
        for (JsonElement each : books) {
            JsonObject book = each.getAsJsonObject();
            if (book.get("catalog_id").getAsString().equals(catalogId)) {
                JsonObject shown = book.deepCopy();
                shown.remove("list");
                out.add(shown);
            }
        }
        return StandInServer.json(200, out);
    }

    /** GET book/{id}: one book with its courses. */
    private StandInServer.Reply book(String bookId) {
        for (JsonElement each : books) {
            if (each.getAsJsonObject().get("id").getAsString().equals(bookId)) {
                return StandInServer.json(200, each);
            }
        }
        return StandInServer.json(404, StandInServer.map("message", "no such book: " + bookId));
    }

    /** POST spoken-quiz/quiz/fetch?area: the oral tests of a city, with how many students finished each (the scores
     * HomeworkApi holds); the city becomes the teacher's. */
    private StandInServer.Reply oralTests(String user, String area) {
        JsonElement tests = area == null ? null : oral.get(area);
        if (tests == null) {
            return StandInServer.json(404, StandInServer.map("message", "no such area: " + area));
        }
        areas.put(user, area);
        JsonArray shelf = new JsonArray();
        for (JsonElement each : tests.getAsJsonArray()) {
            JsonObject test = each.getAsJsonObject().deepCopy();
            int done = server.part(HomeworkApi.class).finished(text(test, "id"));
            test.addProperty("learned", done > 0);
            test.addProperty("learnedCount", done);
            shelf.add(test);
        }
        return StandInServer.json(200, StandInServer.map("bookShelf", shelf));
    }

    /** The teacher picked the city before (on the oral page of another device). */
    void pickArea(String username, String area) {
        synchronized (server) {
            areas.put(username, area);
        }
    }

    private JsonObject catalog(String id) {
        for (JsonElement each : catalogs) {
            if (each.getAsJsonObject().get("id").getAsString().equals(id)) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
