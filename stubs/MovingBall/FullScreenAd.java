package MovingBall;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the full-screen ad network's client, which is not rebuilt here. It holds a blank
 * placeholder the size of the game's screen, so the ad screen between levels shows.
 */
public class FullScreenAd {

    public static Image addImg = Image.createImage(240, 320);
}
