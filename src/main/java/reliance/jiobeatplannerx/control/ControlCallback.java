package reliance.jiobeatplannerx.control;

/**
 * Control レイヤからアプリ側への通知処理定義クラス
 * UI レイヤから利用するクラスはこのクラスを継承し、前面に通知していくことになる。
 */
public class ControlCallback {

	/**
	 * コンストラクタ
	 */
	public ControlCallback() {
	}

	/**
	 * コールバック関数
	 * @param cmd コマンド
	 * @param result 結果
	 * @param extra1 付随情報1
	 * @param extra2 付随情報2
	 */
	public void callback (int cmd, int result, Object extra1, Object extra2) {

	}

}
