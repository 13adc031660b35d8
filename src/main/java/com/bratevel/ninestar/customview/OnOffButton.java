/*
 * Toggle switch that draws one round knob, at the right end when on and at the left end when off.
 * A click flips the state through setOnOff, which copies it into the selected flag and redraws.
 * Only then is the new state reported to the listener.
 */
package com.bratevel.ninestar.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bratevel.ninestar.reader.R;

public class OnOffButton extends View {


    private int width = 70, heigth = 40;
    private int padding = 1;
    private boolean isOn = true;
    private Paint paint;

    public OnOffButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each compound assignment cuts the result to an int: density 1.5 turns 70x40 into 105x60,
        // and padding 1 stays 1. onSizeChanged later replaces width and height with the real size.
        width *= getResources().getDisplayMetrics().density;
        heigth *= getResources().getDisplayMetrics().density;
        padding *= getResources().getDisplayMetrics().density;
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.onoff_btn));
        paint.setAntiAlias(true);
        setOnClickListener(l);
        setSelected(isOn);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.heigth = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isOn) {
            // The knob's radius is half the height minus padding; for a 140x80 view with padding
            // 2, the on knob is centered at (100, 40) with radius 38.
            canvas.drawCircle(width - heigth / 2, heigth / 2, heigth / 2 - padding, paint);
        } else {
            canvas.drawCircle(heigth / 2, heigth / 2, heigth / 2 - padding, paint);
        }

    }

    private OnClickListener l = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setOnOff(!isOn);
            if (iOnOffListener != null) {
                iOnOffListener.onOffChane(isOn, v);
            }

        }
    };

    public void setOnOff(boolean isOn) {
        this.isOn = isOn;
        setSelected(isOn);
        invalidate();
    }

    public boolean getOnOff() {
        return isOn;
    }


    private IOnOffListener iOnOffListener;

    public void setiOnOffListener(IOnOffListener iOnOffListener) {
        this.iOnOffListener = iOnOffListener;
    }

    public interface IOnOffListener {
        void onOffChane(boolean isOn, View v);
    }
}
