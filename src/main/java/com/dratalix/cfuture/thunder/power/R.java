package com.dratalix.cfuture.thunder.power;

public final class R {
    public static final class anim {
        public static final int cycle_7=0x7f040000;
        public static final int shake=0x7f040001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bt_start=0x7f020000;
        public static final int bt_start_click=0x7f020001;
        public static final int bt_start_selector=0x7f020002;
        public static final int btn_about=0x7f020003;
        public static final int btn_scoreboard=0x7f020004;
        public static final int btn_start=0x7f020005;
        public static final int cfuture_logo_320dpi=0x7f020006;
        public static final int fist=0x7f020007;
        public static final int game_menu=0x7f020008;
        public static final int ic_launcher=0x7f020009;
        public static final int img_fist=0x7f02000a;
        public static final int img_fist_do=0x7f02000b;
        public static final int img_restart=0x7f02000c;
        public static final int img_save_record=0x7f02000d;
        public static final int img_score_0=0x7f02000e;
        public static final int img_score_1=0x7f02000f;
        public static final int img_score_2=0x7f020010;
        public static final int img_score_3=0x7f020011;
        public static final int img_score_4=0x7f020012;
        public static final int img_score_5=0x7f020013;
        public static final int img_score_6=0x7f020014;
        public static final int img_score_7=0x7f020015;
        public static final int img_score_8=0x7f020016;
        public static final int img_score_9=0x7f020017;
        public static final int img_score_board=0x7f020018;
        public static final int img_score_fenshu=0x7f020019;
        public static final int presents=0x7f02001a;
        public static final int show_how_to_play=0x7f02001b;
    }
    public static final class id {
        public static final int bt_continueGame=0x7f06000c;
        public static final int bt_exitGame=0x7f06000d;
        public static final int bt_save=0x7f060008;
        public static final int bt_start_on_show_how=0x7f060009;
        public static final int btn_about=0x7f060002;
        public static final int btn_scoreboard=0x7f060001;
        public static final int btn_start=0x7f060000;
        public static final int et_userInputName=0x7f060006;
        public static final int ll_bottom=0x7f06000b;
        public static final int ll_top=0x7f06000a;
        public static final int lv_records=0x7f06000e;
        public static final int tv_name=0x7f060004;
        public static final int tv_num=0x7f060003;
        public static final int tv_score=0x7f060005;
        public static final int tv_showScore=0x7f060007;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int main=0x7f030001;
        public static final int rank_item=0x7f030002;
        public static final int save_record=0x7f030003;
        public static final int show_how_to_play=0x7f030004;
        public static final int show_rank=0x7f030005;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int bt_continue_game=0x7f050007;
        public static final int bt_exit_game=0x7f050008;
        public static final int bt_save=0x7f050006;
        public static final int imageButton=0x7f050002;
        public static final int imageView=0x7f050001;
        public static final int showInput=0x7f050003;
        public static final int showLevel=0x7f050005;
        public static final int showTime=0x7f050004;
        public static final int text_name=0x7f05000a;
        public static final int text_rank=0x7f050009;
        public static final int text_score=0x7f05000b;
    }
}
