package com.renvivio.alfaseeh;

public final class R {

    private R() {}

    public static final class color {
        public static int emerald = 0x7f020004;
        public static int gold = 0x7f020005;
        public static int navy = 0x7f020006;
        public static int parchment = 0x7f020009;
        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_foreground = 0x7f040006;
        private drawable() {}
    }

    public static final class font {
        public static int aref_ruqaa_bold = 0x7f050000;
        public static int aref_ruqaa_regular = 0x7f050001;
        public static int noto_naskh_arabic_bold = 0x7f050002;
        public static int noto_naskh_arabic_regular = 0x7f050003;
        private font() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f090000;
        public static int ic_launcher_round = 0x7f090001;
        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f0a0001;
        private string() {}
    }

    public static final class style {
        public static int Theme_AlFaseeh = 0x7f0b000a;
        private style() {}
    }

    public static final class xml {
        public static int locales_config = 0x7f0d0000;
        private xml() {}
    }
}
