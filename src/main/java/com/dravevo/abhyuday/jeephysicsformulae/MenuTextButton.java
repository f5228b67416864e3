/*
 * Creates the flat, left-aligned menu buttons for the contents list and handles their presses and
 * taps. createButtons stores the given texts and returns one button per text, with this object as
 * each button's touch and click listener. A press makes the text bold at 30 sp until release or
 * cancel. A click tries an interstitial ad and then starts the chapter activity whose position in
 * the stored texts matches the button's text.
 */
package com.dravevo.abhyuday.jeephysicsformulae;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class MenuTextButton implements View.OnTouchListener, View.OnClickListener {
    /**
     * Holds the texts from the last createButtons call; onClick compares each clicked button
     * against them.
     */
    private String[] buttonTexts = null;
    private LinearLayout.LayoutParams buttonLayoutParams;
    private Typeface regularTypeFace;
    private Typeface boldTypeFace;
    private int defaultTextSize;
    private int pressedTextSize;
    private Context context;

    public MenuTextButton(Context context) {
        this.context = context;
        this.regularTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/colab_reg.otf");
        this.boldTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/colab_bold.otf");
        this.defaultTextSize = 25;
        this.pressedTextSize = 30;
        this.buttonLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // createButton later resets the margins on this same shared object to a top margin of 70
        // and no bottom margin, so the 40-pixel bottom margin set here does not remain on any
        // button.
        this.buttonLayoutParams.setMargins(0, 0, 0, 40);
    }

    public ArrayList<Button> createButtons(String[] buttonTexts) {
        this.buttonTexts = buttonTexts;
        ArrayList<Button> myButtons = new ArrayList<>();
        for (int i = 0; i < buttonTexts.length; i = i + 1) {
            myButtons.add(createButton(buttonTexts[i]));
        }
        return myButtons;
    }

    private Button createButton(String buttonText) {
        Button returnButton = new Button(context);
        buttonLayoutParams.setMargins(0, 70, 0, 0);
        returnButton.setLayoutParams(buttonLayoutParams);
        returnButton.setText(buttonText);
        returnButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultTextSize);
        returnButton.setTransformationMethod(null);
        returnButton.setGravity(Gravity.LEFT);
        returnButton.setTypeface(regularTypeFace);
        returnButton.setBackgroundResource(0);

        returnButton.setOnTouchListener(this);
        returnButton.setOnClickListener(this);

        return returnButton;
    }

    @Override
    public void onClick(View view) {
        AdManager.tryShowingInterstitialAd(context);
        Button button = (Button) view;
        // Texts are matched in order against indexes 0 to 6, which map to chapters one to seven:
        // the third text opens ChapterThreeActivity. If texts repeat, the first index wins, and
        // any text past the seventh opens nothing.
        if (button.getText().toString().equals(buttonTexts[0])) {
            context.startActivity(new Intent(context, ChapterOneActivity.class));
        } else if (button.getText().toString().equals(buttonTexts[1])) {
            context.startActivity(new Intent(context, ChapterTwoActivity.class));
        } else if (button.getText().toString().equals(buttonTexts[2])) {
            context.startActivity(new Intent(context, ChapterThreeActivity.class));
        } else if (button.getText().toString().equals(buttonTexts[3])) {
            context.startActivity(new Intent(context, ChapterFourActivity.class));
        } else if (button.getText().toString().equals(buttonTexts[4])) {
            context.startActivity(new Intent(context, ChapterFiveActivity.class));
        } else if (button.getText().toString().equals(buttonTexts[5])) {
            context.startActivity(new Intent(context, ChapterSixActivity.class));
        } else if (button.getText().toString().equals(buttonTexts[6])) {
            context.startActivity(new Intent(context, ChapterSevenActivity.class));
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Button button = (Button) view;
            button.setTypeface(boldTypeFace);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, pressedTextSize);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            Button button = (Button) view;
            button.setTypeface(regularTypeFace);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultTextSize);
        }
        // Returning false leaves the event unconsumed, so the button's normal click handling still
        // fires onClick.
        return false;
    }
}
