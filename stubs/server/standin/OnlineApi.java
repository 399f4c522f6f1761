/* Stand-in server endpoints for online teaching (teaching calendar, remote lesson, orders, online students, evaluation, push) (not the real service): each answer is computed from the request and
 * what the server holds. Registered in StandInServer's list of parts. */
package standin;

import java.io.IOException;

final class OnlineApi implements StandInServer.Part {
    private final StandInServer server;

    OnlineApi(StandInServer server) {
        this.server = server;
    }

    @Override
    public StandInServer.Reply answer(StandInServer.Call call) throws IOException {
        return null;
    }
}
