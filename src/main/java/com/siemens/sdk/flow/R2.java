/*
 * Declares Android resource references as int constants, grouped by resource kind into static
 * nested classes named after that kind, so a reference reads as R2.kind.name, for example
 * R2.string.ok or R2.id.toolbar. Each constant carries the androidx annotation for its kind, which
 * lets lint warn when a reference of one kind is handed to an API that expects another. There are
 * no methods, no mutable state and no required call order; the only shared state is the set of
 * static final fields. Every constant is initialized to 0, so as plain ints they are all equal and
 * are told apart only by name and annotation.
 */
package com.siemens.sdk.flow;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

/**
 * Holds nothing but the nested kind classes, with no fields or methods of its own. Being final it
 * cannot be subclassed, and since no constructor is declared Java supplies a default one; an
 * instance would carry no state, so members are reached through the class names alone. The nested
 * classes use lowercase names matching the resource kind, which Java allows for type names even
 * though it departs from the usual capitalized style, and which keeps references such as
 * R2.layout.poi_item short.
 */
public final class R2 {
    /**
     * Animation references. AnimRes marks the value as suited to calls that load an animation
     * resource, such as AnimationUtils.loadAnimation(context, id); handing this int to a call that
     * expects, say, a layout reference draws a lint warning instead of failing only when the app
     * runs.
     */
    public static final class anim {
        /**
         * list_anim is a constant variable under the Java rules, because it is static, final, of
         * primitive type and initialized with a constant expression. Classes that read it are
         * compiled with the literal value copied in rather than a field read, so a new value
         * assigned here only reaches those classes once they are recompiled; mixing freshly built
         * and stale class files leaves the stale ones using the old number.
         */
        @AnimRes
        public static final int list_anim = 0;
    }
    /**
     * Array references. ArrayRes covers every typed array resource, and the loader must match the
     * element type: Resources.getStringArray for strings, getIntArray for integers, or
     * obtainTypedArray for mixed entries such as colors or drawables, whose TypedArray should be
     * recycled after use. The int itself records none of this, so the caller picks the loader.
     */
    public static final class array {
        /**
         * Reading a constant variable such as extra does not trigger initialization of its nested
         * class, because the value is already inlined where it is read; none of these classes has
         * a static initializer whose side effects could depend on that.
         */
        @ArrayRes
        public static final int extra = 0;
        @ArrayRes
        public static final int mdcolor_100 = 0;
        /**
         * The annotations are advisory. Each field's declared type is plain int, so javac accepts
         * it anywhere an int fits and runs no kind check; only lint and similar static analysis
         * compare the annotation on the field with the one required by the parameter it is passed
         * to.
         */
        @ArrayRes
        public static final int mdcolor_200 = 0;
        @ArrayRes
        public static final int mdcolor_300 = 0;
        @ArrayRes
        public static final int mdcolor_400 = 0;
        /**
         * Names within a class are listed by character code, not by numeric value: mdcolor_50
         * sorts after mdcolor_400 because the character 5 follows 4, and the A-prefixed entries
         * come after mdcolor_900 because uppercase letters follow digits. Adding an entry by that
         * same ordering keeps the list easy to scan and compare.
         */
        @ArrayRes
        public static final int mdcolor_50 = 0;
        @ArrayRes
        public static final int mdcolor_500 = 0;
        @ArrayRes
        public static final int mdcolor_600 = 0;
        @ArrayRes
        public static final int mdcolor_700 = 0;
        @ArrayRes
        public static final int mdcolor_800 = 0;
        @ArrayRes
        public static final int mdcolor_900 = 0;
        @ArrayRes
        public static final int mdcolor_A100 = 0;
        @ArrayRes
        public static final int mdcolor_A200 = 0;
        @ArrayRes
        public static final int mdcolor_A400 = 0;
        @ArrayRes
        public static final int mdcolor_A700 = 0;
        @ArrayRes
        public static final int trans_con_sort = 0;
    }
    /**
     * Attribute references. An AttrRes value names an attribute rather than a value, so it is
     * resolved against a theme, for example with Theme.resolveAttribute(id, typedValue, true) or
     * through obtainStyledAttributes. What it yields depends on the theme of the context that
     * resolves it, so the same reference can give different results in two differently themed
     * screens.
     */
    public static final class attr {
        @AttrRes
        public static final int adSize = 0;
        @AttrRes
        public static final int adUnitId = 0;
    }
    /**
     * Boolean references, read with Resources.getBoolean(id). The constant is only a reference:
     * the true or false lives in the resource it points to, and that resource may be given per
     * device configuration, so two contexts can read different results through the same int.
     */
    public static final class bool {
        @BoolRes
        public static final int setting_trm_allow_external_uid = 0;
        @BoolRes
        public static final int setting_trm_has_nearby = 0;
        @BoolRes
        public static final int setting_trm_has_ticketing = 0;
        @BoolRes
        public static final int setting_trm_include_home_region = 0;
        @BoolRes
        public static final int setting_trm_is_event_tracking = 0;
        @BoolRes
        public static final int setting_trm_is_test_app = 0;
        @BoolRes
        public static final int setting_trm_loyalty_campaigns_switch = 0;
        @BoolRes
        public static final int setting_trm_loyalty_switch = 0;
        @BoolRes
        public static final int setting_trm_loyalty_vouchers_switch = 0;
        @BoolRes
        public static final int setting_trm_master_switch = 0;
        @BoolRes
        public static final int setting_trm_use_ad_mob = 0;
        @BoolRes
        public static final int setting_trm_use_content_map = 0;
        @BoolRes
        public static final int setting_trm_use_drawer = 0;
        @BoolRes
        public static final int setting_trm_use_filter_sort_buttons = 0;
        @BoolRes
        public static final int setting_trm_use_gps_proximity = 0;
        @BoolRes
        public static final int setting_trm_use_layout_2 = 0;
        @BoolRes
        public static final int setting_trm_use_only_nearest_beacon = 0;
        @BoolRes
        public static final int setting_trm_wake_on = 0;
    }
    /**
     * Color references. ColorRes marks a reference to a color resource, which differs from a
     * packed ARGB color value, the kind ColorInt marks; both are plain ints, so passing one of
     * these straight to TextView.setTextColor(int) compiles but treats the reference's bits as a
     * color. Resolving first, as in ContextCompat.getColor(context, id), yields the packed value,
     * and lint flags the direct pass because of the annotation.
     */
    public static final class color {
        @ColorRes
        public static final int campaign_detail_title = 0;
        @ColorRes
        public static final int colorAccent = 0;
        @ColorRes
        public static final int colorDiscount = 0;
        @ColorRes
        public static final int colorError = 0;
        @ColorRes
        public static final int colorFont = 0;
        @ColorRes
        public static final int colorFontInverted = 0;
        @ColorRes
        public static final int colorLoyaltyBackground = 0;
        @ColorRes
        public static final int colorLoyaltyBackgroundInverse = 0;
        @ColorRes
        public static final int colorLoyaltyText = 0;
        @ColorRes
        public static final int colorLoyaltyTextInverse = 0;
        @ColorRes
        public static final int colorMyDark = 0;
        @ColorRes
        public static final int colorMyDarkContrast = 0;
        @ColorRes
        public static final int colorPrimary = 0;
        @ColorRes
        public static final int colorPrimaryDark = 0;
        @ColorRes
        public static final int colorText = 0;
        @ColorRes
        public static final int colorTextInverse = 0;
        @ColorRes
        public static final int copyright_background = 0;
        @ColorRes
        public static final int fontColor = 0;
        @ColorRes
        public static final int fontColorBlue = 0;
        @ColorRes
        public static final int fontColorDemo = 0;
        @ColorRes
        public static final int fontColorGreyLight = 0;
        @ColorRes
        public static final int fontColorLight = 0;
        @ColorRes
        public static final int item_text_color = 0;
    }
    /**
     * Dimension references. The value behind one comes back in pixels after scaling for the
     * device: Resources.getDimension returns a float, getDimensionPixelSize rounds it to an int
     * and keeps a nonzero result at least 1, and getDimensionPixelOffset truncates. For a resolved
     * 1.5 pixels the three calls give 1.5, 2 and 1, so the choice of call can shift a layout by a
     * pixel.
     */
    public static final class dimen {
        @DimenRes
        public static final int banner_message_min_text_size = 0;
        @DimenRes
        public static final int banner_message_text_size = 0;
        @DimenRes
        public static final int banner_title_min_text_size = 0;
        @DimenRes
        public static final int banner_title_text_size = 0;
        @DimenRes
        public static final int border_round_icon_padding = 0;
        @DimenRes
        public static final int button_round_icon_padding = 0;
        @DimenRes
        public static final int button_round_icon_padding_horizontal = 0;
        @DimenRes
        public static final int button_round_icon_padding_narrow = 0;
        @DimenRes
        public static final int button_round_size_display_fragment = 0;
        @DimenRes
        public static final int button_round_stroke_width = 0;
        @DimenRes
        public static final int button_rounded_radius = 0;
        @DimenRes
        public static final int button_rounded_radius_big = 0;
        @DimenRes
        public static final int dim_overview_b_text_height = 0;
        @DimenRes
        public static final int dim_overview_b_text_height2 = 0;
        /**
         * These spacing and padding names each have a twin ending in 2 nearby. The twins are
         * separate constants with separate names, and as declared here both members of each pair
         * hold the same 0, so only the name a caller writes chooses between them.
         */
        @DimenRes
        public static final int dim_trm_content_grid_horizontal_spacing = 0;
        @DimenRes
        public static final int dim_trm_content_grid_horizontal_spacing2 = 0;
        @DimenRes
        public static final int dim_trm_content_grid_padding = 0;
        @DimenRes
        public static final int dim_trm_content_grid_padding2 = 0;
        @DimenRes
        public static final int dim_trm_content_grid_vertical_spacing = 0;
        @DimenRes
        public static final int dim_trm_content_grid_vertical_spacing2 = 0;
        @DimenRes
        public static final int text_margin = 0;
        @DimenRes
        public static final int text_margin_half = 0;
        @DimenRes
        public static final int trm_text_size_big = 0;
        @DimenRes
        public static final int trm_text_size_huge = 0;
        @DimenRes
        public static final int trm_text_size_large = 0;
        @DimenRes
        public static final int trm_text_size_medium = 0;
        @DimenRes
        public static final int trm_text_size_micro = 0;
        @DimenRes
        public static final int trm_text_size_mini = 0;
        @DimenRes
        public static final int trm_text_size_small = 0;
    }
    /**
     * Drawable references, loaded with ContextCompat.getDrawable(context, id) or set on a view
     * with ImageView.setImageResource(id). Drawables loaded from the same reference can share
     * constant state through the resource cache, so calling mutate() before changing tint, alpha
     * or bounds keeps the change from showing up on other users of that reference.
     */
    public static final class drawable {
        @DrawableRes
        public static final int app_icon = 0;
        @DrawableRes
        public static final int background_1 = 0;
        @DrawableRes
        public static final int background_loyalty_header = 0;
        @DrawableRes
        public static final int baseline_arrow_forward_ios_24 = 0;
        @DrawableRes
        public static final int baseline_calendar_month_24 = 0;
        @DrawableRes
        public static final int baseline_directions_24 = 0;
        @DrawableRes
        public static final int baseline_filter_list_24 = 0;
        @DrawableRes
        public static final int baseline_info_24 = 0;
        @DrawableRes
        public static final int baseline_keyboard_arrow_down_24 = 0;
        @DrawableRes
        public static final int baseline_keyboard_arrow_up_24 = 0;
        @DrawableRes
        public static final int baseline_keyboard_double_arrow_right_24 = 0;
        @DrawableRes
        public static final int baseline_location_on_24 = 0;
        @DrawableRes
        public static final int baseline_map_24 = 0;
        @DrawableRes
        public static final int baseline_open_in_new_24 = 0;
        @DrawableRes
        public static final int baseline_search_24 = 0;
        @DrawableRes
        public static final int baseline_share_24 = 0;
        @DrawableRes
        public static final int baseline_star_24 = 0;
        @DrawableRes
        public static final int baseline_star_border_24 = 0;
        @DrawableRes
        public static final int border_rounded = 0;
        @DrawableRes
        public static final int border_rounded_no_stroke = 0;
        @DrawableRes
        public static final int border_rounded_padding = 0;
        @DrawableRes
        public static final int border_rounded_top_half = 0;
        @DrawableRes
        public static final int button_rectangle_tb = 0;
        @DrawableRes
        public static final int button_rounded_narrow_tb = 0;
        @DrawableRes
        public static final int button_rounded_tb = 0;
        @DrawableRes
        public static final int campaign_audio_icon = 0;
        @DrawableRes
        public static final int campaign_audio_icon_gray = 0;
        @DrawableRes
        public static final int campaign_audio_icon_green = 0;
        @DrawableRes
        public static final int campaign_shop_icon = 0;
        @DrawableRes
        public static final int campaign_tts_icon = 0;
        @DrawableRes
        public static final int campaign_tts_icon_green = 0;
        @DrawableRes
        public static final int campaign_tts_icon_green_old = 0;
        @DrawableRes
        public static final int campaign_tts_icon_old = 0;
        @DrawableRes
        public static final int con_gradient_transparency_vertical = 0;
        @DrawableRes
        public static final int con_menu_feedback = 0;
        @DrawableRes
        public static final int con_menu_feedback_active = 0;
        @DrawableRes
        public static final int con_menu_feedback_active2 = 0;
        @DrawableRes
        public static final int con_menu_feedback_inactive = 0;
        @DrawableRes
        public static final int con_menu_feedback_inactive2 = 0;
        @DrawableRes
        public static final int con_menu_info = 0;
        @DrawableRes
        public static final int con_menu_info_active = 0;
        @DrawableRes
        public static final int con_menu_info_inactive = 0;
        @DrawableRes
        public static final int con_menu_loyalty = 0;
        @DrawableRes
        public static final int con_menu_loyalty_active = 0;
        @DrawableRes
        public static final int con_menu_loyalty_heart = 0;
        @DrawableRes
        public static final int con_menu_loyalty_inactive = 0;
        @DrawableRes
        public static final int con_menu_offer = 0;
        @DrawableRes
        public static final int con_menu_offer_active = 0;
        @DrawableRes
        public static final int con_menu_offer_inactive = 0;
        @DrawableRes
        public static final int con_menu_profile_active = 0;
        @DrawableRes
        public static final int con_menu_profile_inactive = 0;
        @DrawableRes
        public static final int custom_input = 0;
        @DrawableRes
        public static final int globe_icon = 0;
        @DrawableRes
        public static final int globe_icon_gray = 0;
        @DrawableRes
        public static final int hacon_logo = 0;
        @DrawableRes
        public static final int haf_action_matrix_off = 0;
        @DrawableRes
        public static final int haf_action_matrix_on = 0;
        @DrawableRes
        public static final int ic_close = 0;
        @DrawableRes
        public static final int ic_con_reward_blue = 0;
        @DrawableRes
        public static final int ic_con_reward_blue_xl = 0;
        @DrawableRes
        public static final int ic_delete_white = 0;
        @DrawableRes
        public static final int ic_grid_btn_on = 0;
        @DrawableRes
        public static final int ic_icon_default_back = 0;
        @DrawableRes
        public static final int ic_icon_white_back = 0;
        @DrawableRes
        public static final int ic_link = 0;
        @DrawableRes
        public static final int ic_link_gray = 0;
        @DrawableRes
        public static final int ic_list_btn_on = 0;
        @DrawableRes
        public static final int ic_map_bar_brown = 0;
        @DrawableRes
        public static final int ic_map_bike_green = 0;
        @DrawableRes
        public static final int ic_map_bus_red = 0;
        @DrawableRes
        public static final int ic_map_cafe_blue = 0;
        @DrawableRes
        public static final int ic_map_car_green = 0;
        @DrawableRes
        public static final int ic_map_courtesy_cars_orange = 0;
        @DrawableRes
        public static final int ic_map_info_green = 0;
        @DrawableRes
        public static final int ic_map_institute_orange = 0;
        @DrawableRes
        public static final int ic_map_leaf_green = 0;
        @DrawableRes
        public static final int ic_map_masdar_blue = 0;
        @DrawableRes
        public static final int ic_map_menu_petrol = 0;
        @DrawableRes
        public static final int ic_map_news_red = 0;
        @DrawableRes
        public static final int ic_map_offer_rose = 0;
        @DrawableRes
        public static final int ic_map_office_green = 0;
        @DrawableRes
        public static final int ic_map_poi_orange = 0;
        @DrawableRes
        public static final int ic_map_prt_red = 0;
        @DrawableRes
        public static final int ic_map_question_violet = 0;
        @DrawableRes
        public static final int ic_map_restaurant_red = 0;
        @DrawableRes
        public static final int ic_map_retail_green = 0;
        @DrawableRes
        public static final int ic_map_rnd_violet = 0;
        @DrawableRes
        public static final int ic_map_rss_gray = 0;
        @DrawableRes
        public static final int ic_map_ship_blue = 0;
        @DrawableRes
        public static final int ic_map_sub_blue = 0;
        @DrawableRes
        public static final int ic_map_taxi_pink = 0;
        @DrawableRes
        public static final int ic_map_train_violet = 0;
        @DrawableRes
        public static final int ic_map_tram_red = 0;
        @DrawableRes
        public static final int ic_menu_burger = 0;
        @DrawableRes
        public static final int ic_menu_options = 0;
        @DrawableRes
        public static final int ic_menu_profile = 0;
        @DrawableRes
        public static final int ic_menu_submenu = 0;
        @DrawableRes
        public static final int ic_menu_view_list = 0;
        @DrawableRes
        public static final int ic_nearby_btn_off = 0;
        @DrawableRes
        public static final int ic_nearby_btn_on = 0;
        @DrawableRes
        public static final int ic_poi_btn = 0;
        @DrawableRes
        public static final int icon_loading = 0;
        @DrawableRes
        public static final int info_type_info = 0;
        @DrawableRes
        public static final int info_type_rate = 0;
        @DrawableRes
        public static final int info_type_vote = 0;
        @DrawableRes
        public static final int mapbox_tooltip = 0;
        @DrawableRes
        public static final int outline_check_white_18 = 0;
        @DrawableRes
        public static final int outline_check_white_24 = 0;
        @DrawableRes
        public static final int outline_check_white_36 = 0;
        @DrawableRes
        public static final int outline_check_white_48 = 0;
        @DrawableRes
        public static final int popup_border = 0;
        @DrawableRes
        public static final int popup_border_rounded = 0;
        @DrawableRes
        public static final int price_label = 0;
        @DrawableRes
        public static final int prt_car = 0;
        @DrawableRes
        public static final int qr_code = 0;
        @DrawableRes
        public static final int roundbutton = 0;
        @DrawableRes
        public static final int tbutton_off = 0;
        @DrawableRes
        public static final int tbutton_on = 0;
        @DrawableRes
        public static final int tbutton_selector = 0;
        @DrawableRes
        public static final int trm_menu_feedback = 0;
        @DrawableRes
        public static final int trm_menu_feedback2 = 0;
        @DrawableRes
        public static final int trm_menu_loyalty_heart = 0;
        @DrawableRes
        public static final int voucher_border = 0;
        @DrawableRes
        public static final int you_tube_small = 0;
        @DrawableRes
        public static final int you_tube_small_gray = 0;
        @DrawableRes
        public static final int you_tube_small_gray_old = 0;
        @DrawableRes
        public static final int you_tube_small_old = 0;
    }
    /**
     * View and item id references. View.findViewById(id) searches only the hierarchy it is called
     * on and returns null when no view there has the id, so the same id can mark views in several
     * layouts without clashing, and a lookup from the wrong root simply finds nothing.
     */
    public static final class id {
        /**
         * Because every constant here equals 0, no two of them can both be case labels in one
         * switch statement; javac rejects a switch with duplicate constant labels, so telling ids
         * apart by value needs distinct values behind them.
         */
        @IdRes
        public static final int activity_cl = 0;
        @IdRes
        public static final int adView = 0;
        @IdRes
        public static final int button4 = 0;
        @IdRes
        public static final int campaign_audio_iv = 0;
        @IdRes
        public static final int campaign_banner_ll = 0;
        @IdRes
        public static final int campaign_details_feedback_button = 0;
        @IdRes
        public static final int campaign_details_feedback_button_back = 0;
        @IdRes
        public static final int campaign_details_feedback_button_next = 0;
        @IdRes
        public static final int campaign_details_feedback_label = 0;
        @IdRes
        public static final int campaign_details_feedback_pager = 0;
        @IdRes
        public static final int campaign_details_feedback_pager_progressbar = 0;
        @IdRes
        public static final int campaign_details_ll_feedback = 0;
        @IdRes
        public static final int campaign_details_ll_predefined = 0;
        @IdRes
        public static final int campaign_details_ll_webview = 0;
        @IdRes
        public static final int campaign_details_sv = 0;
        @IdRes
        public static final int campaign_edittext_grid_et = 0;
        @IdRes
        public static final int campaign_edittext_grid_text = 0;
        @IdRes
        public static final int campaign_gv = 0;
        @IdRes
        public static final int campaign_header_title = 0;
        @IdRes
        public static final int campaign_image_banner = 0;
        @IdRes
        public static final int campaign_image_list = 0;
        @IdRes
        public static final int campaign_line = 0;
        @IdRes
        public static final int campaign_line2 = 0;
        @IdRes
        public static final int campaign_lv = 0;
        @IdRes
        public static final int campaign_nav_iv = 0;
        @IdRes
        public static final int campaign_rating_grid_ratingBar = 0;
        @IdRes
        public static final int campaign_rating_grid_text = 0;
        @IdRes
        public static final int campaign_reward_text_list = 0;
        @IdRes
        public static final int campaign_rl_banner = 0;
        @IdRes
        public static final int campaign_rv = 0;
        @IdRes
        public static final int campaign_shop_iv = 0;
        @IdRes
        public static final int campaign_sr = 0;
        @IdRes
        public static final int campaign_text_banner = 0;
        @IdRes
        public static final int campaign_text_list = 0;
        @IdRes
        public static final int campaign_title_banner = 0;
        @IdRes
        public static final int campaign_title_copyright = 0;
        @IdRes
        public static final int campaign_title_list = 0;
        @IdRes
        public static final int campaign_tts_iv = 0;
        @IdRes
        public static final int campaign_voting_grid_cb = 0;
        @IdRes
        public static final int campaign_voting_grid_rb = 0;
        @IdRes
        public static final int campaign_web_iv = 0;
        @IdRes
        public static final int campaign_yt_iv = 0;
        @IdRes
        public static final int cap_active_tv = 0;
        @IdRes
        public static final int cap_active_tv_top = 0;
        @IdRes
        public static final int cap_active_tv_top_distance = 0;
        @IdRes
        public static final int cap_fex_appBarLayout = 0;
        @IdRes
        public static final int cap_fex_fragment = 0;
        @IdRes
        public static final int cap_image_list = 0;
        @IdRes
        public static final int cap_line = 0;
        @IdRes
        public static final int cap_product_item_description_tv = 0;
        @IdRes
        public static final int cap_product_item_discount_margin_v = 0;
        @IdRes
        public static final int cap_product_item_discount_tv = 0;
        @IdRes
        public static final int cap_product_item_name_tv = 0;
        @IdRes
        public static final int cap_product_item_price_tv = 0;
        @IdRes
        public static final int cap_product_item_text_ll = 0;
        @IdRes
        public static final int cap_row_ll = 0;
        @IdRes
        public static final int cap_text_list = 0;
        @IdRes
        public static final int cap_title_list = 0;
        @IdRes
        public static final int con_bottom_button_rl = 0;
        @IdRes
        public static final int con_cancel_iv = 0;
        @IdRes
        public static final int con_dismiss_iv = 0;
        @IdRes
        public static final int con_feedback_gv = 0;
        @IdRes
        public static final int con_filter_button = 0;
        @IdRes
        public static final int con_filter_button_ll = 0;
        @IdRes
        public static final int con_main_banner_placeholder_bottom = 0;
        @IdRes
        public static final int con_main_banner_placeholder_top = 0;
        @IdRes
        public static final int con_main_loyalty_button_bottom = 0;
        @IdRes
        public static final int con_main_loyalty_button_loy_campaigns_bottom = 0;
        @IdRes
        public static final int con_main_loyalty_button_vouchers_bottom = 0;
        @IdRes
        public static final int con_main_loyalty_placeholder_balance_icon = 0;
        @IdRes
        public static final int con_main_loyalty_placeholder_balance_label = 0;
        @IdRes
        public static final int con_main_loyalty_placeholder_balance_label_value = 0;
        @IdRes
        public static final int con_maps_button_rg = 0;
        @IdRes
        public static final int con_maps_filter_button = 0;
        @IdRes
        public static final int con_maps_filter_button_ll = 0;
        @IdRes
        public static final int con_maps_tb_1 = 0;
        @IdRes
        public static final int con_maps_tb_2 = 0;
        @IdRes
        public static final int con_maps_tb_3 = 0;
        @IdRes
        public static final int con_menu_call = 0;
        @IdRes
        public static final int con_menu_countdown = 0;
        @IdRes
        public static final int con_menu_directions = 0;
        @IdRes
        public static final int con_menu_filter = 0;
        @IdRes
        public static final int con_menu_grid_button = 0;
        @IdRes
        public static final int con_menu_list_button = 0;
        @IdRes
        public static final int con_menu_map_button = 0;
        @IdRes
        public static final int con_menu_nearby_button = 0;
        @IdRes
        public static final int con_menu_web = 0;
        @IdRes
        public static final int con_rew_dia_button = 0;
        @IdRes
        public static final int con_rew_dia_iv = 0;
        @IdRes
        public static final int con_rew_dia_tv = 0;
        @IdRes
        public static final int con_sort_button = 0;
        @IdRes
        public static final int con_swiperefresh = 0;
        @IdRes
        public static final int con_type_iv = 0;
        @IdRes
        public static final int directions_icon = 0;
        @IdRes
        public static final int directions_text = 0;
        @IdRes
        public static final int drawer_grid_layout = 0;
        @IdRes
        public static final int drawer_layout = 0;
        @IdRes
        public static final int empty_con = 0;
        @IdRes
        public static final int empty_con_grid = 0;
        @IdRes
        public static final int empty_rss = 0;
        @IdRes
        public static final int event_image_list = 0;
        @IdRes
        public static final int event_text_list = 0;
        @IdRes
        public static final int event_title_list = 0;
        @IdRes
        public static final int favorite_button = 0;
        @IdRes
        public static final int guideline = 0;
        @IdRes
        public static final int imageView = 0;
        @IdRes
        public static final int information_rl = 0;
        @IdRes
        public static final int linearLayout = 0;
        @IdRes
        public static final int loy_campaign_active_tv = 0;
        @IdRes
        public static final int loy_campaign_available_tv = 0;
        @IdRes
        public static final int loy_campaign_discount_sum_tv = 0;
        @IdRes
        public static final int loy_campaign_header_ll = 0;
        @IdRes
        public static final int loy_campaign_lv = 0;
        @IdRes
        public static final int loy_campaign_rv = 0;
        @IdRes
        public static final int loy_campaign_voucher_count_ll = 0;
        @IdRes
        public static final int loy_campaign_voucher_count_tv = 0;
        @IdRes
        public static final int loy_close_button = 0;
        @IdRes
        public static final int loy_detail_description_label_tv = 0;
        @IdRes
        public static final int loy_detail_description_ll = 0;
        @IdRes
        public static final int loy_detail_description_tv = 0;
        @IdRes
        public static final int loy_detail_preconditions_label_tv = 0;
        @IdRes
        public static final int loy_detail_preconditions_ll = 0;
        @IdRes
        public static final int loy_detail_preconditions_tv = 0;
        @IdRes
        public static final int loy_detail_validity_tv = 0;
        @IdRes
        public static final int loy_detail_web_url_tv = 0;
        @IdRes
        public static final int loy_missing_time_tv = 0;
        @IdRes
        public static final int loy_qr_code_cl = 0;
        @IdRes
        public static final int loy_red_item_name_cb = 0;
        @IdRes
        public static final int loy_red_item_value_tv = 0;
        @IdRes
        public static final int loy_redeem_apply_button = 0;
        @IdRes
        public static final int loy_redeem_discount_tv = 0;
        @IdRes
        public static final int loy_redeem_ll2 = 0;
        @IdRes
        public static final int loy_redeem_price_tv = 0;
        @IdRes
        public static final int loy_redeem_rv = 0;
        @IdRes
        public static final int loy_redeem_title_tv = 0;
        @IdRes
        public static final int loy_sponsor_shops_label_tv = 0;
        @IdRes
        public static final int loy_sponsor_shops_list = 0;
        @IdRes
        public static final int loy_sponsor_shops_lv = 0;
        @IdRes
        public static final int loy_voucher_campaign_name = 0;
        @IdRes
        public static final int loy_voucher_code = 0;
        @IdRes
        public static final int loy_voucher_description = 0;
        @IdRes
        public static final int loy_voucher_details = 0;
        @IdRes
        public static final int loy_voucher_distance = 0;
        @IdRes
        public static final int loy_voucher_label_iv = 0;
        @IdRes
        public static final int loy_voucher_list_cl = 0;
        @IdRes
        public static final int loy_voucher_ll = 0;
        @IdRes
        public static final int loy_voucher_rl = 0;
        @IdRes
        public static final int loy_voucher_shop_cl = 0;
        @IdRes
        public static final int loy_voucher_status = 0;
        @IdRes
        public static final int loy_voucher_status2 = 0;
        @IdRes
        public static final int loy_voucher_value = 0;
        @IdRes
        public static final int loy_vredeem_button = 0;
        @IdRes
        public static final int loy_vredeem_code_iv = 0;
        @IdRes
        public static final int loy_vredeem_code_tv = 0;
        @IdRes
        public static final int loy_vredeem_description_tv = 0;
        @IdRes
        public static final int loy_vredeem_iv = 0;
        @IdRes
        public static final int loy_vredeem_note_tv = 0;
        @IdRes
        public static final int loyalty_account_label_tv = 0;
        @IdRes
        public static final int loyalty_account_ll = 0;
        @IdRes
        public static final int loyalty_account_missing_label_tv = 0;
        @IdRes
        public static final int loyalty_account_rl = 0;
        @IdRes
        public static final int loyalty_account_tier_discount_tv = 0;
        @IdRes
        public static final int loyalty_account_tier_status_iv = 0;
        @IdRes
        public static final int loyalty_account_tier_status_ll = 0;
        @IdRes
        public static final int loyalty_account_tier_status_rl = 0;
        @IdRes
        public static final int loyalty_account_tier_status_tv = 0;
        @IdRes
        public static final int loyalty_account_title_ll = 0;
        @IdRes
        public static final int loyalty_account_value_rl = 0;
        @IdRes
        public static final int loyalty_account_value_tv = 0;
        @IdRes
        public static final int loyalty_campaign_content = 0;
        @IdRes
        public static final int loyalty_campaign_end_date_label_tv = 0;
        @IdRes
        public static final int loyalty_campaign_end_date_tv = 0;
        @IdRes
        public static final int loyalty_campaign_image = 0;
        @IdRes
        public static final int loyalty_campaign_start_date_label_tv = 0;
        @IdRes
        public static final int loyalty_campaign_start_date_tv = 0;
        @IdRes
        public static final int loyalty_campaign_title_tv = 0;
        @IdRes
        public static final int loyalty_campaign_validity_tv = 0;
        @IdRes
        public static final int loyalty_counter_label_tv = 0;
        @IdRes
        public static final int loyalty_counter_missing_label_tv = 0;
        @IdRes
        public static final int loyalty_counter_value_rl = 0;
        @IdRes
        public static final int loyalty_counter_value_tv = 0;
        @IdRes
        public static final int loyalty_date_ll = 0;
        @IdRes
        public static final int loyalty_drawer_layout = 0;
        @IdRes
        public static final int loyalty_empty = 0;
        @IdRes
        public static final int loyalty_enddate_cl = 0;
        @IdRes
        public static final int loyalty_feedback_button = 0;
        @IdRes
        public static final int loyalty_feedback_card = 0;
        @IdRes
        public static final int loyalty_feedback_cp = 0;
        @IdRes
        public static final int loyalty_feedback_questions_ll = 0;
        @IdRes
        public static final int loyalty_feedback_send_button = 0;
        @IdRes
        public static final int loyalty_feedback_success_cl = 0;
        @IdRes
        public static final int loyalty_feedback_success_iv = 0;
        @IdRes
        public static final int loyalty_feedback_success_tv = 0;
        @IdRes
        public static final int loyalty_percent_reached_label_tv = 0;
        @IdRes
        public static final int loyalty_redeem_button = 0;
        @IdRes
        public static final int loyalty_separator2_v = 0;
        @IdRes
        public static final int loyalty_separator_v = 0;
        @IdRes
        public static final int loyalty_sponsor = 0;
        @IdRes
        public static final int loyalty_sponsor_card = 0;
        @IdRes
        public static final int loyalty_sponsor_content = 0;
        @IdRes
        public static final int loyalty_sponsor_details_button_iv = 0;
        @IdRes
        public static final int loyalty_sponsor_header = 0;
        @IdRes
        public static final int loyalty_sponsor_image = 0;
        @IdRes
        public static final int loyalty_sponsor_logo_image = 0;
        @IdRes
        public static final int loyalty_sponsor_name = 0;
        @IdRes
        public static final int loyalty_sponsor_subtitle = 0;
        @IdRes
        public static final int loyalty_sponsor_title_tv = 0;
        @IdRes
        public static final int loyalty_startdate_cl = 0;
        @IdRes
        public static final int loyalty_subscribe_button = 0;
        @IdRes
        public static final int loyalty_subscribe_ll = 0;
        @IdRes
        public static final int loyalty_subscribe_rl = 0;
        @IdRes
        public static final int loyalty_subscribed_tv = 0;
        @IdRes
        public static final int loyalty_swipe_container = 0;
        @IdRes
        public static final int loyalty_text_list = 0;
        @IdRes
        public static final int loyalty_title_list = 0;
        @IdRes
        public static final int loyalty_title_percentage = 0;
        @IdRes
        public static final int loyalty_title_percentage_ll = 0;
        @IdRes
        public static final int loyalty_voucher_card1_ll = 0;
        @IdRes
        public static final int loyalty_voucher_card1_ll2 = 0;
        @IdRes
        public static final int loyalty_voucher_image = 0;
        @IdRes
        public static final int loyalty_voucher_ll = 0;
        @IdRes
        public static final int loyalty_voucher_sponsor_card = 0;
        @IdRes
        public static final int loyalty_voucher_sv = 0;
        @IdRes
        public static final int loyalty_voucher_title_tv = 0;
        @IdRes
        public static final int map_view = 0;
        @IdRes
        public static final int mapbox_tooltip_button = 0;
        @IdRes
        public static final int mapbox_tooltip_image = 0;
        @IdRes
        public static final int mapbox_tooltip_info_button = 0;
        @IdRes
        public static final int mapbox_tooltip_text = 0;
        @IdRes
        public static final int mapbox_tooltip_title = 0;
        @IdRes
        public static final int poi_all_dates = 0;
        @IdRes
        public static final int poi_card = 0;
        @IdRes
        public static final int poi_category = 0;
        @IdRes
        public static final int poi_cl = 0;
        @IdRes
        public static final int poi_content = 0;
        @IdRes
        public static final int poi_content_line1 = 0;
        @IdRes
        public static final int poi_date = 0;
        @IdRes
        public static final int poi_dates_button = 0;
        @IdRes
        public static final int poi_description = 0;
        @IdRes
        public static final int poi_description_label_tv = 0;
        @IdRes
        public static final int poi_description_tv = 0;
        @IdRes
        public static final int poi_details_btn = 0;
        @IdRes
        public static final int poi_directions_btn = 0;
        @IdRes
        public static final int poi_distance = 0;
        @IdRes
        public static final int poi_empty_tv = 0;
        @IdRes
        public static final int poi_favorite_btn = 0;
        @IdRes
        public static final int poi_favorite_empty_tv = 0;
        @IdRes
        public static final int poi_filter_btn = 0;
        @IdRes
        public static final int poi_header_ll = 0;
        @IdRes
        public static final int poi_image = 0;
        @IdRes
        public static final int poi_information = 0;
        @IdRes
        public static final int poi_list_rv = 0;
        @IdRes
        public static final int poi_list_srl = 0;
        @IdRes
        public static final int poi_ll = 0;
        @IdRes
        public static final int poi_map_btn = 0;
        @IdRes
        public static final int poi_name = 0;
        @IdRes
        public static final int poi_next_date = 0;
        @IdRes
        public static final int poi_query_btn = 0;
        @IdRes
        public static final int poi_rl = 0;
        @IdRes
        public static final int poi_search_bar = 0;
        @IdRes
        public static final int poi_search_btn = 0;
        @IdRes
        public static final int poi_search_input_et = 0;
        @IdRes
        public static final int poi_share_btn = 0;
        @IdRes
        public static final int poi_site_btn = 0;
        @IdRes
        public static final int poi_tab_tl = 0;
        @IdRes
        public static final int poi_type = 0;
        @IdRes
        public static final int preferences = 0;
        @IdRes
        public static final int reward_line = 0;
        @IdRes
        public static final int rss_list_view = 0;
        @IdRes
        public static final int rss_text_view = 0;
        @IdRes
        public static final int sca_ss_missing_input_fname_til = 0;
        @IdRes
        public static final int scrollView2 = 0;
        @IdRes
        public static final int searchGroupButton = 0;
        @IdRes
        public static final int shimmer_layout = 0;
        @IdRes
        public static final int shop_city_tv = 0;
        @IdRes
        public static final int shop_description_tv = 0;
        @IdRes
        public static final int shop_distance_tv = 0;
        @IdRes
        public static final int shop_street_tv = 0;
        @IdRes
        public static final int tdb_button = 0;
        @IdRes
        public static final int tdb_button_image = 0;
        @IdRes
        public static final int tdb_button_text = 0;
        @IdRes
        public static final int textView = 0;
        @IdRes
        public static final int textView2 = 0;
        @IdRes
        public static final int textView3 = 0;
        @IdRes
        public static final int textView4 = 0;
        @IdRes
        public static final int ticketView = 0;
        @IdRes
        public static final int ticket_content = 0;
        @IdRes
        public static final int title_bar = 0;
        @IdRes
        public static final int title_fragment = 0;
        @IdRes
        public static final int toolbar = 0;
        @IdRes
        public static final int toolbar_grid = 0;
        @IdRes
        public static final int trm_loy_voucher_empty_tv = 0;
        @IdRes
        public static final int trm_loy_voucher_list_rv = 0;
        @IdRes
        public static final int trm_loy_voucher_list_srl = 0;
        @IdRes
        public static final int trm_onboarding_vp = 0;
        @IdRes
        public static final int voucher_filter_ll = 0;
        @IdRes
        public static final int vouchers_filter_tl = 0;
    }
    /**
     * Integer references, read with Resources.getInteger(id). The int here is a reference, not the
     * number: what a name in this class stands for has to be fetched through that call, and like
     * any resource it may vary with device configuration.
     */
    public static final class integer {
        @IntegerRes
        public static final int google_play_services_version = 0;
        @IntegerRes
        public static final int matomo_tracker_site_id = 0;
        /**
         * The unit mentioned in this name applies to nothing in the constant itself, which is 0
         * like the rest; any count of minutes is only available from the resource after getInteger
         * resolves it.
         */
        @IntegerRes
        public static final int setting_trm_loy_redeem_threshold_minutes = 0;
        @IntegerRes
        public static final int trm_grid_edittext_lines_layout = 0;
    }
    /**
     * Layout references, passed to Activity.setContentView(id) or LayoutInflater.inflate(id,
     * parent, attachToRoot). With a non-null parent and attachToRoot false, the parent supplies
     * layout params for the new root view but the view is not added and inflate returns that root;
     * with attachToRoot true the view is added at once and inflate returns the parent instead.
     */
    public static final class layout {
        @LayoutRes
        public static final int activity_campaign_detail2 = 0;
        @LayoutRes
        public static final int activity_campaigns = 0;
        @LayoutRes
        public static final int activity_campaigns_drawer = 0;
        @LayoutRes
        public static final int activity_campaigns_grid = 0;
        @LayoutRes
        public static final int activity_campaigns_grid_2 = 0;
        @LayoutRes
        public static final int activity_campaigns_grid_drawer = 0;
        @LayoutRes
        public static final int activity_campaigns_grid_drawer_2 = 0;
        @LayoutRes
        public static final int activity_con_map_box = 0;
        @LayoutRes
        public static final int activity_directions_map_box = 0;
        @LayoutRes
        public static final int activity_fragment_execution = 0;
        @LayoutRes
        public static final int activity_loyalty = 0;
        @LayoutRes
        public static final int activity_loyalty2 = 0;
        @LayoutRes
        public static final int activity_loyalty_campaign_details = 0;
        @LayoutRes
        public static final int activity_loyalty_detail_drawer = 0;
        @LayoutRes
        public static final int activity_loyalty_drawer = 0;
        @LayoutRes
        public static final int activity_loyalty_feedback = 0;
        @LayoutRes
        public static final int activity_loyalty_redeem = 0;
        @LayoutRes
        public static final int activity_loyalty_sponsor = 0;
        @LayoutRes
        public static final int activity_loyalty_voucher = 0;
        @LayoutRes
        public static final int activity_loyalty_voucher_details = 0;
        @LayoutRes
        public static final int activity_loyalty_voucher_redeem = 0;
        @LayoutRes
        public static final int activity_loyalty_voucher_redeem2 = 0;
        @LayoutRes
        public static final int activity_my_notification_execution = 0;
        @LayoutRes
        public static final int activity_onboarding = 0;
        @LayoutRes
        public static final int activity_poi = 0;
        @LayoutRes
        public static final int activity_poi_details = 0;
        @LayoutRes
        public static final int activity_rss = 0;
        @LayoutRes
        public static final int activity_transport_dashboard_grid_element = 0;
        @LayoutRes
        public static final int activity_transport_dashboard_grid_element_2 = 0;
        @LayoutRes
        public static final int campaign_banner_layout_admob = 0;
        @LayoutRes
        public static final int campaign_banner_layout_compact = 0;
        @LayoutRes
        public static final int campaign_banner_layout_only_image = 0;
        @LayoutRes
        public static final int campaign_banner_layout_pop = 0;
        @LayoutRes
        public static final int campaign_banner_layout_simple = 0;
        @LayoutRes
        public static final int campaign_banner_layout_slim = 0;
        @LayoutRes
        public static final int campaign_row_layout = 0;
        @LayoutRes
        public static final int campaign_row_layout_compact = 0;
        @LayoutRes
        public static final int campaign_row_layout_header = 0;
        @LayoutRes
        public static final int cap_row_layout = 0;
        @LayoutRes
        public static final int content_edittext_grid_element = 0;
        @LayoutRes
        public static final int content_rating_grid_element = 0;
        @LayoutRes
        public static final int content_reward_dialog = 0;
        @LayoutRes
        public static final int content_voting_grid_element = 0;
        @LayoutRes
        public static final int event_row_layout_compact = 0;
        @LayoutRes
        public static final int evt_flex_item = 0;
        @LayoutRes
        public static final int evt_row_layout = 0;
        @LayoutRes
        public static final int evt_row_layout_card = 0;
        @LayoutRes
        public static final int fragment_loyalty_campaign_details = 0;
        @LayoutRes
        public static final int fragment_loyalty_campaigns = 0;
        @LayoutRes
        public static final int fragment_loyalty_feedback = 0;
        @LayoutRes
        public static final int fragment_loyalty_redeem = 0;
        @LayoutRes
        public static final int fragment_loyalty_sponsor = 0;
        @LayoutRes
        public static final int fragment_loyalty_voucher = 0;
        @LayoutRes
        public static final int fragment_loyalty_voucher_details = 0;
        @LayoutRes
        public static final int fragment_poi = 0;
        @LayoutRes
        public static final int fragment_poi_details = 0;
        @LayoutRes
        public static final int loyalty_balance_banner = 0;
        @LayoutRes
        public static final int loyalty_campaign_item = 0;
        @LayoutRes
        public static final int loyalty_campaign_item_shimmer = 0;
        @LayoutRes
        public static final int loyalty_item_account = 0;
        @LayoutRes
        public static final int loyalty_item_account_compact = 0;
        @LayoutRes
        public static final int loyalty_redeem = 0;
        @LayoutRes
        public static final int loyalty_redeem_item = 0;
        @LayoutRes
        public static final int loyalty_redeem_item2 = 0;
        @LayoutRes
        public static final int loyalty_sponsor_shop_item = 0;
        @LayoutRes
        public static final int loyalty_voucher_item_shimmer = 0;
        @LayoutRes
        public static final int loyalty_voucher_layout = 0;
        @LayoutRes
        public static final int loyalty_voucher_list_item = 0;
        @LayoutRes
        public static final int loyalty_voucher_list_item2 = 0;
        @LayoutRes
        public static final int mapbox_tooltip = 0;
        @LayoutRes
        public static final int poi_item = 0;
        @LayoutRes
        public static final int poi_item_shimmer = 0;
        @LayoutRes
        public static final int poi_marker = 0;
    }
    /**
     * Menu references, inflated with MenuInflater.inflate(id, menu), which appends the items to
     * the given menu rather than replacing what is there; inflating the same reference twice into
     * one menu therefore gives each item twice.
     */
    public static final class menu {
        @MenuRes
        public static final int menu_campaigns = 0;
        @MenuRes
        public static final int menu_campaigns_grid = 0;
        @MenuRes
        public static final int menu_con_detail = 0;
        @MenuRes
        public static final int menu_poi_filters = 0;
    }
    /**
     * Plurals references, which go through Resources.getQuantityString(id, quantity, formatArgs)
     * rather than getString. The quantity picks the grammatical form under the rules of the
     * current locale, while formatArgs fill the text's placeholders; when the text shows the
     * count, the count is passed twice, as in getQuantityString(id, 3, 3), since the first 3 only
     * picks the form and is not itself inserted.
     */
    public static final class plurals {
        @PluralsRes
        public static final int trm_loy_vouchers_redeem_confirmation_description = 0;
    }
    /**
     * String references, read with getString(id), getString(id, formatArgs) or passed to
     * TextView.setText(int). setText also has a CharSequence overload, so a number meant to be
     * shown as text must go through String.valueOf first; a bare int goes to the resource overload
     * and throws Resources.NotFoundException when no resource has that id. StringRes lets lint
     * catch an unrelated int passed where a reference is expected.
     */
    public static final class string {
        /**
         * accessToken, like every field in this class, is an int reference and not the text it
         * names; the characters only become available after resolving it through a Context or
         * Resources, and reading R2.string.accessToken itself yields 0.
         */
        @StringRes
        public static final int accessToken = 0;
        @StringRes
        public static final int accessTokenGmap = 0;
        @StringRes
        public static final int app_name = 0;
        @StringRes
        public static final int banner_ad_app_id = 0;
        @StringRes
        public static final int banner_ad_unit_id = 0;
        @StringRes
        public static final int campaign_details_button_back = 0;
        @StringRes
        public static final int campaign_details_button_next = 0;
        @StringRes
        public static final int campaign_details_button_send = 0;
        @StringRes
        public static final int com_crashlytics_android_build_id = 0;
        @StringRes
        public static final int gcm_defaultSenderId2 = 0;
        @StringRes
        public static final int gps_disabled_message = 0;
        @StringRes
        public static final int gps_disabled_message_title = 0;
        @StringRes
        public static final int large_text = 0;
        @StringRes
        public static final int matomo_tracker_name = 0;
        @StringRes
        public static final int matomo_tracker_url = 0;
        @StringRes
        public static final int ok = 0;
        @StringRes
        public static final int setting_trm_api_key = 0;
        @StringRes
        public static final int setting_trm_app_id = 0;
        @StringRes
        public static final int setting_trm_default_language = 0;
        @StringRes
        public static final int setting_trm_host_name = 0;
        @StringRes
        public static final int setting_trm_s_host_name = 0;
        @StringRes
        public static final int showcase_campaign_detail_text1 = 0;
        @StringRes
        public static final int showcase_campaign_detail_title1 = 0;
        @StringRes
        public static final int showcase_campaign_text1 = 0;
        @StringRes
        public static final int showcase_campaign_text2 = 0;
        @StringRes
        public static final int showcase_campaign_text3 = 0;
        @StringRes
        public static final int showcase_campaign_text4 = 0;
        @StringRes
        public static final int showcase_campaign_title1 = 0;
        @StringRes
        public static final int showcase_campaign_title2 = 0;
        @StringRes
        public static final int showcase_campaign_title3 = 0;
        @StringRes
        public static final int showcase_campaign_title4 = 0;
        @StringRes
        public static final int title_activity_campaigns_maps = 0;
        @StringRes
        public static final int title_activity_directions = 0;
        @StringRes
        public static final int title_activity_rss = 0;
        @StringRes
        public static final int trans_ble_not_available = 0;
        @StringRes
        public static final int trans_ble_not_available_long_message = 0;
        @StringRes
        public static final int trans_bluetooth_not_enabled = 0;
        @StringRes
        public static final int trans_bluetooth_not_enabled_long_message = 0;
        @StringRes
        public static final int trans_campaign_button_filter = 0;
        @StringRes
        public static final int trans_campaign_button_sort = 0;
        @StringRes
        public static final int trans_common_loading = 0;
        @StringRes
        public static final int trans_con_activity_detail_title = 0;
        @StringRes
        public static final int trans_con_activity_title = 0;
        @StringRes
        public static final int trans_con_back_will_end = 0;
        @StringRes
        public static final int trans_con_explore = 0;
        @StringRes
        public static final int trans_con_explore_title = 0;
        @StringRes
        public static final int trans_con_fcm_channel_description = 0;
        @StringRes
        public static final int trans_con_fcm_channel_name = 0;
        @StringRes
        public static final int trans_con_feedback_label_edittext = 0;
        @StringRes
        public static final int trans_con_feedback_label_feedbacked = 0;
        @StringRes
        public static final int trans_con_feedback_label_rate = 0;
        @StringRes
        public static final int trans_con_feedback_label_vote = 0;
        @StringRes
        public static final int trans_con_filter_others = 0;
        @StringRes
        public static final int trans_con_loy_balance_banner_label = 0;
        @StringRes
        public static final int trans_con_maps_option1 = 0;
        @StringRes
        public static final int trans_con_maps_option2 = 0;
        @StringRes
        public static final int trans_con_maps_option3 = 0;
        @StringRes
        public static final int trans_con_menu_call = 0;
        @StringRes
        public static final int trans_con_menu_directions = 0;
        @StringRes
        public static final int trans_con_menu_web = 0;
        @StringRes
        public static final int trans_con_quiz_correct = 0;
        @StringRes
        public static final int trans_con_quiz_incorrect = 0;
        @StringRes
        public static final int trans_con_reward_announcement = 0;
        @StringRes
        public static final int trans_con_reward_announcement2 = 0;
        @StringRes
        public static final int trans_load_details_error = 0;
        @StringRes
        public static final int trans_loy_active_campaigns = 0;
        @StringRes
        public static final int trans_loy_amount_voucher_redeems = 0;
        @StringRes
        public static final int trans_loy_amount_vouchers = 0;
        @StringRes
        public static final int trans_loy_answer_in_x = 0;
        @StringRes
        public static final int trans_loy_available_campaigns = 0;
        @StringRes
        public static final int trans_loy_button_apply = 0;
        @StringRes
        public static final int trans_loy_final_price = 0;
        @StringRes
        public static final int trans_loy_label_no_loy_campaigns = 0;
        @StringRes
        public static final int trans_loy_label_redeem_source = 0;
        @StringRes
        public static final int trans_loy_max_status = 0;
        @StringRes
        public static final int trans_loy_missing_reward_till = 0;
        @StringRes
        public static final int trans_loy_missing_till_reward = 0;
        @StringRes
        public static final int trans_loy_my_discount_balance = 0;
        @StringRes
        public static final int trans_loy_percentage_reached = 0;
        @StringRes
        public static final int trans_loy_primary_monetary_sign = 0;
        @StringRes
        public static final int trans_loy_redeem_total_discount = 0;
        @StringRes
        public static final int trans_loy_total_discount = 0;
        @StringRes
        public static final int trans_loy_voucher_campaign_too_early = 0;
        @StringRes
        public static final int trans_loy_voucher_campaign_too_late = 0;
        @StringRes
        public static final int trans_loy_voucher_expired = 0;
        @StringRes
        public static final int trans_loy_voucher_inactive = 0;
        @StringRes
        public static final int trans_loy_voucher_not_found = 0;
        @StringRes
        public static final int trans_loy_voucher_not_redeemable = 0;
        @StringRes
        public static final int trans_loy_voucher_reedeem_threshold = 0;
        @StringRes
        public static final int trans_loy_voucher_reedemed = 0;
        @StringRes
        public static final int trans_loy_voucher_send_feedback = 0;
        @StringRes
        public static final int trans_loy_voucher_technical_error = 0;
        @StringRes
        public static final int trans_loy_voucher_type_not_found = 0;
        @StringRes
        public static final int trans_loy_voucher_used_up = 0;
        @StringRes
        public static final int trans_loy_voucher_wrong_code = 0;
        @StringRes
        public static final int trans_loy_voucher_wrong_user = 0;
        @StringRes
        public static final int trans_loy_vouchers_activity = 0;
        @StringRes
        public static final int trans_loy_your_voucher_activity = 0;
        @StringRes
        public static final int trans_map_button_filter = 0;
        @StringRes
        public static final int trans_map_label_distance = 0;
        @StringRes
        public static final int trans_menu_button_filter = 0;
        @StringRes
        public static final int trans_menu_button_grid = 0;
        @StringRes
        public static final int trans_menu_button_list = 0;
        @StringRes
        public static final int trans_menu_button_map = 0;
        @StringRes
        public static final int trans_menu_button_nearby = 0;
        @StringRes
        public static final int trans_menu_preferences = 0;
        @StringRes
        public static final int trans_no_rss_feed = 0;
        @StringRes
        public static final int trans_nothing_near = 0;
        @StringRes
        public static final int trans_trm_banner_close_accessibility = 0;
        @StringRes
        public static final int trans_trm_banner_delete_accessibility = 0;
        @StringRes
        public static final int trans_trm_ext_app_missing_text = 0;
        @StringRes
        public static final int trans_trm_ext_app_missing_title = 0;
        @StringRes
        public static final int trm_loy_campaign_already_subscribed = 0;
        @StringRes
        public static final int trm_loy_campaign_description = 0;
        @StringRes
        public static final int trm_loy_campaign_end_date = 0;
        @StringRes
        public static final int trm_loy_campaign_ends_today = 0;
        @StringRes
        public static final int trm_loy_campaign_finish1 = 0;
        @StringRes
        public static final int trm_loy_campaign_finish2 = 0;
        @StringRes
        public static final int trm_loy_campaign_preconditions = 0;
        @StringRes
        public static final int trm_loy_campaign_start_date = 0;
        @StringRes
        public static final int trm_loy_campaign_starts1 = 0;
        @StringRes
        public static final int trm_loy_campaign_starts2 = 0;
        @StringRes
        public static final int trm_loy_campaign_starts_today = 0;
        @StringRes
        public static final int trm_loy_campaign_subscribe_button = 0;
        @StringRes
        public static final int trm_loy_campaign_subscribed = 0;
        @StringRes
        public static final int trm_loy_campaign_subscription_error = 0;
        @StringRes
        public static final int trm_loy_campaigns_title = 0;
        @StringRes
        public static final int trm_loy_feedback_activity_title = 0;
        @StringRes
        public static final int trm_loy_feedback_notification_content = 0;
        @StringRes
        public static final int trm_loy_feedback_notification_title = 0;
        @StringRes
        public static final int trm_loy_feedback_rating_title = 0;
        @StringRes
        public static final int trm_loy_redeem_voucher_only_once = 0;
        @StringRes
        public static final int trm_loy_sponsor_subtitle = 0;
        @StringRes
        public static final int trm_loy_vouch_redeem_voucher_ext = 0;
        @StringRes
        public static final int trm_loy_voucher_feedback_response_error = 0;
        @StringRes
        public static final int trm_loy_voucher_feedback_send = 0;
        @StringRes
        public static final int trm_loy_voucher_feedback_vouchers = 0;
        @StringRes
        public static final int trm_loy_voucher_list_available = 0;
        @StringRes
        public static final int trm_loy_voucher_list_unavailable = 0;
        @StringRes
        public static final int trm_loy_voucher_thanks_for_your_feedback = 0;
        @StringRes
        public static final int trm_loy_vouchers_back_button = 0;
        @StringRes
        public static final int trm_loy_vouchers_empty = 0;
        @StringRes
        public static final int trm_loy_vouchers_ends_today = 0;
        @StringRes
        public static final int trm_loy_vouchers_expired1 = 0;
        @StringRes
        public static final int trm_loy_vouchers_finish1 = 0;
        @StringRes
        public static final int trm_loy_vouchers_finish2 = 0;
        @StringRes
        public static final int trm_loy_vouchers_finish3 = 0;
        @StringRes
        public static final int trm_loy_vouchers_ok_button = 0;
        @StringRes
        public static final int trm_loy_vouchers_redeem_button = 0;
        @StringRes
        public static final int trm_loy_vouchers_redeem_confirmation_title = 0;
        @StringRes
        public static final int trm_loy_vouchers_show_button = 0;
        @StringRes
        public static final int trm_loy_vouchers_sponsor_details = 0;
        @StringRes
        public static final int trm_loy_vouchers_sponsor_directions = 0;
        @StringRes
        public static final int trm_loy_vouchers_sponsor_shops = 0;
        @StringRes
        public static final int trm_loy_vouchers_starts1 = 0;
        @StringRes
        public static final int trm_loy_vouchers_starts2 = 0;
        @StringRes
        public static final int trm_loy_vouchers_starts_today = 0;
        @StringRes
        public static final int trm_loy_vouchers_status_active = 0;
        @StringRes
        public static final int trm_loy_vouchers_status_expired = 0;
        @StringRes
        public static final int trm_loy_vouchers_status_ready = 0;
        @StringRes
        public static final int trm_loy_vouchers_status_redeemed = 0;
        @StringRes
        public static final int trm_loy_vouchers_status_soon = 0;
        @StringRes
        public static final int trm_onboarding_default_title = 0;
        @StringRes
        public static final int trm_poi_activity = 0;
        @StringRes
        public static final int trm_poi_directions_button = 0;
        @StringRes
        public static final int trm_poi_favorite_empty = 0;
        @StringRes
        public static final int trm_poi_favorites = 0;
        @StringRes
        public static final int trm_poi_featured = 0;
        @StringRes
        public static final int trm_poi_filter_by_category = 0;
        @StringRes
        public static final int trm_poi_filter_by_distance_not_available = 0;
        @StringRes
        public static final int trm_poi_near_empty = 0;
        @StringRes
        public static final int trm_poi_next_date = 0;
        @StringRes
        public static final int trm_poi_scheduled_dates = 0;
        @StringRes
        public static final int trm_poi_see_all = 0;
        @StringRes
        public static final int trm_poi_share_button = 0;
        @StringRes
        public static final int trm_poi_site_button = 0;
        @StringRes
        public static final int trm_poi_sort_by_distance = 0;
        @StringRes
        public static final int trm_toast_thanks_for_feedback = 0;
    }
    /**
     * Style and theme references, applied with Activity.setTheme(id) before the content view is
     * set, wrapped around a context with ContextThemeWrapper, or passed as the defStyleRes
     * argument of a view constructor. A style only fills gaps: attributes written directly on a
     * view in its layout take precedence over the same attributes from the style.
     */
    public static final class style {
        @StyleRes
        public static final int AppBaseTheme = 0;
        /**
         * Java identifiers cannot contain dots, and Android writes a dot in a style name as an
         * underscore in its reference field, so an underscore in names such as
         * AppBaseTheme_Toolbar or AppTheme_AppBarOverlay_White cannot show on its own whether the
         * resource name used a dot or an underscore.
         */
        @StyleRes
        public static final int AppBaseTheme_Toolbar = 0;
        @StyleRes
        public static final int AppPoiBaseTheme = 0;
        @StyleRes
        public static final int AppTheme = 0;
        @StyleRes
        public static final int AppTheme_AppBarOverlay = 0;
        @StyleRes
        public static final int AppTheme_AppBarOverlay_Transparent = 0;
        @StyleRes
        public static final int AppTheme_AppBarOverlay_White = 0;
        @StyleRes
        public static final int AppTheme_NoActionBar = 0;
        @StyleRes
        public static final int AppTheme_PopupOverlay = 0;
        @StyleRes
        public static final int CustomShowcaseTheme = 0;
        @StyleRes
        public static final int CustomText = 0;
        @StyleRes
        public static final int CustomTitle = 0;
        @StyleRes
        public static final int DrawerArrowStyle = 0;
        @StyleRes
        public static final int MyFilterOverFlow = 0;
        @StyleRes
        public static final int MyFullscreenDialog = 0;
        @StyleRes
        public static final int Rounded = 0;
        /**
         * circleImageView is listed after all the capitalized styles because lowercase letters
         * have higher character codes than uppercase ones, the same character-code ordering that
         * places mdcolor_50 after mdcolor_400.
         */
        @StyleRes
        public static final int circleImageView = 0;
    }
}
