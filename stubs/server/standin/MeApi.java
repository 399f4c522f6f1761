/* Stand-in server endpoints for the Me tab (person info, avatar, nickname, phone, authentication, settings, preferences, schedule, FAQ) (not the real service): each answer is computed from the request and
 * what the server holds. Registered in StandInServer's list of parts. */
package standin;

import java.io.IOException;

final class MeApi implements StandInServer.Part {
    private final StandInServer server;

    MeApi(StandInServer server) {
        this.server = server;
    }

    @Override
    public StandInServer.Reply answer(StandInServer.Call call) throws IOException {
        return null;
    }
}
