// Stand-in for the remote-config library: no server answers here, so every value stays empty ("") and
// main's fallbacks run.
package mhn.admbo;

public class mhnremoteconfig {
    public String _token0 = "";
    public String _token1 = "";
    public String _token2 = "";
    public String _tapselkey = "";
    public String _tapselzone0 = "";
    public String _tapselzone1 = "";
    public String _tapselzone2 = "";
    public String _websearch = "";
    public String _webclick = "";
    public String _privacy = "";
    public String _get_token = "";
}
