/* The host's part (not the app's code): on a device, android.net.InetAddresses.isNumericAddress tells an IP literal
 * from a host name without resolving it; under Robolectric it also says yes to a host name such as "localhost". The OSS
 * SDK asks it to choose how it addresses an object, so this shadow answers as the device does: true only for an IPv4
 * dotted quad or an IPv6 literal. Registered by the Me tab's tests (@Config(shadows=...)). */
package standin;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(InetAddresses.class)
public class ShadowInetAddresses {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("(\\d{1,3}\\.){3}\\d{1,3}") || address.matches("\\[?[0-9A-Fa-f:.]*:[0-9A-Fa-f:.]*\\]?");
    }
}
