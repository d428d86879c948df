// Stand-in for the B4A library's httputils2service: main only runs its process globals, and it keeps none.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
    public static String _process_globals() throws Exception {
        return "";
    }
}
