package com.welvolia.sc_musicplayer.util;

import com.welvolia.sc_musicplayer.MusicPlayService;
import com.welvolia.sc_musicplayer.bean.LocalMusicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the play list. MusicPlayService loads it into the player in the same order, so the
 * player's current item index points into it.
 */
public class MusicUtil {
    private static final MusicUtil instance = new MusicUtil();
    private final List<LocalMusicInfo> playMusicList = new ArrayList<>();

    public static MusicUtil getInstance() {
        return instance;
    }

    public void setPlayMusicList(ArrayList<LocalMusicInfo> list) {
        playMusicList.clear();
        playMusicList.addAll(list);
    }

    public void addPlayMusicList(ArrayList<LocalMusicInfo> list) {
        playMusicList.addAll(list);
    }

    public List<LocalMusicInfo> getPlayMusicList() {
        return playMusicList;
    }

    /**
     * The item the player is on; an empty LocalMusicInfo when there is no player or no item.
     */
    public LocalMusicInfo getCurrPlayMusicInfo() {
        MusicPlayService service = MusicPlayService.musicPlayService;
        if (service != null && service.exoPlayer != null) {
            int index = service.exoPlayer.getCurrentMediaItemIndex();
            if (index >= 0 && index < playMusicList.size()) {
                return playMusicList.get(index);
            }
        }
        return new LocalMusicInfo();
    }
}
