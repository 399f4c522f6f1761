/* The host's part for the online-teaching tests (not the app's code): what happens on the server's side while a test runs
 * (another teacher takes an order) and what the server then holds. */
package standin;

public final class OnlineHost {
    private OnlineHost() {
    }

    /** Another teacher takes the order on the server. */
    public static void takeOrder(StandInServer server, long workorderId, String username) {
        synchronized (server) {
            server.part(OnlineApi.class).orders.stream()
                    .filter(o -> o.get("workorderId").getAsLong() == workorderId)
                    .forEach(o -> o.addProperty("takenBy", username));
        }
    }

    /** The day (yyyy-MM-dd, as the calendar names it) of the lesson of the work order, as the server holds it. */
    public static String lessonDay(StandInServer server, long workOrderId) {
        synchronized (server) {
            return server.part(OnlineApi.class).lessonDay(workOrderId);
        }
    }

    /** Who holds the order on the server (username), or null while it is open. */
    public static String orderTakenBy(StandInServer server, long workorderId) {
        synchronized (server) {
            return server.part(OnlineApi.class).takenBy(workorderId);
        }
    }

    /** The slot ids the teacher accepted from the student's invitation. */
    public static java.util.List<Long> acceptedSlots(StandInServer server, String teacher, long studentId) {
        synchronized (server) {
            return server.part(OnlineApi.class).accepted(teacher, studentId);
        }
    }

    /** The evaluation the server holds for the work order (its JSON), or null. */
    public static String evaluation(StandInServer server, long workOrderId) {
        synchronized (server) {
            com.google.gson.JsonObject report = server.part(OnlineApi.class).reports.get(workOrderId);
            return report == null ? null : report.toString();
        }
    }

    /** The camera app answers the video capture the activity asked for: a short take is written where it was asked
     * (MediaStore.EXTRA_OUTPUT) and RESULT_OK handed back, as the system's camera app does. */
    public static java.io.File recordVideo(android.app.Activity activity) {
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        if (capture == null || !android.provider.MediaStore.ACTION_VIDEO_CAPTURE.equals(capture.intent.getAction())) {
            throw new IllegalStateException("no video capture was asked for");
        }
        android.net.Uri output = capture.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.File file = new java.io.File(output.getPath());
        try {
            // The file gets only these twelve bytes, while the system camera app would write a
            // whole recording there; the app is left with a file that exists but holds no real
            // video.
            java.nio.file.Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        org.robolectric.Shadows.shadowOf(activity).receiveResult(capture.intent, android.app.Activity.RESULT_OK, new android.content.Intent().setData(output));
        AppHost.settle(300);
        return file;
    }

    /** The push tokens the server holds for the teacher's devices. */
    public static java.util.List<String> pushTokens(StandInServer server, String username) {
        synchronized (server) {
            return server.part(OnlineApi.class).pushTokens(server.find(username).id);
        }
    }

    /** The server pushes a notification to the teacher: the push service hands it to each device bound to the teacher
     * (the broadcast the push SDK's receiver gets, addressed to the teacher's alias, the account id). Returns how many
     * devices it went to. */
    public static int pushNotification(StandInServer server, String username, String title, String alert) {
        StandInServer.Account account;
        java.util.List<String> tokens;
        synchronized (server) {
            account = server.find(username);
            tokens = server.part(OnlineApi.class).pushTokens(account.id);
        }
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        for (int i = 0; i < tokens.size(); i++) {
            // One broadcast goes to this one app for each token the server holds, so two tokens
            // make two identical deliveries here, where the push service would deliver once to
            // each of the teacher's devices.
            app.sendBroadcast(new android.content.Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED_PROXY")
                    .setPackage(app.getPackageName()).addCategory(app.getPackageName())
                    .putExtra("cn.jpush.android.ALIAS", String.valueOf(account.id))
                    .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
                    .putExtra("cn.jpush.android.ALERT", alert));
        }
        AppHost.settle(200);
        return tokens.size();
    }

    /** What the server recorded of the remote lesson, in order (validated, room, started, finished:<type>). */
    public static java.util.List<String> lessonEvents(StandInServer server, long workOrderId) {
        synchronized (server) {
            return server.part(OnlineApi.class).lessonEvents(workOrderId);
        }
    }
}
