package me.belvilio.sgit;

public final class R {

    private R() {}

    public static final class anim {

        private anim() {}

        public static int fade_in = 2130771996;
        public static int fade_out = 2130771997;
        public static int m3_close_enter = 2130772017;
        public static int m3_close_exit = 2130772018;
        public static int m3_open_enter = 2130772021;
        public static int m3_open_exit = 2130772022;
        public static int slide_in_left = 2130772030;
        public static int slide_in_right = 2130772031;
        public static int slide_out_left = 2130772032;
        public static int slide_out_right = 2130772033;
    }

    public static final class array {

        private array() {}

        public static int codemirror_theme_names = 2130903040;

        public static int dialog_choose_repo_action_items = 2130903041;

        public static int merge_ff_type = 2130903042;

        public static int repo_file_operations = 2130903043;

        public static int repo_operation_names = 2130903044;

        public static int theme_ids = 2130903045;

        public static int theme_names = 2130903046;
    }

    public static final class attr {

        private attr() {}

        public static int ic_branch_l = 2130969216;

        public static int ic_tag_l = 2130969217;
    }

    public static final class bool {

        private bool() {}

        public static int enable_stetho_timber_logging = 2131034116;
    }

    public static final class color {

        private color() {}

        public static int color_splash_background = 2131099695;

        public static int general_gray_text_color = 2131099742;

        public static int ic_launcher_background = 2131099785;

        public static int pressed_sgit = 2131100613;
    }

    public static final class dimen {

        private dimen() {}

        public static int activity_horizontal_margin = 2131165265;

        public static int activity_vertical_margin = 2131165266;

        public static int branch_label_padding = 2131165268;

        public static int branch_label_text_size = 2131165269;

        public static int commit_list_item_author_size = 2131165274;

        public static int commit_list_item_icon_padding = 2131165275;

        public static int commit_list_item_icon_size = 2131165276;

        public static int commit_list_item_id_size = 2131165277;

        public static int commit_list_item_msg_size = 2131165278;

        public static int commit_list_item_time_size = 2131165279;

        public static int file_list_header_hint_size = 2131165343;

        public static int file_list_header_msg_size = 2131165344;

        public static int file_list_item_icon_padding = 2131165345;

        public static int file_list_item_icon_size = 2131165346;

        public static int file_list_item_text_size = 2131165347;

        public static int general_dialog_text_size = 2131165348;

        public static int general_divider_padding = 2131165349;

        public static int general_divider_padding_larger = 2131165350;

        public static int general_horizontal_margin = 2131165351;

        public static int general_image_height = 2131165352;

        public static int general_label_size = 2131165353;

        public static int general_min_height = 2131165354;

        public static int general_padding = 2131165355;

        public static int general_padding_larger = 2131165356;

        public static int general_vertical_margin = 2131165357;

        public static int large_horizontal_margin = 2131165371;

        public static int repo_list_item_author_size = 2131166236;

        public static int repo_list_item_icon_padding = 2131166237;

        public static int repo_list_item_icon_size = 2131166238;

        public static int repo_list_item_msg_size = 2131166239;

        public static int repo_list_item_remote_size = 2131166240;

        public static int repo_list_item_time_size = 2131166241;

        public static int repo_list_item_title_size = 2131166242;
    }

    public static final class drawable {

        private drawable() {}

        public static int bg_listitem = 2131230843;

        public static int ic_action_cancel = 2131230886;

        public static int ic_action_copy = 2131230887;

        public static int ic_action_edit = 2131230888;

        public static int ic_action_save = 2131230889;

        public static int ic_branch_d = 2131230891;

        public static int ic_branch_w = 2131230892;

        public static int ic_camera = 2131230899;

        public static int ic_default_author = 2131230902;

        public static int ic_download = 2131230903;

        public static int ic_file = 2131230906;

        public static int ic_folder = 2131230907;

        public static int ic_launcher = 2131230909;

        public static int ic_launcher_foreground = 2131230910;

        public static int ic_logo = 2131230911;

        public static int ic_merge = 2131230915;

        public static int ic_mic = 2131230916;

