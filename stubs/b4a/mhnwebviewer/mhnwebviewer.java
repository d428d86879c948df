// Stand-in for the web-viewer library: main only creates one and calls nothing on it.
package b4a.mhnwebviewer;

public class mhnwebviewer {
}
