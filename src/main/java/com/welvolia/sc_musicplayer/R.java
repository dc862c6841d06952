package com.welvolia.sc_musicplayer;

/**
 * AUTO-GENERATED FILE.  DO NOT MODIFY.
 *
 * This class was automatically generated from the
 * resource data. It should not be modified by hand.
 */
public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int black = 2131099690;
        public static final int grayf0 = 2131099825;
        public static final int purple_200 = 2131100015;
        public static final int purple_500 = 2131100016;
        public static final int purple_700 = 2131100017;
        public static final int teal_200 = 2131100039;
        public static final int teal_700 = 2131100040;
        public static final int white = 2131100074;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bg_white_yuanjiao = 2131230822;
        public static final int default_art = 2131230916;
        public static final int ic_launcher_background = 2131231054;
        public static final int ic_launcher_foreground = 2131231055;
        public static final int ic_notification = 2131231195;
        public static final int music_progressbar = 2131231298;
    }

    public static final class id {
        private id() {}

        public static final int emptyView = 2131362072;
        public static final int item_button = 2131362276;
        public static final int iv_music_from = 2131362318;
        public static final int iv_music_play = 2131362319;
        public static final int iv_next = 2131362320;
        public static final int iv_pre = 2131362323;
        public static final int iv_resource = 2131362324;
        public static final int ll_title = 2131362371;
        public static final int music_item = 2131362517;
        public static final int music_player_container = 2131362518;
        public static final int musiclist = 2131362519;
        public static final int sb_music = 2131362658;
        public static final int tv_author = 2131362954;
        public static final int tv_curr_play_time = 2131362959;
        public static final int tv_duration = 2131362963;
        public static final int tv_name = 2131362974;
        public static final int tv_total_play_time = 2131362982;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_main = 2131558448;
        public static final int item_music_list = 2131558577;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int currplay_music_qq = 2131689488;
        public static final int ic_launcher = 2131689546;
        public static final int ic_launcher_round = 2131689547;
        public static final int music_button_pause = 2131689687;
        public static final int music_button_play = 2131689688;
        public static final int music_local = 2131689689;
        public static final int next_music = 2131689690;
        public static final int pre_music = 2131689691;
    }

    public static final class string {
        private string() {}

        public static final int allowed_caller_log = 2131886108;
        public static final int app_name = 2131886110;
        public static final int notification_channel = 2131886379;
        public static final int notification_channel_description = 2131886380;
    }

    public static final class style {
        private style() {}

        public static final int Theme_MusicDemo = 2131952155;
    }

    public static final class xml {
        private xml() {}

        public static final int allowed_media_browser_callers = 2132082688;
        public static final int network_security_config = 2132082692;
    }
}
