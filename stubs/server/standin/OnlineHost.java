/* The host's part for the online-teaching tests (not the app's code): what happens on the server's side while a test runs
 * (another teacher takes an order) and what the server then holds. */
package standin;

public final class OnlineHost {
    private OnlineHost() {
    }

    /** Another teacher takes the order on the server. */
    public static void takeOrder(StandInServer server, long workorderId, String username) {
        synchronized (server) {
            OnlineApi.byServer.get(server).orders.stream()
                    .filter(o -> o.get("workorderId").getAsLong() == workorderId)
                    .forEach(o -> o.addProperty("takenBy", username));
        }
    }

    /** Who holds the order on the server (username), or null while it is open. */
    public static String orderTakenBy(StandInServer server, long workorderId) {
        synchronized (server) {
            return OnlineApi.byServer.get(server).takenBy(workorderId);
        }
    }

    /** The slot ids the teacher accepted from the student's invitation. */
    public static java.util.List<Long> acceptedSlots(StandInServer server, String teacher, long studentId) {
        synchronized (server) {
            return OnlineApi.byServer.get(server).accepted(teacher, studentId);
        }
    }

    /** The evaluation the server holds for the work order (its JSON), or null. */
    public static String evaluation(StandInServer server, long workOrderId) {
        synchronized (server) {
            com.google.gson.JsonObject report = OnlineApi.byServer.get(server).reports.get(workOrderId);
            return report == null ? null : report.toString();
        }
    }
}
