/*
 * Builds every backend endpoint as a String constant: BASE_URL plus a relative path, grouped by
 * app area. All values are computed once at class initialisation, so changing the property
 * afterwards changes nothing. System.getProperty is not a constant expression, so none of these is
 * a compile-time constant; other classes read them at run time instead of inlining them.
 */
package com.welvozo.pandareading.api;

/**
 * Full URLs of every backend endpoint (OkGo is given no base URL). The base URL is read once
 * from the system property pandareading.api and defaults to the stand-in server on this machine.
 */
public class Api {

    /**
     * Must end in "/", since every path below is appended with no separator; a base ending in
     * ":8080" would give ":8080app/version".
     */
    public static final String BASE_URL = System.getProperty("pandareading.api", "http://127.0.0.1:8199/");

    // Onboarding, login, profile
    public static final String GUIDE_PIC = BASE_URL + "app/guide/pics";
    /**
     * Each constant below is this base plus one fixed relative path; none carries query
     * parameters.
     */
    public static final String Url_Web = BASE_URL + "app/web/page";
    public static final String loginSms = BASE_URL + "app/login/sms";
    /**
     * Lives under app/sms, a different prefix from the login paths around it.
     */
    public static final String Url_SEND_SMS_CODE_BIND_MOBILE = BASE_URL + "app/sms/send";
    public static final String Url_LOGIN_wX = BASE_URL + "app/login/wechat";
    public static final String Url_MOBILE_EXIT = BASE_URL + "app/mobile/exists";
    public static final String Url_SEND_BIND_MOBILE = BASE_URL + "app/mobile/bind";
    public static final String Url_GET_AGE_LIST = BASE_URL + "app/age/list";
    public static final String Url_SET_BABY_INFO = BASE_URL + "app/user/save";
    public static final String Url_File_One = BASE_URL + "app/file/upload";
    public static final String Url_User_Info = BASE_URL + "app/user/info";
    public static final String getSXAuth = BASE_URL + "app/sx/auth";

    // Home
    public static final String Url_Banner = BASE_URL + "app/banner/list";
    public static final String Url_Get_Home_Title = BASE_URL + "app/home/titles";
    public static final String Url_Home = BASE_URL + "app/home/feed";
    public static final String Url_Popup_PIC = BASE_URL + "app/popup/pics";
    public static final String Url_Get_Version = BASE_URL + "app/version";
    /**
     * Url_MustRead and Url_Home_English_Chinese both live under app/books, not app/home.
     */
    public static final String Url_MustRead = BASE_URL + "app/books/mustread";
    public static final String Url_Home_English_Chinese = BASE_URL + "app/books/home";
    /**
     * Grouped under Home, yet its path lies under app/animation.
     */
    public static final String Url_Home_Video = BASE_URL + "app/animation/home";
    public static final String Url_Home_Search = BASE_URL + "app/books/search";

    // Picture books, reading
    public static final String Url_English = BASE_URL + "app/hall/english";
    public static final String Url_Chinese = BASE_URL + "app/hall/chinese";
    public static final String Url_English_Sort = BASE_URL + "app/books/group";
    /**
     * Url_English_Sort's path is a prefix of this one; they are separate endpoints.
     */
    public static final String Url_English_Sort_List = BASE_URL + "app/books/group/list";
    public static final String Url_BookDetial = BASE_URL + "app/books/detail";
    public static final String Url_Read_Book_Paragraph = BASE_URL + "app/books/pages";
    /**
     * Listed with the books, but its path lies under app/songs.
     */
    public static final String Url_Read_ErGe = BASE_URL + "app/songs/pages";
    public static final String Url_Read_Book = BASE_URL + "app/books/read";
    public static final String Url_Book_Download = BASE_URL + "app/books/download";
    public static final String Url_Book_Collection_Add = BASE_URL + "app/books/collect/add";
    /**
     * Unlike most, this ends in "/", so it is a prefix: anything appended becomes the last path
     * segment.
     */
    public static final String Url_Book_Collect_Delete = BASE_URL + "app/books/collect/";
    public static final String Url_Book_Collection_List = BASE_URL + "app/books/collect/list";
    public static final String Url_Save_Score = BASE_URL + "app/score/save";

