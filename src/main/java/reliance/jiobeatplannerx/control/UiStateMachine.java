/*
 * Keeps one process-wide UI state object holding the current activity and a file logger.
 * getInstance creates it lazily, and mLogger stays null until init runs.
 */
package reliance.jiobeatplannerx.control;

import android.content.Context;

import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.util.FileLogger;

/**
 * UI ステート管理クラス
 * 各画面の状態や設定保持する
 * <P>
 */
public class UiStateMachine {

	private static UiStateMachine stateObj = null;

	/**
	 * Public and never assigned in this class, so it stays null until outside code sets it.
	 */
	public BaseActivity curActivity = null;

	private FileLogger mLogger = null;
	private String TAG = "UIStateMAchine";

    /**
	 * コンストラクタ(Singleton)
	 */
	private UiStateMachine() {

    }

	/**
	 * Singleton 実装
	 * @return クラスインスタンス
	 */
	public static UiStateMachine getInstance() {
		if (stateObj == null) {

			stateObj = new UiStateMachine();

		}
		return stateObj;
	}

	/**
	 * 初期化
	 *
	 * @param appContext
	 *            アプリオブジェクト
	 *
	 * @return 処理結果
	 */
	public boolean init(Context appContext) {

		// Each init call replaces the logger with a new FileLogger.
		mLogger = new FileLogger();

		return true;
	}

}
