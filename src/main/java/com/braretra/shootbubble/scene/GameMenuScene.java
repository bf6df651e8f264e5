/*
 * Builds the in-game pause menu with five sprite-text items, added as resume, skip, reset, choose
 * level and quit, and handles their clicks itself. Each click plays a sound and is dispatched by
 * item ID to actions on the shared MainActivity, such as resetting the level, posting a message to
 * its handler, finishing it or opening the level selection screen. The constructor needs
 * MainActivity's shared instance, its camera and the Resources region and font to exist already.
 */
package com.braretra.shootbubble.scene;

import android.content.Intent;
import android.os.Message;

import com.braretra.shootbubble.MainActivity;
import com.braretra.shootbubble.R;
import com.braretra.shootbubble.SelectLevelActivity;
import com.braretra.shootbubble.helper.Helper;
import com.braretra.shootbubble.managers.Resources;
import com.braretra.shootbubble.managers.SoundManager;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;

import javax.microedition.khronos.opengles.GL10;

public class GameMenuScene extends MenuScene implements MenuScene.IOnMenuItemClickListener {

    /**
     * These IDs are constant values, which lets them serve as case labels below; they identify
     * items and do not set their on-screen order.
     */
    public final int resetItemId = 0;
    public final int quitItemId = 1;
    public final int resumeItemId = 2;
    public final int skipItemId = 3;
    public final int chooseLevelItemId = 4;
    MainActivity activity;

    public GameMenuScene() {
        super(MainActivity.getSharedInstance().camera);

        activity = MainActivity.getSharedInstance();

        // The menu's own background is drawn behind the items.
        setBackgroundEnabled(true);

        IMenuItem resumeMenuItem = Helper.getSpriteTextMenuItem(resumeItemId, 270, 100,
                Resources.logoRegion, Resources.font,
                activity.getString(R.string.resume), activity.getVertexBufferObjectManager());
        // Standard alpha blending lets the item's transparent edges mix with what lies behind it.
        resumeMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // The point 135, 50 is the middle of a 270 by 100 item, so any scaling pivots around its
        // centre.
        resumeMenuItem.setScaleCenter(135, 50);
        addMenuItem(resumeMenuItem);

        IMenuItem skipMenuItem = Helper.getSpriteTextMenuItem(skipItemId, 270, 100,
                Resources.logoRegion, Resources.font,
                activity.getString(R.string.skip), activity.getVertexBufferObjectManager());
        skipMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        skipMenuItem.setScaleCenter(135, 50);
        addMenuItem(skipMenuItem);


        IMenuItem resetMenuItem = Helper.getSpriteTextMenuItem(resetItemId, 270, 100,
                Resources.logoRegion, Resources.font,
                activity.getString(R.string.reset), activity.getVertexBufferObjectManager());
        resetMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        resetMenuItem.setScaleCenter(135, 50);
        addMenuItem(resetMenuItem);

        IMenuItem chooseLevelMenuItem = Helper.getSpriteTextMenuItem(chooseLevelItemId, 270, 100,
                Resources.logoRegion, Resources.font,
                activity.getString(R.string.choose_level), activity.getVertexBufferObjectManager());
        chooseLevelMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        chooseLevelMenuItem.setScaleCenter(135, 50);
        addMenuItem(chooseLevelMenuItem);

        IMenuItem quitMenuItem = Helper.getSpriteTextMenuItem(quitItemId, 270, 100,
                Resources.logoRegion, Resources.font,
                activity.getString(R.string.quit), activity.getVertexBufferObjectManager());
        quitMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        quitMenuItem.setScaleCenter(135, 50);
        addMenuItem(quitMenuItem);

        // Runs after all five items are added, so the layout covers every item.
        buildAnimations();

        setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {

        // The sound plays before dispatch, so even an unknown ID clicks.
        SoundManager.instance().playSound(activity, SoundManager.CLICK_SOUND);

        switch(pMenuItem.getID()) {
            case resetItemId:
                // Resets the game scene and the level, then clears any child scene and resets the
                // menu scene itself.
                activity.gameScene.reset();
                activity.resetLevel();
                this.clearChildScene();
                this.reset();

                return true;
            case quitItemId:
                activity.finish();
                return true;
            case resumeItemId:
                // Closes this menu and returns to the scene beneath it.
                this.back();
                return true;
            case skipItemId:
                // Skipping is not done here; the message goes to the activity's handler, which
                // receives it on its own thread.
                Message msg = Message.obtain();
                msg.what = 992;
                activity.messageHandler.sendMessage(msg);
                return true;
            case chooseLevelItemId:
                // The menu is closed and MainActivity finished before SelectLevelActivity is
                // started.
                this.back();
                activity.finish();
                activity.startActivity(new Intent(activity, SelectLevelActivity.class));
                return true;
            default:
                // Returning false leaves clicks on unrecognised items unhandled.
                return false;
        }
    }
}
