// Stand-in for the B4A runtime (not the real library): the HTTP library's module; httpjob does
// the work.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
    public static String _process_globals() throws Exception {
        return "";
    }
}
