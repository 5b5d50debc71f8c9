/*
 * Robolectric tests drive MainActivity from the title screen through dialogs, tile presses, the
 * countdown and the game-over alert. launch and play build the activity up to a running stage.
 * idle advances the paused main looper, so timer ticks and delayed dismissals happen only when a
 * test calls it. Assertions read the activity's public fields alongside the views, so tile colours
 * and scores are checked against the values the activity itself holds.
 */
package com.g.clicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import java.time.Duration;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Holds the controller of the most recent launch. The back-press test destroys its activity
	 * through it, so no other launch may come between play and that teardown.
	 */
	static ActivityController<MainActivity> controller;

	/** Starts MainActivity as the host does and draws GameView's first frame: the title screen. */
	static MainActivity launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity a = controller.get();
		// A fixed seed makes every draw from Rnd repeat from run to run.
		a.Rnd = new Random(7);
		a.gv.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		return a;
	}

	static void idle(int seconds) {
		// idleFor moves the main looper clock forward and runs every task due by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Taps a view of the dialog on top, then lets its dismiss listener run. */
	static void tapDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		// idle(0) runs only tasks already due, which is where the posted dismiss listener takes
		// effect.
		idle(0);
	}

	/** Start, past the tutorial, into a stage of the given mode; a GUESS pattern is left showing. */
	static MainActivity play(int mode) {
		MainActivity a = launch();
		a.findViewById(R.id.bt1).performClick();
		// The tutorial dialog appears only while tutorialOK is false. LL3 moves on from it to the
		// StartDialog.
		if (!a.tutorialOK)
			tapDialog(R.id.LL3);
		// Set before LL2 is tapped, since dismissing the StartDialog starts the stage in this
		// mode.
		a.mode = mode;
		tapDialog(R.id.LL2);
		return a;
	}

	static void press(MainActivity a, int tile, int times) {
		for (int i = 0; i < times; i++)
			a.findViewById(R.id.button1 + tile).performClick();
	}

	static int pressesToBlank(int bg) {
		// Each press moves a background down 3 resource ids, and the last press reaches the blank
		// tile. For example, bg = button1_select + 6 needs 6 / 3 + 1 = 3 presses.
		return (bg - R.drawable.button1_select) / 3 + 1;
	}

	static String text(MainActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int background(Dialog d, int id) {
		// Gives the resource id the background drawable came from, comparable with the m_Btn_BG
		// values.
		return shadowOf(d.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void launchShowsTitleScreenAndLoadsClickSound() {
		MainActivity a = launch();
		assertEquals("Start", text(a, R.id.bt1));
		assertEquals("Exit", text(a, R.id.bt2));
		// playeffect plays what MainActivity registered in SoundManager, so this shows effect1 was
		// loaded at launch.
		a.playeffect();
		assertTrue(shadowOf(SoundManager.getInstance().soundPool).wasResourcePlayed(R.raw.effect1));
	}

	@Test
	public void exitFinishesAndRestartsPackage() {
		MainActivity a = launch();
		a.findViewById(R.id.bt2).performClick();
		assertTrue(a.isFinishing());
		ActivityManager am = (ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE);
		// The shadow records the package passed to killBackgroundProcesses, so Exit must do this
		// besides finishing.
		assertEquals("com.g.clicker", shadowOf(am).getBackgroundPackage());
	}

	@Test
	public void startShowsTutorialOnceThenStartDialogBeginsStage() {
		MainActivity a = launch();
		a.findViewById(R.id.bt1).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof RealStartDialog);
		tapDialog(R.id.LL3);
		assertTrue(ShadowDialog.getLatestDialog() instanceof StartDialog);
		assertEquals(0, a.status);
		a.mode = MainActivity.NORMAL;
		tapDialog(R.id.LL2);
		assertEquals(MainActivity.PLAY, a.status);
		assertEquals("1", text(a, R.id.StageView));
		assertEquals("0", text(a, R.id.PointView));
		assertEquals("NORMAL", text(a, R.id.ModeView));
		// The timer already shows result - 1, so one tick runs as the stage starts.
		assertEquals("남은 시간 = " + (a.result - 1) + " 초", text(a, R.id.editText));

		// A second launch goes straight to the StartDialog, so the tutorial flag outlives the
		// activity.
		MainActivity again = launch();
		again.findViewById(R.id.bt1).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof StartDialog);
	}

	@Test
	public void pressStepsTileDownThenBlankPressVibratesAndCosts() {
		MainActivity a = play(MainActivity.NORMAL);
		int first = a.m_Btn_BG[0];
		press(a, 0, 1);
		assertEquals(first - 3, a.m_Btn_BG[0]);
		assertEquals(first - 3, shadowOf(a.findViewById(R.id.button1).getBackground()).getCreatedFromResId());
		assertEquals("100", text(a, R.id.PointView));
		assertTrue(shadowOf(SoundManager.getInstance().soundPool).wasResourcePlayed(R.raw.effect1));

		int n = pressesToBlank(a.m_Btn_BG[0]);
		// After the first press, n more presses blank the tile at 100 each, and the extra press on
		// the blank tile costs 50. With n = 2 this gives 300 - 50 = 250.
		press(a, 0, n + 1);
		assertEquals(0, a.m_Btn_BG[0]);
		assertEquals(R.drawable.buttonno_select,
				shadowOf(a.findViewById(R.id.button1).getBackground()).getCreatedFromResId());
		assertEquals(String.valueOf(100 * (n + 1) - 50), text(a, R.id.PointView));
		assertEquals(100, shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void normalStageClearsWhenAllBlank() {
		MainActivity a = play(MainActivity.NORMAL);
		int presses = 0;
		for (int i = 0; i < 8; i++) {
			presses += pressesToBlank(a.m_Btn_BG[i]);
			press(a, i, pressesToBlank(a.m_Btn_BG[i]));
		}
		// Eight blank tiles are not enough; the stage clears only with the ninth.
		assertEquals("1", text(a, R.id.StageView));
		int last = pressesToBlank(a.m_Btn_BG[8]);
		press(a, 8, last);
		assertEquals("스테이지 클리어", ShadowToast.getTextOfLatestToast());
		assertEquals("2", text(a, R.id.StageView));
		// The NORMAL bonus is 1000 times the new stage, so stage 2 adds 2000 to the 100 per press.
		assertEquals(String.valueOf(100 * (presses + last) + 1000 * 2), text(a, R.id.PointView));
		// A clear deals a fresh board with no blank tile.
		for (int i = 0; i < 9; i++)
			assertTrue(a.m_Btn_BG[i] != 0);
	}

	@Test
	public void oneColorClearsOnSharedStateAndEveryFifthStageShortensLimit() {
		MainActivity a = play(MainActivity.ONE);
		// Starting at 4 makes this clear reach stage 5, where the limit factor changes.
		a.stage = 4;
		int target = R.drawable.button2_select;
		int[] start = a.m_Btn_BG.clone();
		int presses = 0;
		for (int i = 0; i < 9; i++) {
			presses += (start[i] - target) / 3;
			// ONE mode clears once all nine tiles reach button2_select. Each tile needs (start -
			// target) / 3 presses.
			press(a, i, (start[i] - target) / 3);
		}
		assertEquals(5, a.stage);
		// The ONE bonus is 900 times the new stage, which is 4500 at stage 5.
		assertEquals(100 * presses + 900 * 5, a.point);
		assertEquals(0.28, a.multipleN, 1e-9);
	}

	@Test
	public void guessShowsPatternForFourSecondsThenMatchingClears() {
		MainActivity a = play(MainActivity.GUESS);
		Dialog pattern = ShadowDialog.getLatestDialog();
		assertTrue(pattern instanceof CustomDialog && pattern.isShowing());
		// The pattern dialog shows the goal colours held in m_Btn_BG2.
		assertEquals(a.m_Btn_BG2[4], background(pattern, R.id.btn5));
		press(a, 0, 1);
		// While the pattern shows, presses change nothing and the timer text stays empty.
		assertArrayEquals(a.first_Btn, a.m_Btn_BG);
		assertEquals("", text(a, R.id.editText));

		idle(3);
		// The pattern stays up for three seconds and is gone by the fourth.
		assertTrue(pattern.isShowing());
		idle(1);
		assertFalse(pattern.isShowing());
		assertEquals("남은 시간 = " + (a.result - 1) + " 초", text(a, R.id.editText));
		int[] goal = a.m_Btn_BG2.clone();
		int[] start = a.m_Btn_BG.clone();
		int presses = 0;
		for (int i = 0; i < 9; i++) {
			presses += (start[i] - goal[i]) / 3;
			press(a, i, (start[i] - goal[i]) / 3);
		}
		assertEquals(2, a.stage);
		// The GUESS bonus is 1500 times the new stage, which is 3000 at stage 2.
		assertEquals(100 * presses + 1500 * 2, a.point);
	}

	@Test
	public void modeLabelShowsLastGuessPatternAgain() {
		MainActivity a = play(MainActivity.NORMAL);
		Dialog before = ShadowDialog.getLatestDialog();
		a.findViewById(R.id.ModeView).performClick();
		// In NORMAL mode the mode label opens no dialog.
		assertTrue(ShadowDialog.getLatestDialog() == before);

		a = play(MainActivity.GUESS);
		idle(4);
		a.findViewById(R.id.ModeView).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again instanceof CustomDialog2 && again.isShowing());
		for (int i = 0; i < 9; i++)
			assertEquals(a.m_Btn_BG2[i], background(again, R.id.btn1 + i));
		// Either btn3 or ll1 closes the repeated pattern.
		again.findViewById(R.id.btn3).performClick();
		assertFalse(again.isShowing());
		a.findViewById(R.id.ModeView).performClick();
		again.findViewById(R.id.ll1).performClick();
		assertFalse(again.isShowing());
	}

	@Test
	public void resetRestoresStartingColoursKeepingScoreAndTimer() {
		MainActivity a = play(MainActivity.NORMAL);
		press(a, 0, 2);
		press(a, 4, 1);
		idle(1);
		String timer = text(a, R.id.editText);
		a.findViewById(R.id.reset).performClick();
		// Reset restores first_Btn, but the 300 points from three presses and the timer text stay.
		assertArrayEquals(a.first_Btn, a.m_Btn_BG);
		assertEquals(a.first_Btn[0], shadowOf(a.findViewById(R.id.button1).getBackground()).getCreatedFromResId());
		assertEquals("300", text(a, R.id.PointView));
		assertEquals(timer, text(a, R.id.editText));
	}

	@Test
	public void pauseStopsPlayAndStartDialogTapResumes() {
		MainActivity a = play(MainActivity.NORMAL);
		idle(1);
		a.swc.setChecked(true);
		// Checking the switch pauses play at once and shows the StartDialog.
		assertEquals(0, a.status);
		assertTrue(ShadowDialog.getLatestDialog() instanceof StartDialog);
		idle(3);
		String paused = text(a, R.id.editText);
		// Three paused seconds leave the text at result - 2, and presses are ignored.
		assertEquals("남은 시간 = " + (a.result - 2) + " 초", paused);
		press(a, 0, 1);
		assertEquals(a.first_Btn[0], a.m_Btn_BG[0]);

		tapDialog(R.id.LL2);
		assertEquals(MainActivity.PLAY, a.status);
		assertFalse(a.swc.isChecked());
		// Resuming unchecks the switch and ticks once at once, giving result - 3.
		assertEquals("남은 시간 = " + (a.result - 3) + " 초", text(a, R.id.editText));

		a.swc.setChecked(true);
		tapDialog(R.id.LL2);
		idle(1);
		// Pausing and resuming ticks once more, and one second adds another, giving result - 5.
		assertEquals("남은 시간 = " + (a.result - 5) + " 초", text(a, R.id.editText));
	}

	@Test
	public void timerCountsDownThenGameOverShowsScore() {
		MainActivity a = play(MainActivity.NORMAL);
		int limit = a.result;
		assertEquals("남은 시간 = " + (limit - 1) + " 초", text(a, R.id.editText));
		idle(1);
		assertEquals("남은 시간 = " + (limit - 2) + " 초", text(a, R.id.editText));
		press(a, 0, 1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Running the full limit ends the game with the 100 points scored and status 0.
		idle(limit);
		AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(over);
		assertTrue(over.isShowing());
		assertEquals("점수는 100 \n 다시 도전하시겠습니까?", shadowOf(over).getMessage().toString());
		assertEquals(0, a.status);

		MainActivity left = play(MainActivity.NORMAL);
		left.onBackPressed();
		// After the back press and destroy, a full limit of idling leaves the text unchanged, so
		// the countdown stops with the activity.
		controller.pause().stop().destroy();
		String shown = text(left, R.id.editText);
		idle(left.result);
		assertEquals(shown, text(left, R.id.editText));
	}

	@Test
	public void gameOverOkRestartsAndNoCloses() {
		MainActivity a = play(MainActivity.NORMAL);
		press(a, 0, 1);
		a.stage = 3;
		// result - 1 seconds suffice, since one tick ran when the stage started.
		idle(a.result - 1);
		// The negative button restarts at stage 1 with 0 points and a fresh countdown.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertEquals(1, a.stage);
		assertEquals("1", text(a, R.id.StageView));
		assertEquals("0", text(a, R.id.PointView));
		idle(1);
		assertEquals("남은 시간 = " + (a.result - 2) + " 초", text(a, R.id.editText));
		assertFalse(a.isFinishing());

		idle(60);
		// Sixty more seconds end the new game, and the positive button finishes the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(a.isFinishing());
	}
}
