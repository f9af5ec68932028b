/*
 * Draws one food item as a filled, right-pointing triangle in a colour taken from resources;
 * Pacman fades it through the view's alpha.
 */
package com.zentevia.asiaplay.dialog.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zentevia.asiaplay.R;

public class PacmanFood extends View{

    public Paint paint;
    public int width;
    public int height;
    public Path path;



    public PacmanFood(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }



    public PacmanFood(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        path = new Path();
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.pac_man_food_color));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is built around (0,0), so this moves the origin to the centre of a square whose
        // side is height.
        canvas.translate(height/2, height/2);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        path.reset();
        // The triangle is sized by width: for w = 50 the vertices are (-20,-22.5), (-20,22.5) and
        // (20,0).
        path.moveTo(-0.4f*w, -0.45f*w);
        path.lineTo(-0.4f*w, 0.45f*w);
        path.lineTo(0.4f*w, 0f);
        path.close();
    }
}
