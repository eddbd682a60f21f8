/*
 * Activity shell that shows one fragment in R.id.container, with a left sliding menu behind it
 * built from fragment_transport. Once the primary menu has fully opened, the activity finishes
 * with a fade, so swiping the content aside works as a swipe-back gesture. While the menu is still
 * opening, key-up events are swallowed.
 */
package com.ralbedor.fuyou.base;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ralbedor.fuyou.R;

public class SlidingMenuSimpleActivityExtend extends SlidingMenuSimpleActivityBase {
    public SlidingMenu sm;
    public ActionBar actionBar;
/**
 * Set to true in onOpen and back to false in onOpened, so it is true only while the menu is
 * opening.
 */
boolean menuOpening=false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_container);
        setBehindContentView(R.layout.fragment_transport);
        initSlidingMenu();
        initActionBar();

    }

    private void initSlidingMenu() {
        // customize the SlidingMenu
        sm = getSlidingMenu();
        sm.setMode(SlidingMenu.LEFT);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        sm.setFadeDegree(0.0f);
        // The behind offset comes from a dimension resource.
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset_left_noneoffset);
        setSlidingActionBarEnabled(true);
        sm.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                menuOpening=false;
                // Only the primary (left) menu finishes the activity; a secondary menu that has
                // opened does not.
                if(!sm.isSecondaryMenuShowing()){
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });
        sm.setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override
            public void onOpen() {
                menuOpening=true;
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
         // Returns false without calling super, so key-ups that arrive mid-swipe get no default
         // handling.
         if(menuOpening){
             return false;
         }else {
             return super.onKeyUp(keyCode, event);
         }
    }

    private void initActionBar() {
        actionBar = getSupportActionBar();
    }

    public void transFragment(FragmentBase fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Adds no back-stack entry, unlike FragmentBase.replaceFragment, so the back key does not
        // return to the replaced fragment.
        ft.replace(R.id.container, fragment);
        ft.commitAllowingStateLoss();
    }

}
