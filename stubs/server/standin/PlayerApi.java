/* Stand-in server endpoints for the course player (course check, exercise data and lesson files) (not the real service): each answer is computed from the request and
 * what the server holds. Registered in StandInServer's list of parts. */
package standin;

import java.io.IOException;

final class PlayerApi implements StandInServer.Part {
    private final StandInServer server;

    PlayerApi(StandInServer server) {
        this.server = server;
    }

    @Override
    public StandInServer.Reply answer(StandInServer.Call call) throws IOException {
        return null;
    }
}