        public static int ic_picture = 2131230922;

        public static int ic_push = 2131230923;

        public static int ic_sync = 2131230925;

        public static int ic_tag_d = 2131230926;

        public static int ic_tag_w = 2131230927;

        public static int ic_trash = 2131230928;
    }

    public static final class font {

        private font() {}

        public static int inter = 2131296256;

        public static int jetbrains_mono = 2131296257;

        public static int plus_jakarta_sans = 2131296258;
    }

    public static final class id {

        private id() {}

        public static int action_mode_checkout = 2131361859;

        public static int action_mode_copy_commit = 2131361861;

        public static int action_mode_delete = 2131361862;

        public static int action_mode_diff = 2131361863;

        public static int action_mode_rename_branch = 2131361864;

        public static int commitAuthor = 2131362026;

        public static int commitIcon = 2131362027;

        public static int commitMsg = 2131362028;

        public static int commitTime = 2131362029;

        public static int commitTitle = 2131362030;

        public static int importAsExternal = 2131362145;

        public static int leftHint = 2131362161;

        public static int localPath = 2131362169;

        public static int pullMsg = 2131362294;

        public static int pullProgress = 2131362295;

        public static int rightHint = 2131362306;

        public static int tag_webview_initialized = 2131362398;
    }

    public static final class layout {

        private layout() {}

        public static int dialog_import_repo = 2131558734;

        public static int dialog_init_repo = 2131558735;

        public static int listitem_commits = 2131559039;

        public static int pull_progress = 2131559099;
    }

    public static final class menu {

        private menu() {}

        public static int action_mode_branch = 2131689472;

        public static int action_mode_commit_diff = 2131689473;
    }

    public static final class mipmap {

        private mipmap() {}

        public static int ic_launcher = 2131755008;

        public static int ic_launcher_round = 2131755009;
    }

    public static final class plurals {

        private plurals() {}

        public static int repo_count = 2131820545;

        public static int toolbar_commit_count = 2131820546;

        public static int toolbar_pull_count = 2131820547;

        public static int toolbar_push_count = 2131820548;
    }

    public static final class string {

        private string() {}

        public static int action_add_private_key = 2131951643;

        public static int action_copy_commit_str = 2131951647;

        public static int action_create_new_dir = 2131951649;

        public static int action_feedback = 2131951653;

        public static int action_generate_private_key = 2131951654;

        public static int action_git_profile = 2131951655;

        public static int action_import_private_key = 2131951656;

        public static int action_manage_private_key = 2131951658;

        public static int action_mode_create_tag = 2131951659;

        public static int action_mode_diff = 2131951660;

        public static int action_mode_edit_key_password = 2131951661;

        public static int action_mode_rename_branch = 2131951662;

        public static int action_mode_rename_key = 2131951663;

        public static int action_mode_show_private_key = 2131951664;

        public static int action_mode_show_public_key = 2131951665;

        public static int action_open_in_other_app = 2131951666;

        public static int action_reset = 2131951667;

        public static int action_select_root_dir = 2131951670;

        public static int action_settings = 2131951672;

        public static int action_toggle_drawer = 2131951674;

        public static int alert_choose_two_items = 2131951675;

        public static int alert_dsa_key_size = 2131951676;

        public static int alert_field_not_empty = 2131951677;

        public static int alert_file_creation_failure = 2131951678;

        public static int alert_file_exists = 2131951679;

        public static int alert_filename_format = 2131951680;

        public static int alert_import_name_dot = 2131951681;

        public static int alert_is_already_a_git_repo = 2131951682;

        public static int alert_key_exists = 2131951683;

        public static int alert_localpath_format = 2131951684;

        public static int alert_localpath_repo_exists = 2131951685;

        public static int alert_localpath_required = 2131951686;

        public static int alert_new_branchname_required = 2131951687;

        public static int alert_new_filename_required = 2131951688;

        public static int alert_no_items_selected = 2131951689;

        public static int alert_no_older_commits = 2131951690;

        public static int alert_please_add_a_remote = 2131951691;

