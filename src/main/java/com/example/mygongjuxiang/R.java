package com.example.mygongjuxiang;

public final class R {
	private R() {}

	public static final class array {
		private array() {}

		public static int note_colors=0x7f030000;
	}

	public static final class color {
		private color() {}

		public static int black=0x7f060021;
		public static int colorAccent=0x7f06002e;
		public static int colorBlack=0x7f06002f;
		public static int colorGray=0x7f060030;
		public static int colorPrimary=0x7f060031;
		public static int colorPrimaryDark=0x7f060032;
		public static int colorWhite=0x7f060033;
		public static int ic_launcher_background=0x7f060064;
		public static int white=0x7f0602ed;
	}

	public static final class drawable {
		private drawable() {}

		public static int background_eye_caring=0x7f08007a;
		public static int background_gradient=0x7f08007b;
		public static int button_background=0x7f080084;
		public static int button_operator_background=0x7f080085;
		public static int button_pressed_background=0x7f080086;
		public static int edittext_background=0x7f08008c;
		public static int ic_launcher_background=0x7f080091;
		public static int ic_launcher_foreground=0x7f080092;
		public static int input_background=0x7f08009b;
	}

	public static final class id {
		private id() {}

		public static int add_button=0x7f090047;
		public static int add_event_button=0x7f090048;
		public static int agree_button=0x7f090049;
		public static int button0=0x7f090065;
		public static int button1=0x7f090066;
		public static int button2=0x7f090067;
		public static int button3=0x7f090068;
		public static int button4=0x7f090069;
		public static int button5=0x7f09006a;
		public static int button6=0x7f09006b;
		public static int button7=0x7f09006c;
		public static int button8=0x7f09006d;
		public static int button9=0x7f09006e;
		public static int button_abs=0x7f090070;
		public static int button_add=0x7f090071;
		public static int button_bin=0x7f090072;
		public static int button_clear=0x7f090073;
		public static int button_convert=0x7f090074;
		public static int button_cos=0x7f090075;
		public static int button_dec=0x7f090076;
		public static int button_divide=0x7f090077;
		public static int button_equals=0x7f090078;
		public static int button_exit=0x7f090079;
		public static int button_hex=0x7f09007a;
		public static int button_log=0x7f09007b;
		public static int button_memory_clear=0x7f09007c;
		public static int button_memory_recall=0x7f09007d;
		public static int button_memory_save=0x7f09007e;
		public static int button_multiply=0x7f09007f;
		public static int button_oct=0x7f090080;
		public static int button_percentage=0x7f090081;
		public static int button_sin=0x7f090082;
		public static int button_sqrt=0x7f090083;
		public static int button_subtract=0x7f090084;
		public static int button_tan=0x7f090085;
		public static int calculator_button=0x7f090087;
		public static int calculator_title=0x7f090088;
		public static int calendar_button=0x7f090089;
		public static int calendar_title=0x7f09008a;
		public static int calendar_view=0x7f09008b;
		public static int clear_button=0x7f09009b;
		public static int color_black=0x7f0900a2;
		public static int color_blue=0x7f0900a3;
		public static int color_green=0x7f0900a4;
		public static int color_red=0x7f0900a5;
		public static int color_yellow=0x7f0900a6;
		public static int countdown_button=0x7f0900b1;
		public static int countdown_input=0x7f0900b2;
		public static int delete_button=0x7f0900be;
		public static int drawing_view=0x7f0900d6;
		public static int eraser_button=0x7f0900e4;
		public static int event_input=0x7f0900e5;
		public static int exit_button=0x7f0900e7;
		public static int lap_button=0x7f09011a;
		public static int lap_history_list=0x7f09011b;
		public static int lap_history_title=0x7f09011c;
		public static int note_edit_text=0x7f090171;
		public static int notebook_button=0x7f090172;
		public static int notes_list_view=0x7f090173;
		public static int privacy_policy_button=0x7f09019a;
		public static int privacy_policy_text=0x7f09019b;
		public static int redo_button=0x7f0901a1;
		public static int reject_button=0x7f0901a2;
		public static int reset_button=0x7f0901a4;
		public static int result_edit_text=0x7f0901a5;
		public static int save_button=0x7f0901ad;
		public static int save_drawing_button=0x7f0901ae;
		public static int selected_date_text=0x7f0901c5;
		public static int set_reminder_button=0x7f0901c7;
		public static int start_stop_button=0x7f0901e7;
		public static int stopwatch_button=0x7f0901eb;
		public static int switch_to_drawing_mode_button=0x7f0901f0;
		public static int time_text_view=0x7f090210;
		public static int title=0x7f090211;
		public static int title_text=0x7f090214;
		public static int title_text_view=0x7f090215;
		public static int toggle_to_text_mode_button=0x7f090217;
		public static int undo_button=0x7f090224;
	}

	public static final class layout {
		private layout() {}

		public static int activity_calculator=0x7f0c001c;
		public static int activity_calendar=0x7f0c001d;
		public static int activity_drawing=0x7f0c001e;
		public static int activity_main=0x7f0c001f;
		public static int activity_notebook=0x7f0c0020;
		public static int activity_privacy_policy=0x7f0c0021;
		public static int activity_stopwatch=0x7f0c0022;
	}

	public static final class mipmap {
		private mipmap() {}

		public static int ic_launcher=0x7f0e0000;
		public static int ic_launcher_foreground=0x7f0e0001;
		public static int ic_launcher_round=0x7f0e0002;
	}

	public static final class string {
		private string() {}

		public static int app_name=0x7f10001c;
	}

	public static final class style {
		private style() {}

		public static int Base_Theme_先云子工具箱=0x7f110078;
		public static int CalcButton=0x7f110120;
		public static int CalculatorButton=0x7f110121;
		public static int EditTextStyle=0x7f110125;
		public static int Theme_先云子工具箱=0x7f110275;
	}

	public static final class xml {
		private xml() {}

		public static int backup_rules=0x7f130000;
		public static int data_extraction_rules=0x7f130001;
	}
}
