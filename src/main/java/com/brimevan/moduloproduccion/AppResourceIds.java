/*
 * Defines a fixed table of int constants, each pairing a name with one number, for other code to
 * look up by name instead of by literal. The table is split into two blocks that together use one
 * rising series of values. Within each block, and across both, a larger value always goes with a
 * name that sorts later when names are compared character by character. Uppercase letters and
 * digits sort before lowercase letters, and an underscore sorts between them. No shared state or
 * call order is involved: the class holds only constants and no methods, so reading any field in
 * any order always gives the same number.
 */
package com.brimevan.moduloproduccion;

/**
 * Every field is a public static final int set from a literal, so each is a compile-time constant.
 * The Java compiler copies the number into every class that reads the field, rather than reading
 * it here at run time, so changing a value here only reaches callers once they are recompiled. The
 * same rule lets these fields be used as case labels in a switch statement. All values lie between
 * 2131689472 and 2131689887, well under Integer.MAX_VALUE (2147483647), so none can overflow an
 * int. Each value in the class is held by exactly one name.
 */
public final class AppResourceIds {

    /**
     * FBInicio has the lowest value, 2131689472, one below abc_action_bar_home_description at
     * 2131689473. This follows the sort rule: uppercase 'F' (code 70) sorts before lowercase 'a'
     * (code 97), so this name comes first even though it looks out of alphabetical place.
     */
    public static final int FBInicio = 2131689472;
    /**
     * The abc_ names that follow hold an unbroken run of values, 2131689473 through 2131689499,
     * with one step per name. Adding or removing a name inside this run would shift the order that
     * the values keep with their names.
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
    /**
     * app_name_int takes 2131689501. The value just below it, 2131689500, belongs to app_name in
     * the second block, because "app_name" is a prefix of "app_name_int" and so sorts first.
     */
    public static final int app_name_int = 2131689501;
    public static final int appbar_scrolling_view_behavior = 2131689502;
    /**
     * avisoBackup (2131689503) sorts before aviso_mejoras (2131689504) because 'B' (66) is less
     * than '_' (95). aviso_titulo (2131689505) in turn sorts before avisocalificar (2131689506)
     * because '_' (95) is less than 'c' (99). So these four values show all three character
     * classes in their sort order.
     */
    public static final int avisoBackup = 2131689503;
    public static final int aviso_mejoras = 2131689504;
    public static final int aviso_titulo = 2131689505;
    public static final int avisocalificar = 2131689506;
    /**
     * The backup_ names run from 2131689507 to 2131689517. The next value, 2131689518, is
     * basedatos in the second block, since "bas" sorts after "bac". bottom_sheet_behavior then
     * resumes this block at 2131689519.
     */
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
     * codeAgregarMovStock (2131689538) comes right after codeAgregandoProveedor (2131689537) in
     * the second block. "Agregando" sorts before "Agregar" because 'n' sorts before 'r'. Most
     * code-prefixed names live in the second block, so the code entries here are spread out, with
     * gaps that the other block fills.
     */
    public static final int codeAgregarMovStock = 2131689538;
    /**
     * codeCantidadActual (2131689556) sits one below codeCantidadSuperaStockMP (2131689557)
     * because 'A' sorts before 'S'. codeCompensacionPorInventario (2131689558) follows because
     * "Ca" sorts before "Co".
     */
    public static final int codeCantidadActual = 2131689556;
    public static final int codeCompensacionPorInventario = 2131689558;
    public static final int codeComprasCantidadQueIngresa = 2131689559;
    public static final int codeComprasIngresoManual = 2131689563;
    public static final int codeComprasIngresoSimple = 2131689564;
    public static final int codeDe = 2131689565;
    public static final int codeNohayStock = 2131689597;
    public static final int codeOrden = 2131689607;
    /**
     * codePor (2131689613) follows codeOrdenSinStock (2131689612) and precedes codePreciousado
     * (2131689614). "Por" sorts before "Pre" because 'o' sorts before 'r'.
     */
    public static final int codePor = 2131689613;
    public static final int codeTipoIngreso = 2131689620;
    /**
     * common_google_play_services_unknown_issue (2131689625) follows codeborrarpresentacion2
     * (2131689624). "cod" sorts before "com" because 'd' sorts before 'm'. The lowercase-b
     * codeborrar names sort after every uppercase codeX name, which is why they come just before
     * this value.
     */
    public static final int common_google_play_services_unknown_issue = 2131689625;
    /**
     * configuraci_n takes 2131689626 and drawer_close takes 2131689628. The value 2131689627 is
     * used by no name in either block, so values are not a complete run from lowest to highest.
     */
    public static final int configuraci_n = 2131689626;
    public static final int drawer_close = 2131689628;
    public static final int drawer_open = 2131689629;
    /**
     * error_icon_content_description (2131689633) comes after the second block's e1, e2 and e3
     * (2131689630 to 2131689632). A name that ends sooner sorts first when the shared part
     * matches, and '1' sorts before 'r'.
     */
    public static final int error_icon_content_description = 2131689633;
    public static final int expordetallesop = 2131689634;
    public static final int exporexcel = 2131689635;
    public static final int exporformatoarchivo = 2131689636;
    /**
     * expornomberarchivo (2131689643) follows expormovimientos (2131689642) in the second block,
     * since 'n' sorts after 'm'. expornombreexiste (2131689644) follows it because "nombe" sorts
     * before "nombr".
     */
    public static final int expornomberarchivo = 2131689643;
    public static final int expornombreexiste = 2131689644;
    public static final int expornombrerequeirdo = 2131689645;
    public static final int exportacion_fueguardado = 2131689650;
    public static final int exportar = 2131689651;
    public static final int exposed_dropdown_menu_content_description = 2131689652;
    public static final int fab_transformation_scrim_behavior = 2131689653;
    public static final int fab_transformation_sheet_behavior = 2131689654;
    /**
     * formulaFormulaIntermedia takes 2131689656, and 2131689655 appears in neither block. After
     * it, the second block holds 2131689657 and 2131689658. Then 2131689659 is also absent, before
     * geenralMejorProveedor at 2131689660.
     */
    public static final int formulaFormulaIntermedia = 2131689656;
    /**
     * general0 (2131689661) and general000 (2131689662) sort before generalAbreviatura
     * (2131689663) because digits sort before uppercase letters. geenralMejorProveedor
     * (2131689660) sits just below them because "gee" sorts before "gen".
     */
    public static final int general0 = 2131689661;
    public static final int general000 = 2131689662;
    public static final int generalAgregar = 2131689664;
    public static final int generalBorrar = 2131689666;
    public static final int generalCDB0 = 2131689668;
    public static final int generalEn = 2131689685;
    public static final int generalGuardar = 2131689690;
    public static final int generalMedida = 2131689693;
    public static final int generalProveedor = 2131689700;
    public static final int generalSemideen = 2131689704;
    /**
     * general_aceptar (2131689709) follows generalUsoEnCostos (2131689708) because '_' sorts after
     * every uppercase letter. The values 2131689710 through 2131689713 are held by no name before
     * guardar_configuraci_n at 2131689714.
     */
    public static final int general_aceptar = 2131689709;
    public static final int guardar_configuraci_n = 2131689714;
    public static final int habilitar_permiso_de_escritura = 2131689715;
    public static final int hide_bottom_view_on_scroll_behavior = 2131689716;
    public static final int icon_content_description = 2131689717;
    public static final int inicio = 2131689718;
    public static final int item_view_role_description = 2131689719;
    /**
     * The licencia names run 2131689720 to 2131689725. licencia_ names sort before
     * licenciacomprada and licenciapro because '_' sorts before lowercase letters. The second
     * block's m-series then fills 2131689726 onward.
     */
    public static final int licencia_adquirir_suscripcion = 2131689720;
    public static final int licencia_features = 2131689721;
    public static final int licencia_texto_top = 2131689722;
    public static final int licenciacomprada = 2131689723;
    public static final int licenciapro = 2131689724;
    public static final int licenciapro2 = 2131689725;
    /**
     * manual (2131689783) follows m9p (2131689782), the last of the m-series in the second block.
     * "m9" sorts before "ma" because digits sort before lowercase letters.
     */
    public static final int manual = 2131689783;
    public static final int material_slider_range_end = 2131689784;
    public static final int material_slider_range_start = 2131689785;
    public static final int materiaprimaCostomanual = 2131689786;
    public static final int medidaPlural = 2131689788;
    /**
     * menuDefinicióndedatos uses a non-ASCII letter, which Java accepts in identifiers. Its value
     * 2131689790 sits between menuCompraseIngresos (2131689789) and menuFórmulasoRecetas
     * (2131689791). The order is decided at 'D' before the accented character is reached.
     */
    public static final int menuDefinicióndedatos = 2131689790;
    public static final int menuProcesosoTransacciones = 2131689798;
    public static final int menuRecomendarAPP = 2131689802;
    public static final int menuUtilidades = 2131689803;
    public static final int menu_backup_respaldo = 2131689806;
    public static final int menu_calificar = 2131689807;
    public static final int menu_inicio = 2131689808;
    public static final int menu_licencias = 2131689809;
    public static final int menu_permisos = 2131689811;
    public static final int menu_thermal_printer = 2131689812;
    /**
     * mnpopups (2131689813) follows menu_thermal_printer (2131689812) because "mn" sorts after
     * "me". mnsimple (2131689814) follows mnpopups because 'p' sorts before 's'.
     */
    public static final int mnpopups = 2131689813;
    public static final int mnsimple = 2131689814;
    public static final int modonavegacion = 2131689815;
    /**
     * The mtrl_ names hold an unbroken run from 2131689828 to 2131689862. They come after the
     * second block's ms6np (2131689827) because "ms" sorts before "mt".
     */
    public static final int mtrl_badge_numberless_content_description = 2131689828;
    public static final int mtrl_chip_close_icon_content_description = 2131689829;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131689830;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131689831;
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
    /**
     * necesitaLicencia (2131689863) continues directly after the last mtrl_ value, 2131689862,
     * with no second-block name between them.
     */
    public static final int necesitaLicencia = 2131689863;
    public static final int noti = 2131689864;
    public static final int ordenar = 2131689865;
    public static final int password_toggle_content_description = 2131689866;
    public static final int path_password_eye = 2131689867;
    public static final int path_password_eye_mask_strike_through = 2131689868;
    public static final int path_password_eye_mask_visible = 2131689869;
    public static final int path_password_strike_through = 2131689870;
    public static final int permiso_de_escritura = 2131689871;
    public static final int permiso_escritura_habilitado = 2131689872;
    public static final int permiso_escritura_no_habilitado = 2131689873;
    public static final int permiso_escritura_sugenrencia = 2131689874;
    /**
     * prefpopups and prefpopupsdes take 2131689875 and 2131689876. The second block's prefstockneg
     * and prefstocknegdes follow at 2131689877 and 2131689878. The value 2131689879 is used by no
     * name before search_menu_title at 2131689880.
     */
    public static final int prefpopups = 2131689875;
    public static final int prefpopupsdes = 2131689876;
    public static final int search_menu_title = 2131689880;
    public static final int sharedpref = 2131689881;
    public static final int status_bar_notification_info_overflow = 2131689882;
    public static final int subtitulo = 2131689883;
    public static final int suscripcionpro = 2131689884;
    /**
     * urlApp holds the highest value in the class, 2131689887. tfi and tfp from the second block
     * sit two and one steps below it at 2131689885 and 2131689886, after suscripcionpro at
     * 2131689884.
     */
    public static final int urlApp = 2131689887;