        public static int alert_please_wait_previous_op = 2131951692;

        public static int alert_remoteurl_required = 2131951693;

        public static int alert_save_failed = 2131951694;

        public static int alert_tag_already_exists = 2131951695;

        public static int alert_tag_name_required = 2131951696;

        public static int alert_too_long_key_size = 2131951697;

        public static int alert_too_short_key_size = 2131951698;

        public static int alert_you_must_choose_one_commit_to_copy = 2131951699;

        public static int alert_you_should_input_something = 2131951700;

        public static int app_name = 2131951704;

        public static int bitbucket_com = 2131951706;

        public static int cannot_delete_branch = 2131951719;

        public static int cannot_delete_current_branch = 2131951720;

        public static int clone_with_mgit = 2131951725;

        public static int cloning = 2131951726;

        public static int crash_report_email = 2131951729;

        public static int crash_toast_text = 2131951730;

        public static int default_text = 2131951733;

        public static int dialog_add_remote_hint_name = 2131951736;

        public static int dialog_add_remote_hint_url = 2131951737;

        public static int dialog_add_remote_positive_label = 2131951738;

        public static int dialog_add_remote_title = 2131951739;

        public static int dialog_branch_delete = 2131951740;

        public static int dialog_branch_delete_msg = 2131951741;

        public static int dialog_cherrypick_msg_helper = 2131951742;

        public static int dialog_cherrypick_msg_hint = 2131951743;

        public static int dialog_cherrypick_title = 2131951744;

        public static int dialog_choose_branch_title = 2131951745;

        public static int dialog_choose_language_title = 2131951746;

        public static int dialog_choose_option = 2131951747;

        public static int dialog_clone_local_path_hint = 2131951748;

        public static int dialog_clone_neutral_label = 2131951749;

        public static int dialog_clone_recursive = 2131951750;

        public static int dialog_clone_shallow = 2131951751;

        public static int dialog_clone_too_large_msg = 2131951752;

        public static int dialog_clone_too_large_title = 2131951753;

        public static int dialog_comfirm_checkout_commit_msg = 2131951754;

        public static int dialog_comfirm_checkout_commit_title = 2131951755;

        public static int dialog_comfirm_import_repo_msg = 2131951756;

        public static int dialog_comfirm_import_repo_title = 2131951757;

        public static int dialog_commit_author_hint = 2131951758;

        public static int dialog_commit_auto_stage = 2131951759;

        public static int dialog_commit_is_amend = 2131951760;

        public static int dialog_commit_msg_hint = 2131951761;

        public static int dialog_commit_positive_label = 2131951762;

        public static int dialog_commit_title = 2131951763;

        public static int dialog_create_branch_hint = 2131951764;

        public static int dialog_create_branch_title = 2131951765;

        public static int dialog_create_dir_hint = 2131951766;

        public static int dialog_create_dir_title = 2131951767;

        public static int dialog_create_external_msg = 2131951768;

        public static int dialog_create_external_positive_label = 2131951769;

        public static int dialog_create_external_title = 2131951770;

        public static int dialog_create_file_hint = 2131951771;

        public static int dialog_create_file_title = 2131951772;

        public static int dialog_create_tag_hint = 2131951773;

        public static int dialog_create_tag_title = 2131951774;

        public static int dialog_delete_repo_msg = 2131951775;

        public static int dialog_delete_repo_title = 2131951776;

        public static int dialog_edit_key_password_title = 2131951777;

        public static int dialog_error_occurred_msg = 2131951778;

        public static int dialog_error_send_report = 2131951779;

        public static int dialog_error_title = 2131951780;

        public static int dialog_fetch_all_button = 2131951781;

        public static int dialog_fetch_positive_button = 2131951782;

        public static int dialog_fetch_title = 2131951783;

        public static int dialog_file_delete = 2131951784;

        public static int dialog_file_delete_msg = 2131951785;

        public static int dialog_file_remove_cached = 2131951786;

        public static int dialog_file_remove_cached_msg = 2131951787;

        public static int dialog_file_remove_force = 2131951788;

        public static int dialog_file_remove_force_msg = 2131951789;

