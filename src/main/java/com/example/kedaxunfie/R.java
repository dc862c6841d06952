package com.example.kedaxunfie;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int voice_bg = 2131231512;
        public static final int voice_empty = 2131231513;
        public static final int voice_full = 2131231514;
        public static final int waiting = 2131231515;
        public static final int warning = 2131231516;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ifly_mnotice_image_container = 2131362203;
        public static final int image_ise_set = 2131362208;
        public static final int ise_cancel = 2131362265;
        public static final int ise_eva_text = 2131362266;
        public static final int ise_parse = 2131362267;
        public static final int ise_result_text = 2131362268;
        public static final int ise_start = 2131362269;
        public static final int ise_stop = 2131362270;

        private id() {
        }
    }

    public static final class layout {
        public static final int ifly_layout_mnotice_image = 2131558538;
        public static final int isedemo = 2131558544;

        private layout() {
        }
    }
}
