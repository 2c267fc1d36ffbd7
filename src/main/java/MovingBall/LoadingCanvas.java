package MovingBall;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The loading screen. While it shows, it loads the back icon and builds the game screen, whose
 * DrawMaps loads and scales every game image, then shows the menu.
 */
public class LoadingCanvas extends Canvas implements Runnable {

    // the back icon at the game screen's bottom-right
    public static Image back;

    private ApplicationMidlet appMidlet;

    public LoadingCanvas(ApplicationMidlet appMidlet) {
        this.appMidlet = appMidlet;
        setFullScreenMode(true);
        new Thread(this).start();
    }

    public void run() {
        try {
            back = scaleImage(Image.createImage("/res/item/back.png"), 30, 30);
        } catch (IOException e) {
            e.printStackTrace();
        }
        new GameCanvas(appMidlet).ShowMenu();
    }

    protected void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xffffff);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
    }

    /**
     * Returns an image of exactly w by h pixels, each taken from the nearest source pixel, alpha
     * kept.
     */
    public static Image scaleImage(Image source, int w, int h) {
        int sourceW = source.getWidth();
        int sourceH = source.getHeight();
        int[] sourcePixels = new int[sourceW * sourceH];
        source.getRGB(sourcePixels, 0, sourceW, 0, 0, sourceW, sourceH);
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = sourcePixels[(y * sourceH / h) * sourceW + x * sourceW / w];
            }
        }
        return Image.createRGBImage(pixels, w, h, true);
    }
}
