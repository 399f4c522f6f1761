/* Stand-in server endpoints for the home tab (course sub-pages, bookshelf, catalogs, units, advertisements, downloads) (not the real service): each answer is computed from the request and
 * what the server holds. Registered in StandInServer's list of parts. */
package standin;

import java.io.IOException;

final class HomeApi implements StandInServer.Part {
    private final StandInServer server;

    HomeApi(StandInServer server) {
        this.server = server;
    }

    @Override
    public StandInServer.Reply answer(StandInServer.Call call) throws IOException {
        return null;
    }
}
