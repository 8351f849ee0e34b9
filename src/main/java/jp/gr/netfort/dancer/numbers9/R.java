package jp.gr.netfort.dancer.numbers9;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int button_1=0x7f080001;
        public static final int button_2=0x7f080002;
        public static final int button_3=0x7f080003;
        public static final int button_4=0x7f080004;
        public static final int button_5=0x7f080005;
        public static final int button_6=0x7f080006;
        public static final int button_7=0x7f080007;
        public static final int button_8=0x7f080008;
        public static final int button_9=0x7f080009;
        public static final int menu_settings=0x7f08000a;
        public static final int text_view=0x7f080000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class raw {
        public static final int congratulations=0x7f040000;
        public static final int count_from_one_to_nine=0x7f040001;
        public static final int say_1=0x7f040002;
        public static final int say_2=0x7f040003;
        public static final int say_3=0x7f040004;
        public static final int say_4=0x7f040005;
        public static final int say_5=0x7f040006;
        public static final int say_6=0x7f040007;
        public static final int say_7=0x7f040008;
        public static final int say_8=0x7f040009;
        public static final int say_9=0x7f04000a;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
