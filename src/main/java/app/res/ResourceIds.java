/*
 * Holds string resource ids as int constants. Code such as the export and navigation-mode dialogs
 * passes ResourceIds.name where a string resource id is expected, for example to Toast.makeText,
 * getString or setText. Each literal must equal the id the build assigns to that name; a stale
 * value would show a different string or fail the lookup. Only expornoguardado reads the generated
 * R and so follows the build by itself.
 */
package app.res;

/**
 * Every member is a public static final int, so nothing here needs an instance.
 */
public final class ResourceIds {
    /**
     * Fields follow ASCII name order and their values rise along with it (expornoguardado, read
     * from the generated R, aside). That is why this uppercase-led name comes before the abc_
     * entries, and why generalAgregar precedes general_aceptar.
     */
    public static final int FBInicio = 2131689472;
    /**
     * The abc_ entries take consecutive values from 2131689473 up to 2131689499 for
     * abc_toolbar_collapse_description, one per name, which makes 27 entries.
     */
    public static final int abc_action_bar_home_description = 2131689473;
    public static final int abc_action_bar_up_description = 2131689474;
    public static final int abc_action_menu_overflow_description = 2131689475;
    public static final int abc_action_mode_done = 2131689476;
    public static final int abc_activity_chooser_view_see_all = 2131689477;
    public static final int abc_activitychooserview_choose_application = 2131689478;
    public static final int abc_capital_off = 2131689479;
    public static final int abc_capital_on = 2131689480;
    public static final int abc_menu_alt_shortcut_label = 2131689481;
    public static final int abc_menu_ctrl_shortcut_label = 2131689482;
    public static final int abc_menu_delete_shortcut_label = 2131689483;
    public static final int abc_menu_enter_shortcut_label = 2131689484;
    public static final int abc_menu_function_shortcut_label = 2131689485;
    public static final int abc_menu_meta_shortcut_label = 2131689486;
    public static final int abc_menu_shift_shortcut_label = 2131689487;
    public static final int abc_menu_space_shortcut_label = 2131689488;
    public static final int abc_menu_sym_shortcut_label = 2131689489;
    public static final int abc_prepend_shortcut_label = 2131689490;
    public static final int abc_search_hint = 2131689491;
    public static final int abc_searchview_description_clear = 2131689492;
    public static final int abc_searchview_description_query = 2131689493;
    public static final int abc_searchview_description_search = 2131689494;
    public static final int abc_searchview_description_submit = 2131689495;
    public static final int abc_searchview_description_voice = 2131689496;
    public static final int abc_shareactionprovider_share_with = 2131689497;
    public static final int abc_shareactionprovider_share_with_application = 2131689498;
    public static final int abc_toolbar_collapse_description = 2131689499;
    public static final int app_name = 2131689500;
    /**
     * Names the Downloads subfolder the export writes to, both in the direct path and in the
     * MediaStore relative path. Changing this string moves later exports, and the existence check,
     * along with it.
     */
    public static final int app_name_int = 2131689501;
    public static final int appbar_scrolling_view_behavior = 2131689502;
    public static final int avisoBackup = 2131689503;
    public static final int aviso_mejoras = 2131689504;
    public static final int aviso_titulo = 2131689505;
    public static final int avisocalificar = 2131689506;
    public static final int backup_backup = 2131689507;
    public static final int backup_fueguardado = 2131689508;
    public static final int backup_instalaea = 2131689509;
    public static final int backup_nopermiso = 2131689510;
    public static final int backup_nopermisores = 2131689511;
    public static final int backup_realizar = 2131689512;
    public static final int backup_restaurar = 2131689513;
    public static final int backup_restore = 2131689514;
    public static final int backup_selecciona = 2131689515;
    public static final int backup_serestauro = 2131689516;
    public static final int backup_titulo = 2131689517;
    /**
     * Values are not contiguous. For example, 2131689518 is skipped between backup_titulo and
     * bottom_sheet_behavior, so a new entry cannot take its value by counting from a neighbour.
     */
    public static final int bottom_sheet_behavior = 2131689519;
    public static final int buscar = 2131689520;
    public static final int cambiarvista = 2131689521;
    public static final int character_counter_content_description = 2131689522;
    public static final int character_counter_overflowed_content_description = 2131689523;
    public static final int character_counter_pattern = 2131689524;
    public static final int chip_text = 2131689525;
    public static final int clavelicenciapro = 2131689526;
    public static final int clear_text_end_icon_content_description = 2131689527;
    /**
     * Another gap: codeNo is 65 above clear_text_end_icon_content_description, and codeSi is 27
     * above codeNo.
     */
    public static final int codeNo = 2131689592;
    public static final int codeSi = 2131689619;
    public static final int common_google_play_services_unknown_issue = 2131689625;
    public static final int configuraci_n = 2131689626;
    public static final int drawer_close = 2131689628;
    public static final int drawer_open = 2131689629;
    public static final int error_icon_content_description = 2131689633;
    public static final int exporexcel = 2131689635;
    public static final int exporformatoarchivo = 2131689636;
    /**
     * Shown in a toast when the export fails after its file was opened; that file is removed.
     * Added later, so it reads the generated R.
     */
    public static final int expornoguardado = com.brimevan.brimevan.R.string.expornoguardado;
    public static final int expornomberarchivo = 2131689643;
    /**
     * Toast text shown when the target file already exists; the export returns before opening any
     * output.
     */
    public static final int expornombreexiste = 2131689644;
    /**
     * Toast text shown when the file name is empty, before anything is written.
     */
    public static final int expornombrerequeirdo = 2131689645;
    /**
     * Read with getString, and the toast shows this text, a space, then the file name with its
     * extension, for example "<text> report.xls".
     */
    public static final int exportacion_fueguardado = 2131689650;
    public static final int exportar = 2131689651;
    public static final int exposed_dropdown_menu_content_description = 2131689652;
    public static final int fab_transformation_scrim_behavior = 2131689653;
    public static final int fab_transformation_sheet_behavior = 2131689654;
    public static final int generalAgregar = 2131689664;
    public static final int generalBorrar = 2131689666;
    public static final int generalEditar = 2131689683;
    public static final int general_aceptar = 2131689709;
    public static final int guardar_configuraci_n = 2131689714;
    public static final int habilitar_permiso_de_escritura = 2131689715;
    public static final int hide_bottom_view_on_scroll_behavior = 2131689716;
    public static final int icon_content_description = 2131689717;
    public static final int inicio = 2131689718;
    public static final int item_view_role_description = 2131689719;
    public static final int licencia_adquirir_suscripcion = 2131689720;
    public static final int licencia_features = 2131689721;
    public static final int licencia_texto_top = 2131689722;
    public static final int licenciacomprada = 2131689723;
    public static final int licenciapro = 2131689724;
    public static final int licenciapro2 = 2131689725;
    public static final int manual = 2131689783;
    public static final int material_slider_range_end = 2131689784;
    public static final int material_slider_range_start = 2131689785;
    /**
     * ASCII order places menuRecomendarAPP before menu_backup_respaldo, since 'R' (82) sorts
     * before '_' (95), which matches its lower value of 2131689802 against 2131689806.
     */
    public static final int menuRecomendarAPP = 2131689802;
    public static final int menu_backup_respaldo = 2131689806;
    public static final int menu_calificar = 2131689807;
    public static final int menu_licencias = 2131689809;
    public static final int menu_permisos = 2131689811;
    public static final int menu_thermal_printer = 2131689812;
    /**
     * Label set on the conpopups button of the navigation-mode dialog.
     */
    public static final int mnpopups = 2131689813;
    /**
     * Label set on the sinpopups button of the same dialog.
     */
    public static final int mnsimple = 2131689814;
    /**
     * Shares its name with the layout in LayoutIds. The two live in separate classes, so the same
     * name refers to different ids.
     */
    public static final int modonavegacion = 2131689815;
    public static final int mtrl_badge_numberless_content_description = 2131689828;
    public static final int mtrl_chip_close_icon_content_description = 2131689829;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131689830;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131689831;
    /**
     * The mtrl_picker_ entries take consecutive values 2131689832 through 2131689862, which makes
     * 31 names in name order.
     */
    public static final int mtrl_picker_a11y_next_month = 2131689832;
    public static final int mtrl_picker_a11y_prev_month = 2131689833;
    public static final int mtrl_picker_announce_current_selection = 2131689834;
    public static final int mtrl_picker_cancel = 2131689835;
    public static final int mtrl_picker_confirm = 2131689836;
    public static final int mtrl_picker_date_header_selected = 2131689837;
    public static final int mtrl_picker_date_header_title = 2131689838;
    public static final int mtrl_picker_date_header_unselected = 2131689839;
    public static final int mtrl_picker_day_of_week_column_header = 2131689840;
    public static final int mtrl_picker_invalid_format = 2131689841;
    public static final int mtrl_picker_invalid_format_example = 2131689842;
    public static final int mtrl_picker_invalid_format_use = 2131689843;
    public static final int mtrl_picker_invalid_range = 2131689844;
    public static final int mtrl_picker_navigate_to_year_description = 2131689845;
    public static final int mtrl_picker_out_of_range = 2131689846;
    public static final int mtrl_picker_range_header_only_end_selected = 2131689847;
    public static final int mtrl_picker_range_header_only_start_selected = 2131689848;
    public static final int mtrl_picker_range_header_selected = 2131689849;
    public static final int mtrl_picker_range_header_title = 2131689850;
    public static final int mtrl_picker_range_header_unselected = 2131689851;
    public static final int mtrl_picker_save = 2131689852;
    public static final int mtrl_picker_text_input_date_hint = 2131689853;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131689854;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131689855;
    public static final int mtrl_picker_text_input_day_abbr = 2131689856;
    public static final int mtrl_picker_text_input_month_abbr = 2131689857;
    public static final int mtrl_picker_text_input_year_abbr = 2131689858;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131689859;
    public static final int mtrl_picker_toggle_to_day_selection = 2131689860;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131689861;
    public static final int mtrl_picker_toggle_to_year_selection = 2131689862;
    public static final int necesitaLicencia = 2131689863;
    public static final int noti = 2131689864;
    public static final int ordenar = 2131689865;
    public static final int password_toggle_content_description = 2131689866;
    public static final int path_password_eye = 2131689867;
    public static final int path_password_eye_mask_strike_through = 2131689868;
    public static final int path_password_eye_mask_visible = 2131689869;
    public static final int path_password_strike_through = 2131689870;
    /**
     * permiso_de_escritura through permiso_escritura_sugenrencia take 2131689871 to 2131689874.
     * 'd' sorts before 'e', so permiso_de_ comes before permiso_escritura_.
     */
    public static final int permiso_de_escritura = 2131689871;
    public static final int permiso_escritura_habilitado = 2131689872;
    public static final int permiso_escritura_no_habilitado = 2131689873;
    public static final int permiso_escritura_sugenrencia = 2131689874;
    public static final int prefpopups = 2131689875;
    public static final int prefpopupsdes = 2131689876;
    public static final int search_menu_title = 2131689880;
    public static final int sharedpref = 2131689881;
    public static final int status_bar_notification_info_overflow = 2131689882;
    public static final int subtitulo = 2131689883;
    public static final int suscripcionpro = 2131689884;
    /**
     * Highest value in the table; it skips 2131689885 and 2131689886 after suscripcionpro.
     */
    public static final int urlApp = 2131689887;
}
