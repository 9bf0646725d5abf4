package mcf;

import javax.microedition.lcdui.Canvas;

/**
 * Stand-in for the outside mcf framework's Application: the program's name, studio and year, as
 * the MIDlet reads them from its application properties, and the canvas's pointer support.
 */
public final class Application {
    public static String name = "";
    public static String studio = "";
    public static String year = "";
    public static Canvas canvas;

    public static boolean hasPointerEvents() {
        return canvas.hasPointerEvents();
    }
}