        public static int dialog_fix_file_access_message = 2131951790;

        public static int dialog_fix_file_access_title = 2131951791;

        public static int dialog_fix_file_access_wrong_folder = 2131951792;

        public static int dialog_force_pull_msg = 2131951793;

        public static int dialog_force_push_msg = 2131951794;

        public static int dialog_import_done_message = 2131951795;

        public static int dialog_import_done_modes = 2131951796;

        public static int dialog_import_done_skipped = 2131951797;

        public static int dialog_import_done_title = 2131951798;

        public static int dialog_import_failed_nothing = 2131951799;

        public static int dialog_import_failed_title = 2131951800;

        public static int dialog_import_import_as_external_repo = 2131951801;

        public static int dialog_import_local_path_hint = 2131951802;

        public static int dialog_import_name_destination = 2131951803;

        public static int dialog_import_name_hint = 2131951804;

        public static int dialog_import_name_title = 2131951805;

        public static int dialog_import_repo_intro = 2131951806;

        public static int dialog_import_repo_risk_copy = 2131951807;

        public static int dialog_import_repo_risk_credentials = 2131951808;

        public static int dialog_import_repo_risk_modes = 2131951809;

        public static int dialog_import_repo_risk_private = 2131951810;

        public static int dialog_import_repo_title = 2131951811;

        public static int dialog_import_set_local_repo_title = 2131951812;

        public static int dialog_importing_title = 2131951813;

        public static int dialog_init_local_path_hint = 2131951814;

        public static int dialog_init_repo_positive_label = 2131951815;

        public static int dialog_init_repo_title = 2131951816;

        public static int dialog_key_delete = 2131951817;

        public static int dialog_key_delete_msg = 2131951818;

        public static int dialog_keymap_mesg = 2131951819;

        public static int dialog_keymap_title = 2131951820;

        public static int dialog_label_cherrypick = 2131951821;

        public static int dialog_merge_checkbox = 2131951822;

        public static int dialog_merge_title = 2131951823;

        public static int dialog_not_supported = 2131951824;

        public static int dialog_not_supported_msg = 2131951825;

        public static int dialog_open_remote = 2131951826;

        public static int dialog_open_remote_no_app_available = 2131951827;

        public static int dialog_open_remote_title = 2131951828;

        public static int dialog_path_invalid = 2131951829;

        public static int dialog_path_label = 2131951830;

        public static int dialog_path_out_of_repo = 2131951831;

        public static int dialog_path_title = 2131951832;

        public static int dialog_profile_preferences_title = 2131951834;

        public static int dialog_prompt_for_password_checkbox = 2131951835;

        public static int dialog_prompt_for_password_title = 2131951836;

        public static int dialog_prompt_for_password_title_auth_fail = 2131951837;

        public static int dialog_pull_is_force_pull = 2131951838;

        public static int dialog_pull_repo_title = 2131951839;

        public static int dialog_push_is_force_push = 2131951840;

        public static int dialog_push_is_push_all = 2131951841;

        public static int dialog_push_repo_msg = 2131951842;

        public static int dialog_push_repo_title = 2131951843;

        public static int dialog_push_result = 2131951844;

        public static int dialog_rebase_title = 2131951845;

        public static int dialog_remove_remote_positive_label = 2131951846;

        public static int dialog_remove_remote_title = 2131951847;

        public static int dialog_rename_branch_title = 2131951848;

        public static int dialog_rename_file_title = 2131951849;

        public static int dialog_rename_key_title = 2131951850;

        public static int dialog_rename_repo_hint = 2131951851;

        public static int dialog_rename_repo_title = 2131951852;

        public static int dialog_reset_commit_msg = 2131951853;

        public static int dialog_reset_commit_title = 2131951854;

        public static int dialog_show_invalid_remote = 2131951855;

        public static int dialog_show_staged_diff = 2131951856;

        public static int dialog_show_unstaged_diff = 2131951857;

        public static int dialog_ssl_untrusted_msg = 2131951858;

        public static int dialog_ssl_untrusted_title = 2131951859;

