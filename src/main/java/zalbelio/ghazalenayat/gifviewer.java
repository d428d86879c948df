package zalbelio.ghazalenayat;

import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.widget.ImageView;

import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * The splash layout's gif view: plays a GIF file in the ImageView that the layout binds to it.
 */
public class gifviewer extends ViewWrapper<ImageView> {
public String _setgif(String _dir, String _file) throws Exception{
ImageDecoder.Source src = _dir.equals(File.getDirAssets())
        ? ImageDecoder.createSource(getObject().getContext().getAssets(), _file)
        : ImageDecoder.createSource(new java.io.File(_dir, _file));
getObject().setImageDrawable(ImageDecoder.decodeDrawable(src));
return "";
}
/**
 * Starts the animation; a GIF of one frame decodes to a still image, which has none.
 */
public String _start() throws Exception{
if (getObject().getDrawable() instanceof Animatable)
    ((Animatable) getObject().getDrawable()).start();
return "";
}
}
