package de.brilevel.uwandroid;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f070002;
        public static final int grey=0x7f070003;
        public static final int neongreen=0x7f070000;
        public static final int red=0x7f070005;
        public static final int textcolor=0x7f070004;
        public static final int white=0x7f070001;
    }
    public static final class dimen {
        public static final int fontsize1=0x7f080000;
        public static final int fontsize2=0x7f080001;
        public static final int fontsize3=0x7f080002;
        public static final int fontsizebutton=0x7f080004;
        public static final int fontsizelist=0x7f080003;
    }
    public static final class drawable {
        public static final int button_face=0x7f020000;
        public static final int button_heart1=0x7f020001;
        public static final int button_heart2=0x7f020002;
        public static final int button_twit=0x7f020003;
        public static final int buttonbg=0x7f020004;
        public static final int cardbackground=0x7f020005;
        public static final int clock_0=0x7f020006;
        public static final int clock_1=0x7f020007;
        public static final int clock_10=0x7f020008;
        public static final int clock_11=0x7f020009;
        public static final int clock_12=0x7f02000a;
        public static final int clock_13=0x7f02000b;
        public static final int clock_14=0x7f02000c;
        public static final int clock_15=0x7f02000d;
        public static final int clock_16=0x7f02000e;
        public static final int clock_17=0x7f02000f;
        public static final int clock_18=0x7f020010;
        public static final int clock_2=0x7f020011;
        public static final int clock_3=0x7f020012;
        public static final int clock_4=0x7f020013;
        public static final int clock_5=0x7f020014;
        public static final int clock_6=0x7f020015;
        public static final int clock_7=0x7f020016;
        public static final int clock_8=0x7f020017;
        public static final int clock_9=0x7f020018;
        public static final int close=0x7f020019;
        public static final int facebook_icon=0x7f02001a;
        public static final int faves=0x7f02001b;
        public static final int faves_white=0x7f02001c;
        public static final int home=0x7f02001d;
        public static final int home_white=0x7f02001e;
        public static final int icon=0x7f02001f;
        public static final int icon_neon_uw=0x7f020020;
        public static final int icon_tab_knowhow=0x7f020021;
        public static final int icon_tab_likes=0x7f020022;
        public static final int icon_tab_neon=0x7f020023;
        public static final int icon_tab_quiz=0x7f020024;
        public static final int icon_tab_start=0x7f020025;
        public static final int icon_tab_start2=0x7f020026;
        public static final int icon_tab_start_white=0x7f020027;
        public static final int knowledge=0x7f020028;
        public static final int knowledge_white=0x7f020029;
        public static final int neon=0x7f02002a;
        public static final int neon_white=0x7f02002b;
        public static final int nowledge_white=0x7f02002c;
        public static final int quiz=0x7f02002d;
        public static final int quiz_heart1=0x7f02002e;
        public static final int quiz_heart2=0x7f02002f;
        public static final int quiz_heart3=0x7f020030;
        public static final int quiz_white=0x7f020031;
        public static final int splash=0x7f020032;
        public static final int tab_bg_selected=0x7f020033;
        public static final int tab_bg_selector=0x7f020034;
        public static final int tab_bg_unselected=0x7f020035;
        public static final int tab_divider=0x7f020036;
        public static final int tab_text_selector=0x7f020037;
        public static final int twitter_small=0x7f020038;
    }
    public static final class id {
        public static final int LinearLayoutLikesNoLikes=0x7f09001b;
        public static final int LinearLayoutStart=0x7f090038;
        public static final int LinearLayoutTabA=0x7f090023;
        public static final int ad_id=0x7f090022;
        public static final int adWebView=0x7f090001;
        public static final int appcontainer=0x7f090021;
        public static final int bottom=0x7f090039;
        public static final int bottombar=0x7f090029;
        public static final int button1=0x7f090034;
        public static final int button2=0x7f09003a;
        public static final int button_restart_quiz=0x7f090028;
        public static final int button_save_highscore=0x7f090026;
        public static final int buttonfb=0x7f090004;
        public static final int buttonlike=0x7f090006;
        public static final int buttontwitter=0x7f090005;
        public static final int card_bottom=0x7f090003;
        public static final int card_container=0x7f090007;
        public static final int cat=0x7f090009;
        public static final int clock=0x7f09002a;
        public static final int close_button=0x7f090000;
        public static final int count=0x7f090008;
        public static final int date=0x7f09001a;
        public static final int debug_lives=0x7f090036;
        public static final int debug_point=0x7f090037;
        public static final int debug_time=0x7f090035;
        public static final int edittext_save_highscore=0x7f090025;
        public static final int fact=0x7f09000a;
        public static final int fact1=0x7f090030;
        public static final int fact2=0x7f090031;
        public static final int fact3=0x7f090032;
        public static final int factCard=0x7f090002;
        public static final int headline=0x7f09003b;
        public static final int heart1=0x7f09002b;
        public static final int heart2=0x7f09002c;
        public static final int heart3=0x7f09002d;
        public static final int heart4=0x7f09002e;
        public static final int heart5=0x7f09002f;
        public static final int label=0x7f09000c;
        public static final int likespager=0x7f09001c;
        public static final int name=0x7f090018;
        public static final int nextbutton=0x7f090033;
        public static final int nodata=0x7f09001d;
        public static final int nr=0x7f090017;
        public static final int pager=0x7f09000b;
        public static final int points=0x7f090019;
        public static final int result=0x7f090024;
        public static final int result_text=0x7f090027;
        public static final int row1=0x7f09000d;
        public static final int row10=0x7f090016;
        public static final int row2=0x7f09000e;
        public static final int row3=0x7f09000f;
        public static final int row4=0x7f090010;
        public static final int row5=0x7f090011;
        public static final int row6=0x7f090012;
        public static final int row7=0x7f090013;
        public static final int row8=0x7f090014;
        public static final int row9=0x7f090015;
        public static final int scrollView=0x7f09001e;
        public static final int splash=0x7f090020;
        public static final int tabsImage=0x7f09003d;
        public static final int tabsLayout=0x7f09003c;
        public static final int tabsText=0x7f09003e;
        public static final int webView=0x7f09001f;
    }
    public static final class layout {
        public static final int ad_webview=0x7f030000;
        public static final int fact_card=0x7f030001;
        public static final int fact_card_old=0x7f030002;
        public static final int facts=0x7f030003;
        public static final int facts_cat_overview=0x7f030004;
        public static final int facts_cat_rowlayout=0x7f030005;
        public static final int highscores=0x7f030006;
        public static final int highscores_row=0x7f030007;
        public static final int likes_nolikes=0x7f030008;
        public static final int main=0x7f030009;
        public static final int neon_infos=0x7f03000a;
        public static final int neontabactivity=0x7f03000b;
        public static final int quiz=0x7f03000c;
        public static final int quiz_old=0x7f03000d;
        public static final int quiz_start=0x7f03000e;
        public static final int quiz_start_old=0x7f03000f;
        public static final int start=0x7f030010;
        public static final int start_old=0x7f030011;
        public static final int tabs_bg=0x7f030012;
        public static final int test=0x7f030013;
    }
    public static final class raw {
        public static final int data_v3=0x7f040000;
    }
    public static final class string {
        public static final int ad=0x7f060023;
        public static final int app_name=0x7f060001;
        public static final int close_ad=0x7f060022;
        public static final int done=0x7f06001e;
        public static final int error=0x7f060020;
        public static final int fact_of_the_day=0x7f060002;
        public static final int fact_share_fb=0x7f060025;
        public static final int fact_share_twitter=0x7f060024;
        public static final int hello=0x7f060000;
        public static final int hs_date=0x7f06001c;
        public static final int hs_name=0x7f06001a;
        public static final int hs_points=0x7f06001b;
        public static final int likes_no_data=0x7f060021;
        public static final int lorem=0x7f06000d;
        public static final int lorem_short=0x7f06000e;
        public static final int ok=0x7f06001f;
        public static final int please_wait=0x7f06001d;
        public static final int quiz_dummy_result=0x7f06000f;
        public static final int quiz_goon=0x7f06000b;
        public static final int quiz_highscore=0x7f060008;
        public static final int quiz_how_it_works=0x7f060006;
        public static final int quiz_how_it_works_headline=0x7f060005;
        public static final int quiz_restart_quiz=0x7f06000a;
        public static final int quiz_result_1=0x7f060010;
        public static final int quiz_result_2=0x7f060011;
        public static final int quiz_result_3=0x7f060012;
        public static final int quiz_result_4=0x7f060013;
        public static final int quiz_result_5=0x7f060014;
        public static final int quiz_save_highscore=0x7f060009;
        public static final int quiz_share_1=0x7f060015;
        public static final int quiz_share_2=0x7f060016;
        public static final int quiz_share_3=0x7f060017;
        public static final int quiz_share_4=0x7f060018;
        public static final int quiz_share_5=0x7f060019;
        public static final int quiz_start=0x7f060007;
        public static final int quiz_to_results=0x7f06000c;
        public static final int tab1_button_facts=0x7f060003;
        public static final int tab1_button_game=0x7f060004;
    }
    public static final class style {
        public static final int SplashScreen=0x7f050000;
    }
}
