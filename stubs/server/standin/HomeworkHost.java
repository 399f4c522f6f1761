/* The host's part for the homework tests (not the app's code): what the stand-in server holds for this part. */
package standin;

import java.util.Map;

public final class HomeworkHost {
    private HomeworkHost() {
    }

    /** The homework setting a teacher released for a class as the server keeps it (field -> value), or null. */
    public static Map<String, Object> releasedSetting(StandInServer server, String teacher, long classId) {
        HomeworkApi.Config c = HomeworkApi.byServer.get(server).released.get(server.find(teacher).id + "/" + classId);
        return c == null ? null : StandInServer.map("groupId", c.groupId, "grade", c.grade, "publication", c.publication,
                "startUnit", c.startUnit, "rate", c.rate, "type", c.type, "startDate", c.startDate, "endDate", c.endDate);
    }
}
