package com.evrono.om;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int widget_margin=0x7f050000;
    }
    public static final class drawable {
        public static final int bg1=0x7f020000;
        public static final int bg2=0x7f020001;
        public static final int bg3=0x7f020002;
        public static final int bg4=0x7f020003;
        public static final int bgg2=0x7f020004;
        public static final int big_button=0x7f020005;
        public static final int big_button_press=0x7f020006;
        public static final int bigbutton=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int icon=0x7f020009;
        public static final int reset=0x7f02000a;
        public static final int small_button=0x7f02000b;
        public static final int small_button_press=0x7f02000c;
        public static final int smallbutton=0x7f02000d;
        public static final int tab=0x7f02000e;
    }
    public static final class id {
        public static final int bg1=0x7f090000;
        public static final int btn_image=0x7f090009;
        public static final int imageButton1=0x7f090006;
        public static final int imageButton2=0x7f090008;
        public static final int menu_settings=0x7f09000a;
        public static final int reset=0x7f090007;
        public static final int rl1=0x7f090001;
        public static final int rl2=0x7f090003;
        public static final int rl3=0x7f090005;
        public static final int textView1=0x7f090002;
        public static final int textView2=0x7f090004;
    }
    public static final class layout {
        public static final int second=0x7f030000;
        public static final int widget_layout=0x7f030001;
    }
    public static final class menu {
        public static final int activity_main=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int menu_settings=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
    public static final class xml {
        public static final int widget_info=0x7f040000;
    }
}
