package MovingBall;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. It reads the game's settings from the descriptor and shows the
 * loading screen.
 */
public class ApplicationMidlet extends MIDlet {

    // "true" when the game may play music
    public static String Sound;

    protected void startApp() {
        Sound = getAppProperty("Sound");
        MenuCanvas.addURL = getAppProperty("AddURL");
        Display.getDisplay(this).setCurrent(new LoadingCanvas(this));
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
