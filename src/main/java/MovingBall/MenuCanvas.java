/*
 * Shows a two-item menu on black, with the selected item in yellow and the other in white. Keys
 * and taps change `selected`, and `choose` acts on it. Choosing index 0 asks the shared GameCanvas
 * to reset and show a new game. Choosing the other item ends the MIDlet through the canvas's
 * `appMidlet`.
 */
package MovingBall;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The menu: "Play" starts a new game, "Exit" ends the MIDlet. Up and down move the selection,
 * fire or a tap chooses.
 */
public class MenuCanvas extends Canvas {

    // the link the game screen's ad strip opens
    public static String addURL;

    private static final String[] items = {"Play", "Exit"};
    /**
     * Row spacing, and also the height of each item's tap band in `pointerPressed`.
     */
    private static final int itemH = 40;

    private GameCanvas gameCanvas;
    private int selected = 0;

    public MenuCanvas(GameCanvas gameCanvas) {
        this.gameCanvas = gameCanvas;
        setFullScreenMode(true);
    }

    protected void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        for (int i = 0; i < items.length; i++) {
            g.setColor(i == selected ? 0xffff00 : 0xffffff);
            g.drawString(items[i], getWidth() / 2, itemY(i), Graphics.HCENTER | Graphics.TOP);
        }
    }

    /**
     * Items start a third of the way down. On a 320-pixel-high screen, Play covers y 106 to 145
     * and Exit covers 146 to 185.
     */
    private int itemY(int i) {
        return getHeight() / 3 + i * itemH;
    }

    protected void keyPressed(int keyCode) {
        int action = getGameAction(keyCode);
        if (action == UP || action == DOWN) {
            // With two items, adding one modulo two flips the selection, so UP and DOWN act alike.
            selected = (selected + 1) % items.length;
            repaint();
        } else if (action == FIRE) {
            choose();
        }
    }

    protected void pointerPressed(int x, int y) {
        for (int i = 0; i < items.length; i++) {
            // The bands do not overlap, so a tap matches at most one item, and a tap outside both
            // does nothing.
            if (y >= itemY(i) && y < itemY(i) + itemH) {
                selected = i;
                choose();
            }
        }
    }

    private void choose() {
        if (selected == 0) {
            gameCanvas.newGame();
        } else {
            gameCanvas.appMidlet.notifyDestroyed();
        }
    }
}
