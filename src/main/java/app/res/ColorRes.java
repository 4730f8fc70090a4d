/*
 * Holds named int ids for color resources as public static final fields, listed by name prefix in
 * alphabetical order. Most are set inline as compile-time constants, while seven design_fab_
 * fields are blank finals given their values in the static initializer instead. The class has no
 * methods and holds no state beyond these fixed values.
 */
package app.res;

/**
 * Declared final so it cannot be subclassed; every member is static, so a value is read without
 * any instance.
 */
public final class ColorRes {
    /**
     * Each inline value is a constant expression, so the Java compiler copies it into any class
     * that reads the field; changing a number here means recompiling those classes too, or they
     * keep the old value.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099653;
    /**
     * Dark and light variants come in pairs with consecutive values, the dark one first: here dark
     * is 2131099653 and light is 2131099654.
     */
    public static final int abc_background_cache_hint_selector_material_light = 2131099654;
    public static final int abc_btn_colored_borderless_text_material = 2131099655;
    public static final int abc_btn_colored_text_material = 2131099656;
    public static final int abc_color_highlight_material = 2131099657;
    public static final int abc_hint_foreground_material_dark = 2131099658;
    public static final int abc_hint_foreground_material_light = 2131099659;
    public static final int abc_input_method_navigation_guard = 2131099660;
    public static final int abc_primary_text_disable_only_material_dark = 2131099661;
    public static final int abc_primary_text_disable_only_material_light = 2131099662;
    public static final int abc_primary_text_material_dark = 2131099663;
    public static final int abc_primary_text_material_light = 2131099664;
    /**
     * The abc_search_url_text_ names sort after their base abc_search_url_text, so the plain name
     * takes 2131099665 and its normal, pressed and selected variants the next three values.
     */
    public static final int abc_search_url_text = 2131099665;
    public static final int abc_search_url_text_normal = 2131099666;
    public static final int abc_search_url_text_pressed = 2131099667;
    public static final int abc_search_url_text_selected = 2131099668;
    public static final int abc_secondary_text_material_dark = 2131099669;
    public static final int abc_secondary_text_material_light = 2131099670;
    public static final int abc_tint_btn_checkable = 2131099671;
    public static final int abc_tint_default = 2131099672;
    public static final int abc_tint_edittext = 2131099673;
    public static final int abc_tint_seek_thumb = 2131099674;
    public static final int abc_tint_spinner = 2131099675;
    public static final int abc_tint_switch_track = 2131099676;
    /**
     * Values must stay distinct across the class: two fields sharing one int could not be told
     * apart by anything that is handed only the number.
     */
    public static final int accent_material_dark = 2131099677;
    public static final int accent_material_light = 2131099678;
    public static final int background_floating_material_dark = 2131099679;
    public static final int background_floating_material_light = 2131099680;
    public static final int background_material_dark = 2131099681;
    public static final int background_material_light = 2131099682;
    public static final int bright_foreground_disabled_material_dark = 2131099684;
    public static final int bright_foreground_disabled_material_light = 2131099685;
    public static final int bright_foreground_inverse_material_dark = 2131099686;
    public static final int bright_foreground_inverse_material_light = 2131099687;
    public static final int bright_foreground_material_dark = 2131099688;
    public static final int bright_foreground_material_light = 2131099689;
    public static final int button_material_dark = 2131099690;
    public static final int button_material_light = 2131099691;
    /**
     * The cardview_ entries list the backgrounds and then the shadow end and start colors in
     * alphabetical order, not in visual order, like the rest of the class.
     */
    public static final int cardview_dark_background = 2131099692;
    public static final int cardview_light_background = 2131099693;
    public static final int cardview_shadow_end_color = 2131099694;
    public static final int cardview_shadow_start_color = 2131099695;
    public static final int design_bottom_navigation_shadow_color = 2131099702;
    public static final int design_default_color_primary = 2131099703;
    public static final int design_default_color_primary_dark = 2131099704;
    public static final int design_error = 2131099705;
    /**
     * Blank final: it has no value here, so Java requires exactly one assignment in the static
     * initializer below; leaving it out or assigning twice fails compilation, and as a
     * non-constant it is read from this class at run time.
     */
    public static final int design_fab_shadow_end_color;
    public static final int design_fab_shadow_mid_color;
    public static final int design_fab_shadow_start_color;
    public static final int design_fab_stroke_end_inner_color;
    public static final int design_fab_stroke_end_outer_color;
    public static final int design_fab_stroke_top_inner_color;
    public static final int design_fab_stroke_top_outer_color;
    /**
     * Inline constants resume at 2131099713, one above the last value set in the static block
     * (design_fab_stroke_top_outer_color, 2131099712), so value order still follows name order.
     */
    public static final int design_snackbar_background_color = 2131099713;
    public static final int design_tint_password_toggle = 2131099714;
    public static final int dim_foreground_disabled_material_dark = 2131099715;
    public static final int dim_foreground_disabled_material_light = 2131099716;
    public static final int dim_foreground_material_dark = 2131099717;
    public static final int dim_foreground_material_light = 2131099718;
    public static final int error_color_material_dark = 2131099721;
    public static final int error_color_material_light = 2131099722;
    public static final int foreground_material_dark = 2131099725;
    public static final int foreground_material_light = 2131099726;
    public static final int highlighted_text_material_dark = 2131099727;
    public static final int highlighted_text_material_light = 2131099728;
    /**
     * Palette entries sort by shade as text, not as a number, which is why material_grey_50 comes
     * after material_grey_300 yet holds the larger value, 2131099737 against 2131099736.
     */
    public static final int material_blue_grey_800 = 2131099730;
    public static final int material_blue_grey_900 = 2131099731;
    public static final int material_blue_grey_950 = 2131099732;
    public static final int material_deep_teal_200 = 2131099733;
    public static final int material_deep_teal_500 = 2131099734;
    public static final int material_grey_100 = 2131099735;
    public static final int material_grey_300 = 2131099736;
    public static final int material_grey_50 = 2131099737;
    public static final int material_grey_600 = 2131099738;
    public static final int material_grey_800 = 2131099739;
    public static final int material_grey_850 = 2131099740;
    public static final int material_grey_900 = 2131099741;
    /**
     * The mtrl_ entries keep the same ascending run, one value per line, from 2131099742 through
     * 2131099767.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131099742;
    public static final int mtrl_bottom_nav_item_tint = 2131099743;
    public static final int mtrl_btn_bg_color_disabled = 2131099744;
    public static final int mtrl_btn_bg_color_selector = 2131099745;
    public static final int mtrl_btn_ripple_color = 2131099746;
    public static final int mtrl_btn_stroke_color_selector = 2131099747;
    public static final int mtrl_btn_text_btn_ripple_color = 2131099748;
    public static final int mtrl_btn_text_color_disabled = 2131099749;
    public static final int mtrl_btn_text_color_selector = 2131099750;
    public static final int mtrl_btn_transparent_bg_color = 2131099751;
    public static final int mtrl_chip_background_color = 2131099752;
    public static final int mtrl_chip_close_icon_tint = 2131099753;
    public static final int mtrl_chip_ripple_color = 2131099754;
    public static final int mtrl_chip_text_color = 2131099755;
    public static final int mtrl_fab_ripple_color = 2131099756;
    public static final int mtrl_scrim_color = 2131099757;
    public static final int mtrl_tabs_colored_ripple_color = 2131099758;
    public static final int mtrl_tabs_icon_color_selector = 2131099759;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131099760;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131099761;
    public static final int mtrl_tabs_ripple_color = 2131099762;
    public static final int mtrl_text_btn_text_color_selector = 2131099763;
    public static final int mtrl_textinput_default_box_stroke_color = 2131099764;
    public static final int mtrl_textinput_disabled_color = 2131099765;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131099766;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099767;
    /**
     * The notification_ colors form a two-entry group with no dark and light pairing.
     */
    public static final int notification_action_color_filter = 2131099769;
    public static final int notification_icon_bg_color = 2131099770;
    /**
     * From here to the end, names pair again as _dark then _light with the light value exactly one
     * higher, e.g. ripple_material_dark 2131099780 and ripple_material_light 2131099781.
     */
    public static final int primary_dark_material_dark = 2131099772;
    public static final int primary_dark_material_light = 2131099773;
    public static final int primary_material_dark = 2131099774;
    public static final int primary_material_light = 2131099775;
    public static final int primary_text_default_material_dark = 2131099776;
    public static final int primary_text_default_material_light = 2131099777;
    public static final int primary_text_disabled_material_dark = 2131099778;
    public static final int primary_text_disabled_material_light = 2131099779;
    public static final int ripple_material_dark = 2131099780;
    public static final int ripple_material_light = 2131099781;
    public static final int secondary_text_default_material_dark = 2131099782;
    public static final int secondary_text_default_material_light = 2131099783;
    public static final int secondary_text_disabled_material_dark = 2131099784;
    public static final int secondary_text_disabled_material_light = 2131099785;
    public static final int switch_thumb_disabled_material_dark = 2131099786;
    public static final int switch_thumb_disabled_material_light = 2131099787;
    public static final int switch_thumb_material_dark = 2131099788;
    public static final int switch_thumb_material_light = 2131099789;
    public static final int switch_thumb_normal_material_dark = 2131099790;
    public static final int switch_thumb_normal_material_light = 2131099791;
    /**
     * The tooltip_background_ pair closes the class with the highest inline values, 2131099792 and
     * 2131099793.
     */
    public static final int tooltip_background_dark = 2131099792;
    public static final int tooltip_background_light = 2131099793;

    static {
        // Assignments follow the declaration order above and cover 2131099706 through 2131099712
        // with no repeats; any new blank final needs its own line here as well.
        design_fab_shadow_end_color = 2131099706;
        design_fab_shadow_mid_color = 2131099707;
        design_fab_shadow_start_color = 2131099708;
        design_fab_stroke_end_inner_color = 2131099709;
        design_fab_stroke_end_outer_color = 2131099710;
        design_fab_stroke_top_inner_color = 2131099711;
        design_fab_stroke_top_outer_color = 2131099712;
    }
}
