package MovingBall;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import GameObjects.DrawMaps;

/**
 * The canvas the game is played on. It runs DrawMaps one frame every 40 ms while it is shown and
 * draws the bottom bar (sound icon, ad strip, back icon), the result screen and the ad screen.
 */
public class GameCanvas extends Canvas implements Runnable {

    // the screens CurrentScreen chooses between: the game, the result, the full-screen ad
    public static final int Gscreen = 1, RScreen = 2, FsaScreen = 3;
    public static int CurrentScreen = Gscreen;

    // adds is true while the selection is on the game, false while it is on the ad strip
    public static boolean adds = true, ready, Counter_Boolean, Screen_Size, beginGame;
    public static int SwipeX, SwipeY;

    public ApplicationMidlet appMidlet;
    public Sounds sounds = new Sounds();
    public boolean SoundState = true, gameOver;
    public int score;
    public Image LevelChange, SoundOff, SoundOn;
    public int AdsHeightAdjustment = 0;
    // 1 is the game, 2 the bottom ad strip
    public int selectedMenu = 1, selectedMenuMinValue = 1, selectedMenuMaxValue = 2;

    DrawMaps drawMaps;
    private MenuCanvas menu = new MenuCanvas(this);
    private Thread loop;
    private int count, countTicks;

    public GameCanvas(ApplicationMidlet appMidlet) {
        this.appMidlet = appMidlet;
        setFullScreenMode(true);
        Screen_Size = getHeight() >= getWidth();
        try {
            LevelChange = LoadingCanvas.scaleImage(Image.createImage("/res/item/LevelChange.png"), getWidth(), getHeight() / 4);
            SoundOff = LoadingCanvas.scaleImage(Image.createImage("/res/item/SoundOff.png"), 30, 30);
            SoundOn = LoadingCanvas.scaleImage(Image.createImage("/res/item/SoundOn.png"), 30, 30);
        } catch (IOException e) {
            e.printStackTrace();
        }
        drawMaps = new DrawMaps(this);
    }

    public void ShowMenu() {
        sounds.stopMusic();
        Display.getDisplay(appMidlet).setCurrent(menu);
    }

    void newGame() {
        drawMaps.reset();
        beginGame = false;
        ready = false;
        gameOver = false;
        CurrentScreen = Gscreen;
        Display.getDisplay(appMidlet).setCurrent(this);
    }

    /** The count-down before the next level: 3, 2, 1, one a second, drawn over the map. */
    public void startTimer() {
        count = 3;
        countTicks = 0;
        Counter_Boolean = true;
    }

    protected void showNotify() {
        loop = new Thread(this);
        loop.start();
    }

    protected void hideNotify() {
        loop = null;
    }

    public void run() {
        while (loop == Thread.currentThread()) {
            repaint();
            serviceRepaints();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
            }
        }
    }

    protected void sizeChanged(int w, int h) {
        Screen_Size = h >= w;
    }

    protected void paint(Graphics g) {
        if (CurrentScreen == RScreen) {
            ready = true;
        }
        drawMaps.paint(g);
        int w = getWidth(), h = getHeight();
        if (CurrentScreen == Gscreen) {
            if (Counter_Boolean && ++countTicks % 25 == 0 && --count == 0) {
                Counter_Boolean = false;
            }
            drawMaps.DrawMap(g);
            g.drawImage(SoundState ? SoundOn : SoundOff, 0, h, Graphics.BOTTOM | Graphics.LEFT);
            g.drawImage(LoadingCanvas.back, w, h, Graphics.BOTTOM | Graphics.RIGHT);
            g.setColor(selectedMenu == 2 ? 0xffff00 : 0x808080);
            g.fillRect(SoundOff.getWidth(), h - 30 + AdsHeightAdjustment, w - SoundOff.getWidth() - LoadingCanvas.back.getWidth(), 30 - AdsHeightAdjustment);
            if (Counter_Boolean) {
                g.setColor(0xffffff);
                g.drawString(String.valueOf(count), w / 2, h / 2, Graphics.HCENTER | Graphics.BASELINE);
            }
        } else if (CurrentScreen == RScreen) {
            g.setColor(0x000000);
            g.fillRect(0, 0, w, h);
            g.setColor(0xffffff);
            g.drawString("Score " + score, w / 2, h / 2, Graphics.HCENTER | Graphics.BASELINE);
        } else {
            g.drawImage(FullScreenAd.addImg, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    /** On the result screen a key or tap shows the menu; on the ad screen it closes the ad. */
    private boolean leaveScreen() {
        if (CurrentScreen == RScreen) {
            ShowMenu();
        } else if (CurrentScreen == FsaScreen) {
            CurrentScreen = Gscreen;
        } else {
            return false;
        }
        return true;
    }

    protected void keyPressed(int keyCode) {
        if (!leaveScreen()) {
            drawMaps.keyPressMenu(keyCode);
        }
    }

    protected void pointerPressed(int x, int y) {
        if (!leaveScreen()) {
            drawMaps.calculateSelectionitem(x, y);
        }
    }

    protected void pointerDragged(int x, int y) {
        if (CurrentScreen == Gscreen) {
            drawMaps.pointerDragged(x, y);
        }
    }
}
