package com.bratevel.common.pw;

import android.widget.SeekBar;

final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
  final FontSettingsPopup owner;

	BrightnessSeekListener(FontSettingsPopup fontSettingsPopup) {
		this.owner = fontSettingsPopup;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user drags are reported. Progress is clamped to 8..98 and divided by the max, so 50
		// with a max of 100 gives 0.5; the system value is that fraction of 255.
		if (fromUser) {
			if (progress < 8) {
				progress = 8;
			} else if (progress > 98) {
				progress = 98;
			}
			float brightness = progress / (seekBar.getMax() * 1.0f);

			owner.notifyBrightnessChanged((int) (brightness * 255),
					brightness);
		}

	}

}
