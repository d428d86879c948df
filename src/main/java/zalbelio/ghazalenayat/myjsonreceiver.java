package zalbelio.ghazalenayat;

/**
 * A module of the app; main runs only its process globals, and it keeps none.
 */
public class myjsonreceiver {
public static String _process_globals() throws Exception{
return "";
}
}
