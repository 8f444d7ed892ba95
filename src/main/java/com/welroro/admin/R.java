package com.welroro.admin;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131034145;
        public static int white = 2131034898;
        public static int zork_bg = 2131034899;
        public static int zork_border = 2131034900;
        public static int zork_card = 2131034901;
        public static int zork_danger = 2131034902;
        public static int zork_primary = 2131034903;
        public static int zork_primary_dim = 2131034904;
        public static int zork_success = 2131034905;
        public static int zork_text_gray = 2131034906;
        public static int zork_text_white = 2131034907;
        public static int zork_warning = 2131034908;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131165350;
        public static int ic_launcher_foreground = 2131165351;
        public static int shape_bottom_border = 2131165432;
        public static int shape_circle_glow = 2131165433;
        public static int shape_edit_text = 2131165434;
        public static int shape_gradient_header = 2131165435;

        private drawable() {
        }
    }

    public static final class id {
        public static int btnAddDealer = 2131230827;
        public static int btnAddFund = 2131230828;
        public static int btnAddMoney = 2131230829;
        public static int btnAllDealers = 2131230830;
        public static int btnBack = 2131230831;
        public static int btnCall = 2131230832;
        public static int btnHeaderWallet = 2131230833;
        public static int btnHistory = 2131230834;
        public static int btnLogin = 2131230835;
        public static int btnLogout = 2131230836;
        public static int btnQuickRecharge = 2131230837;
        public static int btnRegister = 2131230838;
        public static int btnTransfer = 2131230839;
        public static int btnVerify = 2131230840;
        public static int btnWhatsapp = 2131230841;
        public static int cardImage = 2131230846;
        public static int cvWallet = 2131230882;
        public static int etAddress = 2131230926;
        public static int etAmount = 2131230927;
        public static int etDealerId = 2131230928;
        public static int etEmail = 2131230929;
        public static int etMobile = 2131230930;
        public static int etName = 2131230931;
        public static int etPassword = 2131230932;
        public static int etSearch = 2131230933;
        public static int headerLayout = 2131230964;
        public static int imgDealer = 2131230979;
        public static int imgIcon = 2131230980;
        public static int imgProfile = 2131230981;
        public static int layoutDealerDetails = 2131230994;
        public static int lblDealerId = 2131230995;
        public static int progressBar = 2131231123;
        public static int rvDealers = 2131231140;
        public static int rvHistory = 2131231141;
        public static int searchCard = 2131231152;
        public static int statsCard = 2131231202;
        public static int techBg = 2131231222;
        public static int tvAdminName = 2131231255;
        public static int tvAmount = 2131231256;
        public static int tvBalance = 2131231257;
        public static int tvDate = 2131231258;
        public static int tvDealerBalance = 2131231259;
        public static int tvDealerId = 2131231260;
        public static int tvDealerName = 2131231261;
        public static int tvDescription = 2131231262;
        public static int tvEmpty = 2131231263;
        public static int tvEmptyHistory = 2131231264;
        public static int tvHeaderBalance = 2131231265;
        public static int tvMobile = 2131231266;
        public static int tvName = 2131231267;
        public static int tvTitle = 2131231268;
        public static int tvTotalIn = 2131231269;
        public static int tvTotalOut = 2131231270;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_add_dealer = 2131427356;
        public static int activity_admin_history = 2131427357;
        public static int activity_dealer_profile = 2131427358;
        public static int activity_dealers_list = 2131427359;
        public static int activity_login = 2131427360;
        public static int activity_main = 2131427361;
        public static int dialog_add_money = 2131427380;
        public static int dialog_quick_recharge = 2131427381;
        public static int item_dealer = 2131427384;
        public static int item_transaction = 2131427385;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;
        public static int default_web_client_id = 2131755074;
        public static int firebase_database_url = 2131755084;
        public static int gcm_defaultSenderId = 2131755085;
        public static int google_api_key = 2131755086;
        public static int google_app_id = 2131755087;
        public static int google_crash_reporting_api_key = 2131755088;
        public static int google_storage_bucket = 2131755089;
        public static int project_id = 2131755200;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_WELROROAdmin = 2131820664;
        public static int Base_Theme_WelroRoAdmin = 2131820665;
        public static int CircleImage = 2131820836;
        public static int Theme_WelroRoAdmin = 2131821172;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
        public static int file_paths = 2131951618;

        private xml() {
        }
    }
}
