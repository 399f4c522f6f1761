/* The host's part for the Me tab's tests (not the app's code): reads what the stand-in server now holds for an account,
 * as a test checks it after a screen saved something. */
package standin;

public final class MeHost {
    private MeHost() {
    }

    /** The nickname the server holds for the account. */
    public static String nickname(StandInServer server, String username) {
        synchronized (server) {
            return server.find(username).nickname;
        }
    }
}