        public static int dialog_title_you_want_to = 2131951860;

        public static int drawer_group_branches = 2131951861;

        public static int drawer_group_changes = 2131951862;

        public static int drawer_group_files = 2131951863;

        public static int drawer_group_remotes = 2131951864;

        public static int drawer_group_repository = 2131951865;

        public static int drawer_group_sync = 2131951866;

        public static int ending_with_git = 2131951868;

        public static int error_can_not_edit_file = 2131951870;

        public static int error_can_not_open_file = 2131951871;

        public static int error_clone_failed = 2131951872;

        public static int error_couldnt_display_all_files_permission = 2131951873;

        public static int error_diff_failed = 2131951874;

        public static int error_file_not_found = 2131951875;

        public static int error_import_bare = 2131951877;

        public static int error_import_git_file = 2131951878;

        public static int error_import_key_failed = 2131951879;

        public static int error_import_no_space = 2131951880;

        public static int error_import_not_a_repo = 2131951881;

        public static int error_import_picked_git_dir = 2131951882;

        public static int error_import_read_failed = 2131951883;

        public static int error_import_zip_invalid = 2131951884;

        public static int error_import_zip_multiple = 2131951885;

        public static int error_import_zip_no_repo = 2131951886;

        public static int error_invalid_author = 2131951887;

        public static int error_invalid_index = 2131951888;

        public static int error_invalid_remote = 2131951889;

        public static int error_media_file_blocked = 2131951890;

        public static int error_media_permission_denied = 2131951891;

        public static int error_move_repos_blocked = 2131951892;

        public static int error_move_repos_failed = 2131951893;

        public static int error_no_commit_msg = 2131951894;

        public static int error_no_edit_app = 2131951895;

        public static int error_no_open_app = 2131951896;

        public static int error_no_repository = 2131951897;

        public static int error_no_worktree = 2131951898;

        public static int error_out_of_memory = 2131951899;

        public static int error_pull_failed = 2131951900;

        public static int error_pull_failed_not_on_branch = 2131951901;

        public static int error_rebase_abort_failed_in_reset = 2131951902;

        public static int error_rename_repo_fail = 2131951903;

        public static int error_repository_not_found = 2131951904;

        public static int error_sha256_unsupported = 2131951905;

        public static int error_something_wrong = 2131951906;

        public static int error_submodule_update_failed = 2131951907;

        public static int error_task_running = 2131951908;

        public static int error_transport = 2131951909;

        public static int error_unknown = 2131951910;

        public static int error_unknown_commit = 2131951911;

        public static int feedback_subject = 2131951915;

        public static int feedback_url = 2131951916;

        public static int fetch_msg_init = 2131951917;

        public static int file_op_add_to_stage = 2131951918;

        public static int file_op_checkout = 2131951919;

        public static int file_op_delete = 2131951920;

        public static int file_op_make_executable = 2131951921;

        public static int file_op_make_not_executable = 2131951922;

        public static int file_op_remove_cached = 2131951923;

        public static int file_op_remove_force = 2131951924;

        public static int file_op_rename = 2131951925;

        public static int git = 2131951926;

        public static int git_extension = 2131951927;

        public static int github_com = 2131951928;

        public static int gitlab_com = 2131951929;

        public static int hello_world = 2131951933;

        public static int http = 2131951935;

        public static int https = 2131951936;

        public static int importing = 2131951938;

        public static int importing_progress = 2131951939;

        public static int importing_progress_unknown = 2131951940;

        public static int initialising = 2131951943;

        public static int invalid_url = 2131951944;

        public static int label_add_repository = 2131951946;

        public static int label_all_branches = 2131951947;

        public static int label_anonymous_checkout = 2131951948;

        public static int label_cancel = 2131951949;

        public static int label_checkout = 2131951950;

        public static int label_choose_app_to_edit = 2131951951;

        public static int label_choose_app_to_open = 2131951952;

        public static int label_clone = 2131951953;

        public static int label_clone_shallow = 2131951954;

        public static int label_close_menu = 2131951955;

        public static int label_commit = 2131951956;

