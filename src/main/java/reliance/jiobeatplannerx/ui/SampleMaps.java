/*
 * Shows the samplemap layout as a plain BaseActivity screen with no further behaviour.
 */
package reliance.jiobeatplannerx.ui;

import android.os.Bundle;

import reliance.jiobeatplannerx.R;

public class SampleMaps extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.samplemap);		
	}
}
