/*
 * Runs a nine-tile tapping game: each tap steps a tile one colour lower, and a stage must be
 * cleared before its countdown ends. The bt1 click loads the board, and after a StartDialog (and
 * the one-time tutorial) makeStage rolls the tiles, sets the time limit and starts time(). Taps
 * flow through BonClick, buttonclickevent, change and clear; a clear calls clearmessage, which
 * scores and builds the next stage. The shared status field gates taps, redraws and ticks, which
 * run only while it is PLAY, and dialogs set it to 0 to pause.
 */
package com.g.clicker;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class MainActivity extends Activity {

	/**
	 * Seconds elapsed in this stage; a pause keeps it, so time() resumes where it stopped.
	 */
	int time = 0;
	int status;
	int stage = 1;
	int point = 0;
	/**
	 * Stage time limit in seconds, set by makeStage or guessmode.
	 */
	int result;
	int ttime;
	/**
	 * Seconds granted per step; it drops by 0.02 every fifth stage and returns to 0.3 on a new
	 * game.
	 */
	double multipleN = 0.3;
	int[] first_Btn = new int[9];
	/**
	 * Current tiles: a _select drawable id, or BLANK once cleared; first_Btn keeps the stage's
	 * start for reset.
	 */
	int[] m_Btn_BG = new int[9];
	/**
	 * GUESS targets, never BLANK, since the lowest allowed is button1_select.
	 */
	int[] m_Btn_BG2 = new int[9];
	
	TextView mTextField;
	TextView PointView;
	TextView StageView;

	TextView ModeView;

	Handler tHandler;
	Random Rnd = new Random();
	Vibrator vibrator;
	Switch swc;
	int mode;
	GameView gv;
	ProgressDialog PD;
	CustomDialog dialog;
	CustomDialog2 dialog2;
	StartDialog st;
	RealStartDialog rst;
	boolean tutorialOK;
	SharedPreferences pref;
	
	RelativeLayout rl;

	/**
	 * PLAY is a status value, while NORMAL, GUESS and ONE are mode values 0 to 2 from nextInt(3);
	 * GUESS and PLAY share 1 but are compared against different fields.
	 */
	static final int NORMAL = 0;
	static final int PLAY = 1;
	static final int ONE = 2;
	static final int GUESS = 1;
	static final int BLANK = 0;
	
	SoundPool sound_pool;
	SoundManager sManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gv = new GameView(this);

		sManager = SoundManager.getInstance();
		sManager.init(this);
		sManager.addSound(0, R.raw.effect1);

		setContentView(gv);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown, so Game Over can't show on a finished activity.
		if (tHandler != null)
			tHandler.removeMessages(0);
	}

	class GameView extends View {
		Button bt1;
		int counter = 0;
		Activity mParent;

		public GameView(Context context) {
			super(context);

			mParent = (Activity) context;
			status = 0;
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		}

		/**
		 * Replaces the whole content view, with notstart while status is 0, and loads the tutorial
		 * flag; tutorial() needs pref to be set here.
		 */
		@Override
		protected void onDraw(Canvas canvas) {
			if (status == PLAY)
				setContentView(R.layout.activity_main);
			else {
				setContentView(R.layout.notstart);
				pref = getSharedPreferences("튜토리얼", 0);
				tutorialOK = pref.getBoolean("Ok", false);
			}
		}
	}

	void tutorial() {
		// Saved before the dialog shows, so later starts skip the tutorial.
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("Ok", true);
		editor.commit();
		
		rst = new RealStartDialog(this);
		rst.show();
	
		rst.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
				firstplaygame();
			}
		});				
	}
	
	void playeffect(){
		sManager.play(0);
	}
	
	//버튼이 눌렸을 때 효과
	void buttonclickevent(int btnnum){
		// The _select ids step by 3, so each press moves a tile one colour down:
		// button7_select - i*3 is the next lower _select id. button1_select turns BLANK, and
		// pressing a blank costs 50.
		for (int i = 0; i < 7; i++) {
			// Example: a button5_select tile matches at i = 3 and becomes button4_select, while a
			// BLANK tile reaches the penalty at i = 0.
			if (m_Btn_BG[btnnum] == R.drawable.button8_select - i*3) {
				m_Btn_BG[btnnum] = R.drawable.button7_select - i*3;
				point += 100;
				break;
			}
			
			if (m_Btn_BG[btnnum] == R.drawable.button1_select) {
				m_Btn_BG[btnnum] = BLANK;
				point += 100;
				break;
			}
			
			if (m_Btn_BG[btnnum] == BLANK) {
				vibrator.vibrate(100);
				point -= 50;
				break;
			}
		}
		
		// Score, sound and redraw run for every tap, penalties included; clear() then tests the
		// current mode's goal.
		PointShow();
		playeffect();
		change();
		clear();		
	}
	
	public void ConClick(View v) {
		switch (v.getId()) {

		case R.id.bt1:
			setContentView(R.layout.activity_main);
			mTextField = (TextView) findViewById(R.id.editText);
			ModeView = (TextView) findViewById(R.id.ModeView);
			StageView = (TextView) findViewById(R.id.StageView);
			PointView = (TextView) findViewById(R.id.PointView);
			swc = (Switch) findViewById(R.id.switch12);
			mode = Rnd.nextInt(3);
		
			fontchange();

			ModeView.setClickable(true);
			// Checking pauses the game: status 0 stops taps, redraws and the next tick until the
			// StartDialog closes.
			swc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton cb,
						boolean isChecking) {
					if (isChecking) {				
						status = 0;
						st = new StartDialog(MainActivity.this);
						st.show();

						st.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface arg0) {
								status = PLAY;
								// Unchecking fires this listener again with false, which also sets
								// status to PLAY.
								swc.setChecked(false);
								time();
							}
						});
					}

					else
						status = PLAY;
				}
			});

			makesubject();
			
			if(!tutorialOK)
				tutorial();
			else{
				firstplaygame();
			}

			break;

		case R.id.ModeView:
			// Outside GUESS the previous dialog2 is reused, showing whatever m_Btn_BG2 still
			// holds.
			if (mode == GUESS) {
				dialog2 = new CustomDialog2(this);
			}

			// no pattern to show before the first guess stage
			if (dialog2 == null)
				break;

			for (int i = 0; i < 9; i++) 
				dialog2.btn[i].setBackgroundResource(m_Btn_BG2[i]);

			dialog2.show();
			break;

		case R.id.reset:
			// Points and elapsed time are kept; change() redraws only while PLAY.
			for (int i = 0; i < 9; i++)
				m_Btn_BG[i] = first_Btn[i];

			change();
			break;

		case R.id.bt2:
			finish();

			ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			am.restartPackage(getPackageName());
			break;
		}
	}

	void fontchange() {
		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"fonts/soya.ttf");
		mTextField.setTypeface(typeFace);
		ModeView.setTypeface(typeFace);
		StageView.setTypeface(typeFace);
		PointView.setTypeface(typeFace);
	}

	// 버튼 리스트너
	public void BonClick(View v) {
		// Taps are ignored unless PLAY, such as during the guess preview, a pause or Game Over.
		if (status == PLAY) {
			switch (v.getId()) {
			case R.id.button1:
				buttonclickevent(0);
				break;
			case R.id.button2:
				buttonclickevent(1);
				break;
			case R.id.button3:
				buttonclickevent(2);
				break;
			case R.id.button4:
				buttonclickevent(3);
				break;
			case R.id.button5:
				buttonclickevent(4);
				break;
			case R.id.button6:
				buttonclickevent(5);
				break;
			case R.id.button7:
				buttonclickevent(6);
				break;
			case R.id.button8:
				buttonclickevent(7);
				break;
			case R.id.button9:
				buttonclickevent(8);
				break;
			}

		}
	}

	/**
	 * Paints tiles from the model; R.id.button1 + i needs consecutive button ids, and nothing is
	 * drawn unless status is PLAY, which makeStage sets first.
	 */
	public void change() {
		if (status == PLAY) {
			for (int i = 0; i < 9; i++) {
				if (m_Btn_BG[i] == R.drawable.button8_select)
					findViewById(R.id.button1 + i)
							.setBackgroundResource(R.drawable.button8_select);

				if (m_Btn_BG[i] == R.drawable.button7_select)
					findViewById(R.id.button1 + i)
							.setBackgroundResource(R.drawable.button7_select);

				if (m_Btn_BG[i] == R.drawable.button6_select)
					findViewById(R.id.button1 + i)
							.setBackgroundResource(R.drawable.button6_select);

				if (m_Btn_BG[i] == R.drawable.button5_select)
					findViewById(R.id.button1 + i)
							.setBackgroundResource(R.drawable.button5_select);

				if (m_Btn_BG[i] == R.drawable.button4_select)
					findViewById(R.id.button1 + i)
							.setBackgroundResource(R.drawable.button4_select);

				if (m_Btn_BG[i] == R.drawable.button3_select)
					findViewById(R.id.button1 + i)
							.setBackgroundResource(R.drawable.button3_select);

				if (m_Btn_BG[i] == R.drawable.button2_select)
					findViewById(R.id.button1 + i)
							.setBackgroundResource(R.drawable.button2_select);

				if (m_Btn_BG[i] == R.drawable.button1_select)
					findViewById(R.id.button1 + i)
							.setBackgroundResource(R.drawable.button1_select);
				
				if (m_Btn_BG[i] == BLANK)
					findViewById(R.id.button1 + i)
							.setBackgroundResource(R.drawable.buttonno_select);
			}
		}
	}

	void makeStage() {
		status = PLAY;
		int[] sum = new int[9];

		for (int i = 0; i < 9; i++) {
			// One of seven ids, from button8_select down to button2_select.
			m_Btn_BG[i] = R.drawable.button8_select - Rnd.nextInt(7)*3;
			first_Btn[i] = m_Btn_BG[i];
			// Presses needed to blank the tile: button8_select gives 21 / 3 + 1 = 8, and
			// button2_select gives 2.
			sum[i] = ((m_Btn_BG[i] - R.drawable.button1_select) / 3) + 1;
		}

		change();
		switch (mode) {
		case NORMAL:
			ModeView.setText("NORMAL");
			break;
		case GUESS:
			ModeView.setText("GUESS");
			guessmode();
			break;
		case ONE:
			ModeView.setText("One Color");
			break;
		}

		PointShow();

		// GUESS skips this, because guessmode has set result and starts time() after its preview.
		if (mode != GUESS) {
			result = 0;
			for (int i = 0; i < 9; i++)
				result += sum[i];

			// Compound assignment truncates: 45 presses give 45 * 0.3 = 13.5, so 13 seconds.
			result *= multipleN;
			if (status == PLAY)
				time();
		}

	}

	void guessmode()
	{
		int rd;

		// Picks a target 0 to 6 steps below each tile; a draw below button1_select retries via
		// i--, so a button2_select tile accepts only rd 0 or 1.
		for (int i = 0; i < 9; i++) {
			rd = Rnd.nextInt(7);

			if ((m_Btn_BG[i] - rd*3 < R.drawable.button1_select + 24)
					&& (m_Btn_BG[i] - rd*3 >= R.drawable.button1_select))
				m_Btn_BG2[i] = m_Btn_BG[i] - rd*3;
			else
				i--;
		}

		result = 0;
		for (int i = 0; i < 9; i++)
			result += (m_Btn_BG[i] - m_Btn_BG2[i]);

		result *= multipleN;

		dialog = new CustomDialog(this);

		for (int i = 0; i < 9; i++) 
			dialog.btn[i].setBackgroundResource(m_Btn_BG2[i]);

		dialog.show();

		// The 4000 ms preview blocks taps; the delayed task restores PLAY and starts the
		// countdown.
		status = 0;

		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
				status = PLAY;
				time();
			}
		}, 4000);
	}

	void clearmessage(){
		Toast.makeText(this, "스테이지 클리어", Toast.LENGTH_SHORT).show();
		// Raised before the bonus, so clearing stage 1 in NORMAL adds 1000 * 2 = 2000.
		stage++;
		
		switch(mode){
		case NORMAL:
			point+= 1000*stage;
			PointShow();
			break;
		case GUESS:
			point+= 1500*stage;
			PointShow();
			break;
		case ONE:
			point+= 900*stage;
			PointShow();
			break;
		}
		
		// Stops the old tick chain before makeStage starts another.
		tHandler.removeMessages(0);
		status = 0;
		
		// Applies at stage 5, 10 and so on: 0.3 becomes about 0.28 at stage 5.
		if (stage % 5 == 0)
			multipleN -= 0.02;
		
		mode = Rnd.nextInt(3);
		makesubject();		
		time = 0;
		makeStage();
	}
	
	void clear() {
		if (mode == NORMAL) {
			if (m_Btn_BG[0] == BLANK && m_Btn_BG[1] == BLANK && m_Btn_BG[2] == BLANK
					&& m_Btn_BG[3] == BLANK && m_Btn_BG[4] == BLANK
					&& m_Btn_BG[5] == BLANK && m_Btn_BG[6] == BLANK
					&& m_Btn_BG[7] == BLANK && m_Btn_BG[8] == BLANK)
				clearmessage();
		}

		// Counts equal ordered pairs; 81 means all nine tiles match, which includes all nine being
		// BLANK.
		if (mode == ONE) {
			int cnt = 0;

			for (int i = 0; i < 9; i++) {
				for (int j = 0; j < 9; j++) {
					if (m_Btn_BG[i] == m_Btn_BG[j])
						cnt++;
				}
			}

			if (cnt == 9 * 9)
				clearmessage();
		}

		// Tiles only move down, so a tile stepped past its target can only be restored by reset.
		if (mode == GUESS) {
			int cnt = 0;

			for (int i = 0; i < 9; i++) {
				if (m_Btn_BG[i] == m_Btn_BG2[i])
					cnt++;
			}

			if (cnt == 9)
				clearmessage();
		}
	}

	void firstplaygame() {
		st = new StartDialog(this);
		st.show();

		st.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
				status = PLAY;
				makeStage();
			}

		});
	}

	void PointShow() {
		PointView.setText(String.valueOf(point));
	}

	/**
	 * status 0 ends the tick chain and blocks taps while the dialog is up.
	 */
	void finishgame() {
		status = 0;

		AlertDialog alertDialog = new AlertDialog.Builder(this).create();		
		alertDialog.setTitle("Game Over");
		alertDialog.setMessage("점수는 " + point + " \n 다시 도전하시겠습니까?");
		alertDialog.setCancelable(false);

		// The NEGATIVE button, labelled OK, resets score, stage, time and multipleN and starts a
		// new stage; the POSITIVE one, labelled NO, closes the activity.
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						stage = 1;
						time = 0;
						point = 0;
						result = 0;
						status = PLAY;
						multipleN = 0.3;

						mode = Rnd.nextInt(3);
						makesubject();
						makeStage();
					}
				});

		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NO",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		alertDialog.show();
	}

	void makesubject() {
		StageView.setText(String.valueOf(stage));
	}

	// 제한시간 설정 관련
	void time() {
		// Drops the last chain's pending tick, so only one chain counts down.
		if (tHandler != null)
			tHandler.removeMessages(0);
		// The first tick is sent at once, and each tick posts the next after 1000 ms.
		tHandler = new Handler() {
			public void handleMessage(Message msg) {
				// Once status leaves PLAY, no next tick is posted, so the chain stops until time()
				// runs again.
				if (status == PLAY) {
					time++;
					mTextField.setText("남은 시간 = " + (result - time) + " 초");
					tHandler.sendEmptyMessageDelayed(0, 1000);

					// With result 13, the tick where time reaches 13 shows 0, zeroes both values
					// and calls finishgame, whose status 0 voids the tick already posted.
					if (result - time < 1) {
						result = 0;
						time = 0;
					}

					if (result == 0)
						finishgame();
				}
			}
		};
		tHandler.sendEmptyMessage(0);
	}

}
