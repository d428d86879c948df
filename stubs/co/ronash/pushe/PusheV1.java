// Stand-in for the push-notification library: there is no push service to register with here.
package co.ronash.pushe;

import anywheresoftware.b4a.BA;

public class PusheV1 {
    public void initialize(BA ba) {
    }
}