        public static int label_create = 2131951957;

        public static int label_current_branch = 2131951958;

        public static int label_delete = 2131951959;

        public static int label_dialog_generate_key = 2131951960;

        public static int label_diff = 2131951961;

        public static int label_diff_staged = 2131951962;

        public static int label_diff_working_tree = 2131951963;

        public static int label_done = 2131951964;

        public static int label_fix_file_access = 2131951965;

        public static int label_generate_key = 2131951966;

        public static int label_git_email = 2131951967;

        public static int label_git_email_per_repo = 2131951968;

        public static int label_git_name = 2131951969;

        public static int label_git_name_per_repo = 2131951970;

        public static int label_import = 2131951971;

        public static int label_import_folder = 2131951972;

        public static int label_import_repo = 2131951973;

        public static int label_import_zip = 2131951974;

        public static int label_init = 2131951975;

        public static int label_key_size = 2131951976;

        public static int label_menu_clone = 2131951977;

        public static int label_menu_new_local = 2131951978;

        public static int label_new_branch_name = 2131951979;

        public static int label_new_file_name = 2131951980;

        public static int label_ok = 2131951981;

        public static int label_open_repo = 2131951982;

        public static int label_password = 2131951983;

        public static int label_pull = 2131951984;

        public static int label_pull_options = 2131951985;

        public static int label_push = 2131951986;

        public static int label_push_all = 2131951987;

        public static int label_push_options = 2131951988;

        public static int label_remote_url = 2131951989;

        public static int label_rename = 2131951990;

        public static int label_save = 2131951991;

        public static int label_send_feedback = 2131951992;

        public static int label_switch_branch = 2131951993;

        public static int label_trust_server = 2131951994;

        public static int label_try_again = 2131951995;

        public static int label_username = 2131951996;

        public static int menu_choose_remote = 2131952109;

        public static int menu_delete_repo = 2131952110;

        public static int menu_force_pull = 2131952111;

        public static int menu_force_push = 2131952112;

        public static int menu_push_all = 2131952113;

        public static int menu_submodule_update = 2131952114;

        public static int msg_commit_str_has_copied = 2131952115;

        public static int msg_now_you_can_edit = 2131952116;

        public static int notabug_org = 2131952187;

        public static int pref_category_title_about = 2131952193;

        public static int pref_category_title_general = 2131952194;

        public static int pref_category_title_git_profile = 2131952195;

        public static int pref_category_title_security = 2131952196;

        public static int pref_key_app_font = 2131952197;

        public static int pref_key_app_language = 2131952198;

        public static int pref_key_dismissed_update_version = 2131952199;

        public static int pref_key_file_mode_migration_done = 2131952200;

        public static int pref_key_git_user_email = 2131952201;

        public static int pref_key_git_user_name = 2131952202;

        public static int pref_key_github_banner_dismissed = 2131952203;

        public static int pref_key_last_seen_version_code = 2131952204;

        public static int pref_key_last_update_check_time = 2131952205;

        public static int pref_key_pending_storage_migration_notice = 2131952206;

        public static int pref_key_repo_root_location = 2131952207;

        public static int pref_key_use_dynamic_color = 2131952208;

        public static int pref_key_use_english = 2131952209;

        public static int pref_key_use_gravatar = 2131952210;

        public static int pref_key_use_shared_media_storage = 2131952211;

        public static int pref_key_use_theme_id = 2131952212;

        public static int preference_add_widget = 2131952213;

        public static int preference_add_widget_summary = 2131952214;

        public static int preference_app_font = 2131952215;

        public static int preference_app_version = 2131952216;

        public static int preference_choose_language = 2131952217;

        public static int preference_eng_lang = 2131952218;

        public static int preference_eng_lang_summary = 2131952219;

        public static int preference_file_key = 2131952220;

        public static int preference_git_user_email = 2131952221;

        public static int preference_git_user_name = 2131952222;

        public static int preference_key_app_version = 2131952223;

        public static int preference_language_system_default = 2131952224;

        public static int preference_manage_ssh_keys = 2131952225;

