// Stand-in for IndicatorSeekBar (com.warkiz.widget.IndicatorSeekBar): Android's SeekBar with a
// min..max range, built through with(context)...build(), reporting through OnSeekChangeListener.
// It draws no value bubble, so the indicator colour has nothing to colour.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    IndicatorSeekBar(Context context) {
        super(context);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onSeeking(new SeekParams(IndicatorSeekBar.this, progress, fromUser));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private float min = 0;
        private float max = 100;
        private float progress = 0;
        private Integer thumbColor;
        private Integer trackProgressColor;

        Builder(Context context) {
            this.context = context;
        }

        public Builder min(float min) {
            this.min = min;
            return this;
        }

        public Builder max(float max) {
            this.max = max;
            return this;
        }

        public Builder progress(float progress) {
            this.progress = progress;
            return this;
        }

        public Builder thumbColor(int thumbColor) {
            this.thumbColor = thumbColor;
            return this;
        }

        /**
         * The colour is dropped here, unlike the library, which paints its value indicator with
         * it.
         */
        public Builder indicatorColor(int indicatorColor) {
            return this;
        }

        public Builder trackProgressColor(int trackProgressColor) {
            this.trackProgressColor = trackProgressColor;
            return this;
        }

        public IndicatorSeekBar build() {
            IndicatorSeekBar bar = new IndicatorSeekBar(context);
            // Range and progress are cast to int here, so a max of 99.9 becomes 99, whereas the
            // library keeps float values.
            bar.setMax((int) max);
            bar.setMin((int) min);
            bar.setProgress((int) progress);
            if (thumbColor != null) bar.setThumbTintList(ColorStateList.valueOf(thumbColor));
            if (trackProgressColor != null) bar.setProgressTintList(ColorStateList.valueOf(trackProgressColor));
            return bar;
        }
    }
}