    /**
     * The second block does not start a new range of values: its numbers slot into the gaps of the
     * first block. For example, app_name here is 2131689500, between
     * abc_toolbar_collapse_description (2131689499) and app_name_int (2131689501). Any new value
     * chosen for either block has to avoid every number already used in both.
     */
    public static final int app_name = 2131689500;
    public static final int basedatos = 2131689518;
    /**
     * The codeAgregando names run 2131689528 to 2131689537, directly after
     * clear_text_end_icon_content_description (2131689527) in the first block. "cl" sorts before
     * "co".
     */
    public static final int codeAgregandoFormula = 2131689528;
    public static final int codeAgregandoMP = 2131689529;
    public static final int codeAgregandoMPxF = 2131689530;
    public static final int codeAgregandoMarca = 2131689531;
    public static final int codeAgregandoMedida = 2131689532;
    public static final int codeAgregandoOrden = 2131689533;
    public static final int codeAgregandoPXP = 2131689534;
    public static final int codeAgregandoPresentacion = 2131689535;
    public static final int codeAgregandoProductoIntermedio = 2131689536;
    public static final int codeAgregandoProveedor = 2131689537;
    public static final int codeAnteCargarFormulaIntermedia = 2131689539;
    public static final int codeAntesCargarFormula = 2131689540;
    public static final int codeAntesCargarMP = 2131689541;
    public static final int codeAntesCargarMarca = 2131689542;
    public static final int codeAntesCargarMedida = 2131689543;
    public static final int codeAntesCargarProveedor = 2131689544;
    public static final int codeBorrarFormula = 2131689545;
    public static final int codeBorrarFormula2 = 2131689546;
    public static final int codeBorrarMarca = 2131689547;
    public static final int codeBorrarMarca2 = 2131689548;
    public static final int codeBorrarMateriaPrima = 2131689549;
    public static final int codeBorrarMateriaPrima2 = 2131689550;
    public static final int codeBorrarMateriaPrimaFormula = 2131689551;
    public static final int codeBorrarMedida = 2131689552;
    public static final int codeBorrarProductoIntermedio = 2131689553;
    public static final int codeBorrarProveedorXP = 2131689554;
    public static final int codeCancelarOrden = 2131689555;
    public static final int codeCantidadSuperaStockMP = 2131689557;
    public static final int codeComprasCargarMP = 2131689560;
    public static final int codeComprasCompra = 2131689561;
    public static final int codeComprasCompraMP = 2131689562;
    /**
     * codeDebeIngresarNombreFormula (2131689566) follows codeDe (2131689565) in the first block,
     * since a name that is a prefix of another sorts first. codeDebeSerUnNumeroPositivo
     * (2131689567) follows because 'I' sorts before 'S'.
     */
    public static final int codeDebeIngresarNombreFormula = 2131689566;
    public static final int codeDebeSerUnNumeroPositivo = 2131689567;
    public static final int codeDeseaBorrarProveedor = 2131689568;
    public static final int codeDeseaBorrarProveedor2 = 2131689569;
    public static final int codeEditandoFormula = 2131689570;
    public static final int codeEditandoMP = 2131689571;
    public static final int codeEditandoMPxF = 2131689572;
    public static final int codeEditandoMedida = 2131689573;
    public static final int codeEditandoOrden = 2131689574;
    public static final int codeEditandoPXP = 2131689575;
    public static final int codeEditandoPresentacion = 2131689576;
    public static final int codeEditandoProductoIntermedio = 2131689577;
    public static final int codeEditandoProveedor = 2131689578;
    /**
     * codeEditanoMArca (2131689579) comes after codeEditandoProveedor (2131689578) because
     * "Editand" sorts before "Editano", 'd' being less than 'o'. The name is used as it stands.
     */
    public static final int codeEditanoMArca = 2131689579;
    public static final int codeEgreso = 2131689580;
    public static final int codeEgresoManual = 2131689581;
    public static final int codeEgresoSimple = 2131689582;
    public static final int codeElCostoPositivo = 2131689583;
    public static final int codeFormulaenBucle = 2131689584;
    public static final int codeIngresarNombreMarca = 2131689585;
    public static final int codeIngresarNombreProveedor = 2131689586;
    public static final int codeIngreso = 2131689587;
    public static final int codeInventario = 2131689588;
    public static final int codeLaCantidadPositiva = 2131689589;
    public static final int codeMedidaUsadaNoBorrar = 2131689590;
    public static final int codeMultiploPositivo = 2131689591;
    /**
     * codeNo (2131689592) is a prefix of codeNoAplica (2131689593) and so takes the smaller value.
     * The first block's codeNohayStock (2131689597) lands after codeNoSePudoGuardarFormulaSinStock
     * (2131689596) because lowercase 'h' sorts after uppercase 'S'.
     */
    public static final int codeNo = 2131689592;
    public static final int codeNoAplica = 2131689593;
    public static final int codeNoExisteProveedor = 2131689594;
    public static final int codeNoSePudoGuardarCantidadPositiva = 2131689595;
    public static final int codeNoSePudoGuardarFormulaSinStock = 2131689596;
    public static final int codeNombreMP = 2131689598;
    public static final int codeNombreMedida = 2131689599;
    public static final int codeNuevaFormula = 2131689600;
    public static final int codeNuevaMP = 2131689601;
    public static final int codeNuevaMarca = 2131689602;
    public static final int codeNuevaMedida = 2131689603;
    public static final int codeNuevaOrden = 2131689604;
    public static final int codeNuevaPresentacion = 2131689605;
    public static final int codeNuevaProveedor = 2131689606;
    public static final int codeOrdenNoCancelable = 2131689608;
    public static final int codeOrdenNoEditar = 2131689609;
    public static final int codeOrdenNoRealizar = 2131689610;
    public static final int codeOrdenNoVisible = 2131689611;
    public static final int codeOrdenSinStock = 2131689612;
    public static final int codePreciousado = 2131689614;
    public static final int codeRealizacionDeOrden = 2131689615;
    public static final int codeRealizarOrden = 2131689616;
    public static final int codeSeleccionarCantidadGuardarOrden = 2131689617;
    public static final int codeSepuedeProducir = 2131689618;
    public static final int codeSi = 2131689619;
    public static final int codeVenta = 2131689621;
    public static final int codeVentaDeProductos = 2131689622;
    public static final int codeborrarpresentacion = 2131689623;
    public static final int codeborrarpresentacion2 = 2131689624;
    /**
     * e1, e2 and e3 take the consecutive values 2131689630 to 2131689632, between drawer_open
     * (2131689629) and error_icon_content_description (2131689633).
     */
    public static final int e1 = 2131689630;
    public static final int e2 = 2131689631;
    public static final int e3 = 2131689632;
    public static final int exporformulas = 2131689637;
    public static final int exporlistacompras = 2131689638;
    public static final int expormarcas = 2131689639;
    public static final int expormateriasprimas = 2131689640;
    public static final int expormedidas = 2131689641;
    public static final int expormovimientos = 2131689642;
    public static final int exporordenes = 2131689646;
    public static final int exporpresentaciones = 2131689647;
    public static final int exporpropresentaciones = 2131689648;
    public static final int exporproveedores = 2131689649;
    public static final int formulaMateriasPrimasdelaFórmula = 2131689657;
    public static final int formulaProductosIntermediosdelaFórmula = 2131689658;
    public static final int geenralMejorProveedor = 2131689660;
    public static final int generalAbreviatura = 2131689663;
    public static final int generalAnotacion = 2131689665;
    public static final int generalCDB = 2131689667;
    public static final int generalCancelada = 2131689669;
    public static final int generalCancelar = 2131689670;
    public static final int generalCantidad = 2131689671;
    public static final int generalCantidadNecesaria = 2131689672;
    public static final int generalComponentes = 2131689673;
    public static final int generalContenido = 2131689674;
    public static final int generalControlastock = 2131689675;
    public static final int generalCosto = 2131689676;
    public static final int generalCreada = 2131689677;
    public static final int generalDescripción = 2131689678;
    public static final int generalDetalle = 2131689679;
    public static final int generalDetalles = 2131689680;
    public static final int generalDiferencia = 2131689681;
    public static final int generalDireccion = 2131689682;
    public static final int generalEditar = 2131689683;
    public static final int generalEmail = 2131689684;
    public static final int generalEquivalea = 2131689686;
    public static final int generalEstado = 2131689687;
    public static final int generalFaltante = 2131689688;
    public static final int generalFecha = 2131689689;
    public static final int generalMarca = 2131689691;
    public static final int generalMateriaPrima = 2131689692;
    public static final int generalNoControlastock = 2131689694;
    public static final int generalNombre = 2131689695;
    public static final int generalObservación = 2131689696;
    public static final int generalPrecio = 2131689697;
    public static final int generalPreciodeFaltante = 2131689698;
    public static final int generalProducto = 2131689699;
    public static final int generalRealizada = 2131689701;
    public static final int generalRealizar = 2131689702;
    public static final int generalResultante = 2131689703;
    public static final int generalStock = 2131689705;
    public static final int generalTelefono = 2131689706;
    public static final int generalTipo = 2131689707;
    public static final int generalUsoEnCostos = 2131689708;
    /**
     * The m-series holds three names per number, with suffixes a, n and p, running from 2131689726
     * to 2131689782. m10a through m19p come before m1a (2131689756) because the digit '0' sorts
     * before the letter 'a'. So numeric order and value order differ: m2a is 2131689759, larger
     * than m19p at 2131689755.
     */
    public static final int m10a = 2131689726;
    public static final int m10n = 2131689727;
    public static final int m10p = 2131689728;
    public static final int m11a = 2131689729;
    public static final int m11n = 2131689730;
    public static final int m11p = 2131689731;
    public static final int m12a = 2131689732;
    public static final int m12n = 2131689733;
    public static final int m12p = 2131689734;
    public static final int m13a = 2131689735;
    public static final int m13n = 2131689736;
    public static final int m13p = 2131689737;
    public static final int m14a = 2131689738;
    public static final int m14n = 2131689739;
    public static final int m14p = 2131689740;
    public static final int m15a = 2131689741;
    public static final int m15n = 2131689742;
    public static final int m15p = 2131689743;
    public static final int m16a = 2131689744;
    public static final int m16n = 2131689745;
    public static final int m16p = 2131689746;
    public static final int m17a = 2131689747;
    public static final int m17n = 2131689748;
    public static final int m17p = 2131689749;
    public static final int m18a = 2131689750;
    public static final int m18n = 2131689751;
    public static final int m18p = 2131689752;
    public static final int m19a = 2131689753;
    public static final int m19n = 2131689754;
    public static final int m19p = 2131689755;
    public static final int m1a = 2131689756;
    public static final int m1n = 2131689757;
    public static final int m1p = 2131689758;
    public static final int m2a = 2131689759;
    public static final int m2n = 2131689760;
    public static final int m2p = 2131689761;
    public static final int m3a = 2131689762;
    public static final int m3n = 2131689763;
    public static final int m3p = 2131689764;
    public static final int m4a = 2131689765;
    public static final int m4n = 2131689766;
    public static final int m4p = 2131689767;
    public static final int m5a = 2131689768;
    public static final int m5n = 2131689769;
    public static final int m5p = 2131689770;
    public static final int m6a = 2131689771;
    public static final int m6n = 2131689772;
    public static final int m6p = 2131689773;
    public static final int m7a = 2131689774;
    public static final int m7n = 2131689775;
    public static final int m7p = 2131689776;
    public static final int m8a = 2131689777;
    public static final int m8n = 2131689778;
    public static final int m8p = 2131689779;
    public static final int m9a = 2131689780;
    public static final int m9n = 2131689781;
    public static final int m9p = 2131689782;
    /**
     * materiaprimaListadodeMateriasPrimas (2131689787) fits between materiaprimaCostomanual
     * (2131689786) and medidaPlural (2131689788) in the first block, because 'C' sorts before 'L'.
     */
    public static final int materiaprimaListadodeMateriasPrimas = 2131689787;
    public static final int menuCompraseIngresos = 2131689789;
    public static final int menuFórmulasoRecetas = 2131689791;
    public static final int menuListadeCompras = 2131689792;
    public static final int menuMarcas = 2131689793;
    public static final int menuMateriasPrimas = 2131689794;
    public static final int menuMedidas = 2131689795;
    public static final int menuOrdenesdeProducción = 2131689796;
    public static final int menuPresentaciones = 2131689797;
    public static final int menuProductosIntermedias = 2131689799;
    public static final int menuProveedores = 2131689800;
    public static final int menuPxP = 2131689801;
    public static final int menuVentasyEgresos = 2131689804;
    /**
     * menu_ajustes (2131689805) sorts after every menuX name with an uppercase letter and before
     * the first block's menu_backup_respaldo (2131689806). menu_manual (2131689810) likewise falls
     * between menu_licencias (2131689809) and menu_permisos (2131689811).
     */
    public static final int menu_ajustes = 2131689805;
    public static final int menu_manual = 2131689810;
    /**
     * The ms names take 2131689816 to 2131689827, two per number with suffixes n and np. They fall
     * between modonavegacion (2131689815) and the mtrl_ run starting at 2131689828.
     */
    public static final int ms1n = 2131689816;
    public static final int ms1np = 2131689817;
    public static final int ms2n = 2131689818;
    public static final int ms2np = 2131689819;
    public static final int ms3n = 2131689820;
    public static final int ms3np = 2131689821;
    public static final int ms4n = 2131689822;
    public static final int ms4np = 2131689823;
    public static final int ms5n = 2131689824;
    public static final int ms5np = 2131689825;
    public static final int ms6n = 2131689826;
    public static final int ms6np = 2131689827;
    /**
     * prefstockneg (2131689877) follows prefpopupsdes (2131689876) because 'p' sorts before 's'.
     * prefstocknegdes at 2131689878 is the last value below the unused 2131689879.
     */
    public static final int prefstockneg = 2131689877;
    public static final int prefstocknegdes = 2131689878;
    /**
     * tfi and tfp take 2131689885 and 2131689886. They lie between suscripcionpro (2131689884) and
     * urlApp (2131689887), in the same character order as every other pair of names.
     */
    public static final int tfi = 2131689885;
    public static final int tfp = 2131689886;
}
