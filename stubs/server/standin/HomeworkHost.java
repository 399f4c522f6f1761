/* The host's part for the homework tests (not the app's code): what the stand-in server holds for this part. */
package standin;

import java.util.Map;

public final class HomeworkHost {
    private HomeworkHost() {
    }

    /** The homework setting a teacher released for a class as the server keeps it (field -> value), or null. */
    public static Map<String, Object> releasedSetting(StandInServer server, String teacher, long classId) {
        HomeworkApi.Config c = server.part(HomeworkApi.class).released.get(server.find(teacher).id + "/" + classId);
        return c == null ? null : StandInServer.map("groupId", c.groupId, "grade", c.grade, "publication", c.publication,
                "startUnit", c.startUnit, "rate", c.rate, "type", c.type, "startDate", c.startDate, "endDate", c.endDate);
    }

    /** The last evaluation the server keeps for a student (field -> value), or null. */
    public static Map<String, Object> lastEvaluation(StandInServer server, long studentId) {
        java.util.List<Map<String, Object>> saved = server.part(HomeworkApi.class).evaluations.get(studentId);
        return saved == null ? null : saved.get(saved.size() - 1);
    }

    /** The ids of the courses a teacher added to a class's homework on a day (yyyy-MM-dd). */
    public static java.util.List<Object> addedCourses(StandInServer server, String teacher, long classId, String date) {
        Map<java.time.LocalDate, java.util.List<Map<String, Object>>> days = server.part(HomeworkApi.class).added.get(server.find(teacher).id + "/" + classId);
        java.util.List<Object> ids = new java.util.ArrayList<>();
        if (days != null && days.get(java.time.LocalDate.parse(date)) != null) {
            for (Map<String, Object> course : days.get(java.time.LocalDate.parse(date))) {
                ids.add(course.get("courseId"));
            }
        }
        return ids;
    }
}
