/*
 * Builds the bottom button row. Each prepareFor... method clears the table and rebuilds it with
 * one button, whose touch handler drives the game. Both confirm variants check the new tile in the
 * same order: connected to the hero's tile, then the dining room rule, then the patio rule; the
 * first failure shows a message and stops. The placement variant animates the hero onto the tile,
 * then hides the panel, moves the hero's location and enters ResolveDevelopmentCard. The other
 * confirm variant leaves the hero in place and returns to the previous phase.
 */
package cyleren.and.zimp.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

import cyleren.and.zimp.gamemodel.GamePhase;
import cyleren.and.zimp.gamemodel.tile.Tile;
import cyleren.and.zimp.resource.Assets;
import cyleren.and.zimp.resource.GetText;
import cyleren.and.zimp.zimp;

public class ButtonPanel extends Table {
    zimp Game;
    Label actions;
    int numberOfButtons = 3;

    public ButtonPanel(zimp G) {
        super();
        Game = G;
        this.align(Align.center);
        this.setSkin(Assets.UIskin);
        this.defaults().space(Gdx.graphics.getWidth()/30);
        this.setTransform(true);
        this.pack();
        this.toFront();
        this.setVisible(true);
    }

    public void draw(Batch batch, float parentAlpha){
        // Draws with the stage camera's projection, so the panel uses the stage's coordinates
        // whatever matrix the batch held before.
        batch.setProjectionMatrix(this.getStage().getCamera().combined);
        super.draw(batch, parentAlpha);
    }

    public void prepareForConfirmPlaceNewTile() {
        // Clearing first keeps repeated calls from stacking buttons and listeners.
        this.clear();
        this.align(Align.center);
        this.setSkin(Assets.UIskin);
        this.defaults().space(Gdx.graphics.getWidth()/30);
        TextButton btnApprove = new TextButton(GetText.getString("Confirm"), Assets.btnStyleUI);
        btnApprove.addListener(new InputListener(){
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                if (!Tile.Connected(Game.gBoard.getHumanLocation(), Game.gBoard.getNewTile())){
                    Game.setMainMessage(GetText.getString("IllegalTilePosition"));
                }
                else{
                    if (!Game.gBoard.ValidMoveDiningRoom(Game.gBoard.getHumanLocation(), Game.gBoard.getNewTile())){
                        Game.setMainMessage(GetText.getString("IllegalTilePositionDiningRoom"));
                    }
                    else {
                        if (!Game.gBoard.ValidMovePatio(Game.gBoard.getHumanLocation(), Game.gBoard.getNewTile())) {
                            Game.setMainMessage(GetText.getString("IllegalTilePositionPatio"));
                        }
                        else {
                            Vector2 vNewPosition = Game.hero.getPositionBasedOnTile(Game.gBoard.getNewTile());
                            Assets.PlaySoundMove(Game.gBoard.getHumanLocation().getTypeIndoor());
                            // sequence runs the custom action only after the 0.5 s move finishes;
                            // it returns true, so it runs once.
                            Game.hero.addAction(Actions.sequence(Actions.moveTo(vNewPosition.x, vNewPosition.y, 0.5f), new Action() {
                                @Override
                                public boolean act(float delta) {
                                    Game.lowButtonPanel.setVisible(false);
                                    Game.setGamePhase(GamePhase.ResolveDevelopmentCard);
                                    // The hero's location is switched only after the animation, so
                                    // the checks above used the old tile.
                                    Game.gBoard.setHumanLocation(Game.gBoard.getNewTile());
                                    Game.gBoard.getNewTile().setNewtile(false);
                                    return true;
                                }
                            }));
                        }
                    }
                }
                // Returning true claims the touch even when a check failed and only a message was
                // shown.
                return true;
            }});
        this.add(btnApprove);
        this.setTransform(true);
        this.pack();
        this.toFront();
        this.setVisible(true);
    }

    public void prepareForConfirmPookNewTile(){
            this.clear();
            this.align(Align.center);
            this.setSkin(Assets.UIskin);
            this.defaults().space(Gdx.graphics.getWidth()/30);
            TextButton btnApprove = new TextButton(GetText.getString("Confirm"), Assets.btnStyleUI);
            btnApprove.addListener(new InputListener(){
                @Override
                public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                    if (!Tile.Connected(Game.gBoard.getHumanLocation(), Game.gBoard.getNewTile())){
                        Game.setMainMessage(GetText.getString("IllegalTilePosition"));
                    }
                    else{
                        if (!Game.gBoard.ValidMoveDiningRoom(Game.gBoard.getHumanLocation(), Game.gBoard.getNewTile())){
                            Game.setMainMessage(GetText.getString("IllegalTilePositionDiningRoom"));
                        }
                        else {
                            if (!Game.gBoard.ValidMovePatio(Game.gBoard.getHumanLocation(), Game.gBoard.getNewTile())) {
                                Game.setMainMessage(GetText.getString("IllegalTilePositionPatio"));
                            }
                            else {
                                // Queued on the hero, so these steps run on the hero's next act
                                // rather than inside the touch handler.
                                Game.hero.addAction(Actions.sequence(new Action(){
                                    @Override
                                    public boolean act (float delta){
                                            Game.lowButtonPanel.setVisible(false);
                                            // Removes the destinations around the hero's current
                                            // tile; the hero does not move in this variant.
                                            Game.gBoard.removeDestinationsAndListeners(Game.gBoard.getHumanLocation());
                                            Game.gBoard.getNewTile().setNewtile(false);
                                            // Returns to the phase the game recorded as the last
                                            // one instead of a fixed phase.
                                            Game.setGamePhase(Game.getLastPhase());
                                            return true;
                                    }}));
                            }
                        }
                    }
                    return true;
                }});
            this.add(btnApprove);
            this.setTransform(true);
            this.pack();
            this.toFront();
            this.setVisible(true);
    }

    public void prepareForHiding() {
        this.clear();
        this.align(Align.center);
        this.setSkin(Assets.UIskin);
        this.defaults().space(Gdx.graphics.getWidth() / 30);
        TextButton btnApprove = new TextButton(GetText.getString("Hide"), Assets.btnStyleUI);
        btnApprove.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Game.lowButtonPanel.setVisible(false);
                // Unlike the other confirm variant, this calls the no-argument removal.
                Game.gBoard.removeDestinationsAndListeners();
                Game.Hide();
                Assets.PlaySound("sfxclick");
                return true;
            }
        });
        this.add(btnApprove);
        this.setTransform(true);
        this.pack();
        this.toFront();
        this.setVisible(true);
    }

}
