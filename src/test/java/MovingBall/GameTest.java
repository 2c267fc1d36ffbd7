/*
 * Starts the MIDlet once in a headless emulator and drives it only through emulated taps and keys,
 * plus direct reads and writes of the game's public and static fields. Before each test, the game
 * is reached from the menu with Play, so the tests share one GameCanvas and one DrawMaps. Waits go
 * through `await`, which polls a condition, because the game changes state on its own 40 ms paint
 * thread.
 */
package MovingBall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import GameObjects.DrawMaps;
import GameObjects.Level1;
import GameObjects.Level2;
import GameObjects.Level3;
import GameObjects.Level4;

/** Plays the MIDlet as MicroEmulator runs it, headless, on a 240x320 screen. */
public class GameTest {

    private static DisplayAccess display;
    private static GameCanvas game;
    private static DrawMaps drawMaps;
    /**
     * Collects the text of every emulator message, so a test can find the ad link in it.
     */
    private static String messages = "";

    @BeforeClass
    public static void startMidlet() {
        // The listener is added before the MIDlet starts, so no message from startup is lost.
        Message.addListener((level, title, text, throwable) -> messages += text);
        // The descriptor file supplies the properties that `startApp` reads, such as the ad link.
        Headless.main(new String[] {"--resizableDevice", "240", "320", "--propertiesjad", "MovingBall.jad",
                "--appclassloader", "system", "MovingBall.ApplicationMidlet"});
        display = MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Every test plays a new game, started from the menu with "Play". */
    @Before
    public void playFromMenu() throws Exception {
        // On the first run there is no game yet, and the loading screen shows the menu by itself.
        // Later runs return to the menu first.
        if (game != null) {
            game.ShowMenu();
        }
        await("the menu shows", () -> display.getCurrent() instanceof MenuCanvas);
        // With a 320-pixel-high screen, Play's band spans y 106 to 145, so y 110 selects and
        // chooses it.
        display.pointerPressed(120, 110);
        await("Play shows the game", () -> display.getCurrent() instanceof GameCanvas);
        game = (GameCanvas) display.getCurrent();
        drawMaps = game.drawMaps;
        assertEquals(GameCanvas.Gscreen, GameCanvas.CurrentScreen);
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Polls every 50 ms, up to 300 times (about 15 s). The final check then fails with the
        // text of the awaited condition.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static void beginGame() throws InterruptedException {
        // A tap in the middle of the screen, above the 30-pixel bottom bar.
        display.pointerPressed(120, 160);
        await("a tap on the play area starts the game", () -> GameCanvas.beginGame);
    }

    private static int musicState() {
        Player player = game.sounds.player;
        // A null player counts as closed, since `stopMusicplayMusicFire` closes the player and
        // then drops it.
        return player == null ? Player.CLOSED : player.getState();
    }

    @Test
    public void tapStartsTheGameAndKeysAndDragsSteer() throws Exception {
        int pointX = drawMaps.PointX;
        Thread.sleep(300);
        // PointX stays the same across 300 ms, because the map does not move before the first tap.
        assertEquals("the map waits for the first tap", pointX, drawMaps.PointX);
        beginGame();
        await("the car drives right", () -> drawMaps.startX > 2);
        display.pointerDragged(120, 260);
        await("a drag down turns the car down and the map scrolls", () -> drawMaps.downbool && drawMaps.StartY > 0);
        display.keyPressed(Canvas.KEY_NUM6);
        int startX = drawMaps.startX;
        await("key 6 turns the car right", () -> drawMaps.rightbool && drawMaps.startX > startX);
    }

    @Test
    public void soundKeyAndIconToggleTheMusic() throws Exception {
        beginGame();
        assertEquals(Player.STARTED, musicState());
        display.keyPressed(-6);
        await("the sound key turns the music off", () -> !game.SoundState && musicState() == Player.CLOSED);
        display.keyPressed(-6);
        await("and on", () -> game.SoundState && musicState() == Player.STARTED);
        // The sound icon is drawn 30 by 30 at the bottom-left, so (10, 310) lands on it.
        display.pointerPressed(10, 310);
        await("the sound icon turns it off", () -> !game.SoundState && musicState() == Player.CLOSED);
        display.pointerPressed(10, 310);
        await("and on", () -> game.SoundState && musicState() == Player.STARTED);
    }

    @Test
    public void adStripOpensTheLinkAndArrowKeysMoveTheSelection() throws Exception {
        // The ad strip runs from x 30 to 210, between the two 30-pixel icons, on the bottom 30
        // rows, so (120, 305) lands on it.
        display.pointerPressed(120, 305);
        await("a tap on the ad strip opens the ad link", () -> messages.contains(MenuCanvas.addURL));
        assertEquals(2, game.selectedMenu);
        assertFalse(GameCanvas.adds);
        display.keyPressed(-1);
        await("up moves the selection to the game", () -> game.selectedMenu == 1 && GameCanvas.adds);
        display.keyPressed(-2);
        await("down moves it to the ad strip", () -> game.selectedMenu == 2 && !GameCanvas.adds);
        display.keyPressed(-4);
        // The selection wraps from 2 back to 1 rather than stopping at the last item.
        await("and past it back to the game", () -> game.selectedMenu == 1 && GameCanvas.adds);
    }

    @Test
    public void softKeyAndBackIconShowTheMenu() throws Exception {
        display.keyPressed(-7);
        await("the right soft key shows the menu", () -> display.getCurrent() instanceof MenuCanvas);
        playFromMenu();
        // The back icon spans x 210 to 239 at the bottom-right.
        display.pointerPressed(230, 310);
        await("the back icon shows the menu", () -> display.getCurrent() instanceof MenuCanvas);
    }

    @Test
    public void timerRunningOutEndsTheGame() throws Exception {
        beginGame();
        drawMaps.Timer = 1;
        await("the game is over when the timer runs out", () -> game.gameOver);
        assertEquals(2000, game.score);
        await("the result screen follows", () -> GameCanvas.CurrentScreen == GameCanvas.RScreen && GameCanvas.ready);
        assertFalse(game.gameOver);
        display.keyPressed(Canvas.KEY_NUM5);
        await("a key on the result screen shows the menu", () -> display.getCurrent() instanceof MenuCanvas);
    }

    /** Moves the view so that the car, which stays at the same place on the screen, is over the map's tile with this code. */
    private static void putCarOn(int[][] map, int code) {
        // Scans the 50 by 50 grid, and a later match overwrites an earlier one. For example, a
        // code at row 20, column 12 gives startX 9 and StartY 17.
        for (int row = 0; row < 50; row++) {
            for (int column = 0; column < 50; column++) {
                if (map[row][column] == code) {
                    drawMaps.startX = column - 3;
                    drawMaps.StartY = row - 3;
                    drawMaps.PointX = -50;
                    drawMaps.PointY = -50;
                }
            }
        }
    }

    /** Draws a frame and tells whether it shows the notice of a checkpoint taken. */
    private static boolean noticeShown(Image frame) {
        drawMaps.DrawMap(frame.getGraphics());
        int[] pixel = new int[1];
        // Samples one pixel at (120, 200). The mask drops the alpha byte before the colour is
        // compared.
        frame.getRGB(pixel, 0, 1, 120, 200, 1, 1);
        return (pixel[0] & 0xffffff) == 0x2040e0;
    }

    @Test
    public void checkpointsInOrderWinTheLevel() throws Exception {
        beginGame();
        // Leaving for the menu clears the loop thread in `hideNotify`, so the game loop stops.
        // Frames below are drawn only by the test, with no loop racing it. The sleep lets a frame
        // already in progress finish.
        game.ShowMenu();
        await("the game loop stops", () -> !game.isShown());
        Thread.sleep(100);
        Image frame = Image.createImage(240, 320);
        Graphics g = frame.getGraphics();
        putCarOn(Level1.tiles, 10);
        // Tile 10 is second in the order below, so stepping on it first does not count.
        assertFalse("a checkpoint out of order is not taken", noticeShown(frame));
        // The map field is private, so reflection reads it to compare against the next level's
        // tiles.
        Field map = DrawMaps.class.getDeclaredField("map");
        map.setAccessible(true);
        int[][][] maps = {Level1.tiles, Level2.tiles, Level3.tiles, Level4.tiles};
        for (int level = 1; level <= 3; level++) {
            // as a closed ad and an ended count-down leave it, and the level change notice ends
            GameCanvas.CurrentScreen = GameCanvas.Gscreen;
            GameCanvas.Counter_Boolean = false;
            for (int tick = 0; tick < 50; tick++) {
                drawMaps.paint(g);
            }
            int[] order = {9, 10, 11, 8};
            for (int i = 0; i < order.length; i++) {
                putCarOn(maps[level - 1], order[i]);
                assertTrue("checkpoint " + order[i] + " is taken", noticeShown(frame));
                // Fifty frames let the notice end before the next checkpoint, which the following
                // assertion confirms.
                for (int tick = 0; tick < 50; tick++) {
                    drawMaps.paint(g);
                }
                assertFalse(noticeShown(frame));
            }
            // Taking the last checkpoint does not change the stage yet. The next frame advances it
            // and loads the next level's map.
            assertEquals(level, drawMaps.stage);
            drawMaps.paint(g);
            assertEquals(level + 1, drawMaps.stage);
            assertArrayEquals("level " + (level + 1) + "'s map", maps[level], (int[][]) map.get(drawMaps));
        }

        assertEquals("the ad screen shows", GameCanvas.FsaScreen, GameCanvas.CurrentScreen);
        assertTrue(GameCanvas.Counter_Boolean);
        // Showing the canvas again runs `showNotify`, which starts a new game loop.
        display.setCurrent(game);
        await("the game is shown again", () -> game.isShown());
        display.keyPressed(Canvas.KEY_NUM5);
        await("a key closes the ad", () -> GameCanvas.CurrentScreen == GameCanvas.Gscreen);
        // The count-down starts at 3 and drops once every 25 frames of 40 ms. It ends after 75
        // frames, about 3 s, so it is still running after 2 s.
        Thread.sleep(2000);
        assertTrue("the count-down still runs", GameCanvas.Counter_Boolean);
        await("then ends", () -> !GameCanvas.Counter_Boolean);
    }
}
