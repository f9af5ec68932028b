/*
 * Draws a looping Pac-Man loading animation from one animated value. An ObjectAnimator drives the
 * "frame" property from 0 to 320 every 1600 ms. Each setFrame call splits that value into per-food
 * phases that open or close the head's mouth and fade the three food views, then slides the head
 * across by the same value. The animator runs only while the view is attached to a window.
 */
package com.zentevia.asiaplay.dialog.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.zentevia.asiaplay.R;

public class Pacman extends FrameLayout{

    public PacmanHead head;
    public PacmanFood[] foods;

    /**
     * Start frame of each food's 120-frame cycle. The starts are 70 apart, so the cycles overlap:
     * food 0 spans 60–180 and food 1 spans 130–250.
     */
    public final float[] thresholds = {60, 130, 200};


    public ObjectAnimator frameAnimator;
    public float frame;


    public Pacman(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public Pacman(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void init(){
        inflate(getContext(), R.layout.pacman_layout, this);
        head = (PacmanHead)findViewById(R.id.head);
        foods = new PacmanFood[3];
        foods[0] = (PacmanFood)findViewById(R.id.food1);
        foods[1] = (PacmanFood)findViewById(R.id.food2);
        foods[2] = (PacmanFood)findViewById(R.id.food3);

        // The animator calls setFrame by reflection using the property name, so renaming setFrame
        // or getFrame stops the animation.
        frameAnimator = ObjectAnimator.ofFloat(this, "frame", 0f, 320f);
        frameAnimator.setDuration(1600);
        frameAnimator.setInterpolator(new LinearInterpolator());
        frameAnimator.setRepeatCount(ValueAnimator.INFINITE);
        frameAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!frameAnimator.isStarted()){
            frameAnimator.start();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(frameAnimator.isRunning()){
            frameAnimator.cancel();
        }
    }

    @Keep
    public void setFrame(float frame) {
        this.frame = frame;
        for(int i=0 ; i<3; i++){
            float threshold = thresholds[i];
            if(frame > threshold && frame <= threshold + 20){
                // Over the 20 frames after the threshold the head frame falls from 1 to 0, which
                // closes the mouth.
                head.setFrame(1 - (frame-threshold) / 20);
            }
            else if(frame > threshold + 20 && frame < threshold + 60){
                // change food alpha and pac man rotate
                float movingPercent = (frame - threshold - 20) / 20;
                // At frame 100 with threshold 60, movingPercent is 1, giving food alpha 0.5 and
                // head frame 0.5. When cycles overlap, a later food in the loop overrides the head
                // frame set by an earlier one.
                foods[i].setAlpha(1-movingPercent / 2);
                head.setFrame(movingPercent / 2);
            }
            else if(frame > threshold + 60 && frame < threshold + 80){
                // alpha = 0
                foods[i].setAlpha(0);
            }
            else if(frame > threshold + 80 && frame < threshold + 120){
                // change food alpha
                float movingPercent = (frame - threshold - 80) / 20;
                foods[i].setAlpha(movingPercent / 2);
            }
            else{
                foods[i].setAlpha(1);
            }
        }
        // The raw 0–320 value is passed here, and PacmanHead scales it to 0..1.
        head.setOffset(frame);
    }

    public float getFrame() {
        return frame;
    }
}