        public static int preference_manage_ssh_keys_summary = 2131952226;

        public static int preference_repo_location = 2131952227;

        public static int preference_send_feedback = 2131952228;

        public static int preference_send_feedback_summary = 2131952229;

        public static int preference_trusted_servers = 2131952230;

        public static int preference_trusted_servers_none = 2131952231;

        public static int preference_trusted_servers_summary = 2131952232;

        public static int preference_use_dynamic_color = 2131952233;

        public static int preference_use_dynamic_color_summary = 2131952234;

        public static int preference_use_gravatar = 2131952235;

        public static int preference_use_gravatar_summary = 2131952236;

        public static int preference_use_shared_media_storage = 2131952237;

        public static int preference_use_shared_media_storage_summary = 2131952238;

        public static int preference_use_theme = 2131952239;

        public static int progress_left_init = 2131952240;

        public static int progress_right_init = 2131952241;

        public static int pull_msg_init = 2131952242;

        public static int push_msg_init = 2131952243;

        public static int repository_already_present = 2131952246;

        public static int ssh = 2131952255;

        public static int success_add_to_stage = 2131952260;

        public static int success_checkout_file = 2131952261;

        public static int success_cherry_pick = 2131952262;

        public static int success_commit = 2131952263;

        public static int success_create_tag = 2131952264;

        public static int success_import_key = 2131952265;

        public static int success_rebase = 2131952266;

        public static int success_remote_added = 2131952267;

        public static int success_remote_removed = 2131952268;

        public static int success_remove_file = 2131952269;

        public static int success_remove_from_stage = 2131952270;

        public static int success_reset = 2131952271;

        public static int success_save = 2131952272;

        public static int tab_commits_label = 2131952275;

        public static int tab_console_label = 2131952276;

        public static int tab_file_label = 2131952277;

        public static int tab_files_label = 2131952278;

        public static int tab_status_label = 2131952279;

        public static int title_activity_commit_diff = 2131952281;

        public static int title_activity_explore_file = 2131952282;

        public static int title_activity_private_key_manage = 2131952284;

        public static int title_activity_repo_detail = 2131952285;

        public static int title_activity_settings = 2131952286;

        public static int title_clone_repo = 2131952288;

        public static int title_config_repo = 2131952289;

        public static int title_section1 = 2131952290;

        public static int title_section2 = 2131952291;

        public static int title_section3 = 2131952292;

        public static int toast_import_cancelled = 2131952293;

        public static int toast_submodule_update_success = 2131952294;

        public static int widget_description = 2131952297;

        public static int widget_label = 2131952298;

        public static int widget_pin_not_supported = 2131952299;

        public static int add = 2131952300;

        public static int btn_close = 2131952301;

        public static int btn_ok = 2131952302;

        public static int btn_open = 2131952303;

        public static int cancel = 2131952304;

        public static int close = 2131952305;

        public static int confirm_import = 2131952306;

        public static int delete = 2131952307;

        public static int delete_repo = 2131952308;

        public static int dialog_import_cancel = 2131952309;

        public static int dialog_import_repo_choose_folder = 2131952310;

        public static int dialog_import_repo_choose_zip = 2131952311;

        public static int dialog_import_title = 2131952312;

        public static int new_storage_migration_action = 2131952313;

        public static int new_storage_migration_message = 2131952314;

        public static int new_storage_migration_title = 2131952315;

        public static int rename = 2131952316;

        public static int rename_repo = 2131952317;

        public static int save = 2131952318;

        public static int tags = 2131952319;
    }

    public static final class style {

        private style() {}

        public static int AppTheme = 2132017163;

        public static int AppTheme_NoActionBar = 2132017164;

        public static int DarkAppTheme = 2132017448;

        public static int DarkAppTheme_NoActionBar = 2132017449;

        public static int Theme_Sgit = 2132017888;

        public static int Theme_SgitDark = 2132017889;

        public static int items_with_same_width = 2132018424;
    }

    public static final class xml {

        private xml() {}

        public static int filepaths = 2132148224;

        public static int repo_list_widget_info = 2132148229;
    }
}
