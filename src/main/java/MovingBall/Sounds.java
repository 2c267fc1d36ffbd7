package MovingBall;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/** The game's music: one MIDI track that loops while it plays. */
public class Sounds {

    Player player;

    public void playMusic() {
        try {
            if (player == null) {
                player = Manager.createPlayer(getClass().getResourceAsStream("/res/sound/music.mid"), "audio/midi");
                player.setLoopCount(-1);
            }
            player.start();
        } catch (Exception e) {
            System.out.println("Sound error = " + e);
        }
    }

    public void stopMusic() {
        try {
            if (player != null) {
                player.stop();
            }
        } catch (Exception e) {
            System.out.println("Sound error = " + e);
        }
    }

    /** Closes the track, so the next playMusic starts it afresh. */
    public void stopMusicplayMusicFire() {
        if (player != null) {
            player.close();
            player = null;
        }
    }
}
