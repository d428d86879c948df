// Stand-in for the B4A runtime's Map: main only creates one (its gifs cache) and never fills it.
package anywheresoftware.b4a.objects.collections;

public class Map {
}
