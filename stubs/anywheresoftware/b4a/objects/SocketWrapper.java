// Stand-in for the B4A runtime (not the real library): the network library, as far as the app
// uses it.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class SocketWrapper {
    public static class ServerSocketWrapper {
        public void Initialize(BA ba, int port, String eventName) {
        }

        /** The machine's first non-loopback IPv4 address, else 127.0.0.1. */
        public String GetMyIP() throws java.net.SocketException {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
                for (InetAddress a : Collections.list(ni.getInetAddresses()))
                    if (a instanceof Inet4Address && !a.isLoopbackAddress())
                        return a.getHostAddress();
            return "127.0.0.1";
        }
    }
}
