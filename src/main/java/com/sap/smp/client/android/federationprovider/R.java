package com.sap.smp.client.android.federationprovider;

/**
 * An aggregation class that makes resources declared in the plug-in available
 * to the imported classes and activities.
 */
public final class R {

	private R() {
	}

	/** A drawable resource. */
	public static final class drawable {
		private drawable() {
		}

		public static final int saplogo = 2131231092;
		public static final int roundshapedbtn = 2131231091;
		public static final int ic_launcher = 2131230958;
		public static final int background = 2131230834;
	}

	/** A dimension resource. */
	public static final class dimen {
		private dimen() {
		}

		public static final int activity_horizontal_margin = 2131165264;
		public static final int activity_vertical_margin = 2131165265;
	}

	/** A color resource. */
	public static final class color {
		private color() {
		}

		public static final int text_view_background = 2131099891;
		public static final int text_view_error_background = 2131099892;
		public static final int button_background = 2131099688;
		public static final int transparent = 2131099895;
	}

	/** A layout resource. */
	public static final class layout {
		private layout() {
		}

		public static final int fragment_get_pincode = 2131493052;
		public static final int fragment_reset_pincode = 2131493054;
		public static final int fragment_set_pincode = 2131493055;
		public static final int fed_provider = 2131493034;
	}

	/** A string resource. */
	public static final class string {
		private string() {
		}

		public static final int button_set_text = 2131820815;
		public static final int federation_permission_description = 2131820971;
		public static final int error_message_cert_source_dialog_fragment = 2131820945;
		public static final int fed_reset_text = 2131820969;
		public static final int sap_logo_description = 2131821972;
		public static final int title_fed_provider_name = 2131822166;
		public static final int fed_get_text = 2131820968;
		public static final int message_fed_progress = 2131821721;
		public static final int description_fed_provider_set = 2131820905;
		public static final int inputtext_fedpin_confirm = 2131821057;
		public static final int description_fed_provider_get = 2131820903;
		public static final int federation_permission_label = 2131820972;
		public static final int button_fed_provider_set = 2131820812;
		public static final int message_error_fed = 2131821717;
		public static final int message_error_sso_pin = 2131821719;
		public static final int inputtext_fedpin_set = 2131821059;
		public static final int txt_passcode_rules_06_unique = 2131822242;
		public static final int yes = 2131822276;
		public static final int fed_create_title = 2131820967;
		public static final int inputtext_fedpin_reset = 2131821058;
		public static final int fed_reset_title = 2131820970;
		public static final int sap_copyright = 2131821971;
		public static final int description_fed_provider_reset = 2131820904;
		public static final int txt_passcode_rules_05_special = 2131822241;
		public static final int txt_passcode_rules_04_digit = 2131822240;
		public static final int txt_passcode_rules_03_lowercase = 2131822239;
		public static final int txt_passcode_rules_02_uppercase = 2131822238;
		public static final int txt_passcode_rules_01_minlength = 2131822237;
		public static final int button_get_forgotPasscode = 2131820813;
		public static final int description_message_dialog_cert_source = 2131820906;
		public static final int description_message_dialog_reset_pin_code = 2131820907;
		public static final int error_could_not_retrieve_certificate = 2131820942;
		public static final int error_incorrect_sso_pin = 2131820944;
		public static final int jdeferred = 2131821064;
		public static final int message_error_reset = 2131821718;
		public static final int message_error_sso_pin_confirmation = 2131821720;
		public static final int no = 2131821818;
	}

	/** A style resource. */
	public static final class style {
		private style() {
		}

		public static final int WildFlowers = 2131886866;
		public static final int AppTheme = 2131886095;
		public static final int editTextClassic = 2131886869;
		public static final int CustomAlertDialogStyle = 2131886333;
		public static final int AppBaseTheme = 2131886094;
		public static final int ShadowOverlayText = 2131886426;
		public static final int ProgressDialogTheme = 2131886399;
	}

	/** An ID resource. */
	public static final class id {
		private id() {
		}

		public static final int main_layout_get = 2131297306;
		public static final int main_layout_reset = 2131297307;
		public static final int layout_fed_provider_get_description = 2131296894;
		public static final int text_get_description = 2131297791;
		public static final int image_set_footer_sap_logo = 2131296834;
		public static final int layout_set_description = 2131296904;
		public static final int editText_fedpin_get_SSOinput = 2131296699;
		public static final int text_set_footer_sap_copyright = 2131297797;
		public static final int layout_reset_pin_input = 2131296903;
		public static final int layout_reset_description = 2131296902;
		public static final int layout_set_description_passcode_policy = 2131296905;
		public static final int main_layout_set = 2131297308;
		public static final int mainLayout = 2131297301;
		public static final int layout_set_pin_input = 2131296906;
		public static final int edittext_set_pin_input = 2131296705;
		public static final int text_set_description = 2131297795;
		public static final int button_get_forgotPasscode = 2131296509;
		public static final int text_error_main = 2131297789;
		public static final int layout_error_main = 2131296893;
		public static final int text_reset_description = 2131297794;
		public static final int edittext_set_pin_confirm_input = 2131296704;
		public static final int rootScrollview = 2131297591;
		public static final int text_set_description_passcode_policy = 2131297796;
		public static final int button_get_getbutton = 2131296510;
		public static final int fed_reset_button = 2131296733;
		public static final int layout_set_splash_sceen_footer = 2131296907;
		public static final int fedpin_SSOinput = 2131296734;
		public static final int layout_fedpin_get_input = 2131296896;
		public static final int layout_fedpin_SSOinput = 2131296895;
		public static final int button_set_setbutton = 2131296511;
	}
}
