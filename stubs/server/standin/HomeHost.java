/* The host's part for the home tab's tests (not the app's code): reads what the stand-in server holds for the home tab. */
package standin;

public final class HomeHost {
    private HomeHost() {
    }

    /** The oral-test city the server holds for the teacher, or null. */
    public static String area(StandInServer server, String username) {
        return HomeApi.of(server).area(username);
    }
}
