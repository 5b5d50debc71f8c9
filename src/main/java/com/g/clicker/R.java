package com.g.clicker;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int transparent_color=0x7f050000;
    }
    public static final class drawable {
        public static final int back2=0x7f020000;
        public static final int backg=0x7f020001;
        public static final int backprac=0x7f020002;
        public static final int button1=0x7f020003;
        public static final int button1_select=0x7f020004;
        public static final int button1s=0x7f020005;
        public static final int button2=0x7f020006;
        public static final int button2_select=0x7f020007;
        public static final int button2s=0x7f020008;
        public static final int button3=0x7f020009;
        public static final int button3_select=0x7f02000a;
        public static final int button3s=0x7f02000b;
        public static final int button4=0x7f02000c;
        public static final int button4_select=0x7f02000d;
        public static final int button4s=0x7f02000e;
        public static final int button5=0x7f02000f;
        public static final int button5_select=0x7f020010;
        public static final int button5s=0x7f020011;
        public static final int button6=0x7f020012;
        public static final int button6_select=0x7f020013;
        public static final int button6s=0x7f020014;
        public static final int button7=0x7f020015;
        public static final int button7_select=0x7f020016;
        public static final int button7s=0x7f020017;
        public static final int button8=0x7f020018;
        public static final int button8_select=0x7f020019;
        public static final int button8s=0x7f02001a;
        public static final int buttonno=0x7f02001b;
        public static final int buttonno_select=0x7f02001c;
        public static final int buttonnos=0x7f02001d;
        public static final int click=0x7f02001e;
        public static final int clicker=0x7f02001f;
        public static final int exit=0x7f020020;
        public static final int exitbutton=0x7f020021;
        public static final int exits=0x7f020022;
        public static final int ic_launcher=0x7f020023;
        public static final int logo=0x7f020024;
        public static final int normal=0x7f020025;
        public static final int onecolor=0x7f020026;
        public static final int remembermode=0x7f020027;
        public static final int start=0x7f020028;
        public static final int startbutton=0x7f020029;
        public static final int starts=0x7f02002a;
        public static final int stop=0x7f02002b;
    }
    public static final class id {
        public static final int LL2=0x7f080022;
        public static final int LL3=0x7f080021;
        public static final int ModeView=0x7f080005;
        public static final int PointView=0x7f080006;
        public static final int RL1=0x7f080000;
        public static final int StageView=0x7f080004;
        public static final int bt1=0x7f080020;
        public static final int bt2=0x7f08001f;
        public static final int btn1=0x7f080016;
        public static final int btn2=0x7f080017;
        public static final int btn3=0x7f080018;
        public static final int btn4=0x7f080019;
        public static final int btn5=0x7f08001a;
        public static final int btn6=0x7f08001b;
        public static final int btn7=0x7f08001c;
        public static final int btn8=0x7f08001d;
        public static final int btn9=0x7f08001e;
        public static final int button1=0x7f08000c;
        public static final int button2=0x7f08000d;
        public static final int button3=0x7f08000e;
        public static final int button4=0x7f08000f;
        public static final int button5=0x7f080010;
        public static final int button6=0x7f080011;
        public static final int button7=0x7f080012;
        public static final int button8=0x7f080013;
        public static final int button9=0x7f080014;
        public static final int editText=0x7f080008;
        public static final int frameLayout1=0x7f080001;
        public static final int frameLayout2=0x7f080003;
        public static final int frameLayout3=0x7f080002;
        public static final int frameLayout4=0x7f080009;
        public static final int imv1=0x7f080023;
        public static final int ll1=0x7f080015;
        public static final int mainview=0x7f08000b;
        public static final int reset=0x7f08000a;
        public static final int switch12=0x7f080007;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int dialog=0x7f030001;
        public static final int notstart=0x7f030002;
        public static final int realstartdialog=0x7f030003;
        public static final int startdialog=0x7f030004;
    }
    public static final class raw {
        public static final int effect1=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int logo=0x7f060003;
        public static final int stage=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
