/* Stand-in server endpoints for homework, OCR homework, oral and course evaluation, recommendation (not the real service): each answer is computed from the request and
 * what the server holds. Registered in StandInServer's list of parts. Its data set (the courses of
 * each book and unit, the students' results of the courses, ...) is read from stubs/server/data/homework/; homework settings are kept in memory. */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HomeworkApi implements StandInServer.Part {
    private static final String HOMEWORK = "acmeedu-wudaokou-homework/homework/";
    private static final String PAPER = "paper-service/paper/teacher/";
    private static final String RECOMMEND = "alvodex-wudaokou-recommend/";
    /** The part of each running server, so tests reach what it holds (see HomeworkHost). */

    /** One class of the data set with its students. */
    static final class Group {
        int id;
        String name;
        int status;
        List<Map<String, Object>> students = new ArrayList<>();
    }

    /** A homework setting of one class, as the app sends it (HomeworkConfig). */
    static final class Config {
        long groupId;
        String grade;
        String publication;
        String startUnit;
        String rate;
        String type;
        String startDate;
        String endDate;
        /** Days of the plan whose homework was deleted (its course dropped) or postponed (the courses move on a day). */
        List<String> deletedDays = new ArrayList<>();
        List<String> postponedDays = new ArrayList<>();
    }

    /** A paper homework (OCR): its questions in parts, the classes it was given to. */
    static final class Paper {
        String paperId;
        String paperName;
        boolean paperHasObject;
        boolean paperHasSubjective;
        List<Long> groups = new ArrayList<>();
        String compositionTitle;
        List<Part> parts = new ArrayList<>();
        /** The objective questions (multiple choice, as the player reads them). */
        List<Map<String, Object>> objective = new ArrayList<>();
    }

    static final class Part {
        String title;
        String chinese_title;
        List<Question> questions = new ArrayList<>();
    }

    static final class Question {
        String questionId;
        String questionContent;
        List<String> answers = new ArrayList<>();
    }

    /** A student's recognised answer sheet of a paper: the text and picture names of each answer, the writing advice. */
    static final class Sheet {
        String paperId;
        long userId;
        Map<String, Answer> answers = new LinkedHashMap<>();
        List<Map<String, Object>> composition = new ArrayList<>();
        /** The choice marked for each objective question, by its id. */
        Map<String, String> choices = new LinkedHashMap<>();
    }

    static final class Answer {
        String text;
        List<String> images = new ArrayList<>();
    }

    static final class Ocr {
        List<Paper> papers = new ArrayList<>();
        List<Sheet> sheets = new ArrayList<>();
    }

    /** The oral tests (by the home tab's ids), their full marks by part, and the students' scores (status FINISHED or still going). */
    static final class Oral {
        List<Quiz> quizzes = new ArrayList<>();
        List<OralScore> scores = new ArrayList<>();
    }

    static final class Quiz {
        String id;
        OralScore full;
    }

    static final class OralScore {
        String quizId;
        long userId;
        String status;
        int intonation;
        int dialogue;
        int composition;
        int gapFilling;
        int multipleChoice;

        int total() {
            return intonation + dialogue + composition + gapFilling + multipleChoice;
        }
    }

    private final StandInServer server;
    /** Finished lessons (work orders) a teacher may evaluate: student, course and its type. */
    final List<Map<String, Object>> workOrders;
    /** Evaluations saved, by student id, latest last. */
    final Map<Long, List<Map<String, Object>>> evaluations = new LinkedHashMap<>();
    /** Courses added to classes' homework one by one (recommended, or a unit's courses at a daily rate), by teacher id and class id: date -> courses. */
    final Map<String, Map<LocalDate, List<Map<String, Object>>>> added = new LinkedHashMap<>();
    final Oral oral;
    final Ocr ocr;
    /** The students' results of the courses: class, student, course, completion grade and the scores of the report. */
    final List<Map<String, Object>> reports;
    /** What the classes learned in lessons, as the player posts it (event/statistic/lesson): groupId, lesson, userId, learning. */
    final List<Map<String, Object>> learned = new ArrayList<>();
    /** publication -> grade -> unit -> courses (courseId, courseName, type), in the book's order. */
    private final Map<String, Map<String, Map<String, List<Map<String, Object>>>>> courses;
    /** Settings submitted but not yet released, by teacher id and class id ("teacher/class"). */
    final Map<String, Config> submitted = new LinkedHashMap<>();
    /** Released settings (the classes' homework), by teacher id and class id. */
    final Map<String, Config> released = new LinkedHashMap<>();

    HomeworkApi(StandInServer server) {
        this.server = server;
        courses = read("courses.json", new TypeToken<Map<String, Map<String, Map<String, List<Map<String, Object>>>>>>() {
        });
        ocr = read("ocr.json", new TypeToken<Ocr>() {
        });
        oral = read("oral.json", new TypeToken<Oral>() {
        });
        workOrders = read("evaluation.json", new TypeToken<List<Map<String, Object>>>() {
        });
        reports = read("reports.json", new TypeToken<List<Map<String, Object>>>() {
        });
    }

    private static <T> T read(String name, TypeToken<T> type) {
        File file = new File(System.getProperty("user.dir"), "stubs/server/data/homework/" + name);
        try {
            return StandInServer.gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public StandInServer.Reply answer(StandInServer.Call call) throws IOException {
        String path = call.path;
        boolean known = path.startsWith(HOMEWORK)
                || path.startsWith(PAPER) || path.startsWith(RECOMMEND)
                || path.startsWith("fishcard/service/teacher/course_info/") || path.matches("report/group/\\d+/oral/[^/]+")
                || path.matches("report/(group|user)/\\d+/lesson/[^/]+(/completion)?") || path.equals("event/statistic/lesson");
        if (!known) {
            return null;
        }
        if (call.me == null) {
            return StandInServer.json(401, StandInServer.map("returnCode", 401, "returnMsg", "access_token is missing or was not issued here"));
        }
        if (path.startsWith(HOMEWORK)) {
            return homework(call, path.substring(HOMEWORK.length()));
        }
        if (path.startsWith(PAPER) && call.method.equals("GET")) {
            return paper(call, path.substring(PAPER.length()));
        }
        if (path.startsWith(RECOMMEND) || path.startsWith("fishcard/")) {
            return evaluation(call);
        }
        if (path.endsWith("/completion")) {
            return completion(call);
        }
        if (!path.contains("/oral/")) {
            return lesson(call);
        }
        return oral(call);
    }

    // ---- course evaluation (EvaluationRequest) ----

    private StandInServer.Reply evaluation(StandInServer.Call call) {
        Matcher m = Pattern.compile("fishcard/service/teacher/course_info/(\\d+)").matcher(call.path);
        if (call.method.equals("GET") && m.matches()) {
            for (Map<String, Object> order : workOrders) {
                if (((Number) order.get("workOrderId")).longValue() == Long.parseLong(m.group(1))) {
                    Map<String, Object> data = new LinkedHashMap<>(order);
                    data.put("teacherId", call.me.id);
                    return ok("data", data);
                }
            }
            for (JsonObject lesson : server.part(OnlineApi.class).lessons) {
                if (lesson.get("workOrderId").getAsLong() == Long.parseLong(m.group(1))) {
                    String courseId = lesson.getAsJsonObject("courseInfo").get("courseId").getAsString();
                    Map<String, Object> course = course(courseId);
                    return ok("data", StandInServer.map("workOrderId", lesson.get("workOrderId").getAsLong(), "teacherId", call.me.id,
                            "studentId", lesson.get("studentId").getAsLong(), "courseId", courseId,
                            "courseName", lesson.getAsJsonObject("courseInfo").get("name").getAsString(), "courseType", course == null ? null : course.get("type")));
                }
            }
            return StandInServer.json(200, StandInServer.map("returnCode", 404, "returnMsg", "没有这节课的信息"));
        }
        m = Pattern.compile(RECOMMEND + "evaluation/promote/last/(\\d+)").matcher(call.path);
        if (call.method.equals("GET") && m.matches()) {
            List<Map<String, Object>> saved = evaluations.get(Long.parseLong(m.group(1)));
            // A student not evaluated yet has an empty last evaluation.
            return ok("data", saved == null ? new LinkedHashMap<>() : saved.get(saved.size() - 1));
        }
        if (call.is("POST " + RECOMMEND + "evaluation/promote/save")) {
            Map<String, Object> data = StandInServer.gson.fromJson(call.text(), new TypeToken<Map<String, Object>>() {
            }.getType());
            Object student = data.get("studentId");
            if (!(student instanceof Number) || ((Number) student).longValue() == 0 || data.get("courseId") == null) {
                return StandInServer.json(400, StandInServer.map("returnCode", 400, "returnMsg", "评价缺少学生或课程"));
            }
            data.put("createTime", System.currentTimeMillis());
            evaluations.computeIfAbsent(((Number) student).longValue(), k -> new ArrayList<>()).add(data);
            return ok("data", data);
        }
        return null;
    }

    // ---- course reports (EvaluationRepository: the class's completion of a course, a student's own) ----

    private static final String[] GRADES = {"A_PLUS", "A", "B", "C", "D", "UNFINISHED"};

    /** The result of the student in the course, null if the student has not finished it. */
    private Map<String, Object> result(long userId, String lesson) {
        for (Map<String, Object> r : reports) {
            if (((Number) r.get("userId")).longValue() == userId && lesson.equals(r.get("lesson"))) {
                return r;
            }
        }
        return null;
    }

    private StandInServer.Reply completion(StandInServer.Call call) {
        Matcher m = Pattern.compile("report/(group|user)/(\\d+)/lesson/([^/]+)/completion").matcher(call.path);
        if (!call.method.equals("GET") || !m.matches()) {
            return null;
        }
        long id = Long.parseLong(m.group(2));
        String lesson = m.group(3);
        if (m.group(1).equals("group")) {
            Group g = group(id);
            if (g == null) {
                return StandInServer.json(404, StandInServer.map("message", "no such class: " + id));
            }
            Map<String, List<Map<String, Object>>> byGrade = new LinkedHashMap<>();
            for (String grade : GRADES) {
                byGrade.put(grade, new ArrayList<>());
            }
            for (Map<String, Object> student : g.students) {
                Map<String, Object> r = result(((Number) student.get("id")).longValue(), lesson);
                byGrade.get(r == null ? "UNFINISHED" : (String) r.get("completion_grade")).add(StandInServer.map("userId", student.get("id"),
                        "real_name", student.get("realname"), "figure_url", null, "finished", r != null));
            }
            Map<String, Object> pie = new LinkedHashMap<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byGrade.entrySet()) {
                pie.put(e.getKey(), e.getValue().size());
            }
            return StandInServer.json(200, StandInServer.map("course_id", lesson, "completion_grade", java.util.Arrays.asList(GRADES),
                    "completion", byGrade, "pie_chart", pie));
        }
        // the student is found in the classes that have results
        for (Map<String, Object> r : reports) {
            Group g = group(((Number) r.get("groupId")).longValue());
            for (Map<String, Object> student : g == null ? new ArrayList<Map<String, Object>>() : g.students) {
                if (((Number) student.get("id")).longValue() == id) {
                    Map<String, Object> mine = result(id, lesson);
                    Map<String, Object> out = new LinkedHashMap<>();
                    for (String k : new String[]{"multiword_count", "record_score", "record_standard", "record_standard2", "exam_score", "listening_duration"}) {
                        out.put(k, mine == null ? 0 : mine.get(k));
                    }
                    out.put("real_name", student.get("realname"));
                    out.put("completion_grade", mine == null ? "UNFINISHED" : mine.get("completion_grade"));
                    out.put("easemob_username", student.get("username"));
                    return StandInServer.json(200, out);
                }
            }
        }
        return StandInServer.json(404, StandInServer.map("message", "no such student: " + id));
    }

    /** A class's results of a lesson in the player: the spoken scores and what was learned, or the practice scores. */
    private StandInServer.Reply lesson(StandInServer.Call call) {
        if (call.is("POST event/statistic/lesson")) {
            Map<String, Object> sent = StandInServer.gson.fromJson(call.text(), new TypeToken<Map<String, Object>>() {
            }.getType());
            if (sent == null || sent.get("groupId") == null || sent.get("lesson") == null) {
                return StandInServer.json(400, StandInServer.map("message", "no class or lesson"));
            }
            learned.add(sent);
            return StandInServer.json(200, StandInServer.map("message", "ok"));
        }
        Matcher m = Pattern.compile("report/group/(\\d+)/lesson/([^/]+)").matcher(call.path);
        String groupId = m.matches() ? m.group(1) : call.params.get("groupId");
        String lesson = m.matches() ? m.group(2) : call.params.get("lesson");
        Group g = groupId == null || !groupId.matches("\\d+") ? null : group(Long.parseLong(groupId));
        if (!call.method.equals("GET") || g == null || lesson == null) {
            return StandInServer.json(404, StandInServer.map("message", "no such class: " + groupId));
        }
        List<Map<String, Object>> spoken = new ArrayList<>();
        List<Map<String, Object>> practice = new ArrayList<>();
        for (Map<String, Object> student : g.students) {
            Map<String, Object> r = result(((Number) student.get("id")).longValue(), lesson);
            if (r != null) {
                spoken.add(StandInServer.map("user_id", student.get("id"), "user_name", student.get("realname"),
                        "score", r.get("record_score"), "standard", r.get("record_standard")));
                practice.add(StandInServer.map("user_id", student.get("id"), "user_name", student.get("realname"), "score", r.get("exam_score")));
            }
        }
        if (m.matches()) {
            return StandInServer.json(200, practice.isEmpty() ? StandInServer.map("type", new ArrayList<>())
                    : StandInServer.map("type", java.util.Arrays.asList("练习"), "练习", practice,
                    "percentage", String.valueOf((float) practice.size() / g.students.size())));
        }
        List<Object> words = new ArrayList<>();
        for (Map<String, Object> l : learned) {
            if (String.valueOf(l.get("groupId")).replace(".0", "").equals(groupId) && lesson.equals(l.get("lesson")) && l.get("learning") instanceof List) {
                words.addAll((List<?>) l.get("learning"));
            }
        }
        return StandInServer.json(200, StandInServer.map("record", spoken, "learning", words));
    }

    // ---- oral tests (CityRepository, StudentOralAchievementRequest) ----

    /** How many students finished the oral test (the home tab lists the tests of a city with it). */
    int finished(String quizId) {
        int done = 0;
        for (OralScore s : oral.scores) {
            done += s.quizId.equals(quizId) && "FINISHED".equals(s.status) ? 1 : 0;
        }
        return done;
    }

    private StandInServer.Reply oral(StandInServer.Call call) {
        Matcher m = Pattern.compile("report/group/(\\d+)/oral/([^/]+)").matcher(call.path);
        if (call.method.equals("GET") && m.matches()) {
            Group g = group(Long.parseLong(m.group(1)));
            Quiz quiz = null;
            for (Quiz q : oral.quizzes) {
                quiz = q.id.equals(m.group(2)) ? q : quiz;
            }
            if (g == null || quiz == null) {
                return StandInServer.json(404, StandInServer.map("message", "no such class or oral test"));
            }
            List<Map<String, Object>> reports = new ArrayList<>();
            for (Map<String, Object> student : g.students) {
                long id = ((Number) student.get("id")).longValue();
                OralScore score = null;
                for (OralScore s : oral.scores) {
                    score = s.quizId.equals(quiz.id) && s.userId == id ? s : score;
                }
                OralScore shown = score == null ? new OralScore() : score;
                reports.add(StandInServer.map("status", score == null ? "NOT_FINISHED" : score.status, "user_id", id,
                        "user_name", student.get("realname"), "report", shown.total(), "intonationReport", shown.intonation,
                        "dialogueReport", shown.dialogue, "compositionReport", shown.composition,
                        "gapFillingReport", shown.gapFilling, "multipleChoiceReport", shown.multipleChoice));
            }
            OralScore full = quiz.full;
            return StandInServer.json(200, StandInServer.map("total_detail", StandInServer.map("score", full.total(),
                    "intonationScore", full.intonation, "dialogueScore", full.dialogue, "compositionScore", full.composition,
                    "gapFillingScore", full.gapFilling, "multipleChoiceScore", full.multipleChoice), "oral_report", reports));
        }
        return null;
    }

    // ---- paper homework (OCR: OcrPaperListApi, OcrPaperApi, OcrScoreApi, OcrDetailRequest) ----

    private StandInServer.Reply paper(StandInServer.Call call, String path) {
        String groupId = call.params.get("group_id");
        Group group = groupId == null || !groupId.matches("\\d+") ? null : group(Long.parseLong(groupId));
        if (path.equals("paper_list")) {
            if (group == null) {
                return StandInServer.json(404, StandInServer.map("message", "no such class: " + groupId));
            }
            List<Map<String, Object>> papers = new ArrayList<>();
            for (Paper p : ocr.papers) {
                if (p.groups.contains((long) group.id)) {
                    papers.add(StandInServer.map("paperId", p.paperId, "paperName", p.paperName,
                            "paperHasObject", p.paperHasObject, "paperHasSubjective", p.paperHasSubjective));
                }
            }
            return StandInServer.json(200, StandInServer.map("papers", papers));
        }
        if (path.equals("student/detail")) {
            Paper p = paper(call.params.get("paper_id"));
            Sheet sheet = p == null ? null : sheet(p.paperId, call.params.get("student_id"));
            return sheet == null ? StandInServer.json(404, StandInServer.map("message", "no answer sheet"))
                    : StandInServer.json(200, report(p, sheet));
        }
        Paper p = paper(call.params.get("paper_id"));
        if (group == null || p == null || !p.groups.contains((long) group.id)) {
            return StandInServer.json(404, StandInServer.map("message", "no such paper of the class"));
        }
        if (path.equals("group/rate")) {
            List<Map<String, Object>> users = new ArrayList<>();
            int finished = 0;
            for (Map<String, Object> student : group.students) {
                Sheet sheet = sheet(p.paperId, String.valueOf(((Number) student.get("id")).longValue()));
                finished += sheet == null ? 0 : 1;
                users.add(StandInServer.map("userId", String.valueOf(((Number) student.get("id")).longValue()),
                        "username", student.get("username"), "realName", student.get("realname"), "avatars", student.get("figure_url"),
                        "subjective_finished", sheet != null, "subjective_rate_correct", sheet == null ? 0 : rate(p, sheet)));
            }
            return StandInServer.json(200, StandInServer.map("amountFinishedSubjective", finished, "paperUsers", users));
        }
        if (path.equals("group/summary")) {
            int all = group.students.size();
            int finished = 0;
            for (Map<String, Object> student : group.students) {
                finished += sheet(p.paperId, String.valueOf(((Number) student.get("id")).longValue())) == null ? 0 : 1;
            }
            int objective = p.paperHasObject ? finished : 0;
            return StandInServer.json(200, StandInServer.map("amountFinishedAll", String.valueOf(finished),
                    "amountFinishedObjective", String.valueOf(objective), "amountUnfinishedObjective", String.valueOf(p.paperHasObject ? all - finished : 0),
                    "finishedObjectiveRate", p.paperHasObject && all > 0 ? (double) finished / all : 0,
                    "amountFinishedSubjective", String.valueOf(finished), "amountUnfinishedSubjective", String.valueOf(all - finished),
                    "finishedSubjectiveRate", all > 0 ? (double) finished / all : 0));
        }
        if (path.equals("group/objective/score/summary")) {
            List<Map<String, Object>> scores = new ArrayList<>();
            for (Map<String, Object> student : group.students) {
                Sheet sheet = sheet(p.paperId, String.valueOf(((Number) student.get("id")).longValue()));
                if (sheet == null) {
                    continue;
                }
                int right = 0;
                for (Map<String, Object> q : p.objective) {
                    right += ((List<?>) q.get("right")).contains(sheet.choices.get(q.get("id"))) ? 1 : 0;
                }
                scores.add(StandInServer.map("userId", student.get("id"), "realName", student.get("realname"),
                        "score_Paper", p.objective.isEmpty() ? 0 : 100 * right / p.objective.size()));
            }
            return StandInServer.json(200, StandInServer.map("groupName", group.name,
                    "scoreSummary", StandInServer.map("type", java.util.Arrays.asList("练习"), "练习", scores)));
        }
        if (path.equals("question_objective/query")) {
            return StandInServer.json(200, StandInServer.map("objective", StandInServer.gson.toJson(p.objective)));
        }
        return null;
    }

    /** Paper homework is on for a teacher who teaches a class a paper was given to (user/me's is_paper_homework). */
    boolean paperHomework(StandInServer.Account teacher) {
        for (Paper p : ocr.papers) {
            for (long groupId : p.groups) {
                JsonObject c = server.part(ClassApi.class).classById(String.valueOf(groupId));
                if (c != null && c.getAsJsonArray("teachers").contains(new JsonPrimitive(teacher.username))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A recognised answer picture a sheet names (data/homework/pictures/<name>), or null. */
    byte[] answerPicture(String name) {
        for (Sheet sheet : ocr.sheets) {
            for (Answer a : sheet.answers.values()) {
                if (a.images.contains(name)) {
                    try {
                        return Files.readAllBytes(new File(System.getProperty("user.dir"), "stubs/server/data/homework/pictures/" + name).toPath());
                    } catch (IOException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    private Paper paper(String id) {
        for (Paper p : ocr.papers) {
            if (p.paperId.equals(id)) {
                return p;
            }
        }
        return null;
    }

    private Sheet sheet(String paperId, String studentId) {
        for (Sheet s : ocr.sheets) {
            if (s.paperId.equals(paperId) && String.valueOf(s.userId).equals(studentId)) {
                return s;
            }
        }
        return null;
    }

    /** An answer is right when its recognised text is one of the question's answers (case and outer spaces aside). */
    private static boolean right(Question q, Answer a) {
        if (a == null || a.text == null) {
            return false;
        }
        for (String answer : q.answers) {
            if (answer.trim().equalsIgnoreCase(a.text.trim())) {
                return true;
            }
        }
        return false;
    }

    private static double rate(Paper p, Sheet sheet) {
        int all = 0;
        int right = 0;
        for (Part part : p.parts) {
            for (Question q : part.questions) {
                all++;
                right += right(q, sheet.answers.get(q.questionId)) ? 1 : 0;
            }
        }
        return all == 0 ? 0 : (double) right / all;
    }

    /** CompositionExamReport: each question right or wrong, the wrong answers by part, the writing advice. */
    private static Map<String, Object> report(Paper p, Sheet sheet) {
        List<Map<String, Object>> questions = new ArrayList<>();
        List<Map<String, Object>> parts = new ArrayList<>();
        int all = 0;
        int right = 0;
        for (Part part : p.parts) {
            List<Map<String, Object>> wrong = new ArrayList<>();
            for (Question q : part.questions) {
                Answer a = sheet.answers.get(q.questionId);
                boolean ok = right(q, a);
                all++;
                right += ok ? 1 : 0;
                questions.add(StandInServer.map("number", String.valueOf(all), "correct", ok));
                if (!ok) {
                    wrong.add(StandInServer.map("supervisorHasDelete", false, "questionId", q.questionId, "questionContent", q.questionContent,
                            "questionType", "SUBJECTIVE", "answerType", "TEXT", "answerIsCorrect", "false",
                            "answerRecognizedContent", a == null ? null : a.text,
                            "answerRecognizedImage", a == null ? new ArrayList<>() : a.images, "answersRecommendContent", q.answers));
                }
            }
            if (!wrong.isEmpty()) {
                parts.add(StandInServer.map("title", part.title, "chinese_title", part.chinese_title, "questionList", wrong));
            }
        }
        return StandInServer.map("compositionTitle", p.compositionTitle, "compositionAdviceList", sheet.composition,
                "questions", questions, "partList", parts, "summaryQuestionAmountAll", String.valueOf(all),
                "summaryQuestionAmountCorrect", String.valueOf(right), "summaryQuestionAmountWrong", String.valueOf(all - right),
                "summaryQuestionRateCorrect", all == 0 ? 0 : (double) right / all,
                "summaryCompositionAdviceAmount", String.valueOf(sheet.composition.size()));
    }

    // ---- homework (HomeworkEvaluationApi) ----

    private StandInServer.Reply homework(StandInServer.Call call, String path) {
        if (call.is("GET " + HOMEWORK + "range")) {
            LocalDate today = LocalDate.now();
            return StandInServer.json(200, StandInServer.map("startDate", today.toString(), "endDate", today.plusDays(120).toString()));
        }
        if (call.is("GET " + HOMEWORK + "today")) {
            return ok("today", LocalDate.now().toString());
        }
        if (!call.method.equals("POST")) {
            return null;
        }
        List<Config> sent = configs(call);
        String me = call.me.id + "/";
        switch (path) {
            case "config/query": {
                List<Config> held = new ArrayList<>();
                for (Config c : sent) {
                    if (released.containsKey(me + c.groupId)) {
                        held.add(released.get(me + c.groupId));
                    }
                }
                return ok("homeworkConfigs", held);
            }
            case "config/submit": {
                for (Config c : sent) {
                    String missing = missing(c);
                    if (missing != null) {
                        return StandInServer.json(400, StandInServer.map("returnCode", 400, "returnMsg", "缺少" + missing));
                    }
                }
                for (Config c : sent) {
                    submitted.put(me + c.groupId, c);
                }
                return ok("homeworkConfigs", sent);
            }
            case "config/confirm": {
                List<Config> done = new ArrayList<>();
                for (Config c : sent) {
                    Config s = submitted.remove(me + c.groupId);
                    if (s != null) {
                        released.put(me + c.groupId, s);
                        done.add(s);
                    }
                }
                return done.isEmpty() ? StandInServer.json(400, StandInServer.map("returnCode", 400, "returnMsg", "没有待发布的作业"))
                        : ok("homeworkConfigs", done);
            }
            case "schedule/delete/all": {
                for (Config c : sent) {
                    released.remove(me + c.groupId);
                    submitted.remove(me + c.groupId);
                }
                return ok("homeworkConfigs", new ArrayList<>());
            }
            default:
                break;
        }
        Matcher add = Pattern.compile("schedule/add/([^/]+)/([0-9-]+)").matcher(path);
        if (add.matches()) {
            Map<String, Object> course = course(add.group(1));
            if (course == null || sent.isEmpty()) {
                return StandInServer.json(400, StandInServer.map("message", course == null ? "没有这个课程" : "请选择班级"));
            }
            for (Config c : sent) {
                if (group(c.groupId) == null) {
                    return StandInServer.json(400, StandInServer.map("message", "没有这个班级"));
                }
                added.computeIfAbsent(me + c.groupId, k -> new java.util.TreeMap<>())
                        .computeIfAbsent(LocalDate.parse(add.group(2)), k -> new ArrayList<>()).add(course);
            }
            return StandInServer.json(200, StandInServer.map("message", "已推荐给" + sent.size() + "个班级"));
        }
        if (path.equals("config_by_unit/submit")) {
            return unitHomework(call, me);
        }
        Matcher day = Pattern.compile("schedule/(delete|postpone)/([0-9-]+)").matcher(path);
        if (day.matches()) {
            return changeDay(sent, me, day.group(1).equals("delete"), LocalDate.parse(day.group(2)));
        }
        Matcher m = Pattern.compile("(preview|schedule)_wrapped/query/([0-9-]+)/([0-9-]+)").matcher(path);
        if (m.matches()) {
            Map<String, Config> from = m.group(1).equals("preview") ? submitted : released;
            return StandInServer.json(200, StandInServer.map("homeworkSchedulesWrapped",
                    schedules(sent, me, from, LocalDate.parse(m.group(2)), LocalDate.parse(m.group(3)))));
        }
        return null;
    }

    /** A unit's courses for classes (cn HomeworkRequest): from the start date on, {@code rate} courses a day in their order. */
    private StandInServer.Reply unitHomework(StandInServer.Call call, String me) {
        JsonObject body = new JsonParser().parse(call.text()).getAsJsonObject();
        List<Map<String, Object>> list = new ArrayList<>();
        if (body.has("courses") && body.getAsJsonObject("courses").has("single")) {
            for (JsonElement e : body.getAsJsonObject("courses").getAsJsonArray("single")) {
                Map<String, Object> course = course(e.getAsJsonObject().get("courseId").getAsString());
                if (course == null) {
                    return StandInServer.json(400, StandInServer.map("message", "没有这个课程"));
                }
                list.add(course);
            }
        }
        List<Long> groupIds = new ArrayList<>();
        if (body.has("groupIds")) {
            for (JsonElement e : body.getAsJsonArray("groupIds")) {
                groupIds.add(e.getAsLong());
            }
        }
        int rate = body.has("rate") && body.get("rate").getAsString().matches("\\d+") ? body.get("rate").getAsInt() : 0;
        if (list.isEmpty() || groupIds.isEmpty() || rate < 1 || !body.has("startDate")) {
            return StandInServer.json(400, StandInServer.map("message", list.isEmpty() ? "请选择课程" : groupIds.isEmpty() ? "请选择班级" : "请选择每天的课数和开始日期"));
        }
        for (long id : groupIds) {
            if (group(id) == null) {
                return StandInServer.json(400, StandInServer.map("message", "没有这个班级"));
            }
        }
        LocalDate start = LocalDate.parse(body.get("startDate").getAsString());
        for (long id : groupIds) {
            Map<LocalDate, List<Map<String, Object>>> days = added.computeIfAbsent(me + id, k -> new java.util.TreeMap<>());
            for (int i = 0; i < list.size(); i++) {
                days.computeIfAbsent(start.plusDays(i / rate), k -> new ArrayList<>()).add(list.get(i));
            }
        }
        return ok("groupIds", groupIds);
    }

    /** Deletes or postpones the homework of a day for the classes sent: every class must have homework that day. */
    private StandInServer.Reply changeDay(List<Config> sent, String me, boolean delete, LocalDate date) {
        for (Config c : sent) {
            Config setting = released.get(me + c.groupId);
            Map<LocalDate, List<Map<String, Object>>> one = added.get(me + c.groupId);
            if ((setting == null || !plan(setting).containsKey(date)) && (one == null || !one.containsKey(date))) {
                return StandInServer.json(400, StandInServer.map("returnCode", 400, "returnMsg", "这天没有作业", "message", "这天没有作业"));
            }
        }
        for (Config c : sent) {
            Config setting = released.get(me + c.groupId);
            Map<LocalDate, List<Map<String, Object>>> one = added.get(me + c.groupId);
            if (setting != null && plan(setting).containsKey(date)) {
                (delete ? setting.deletedDays : setting.postponedDays).add(date.toString());
            } else {
                List<Map<String, Object>> moved = one.remove(date);
                if (!delete) {
                    one.computeIfAbsent(date.plusDays(1), k -> new ArrayList<>()).addAll(moved);
                }
            }
        }
        return ok("homeworkDate", date.toString());
    }

    private static StandInServer.Reply ok(String key, Object value) {
        return StandInServer.json(200, StandInServer.map("returnCode", 200, "returnMsg", "", key, value));
    }

    private static List<Config> configs(StandInServer.Call call) {
        List<Config> out = new ArrayList<>();
        if (call.body.length == 0) {
            return out;
        }
        JsonElement list = new JsonParser().parse(call.text()).getAsJsonObject().get("homeworkConfigs");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                out.add(StandInServer.gson.fromJson(e, Config.class));
            }
        }
        return out;
    }

    /** The first field a setting must name that it leaves empty, or null. */
    private String missing(Config c) {
        if (group(c.groupId) == null) {
            return "班级";
        }
        if (empty(c.publication) || empty(c.grade) || courses.get(c.publication) == null || courses.get(c.publication).get(c.grade) == null) {
            return "课本";
        }
        if (empty(c.startUnit) || !courses.get(c.publication).get(c.grade).containsKey(c.startUnit)) {
            return "单元";
        }
        if (empty(c.startDate) || empty(c.endDate) || LocalDate.parse(c.endDate).isBefore(LocalDate.parse(c.startDate))) {
            return "日期";
        }
        if (days(c.rate) == null) {
            return "布置频率";
        }
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static List<DayOfWeek> days(String rate) {
        if (rate == null) {
            return null;
        }
        if (rate.equals("EVERYDAY")) {
            return java.util.Arrays.asList(DayOfWeek.values());
        }
        List<DayOfWeek> out = new ArrayList<>();
        for (String day : rate.split("_")) {
            try {
                out.add(DayOfWeek.valueOf(day));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return out;
    }

    /** The homework days of a setting: each day of its rate from start to end gets the next course from its unit on. */
    Map<LocalDate, Map<String, Object>> plan(Config c) {
        Map<LocalDate, Map<String, Object>> out = new LinkedHashMap<>();
        List<Map<String, Object>> list = new ArrayList<>();
        boolean from = false;
        for (Map.Entry<String, List<Map<String, Object>>> unit : courses.get(c.publication).get(c.grade).entrySet()) {
            from |= unit.getKey().equals(c.startUnit);
            if (from) {
                list.addAll(unit.getValue());
            }
        }
        List<DayOfWeek> days = days(c.rate);
        int next = 0;
        LocalDate end = LocalDate.parse(c.endDate);
        for (LocalDate d = LocalDate.parse(c.startDate); !d.isAfter(end) && next < list.size(); d = d.plusDays(1)) {
            if (!days.contains(d.getDayOfWeek())) {
                continue;
            }
            if (c.postponedDays != null && c.postponedDays.contains(d.toString())) {
                end = end.plusDays(1);
            } else if (c.deletedDays != null && c.deletedDays.contains(d.toString())) {
                next++;
            } else {
                out.put(d, list.get(next++));
            }
        }
        return out;
    }

    /** HomeworkSchedulesWrapped: one entry a day and course between start and end, holding the asked classes that have that course that day. */
    private List<Map<String, Object>> schedules(List<Config> asked, String me, Map<String, Config> from, LocalDate start, LocalDate end) {
        Map<LocalDate, Map<Object, List<Map<String, Object>>>> byDay = new java.util.TreeMap<>();
        for (Config a : asked) {
            Config c = from.get(me + a.groupId);
            Map<LocalDate, List<Map<String, Object>>> days = new java.util.TreeMap<>();
            if (c != null) {
                for (Map.Entry<LocalDate, Map<String, Object>> day : plan(c).entrySet()) {
                    days.computeIfAbsent(day.getKey(), k -> new ArrayList<>()).add(day.getValue());
                }
            }
            if (from == released && added.containsKey(me + a.groupId)) {
                for (Map.Entry<LocalDate, List<Map<String, Object>>> day : added.get(me + a.groupId).entrySet()) {
                    days.computeIfAbsent(day.getKey(), k -> new ArrayList<>()).addAll(day.getValue());
                }
            }
            for (Map.Entry<LocalDate, List<Map<String, Object>>> day : days.entrySet()) {
                if (day.getKey().isBefore(start) || day.getKey().isAfter(end) || group(a.groupId) == null) {
                    continue;
                }
                for (Map<String, Object> course : day.getValue()) {
                    byDay.computeIfAbsent(day.getKey(), k -> new LinkedHashMap<>()).computeIfAbsent(course.get("courseId"), k -> new ArrayList<>()).add(StandInServer.map(
                            "groupId", a.groupId, "groupName", group(a.groupId).name, "homeworkDate", day.getKey().toString(),
                            "course", course));
                }
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<Object, List<Map<String, Object>>> day : byDay.values()) {
            for (List<Map<String, Object>> course : day.values()) {
                out.add(StandInServer.map("homeworkSchedules", course));
            }
        }
        return out;
    }

    /** A course by its id, of the homework's books or wherever the home tab lists it, or null. */
    Map<String, Object> course(String id) {
        for (Map<String, Map<String, List<Map<String, Object>>>> grades : courses.values()) {
            for (Map<String, List<Map<String, Object>>> units : grades.values()) {
                for (List<Map<String, Object>> list : units.values()) {
                    for (Map<String, Object> c : list) {
                        if (id.equals(c.get("courseId"))) {
                            return c;
                        }
                    }
                }
            }
        }
        return server.part(HomeApi.class).course(id);
    }

    /** A class the server holds (ClassApi's), with its students. */
    Group group(long id) {
        JsonObject c = server.part(ClassApi.class).classById(String.valueOf(id));
        return c == null ? null : StandInServer.gson.fromJson(c, Group.class);
    }
}
