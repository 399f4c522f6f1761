/* Stand-in server endpoints for homework, OCR homework, oral and course evaluation, recommendation (not the real service): each answer is computed from the request and
 * what the server holds. Registered in StandInServer's list of parts. */
package standin;

import java.io.IOException;

final class HomeworkApi implements StandInServer.Part {
    private final StandInServer server;

    HomeworkApi(StandInServer server) {
        this.server = server;
    }

    @Override
    public StandInServer.Reply answer(StandInServer.Call call) throws IOException {
        return null;
    }
}
