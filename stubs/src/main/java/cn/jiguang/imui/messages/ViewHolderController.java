/* Stand-in for Aurora IMUI's ViewHolderController (not served here): remembers the voice message last played, to play it again. */
package cn.jiguang.imui.messages;

import android.media.MediaPlayer;
import android.util.Log;

public class ViewHolderController {
    private static final ViewHolderController instance = new ViewHolderController();
    private MediaPlayer player;
    private String path;

    public static ViewHolderController getInstance() {
        return instance;
    }

    /** Plays the file from its start on the player. */
    void play(MediaPlayer player, String path) {
        this.player = player;
        this.path = path;
        try {
            player.reset();
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            Log.e("ViewHolderController", "cannot play " + path, e);
        }
    }

    public void replayVoice() {
        if (player != null && path != null) play(player, path);
    }
}