    // Songs, ear training
    public static final String Url_Song = BASE_URL + "app/songs/hall";
    public static final String Url_Song_Detial = BASE_URL + "app/songs/detail";
    public static final String Url_Song_Collect_Add = BASE_URL + "app/songs/collect/add";
    /**
     * Same trailing-slash prefix form as Url_Book_Collect_Delete.
     */
    public static final String Url_Song_Collect_Delete = BASE_URL + "app/songs/collect/";
    public static final String Url_Song_Collect_List = BASE_URL + "app/songs/collect/list";
    public static final String Url_Song_Sort_List = BASE_URL + "app/songs/group/list";
    /**
     * Url_Song_Sort_List extends this path with /list.
     */
    public static final String Url_Song_Sort_Detial = BASE_URL + "app/songs/group";
    public static final String Url_Ear_Grinding_Yi = BASE_URL + "app/ear/search";
    public static final String Url_Ear_Groups = BASE_URL + "app/ear/groups";
    public static final String Url_Ear_Tracks = BASE_URL + "app/ear/tracks";
    public static final String Url_Ear_Children = BASE_URL + "app/ear/children";

    // Animation
    public static final String Url_Animation = BASE_URL + "app/animation/hall";
    public static final String Url_Animation_Recommend = BASE_URL + "app/animation/recommend";
    /**
     * Url_Animation_Record_Save shares the record prefix but ends in save rather than list.
     */
    public static final String Url_Animation_Record = BASE_URL + "app/animation/record/list";
    public static final String Url_Animation_Sort = BASE_URL + "app/animation/group/list";
    /**
     * Url_Animation, Url_Animation_Recommend and this one all hang off app/animation with
     * single-segment paths.
     */
    public static final String Url_Animation_Detial = BASE_URL + "app/animation/detail";
    public static final String Url_Animation_Record_Save = BASE_URL + "app/animation/record/save";
    public static final String Url_Animation_Groups = BASE_URL + "app/animation/groups";
    public static final String Url_Animation_Children = BASE_URL + "app/animation/children";
    public static final String Url_Animation_Group_Page = BASE_URL + "app/animation/group/page";

    // VIP, payment
    public static final String Url_Vip_List = BASE_URL + "app/vip/plans";
    /**
     * Order creation and payment use two separate paths under app/vip/order.
     */
    public static final String Url_Vip_CreateOrder = BASE_URL + "app/vip/order/create";
    public static final String Url_Vip_Order_Pay = BASE_URL + "app/vip/order/pay";
    public static final String Url_Vip_Card_Mi = BASE_URL + "app/vip/card";

    // Partner, wallet
    public static final String Url_Parten_Bg = BASE_URL + "app/partner/bg";
    public static final String Url_Parten_KeFu = BASE_URL + "app/partner/service";
    public static final String Url_Team_Profit = BASE_URL + "app/team/profit";
    /**
     * Url_Team_Profit extends this path with /profit.
     */
    public static final String Url_Team = BASE_URL + "app/team";
    public static final String Url_Wallet_Balance = BASE_URL + "app/wallet/balance";
    public static final String Url_CashOut = BASE_URL + "app/wallet/cashout";
    /**
     * Three cash-out paths share the app/wallet/cashout prefix: the bare one, plus /list and
     * /detail.
     */
    public static final String Url_CashOut_Record = BASE_URL + "app/wallet/cashout/list";
    public static final String Url_CashOut_Detial = BASE_URL + "app/wallet/cashout/detail";

    // Mine, settings, study
    public static final String Url_Server_Mes = BASE_URL + "app/service/info";
    /**
     * Under app/user, alongside Url_User_Info and Url_SET_BABY_INFO.
     */
    public static final String Url_Cancel_Account = BASE_URL + "app/user/cancel";
    public static final String Url_GET_STUDY_DURATION = BASE_URL + "app/study/sum";
    public static final String Url_GET_STUDY_LIST = BASE_URL + "app/study/list";
    public static final String Url_STUDY_DURATION = BASE_URL + "app/study/upload";
}
