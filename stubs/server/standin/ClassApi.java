/* Stand-in server endpoints for the class tab and chat (class page, contacts, friends, notifications) (not the real service): each answer is computed from the request and
 * what the server holds. Registered in StandInServer's list of parts. */
package standin;

import java.io.IOException;

final class ClassApi implements StandInServer.Part {
    private final StandInServer server;

    ClassApi(StandInServer server) {
        this.server = server;
    }

    @Override
    public StandInServer.Reply answer(StandInServer.Call call) throws IOException {
        return null;
    }
}
